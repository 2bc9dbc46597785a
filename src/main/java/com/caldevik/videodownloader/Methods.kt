/*
 * Routes the app's interstitial, banner and native ad requests across four ad SDKs (Google Mobile
 * Ads, Audience Network, GreedyGame and AppLovin MAX) according to the settings in
 * BrowserApp.packages, and also hosts dialog and intent helpers for updates, sharing, rating and
 * contact. showInter counts calls in shared preferences and, when an interstitial is due, shows a
 * progress dialog, picks a network and unit id from ad_priority and the shared counters on
 * BrowserApp, and hands off to a show* loader. A failed primary load may retry once through a my*
 * helper on the paired network, and its *Alt loader does not fall back again. The interstitial
 * loaders report back through callInter or callonAdDisplayed, which cancel the progress dialog and
 * forward to the optional InterAdListener. Ad objects kept in fields are replaced by later loads
 * of the same kind, and adrequestDestroy releases the Audience Network and GreedyGame ones.
 */
package com.caldevik.videodownloader

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.greedygame.core.AppConfig
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.adview.general.AdLoadCallback
import com.greedygame.core.adview.general.GGAdview
import com.greedygame.core.app_open_ads.general.GGAppOpenAds
import com.greedygame.core.interstitial.general.GGInterstitialAd
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener
import com.greedygame.core.models.general.AdErrors
import com.caldevik.videodownloader.controller.InterAdListener
import com.safedk.android.utils.Logger

/**
 * Instances are tied to one activity: fcontext hosts the progress dialog fragment and several SDK
 * views, and the ad objects held in fields are overwritten by each new load of the same kind, so
 * they always refer to the most recent request made through this instance.
 */
class Methods {
    /**
     * Used for dialogs, SDK setup, resources and intents; it is the same object as fcontext, kept
     * under the plain Context type.
     */
    internal var context: Context
    /**
     * Cast from the constructor argument; needed for supportFragmentManager in showInter, for
     * MaxInterstitialAd and GGAdview, for the layout inflater and for the lifecycle checks in
     * loadadmobnative.
     */
    private  var fcontext: FragmentActivity
    private val TAG = "Methods"
    /**
     * Null when the one-argument constructor is used; callInter and callonAdDisplayed then only
     * cancel the progress dialog and nobody is told the outcome.
     */
    private var interAdListener: InterAdListener? = null
    /**
     * The AppLovin native ad currently shown by showapplovinnative; it is destroyed when a newer
     * one arrives so only one is held.
     */
    private var nativeAd: MaxAd? = null
    /**
     * Loader created by showapplovinnative; each call replaces it with a new loader for the given
     * unit id.
     */
    private var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * Google native ad currently bound in the large ad_unified layout by loadadmobnative.
     */
    private  var admobNativeAd: NativeAd? = null
    /**
     * Shown by showInter just before an ad load starts; the SDK callbacks cancel it either
     * directly or through callInter and callonAdDisplayed, so each interstitial attempt ends with
     * it dismissed.
     */
    var mProgressDialog: DelayedProgressDialog? = DelayedProgressDialog()

    /**
     * Throws ClassCastException when context is not a FragmentActivity, because of the cast below.
     */
    constructor(context: Context) {
        this.context = context;
        this.fcontext = context as FragmentActivity
    }

    /**
     * Same as the single-argument constructor, plus the listener that receives the outcome of
     * every interstitial attempt started by showInter.
     */
    constructor(context: Context, interAdListener: InterAdListener) {
        this.context = context
        this.fcontext = context as FragmentActivity
        this.interAdListener = interAdListener
    }

    /**
     * Shows a cancelable notice whose OK button only dismisses it; showInter, updateApp, shareApp,
     * contactus and rateApp call it when AppConstant.checkInternetConnection reports no
     * connection, and then do nothing else.
     */
    fun connectionDialog(){
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setTitle("Internet connection")
        dialogBuilder.setMessage("Internet connection not established. Do you want to connect")
        dialogBuilder.setPositiveButton(android.R.string.ok) {
            dialog,which ->
            dialog.dismiss()
        }
        val alert = dialogBuilder.create()
        alert.show()
        // The message view is looked up only after show, because an AlertDialog builds its content
        // views when it is shown; looking it up earlier would return null and the cast would
        // throw.
        val textView: TextView = alert.findViewById<View>(android.R.id.message) as TextView
        val mainFont: Typeface? = ResourcesCompat.getFont(context, R.font.kanit)
        textView.setTypeface(mainFont)
    }

    /**
     * Variant for screens that cannot work offline: OK finishes the given activity before
     * dismissing. The dialog stays cancelable, so closing it with back leaves the activity
     * running.
     */
    fun connectionDialog(con : AppCompatActivity){
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setTitle("Internet connection")
        dialogBuilder.setMessage("Internet connection not established. For the use this app please connect with your wifi or mobile data")
        dialogBuilder.setPositiveButton(android.R.string.ok) {
            dialog,which ->
            con.finish()
            dialog.dismiss()
        }
        val alert = dialogBuilder.create()
        alert.show()
        val textView: TextView = alert.findViewById<View>(android.R.id.message) as TextView
        val mainFont: Typeface? = ResourcesCompat.getFont(context, R.font.kanit)
        textView.setTypeface(mainFont)
    }

    /**
     * Entry point for an interstitial at a user action identified by pos and type, which are only
     * passed through to the listener. Offline it shows connectionDialog and the listener gets no
     * callback. With display switched off, or when the counter says no ad is due, it calls
     * callInter at once. Otherwise it shows the progress dialog and dispatches on ad_priority; in
     * every branch below the tens digit, or the single digit, picks the network for first_* ids
     * and the units digit the network for sec_* ids: 1 Google, 2 Audience Network, 8 GreedyGame, 9
     * AppLovin.
     */
    fun showInter(pos: Int, type: String) {
        if (AppConstant.checkInternetConnection(context)) {
            if ((BrowserApp.packages.display_data_enable == 1) && (BrowserApp.packages.display_ad_enable == 1)) {
                // adcount is a persisted call counter. With interestitial_ad_counter = 3 and a
                // stored 0, successive calls compute 1, 2, then 3, which resets to 0, so only
                // every third call reaches an ad; with a counter of 1 every call resets to 0 and
                // every call shows an ad.
                var adcount: Int = BrowserApp.sharedPref!!.getInt(AppConstant.ADCOUNTER, 0)
                adcount++
                if (adcount >= BrowserApp.packages.interestitial_ad_counter) {
                    // The reset keeps the stored value below the counter, so the modulo test below
                    // is true only on the call that performed the reset.
                    adcount = 0
                }
                val editor = BrowserApp.sharedPref!!.edit()
                editor.putInt(AppConstant.ADCOUNTER,adcount)
                // commit writes synchronously, so the new count is stored before any ad work
                // starts and survives if the process dies during the ad.
                editor.commit()
                // A counter of 0 or less makes the check above reset adcount on every call; this
                // guard then skips ads entirely instead of computing a modulo by zero.
                if(BrowserApp.packages.interestitial_ad_counter > 0) {
                    if ((adcount % BrowserApp.packages.interestitial_ad_counter) == 0) {
                        // Advanced only when an ad is due; its parity selects first_* ids on odd
                        // values and sec_* ids on even values in the alternating branches below,
                        // and the my* fallbacks read the same parity afterwards.
                        BrowserApp.alterintercounter++;
                        // Shown before any SDK load starts; whichever callback ends the attempt
                        // cancels it, so a caller sees a blocking dialog for the whole load.
                        mProgressDialog!!.show(fcontext.supportFragmentManager, "tag")
                        // Priority 1: Google only, always with first_* ids and monetize_id; no
                        // alternation is checked.
                        if (BrowserApp.packages.ad_priority == 1) {
                            if (BrowserApp.packages.first_interestitial_enable == 1) {
                                showadmobInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                            } else {
                                callInter(pos, type)
                            }
                        } else if (BrowserApp.packages.ad_priority == 12) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                        showfacebookInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadmobInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showadmobInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }
                            }
                        } else if (BrowserApp.packages.ad_priority == 18) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    // internumbercounter cycles 1, 2, 3 and is reset at 3, so
                                    // GreedyGame turns use sec_interstitial_id, then
                                    // sec_interstitial_id1, then sec_interstitial_id2, then start
                                    // over. It lives on BrowserApp and is shared by every
                                    // GreedyGame rotation in this method, whichever id set it
                                    // uses.
                                    BrowserApp.internumbercounter++
                                    if (BrowserApp.internumbercounter == 1) {
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 2) {
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id1, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 3) {
                                        // Reset before loading so the next GreedyGame turn
                                        // increments back to 1 and uses the base id.
                                        BrowserApp.internumbercounter = 0
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id2, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }

                                    }
                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadmobInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }

                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showadmobInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }

                            }
                        } else if (BrowserApp.packages.ad_priority == 19) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                        showapplovinInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadmobInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showadmobInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }

                            }
                        } else if (BrowserApp.packages.ad_priority == 2) {
                            if (BrowserApp.packages.first_interestitial_enable == 1) {
                                showfacebookInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                            } else {
                                callInter(pos, type)
                            }
                        } else if (BrowserApp.packages.ad_priority == 21) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                        showadmobInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showfacebookInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showfacebookInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }
                            }
                        } else if (BrowserApp.packages.ad_priority == 28) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    BrowserApp.internumbercounter++
                                    if (BrowserApp.internumbercounter == 1) {
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 2) {
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id1, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 3) {
                                        BrowserApp.internumbercounter = 0
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id2, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }

                                    }
                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showfacebookInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }

                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showfacebookInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }

                            }
                        } else if (BrowserApp.packages.ad_priority == 29) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                        showapplovinInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showfacebookInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showfacebookInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }
                            }
                        } else if (BrowserApp.packages.ad_priority == 8) {
                            // Example: with a stored 0 this call loads first_interstitial_id, the
                            // next loads _id1, the one after loads _id2 and resets the counter to
                            // 0.
                            BrowserApp.internumbercounter++
                            if (BrowserApp.internumbercounter == 1) {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }
                            } else if (BrowserApp.internumbercounter == 2) {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showadxInter(BrowserApp.packages.first_interstitial_id1, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }
                            } else if (BrowserApp.internumbercounter == 3) {
                                BrowserApp.internumbercounter = 0
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showadxInter(BrowserApp.packages.first_interstitial_id2, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }

                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }
                            }
                        } else if (BrowserApp.packages.ad_priority == 81) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                        showadmobInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else {
                                    BrowserApp.internumbercounter++
                                    if (BrowserApp.internumbercounter == 1) {
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 2) {
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id1, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 3) {
                                        BrowserApp.internumbercounter = 0
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id2, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }

                                    } else {
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    }
                                }
                            } else {
                                BrowserApp.internumbercounter++
                                if (BrowserApp.internumbercounter == 1) {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else if (BrowserApp.internumbercounter == 2) {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id1, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else if (BrowserApp.internumbercounter == 3) {
                                    BrowserApp.internumbercounter = 0
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id2, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }

                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            }
                        } else if (BrowserApp.packages.ad_priority == 82) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                        showfacebookInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else {
                                    BrowserApp.internumbercounter++
                                    if (BrowserApp.internumbercounter == 1) {
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 2) {
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id1, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 3) {
                                        BrowserApp.internumbercounter = 0
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id2, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }

                                    } else {
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    }
                                }

                            } else {
                                BrowserApp.internumbercounter++
                                if (BrowserApp.internumbercounter == 1) {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else if (BrowserApp.internumbercounter == 2) {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id1, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else if (BrowserApp.internumbercounter == 3) {
                                    BrowserApp.internumbercounter = 0
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id2, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }

                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            }
                        } else if (BrowserApp.packages.ad_priority == 89) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                        showapplovinInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else {
                                    BrowserApp.internumbercounter++
                                    if (BrowserApp.internumbercounter == 1) {
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 2) {
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id1, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 3) {
                                        BrowserApp.internumbercounter = 0
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id2, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }

                                    } else {
                                        if (BrowserApp.packages.first_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    }
                                }

                            } else {
                                BrowserApp.internumbercounter++
                                if (BrowserApp.internumbercounter == 1) {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else if (BrowserApp.internumbercounter == 2) {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id1, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else if (BrowserApp.internumbercounter == 3) {
                                    BrowserApp.internumbercounter = 0
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id2, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }

                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showadxInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            }
                        } else if (BrowserApp.packages.ad_priority == 9) {
                            if (BrowserApp.packages.first_interestitial_enable == 1) {
                                showapplovinInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                            } else {
                                callInter(pos, type)
                            }
                        } else if (BrowserApp.packages.ad_priority == 91) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                        showadmobInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showapplovinInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showapplovinInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }
                            }
                        } else if (BrowserApp.packages.ad_priority == 92) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                        showfacebookInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                    } else {
                                        callInter(pos, type)
                                    }
                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showapplovinInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showapplovinInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }
                            }
                        } else if (BrowserApp.packages.ad_priority == 98) {
                            if (BrowserApp.packages.alternet_ad_enable == 1) {
                                if (BrowserApp.alterintercounter % 2 == 0) {
                                    BrowserApp.internumbercounter++
                                    if (BrowserApp.internumbercounter == 1) {
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 2) {
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id1, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    } else if (BrowserApp.internumbercounter == 3) {
                                        BrowserApp.internumbercounter = 0
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id2, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }

                                    } else {
                                        if (BrowserApp.packages.sec_interestitial_enable == 1) {
                                            showadxInter(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
                                        } else {
                                            callInter(pos, type)
                                        }
                                    }
                                } else {
                                    if (BrowserApp.packages.first_interestitial_enable == 1) {
                                        showapplovinInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                    } else {
                                        callInter(pos, type)
                                    }
                                }
                            } else {
                                if (BrowserApp.packages.first_interestitial_enable == 1) {
                                    showapplovinInter(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
                                } else {
                                    callInter(pos, type)
                                }
                            }
                        } else {
                            // Any other priority value shows no ad; the progress dialog just shown
                            // is cancelled by callInter and the caller continues.
                            callInter(pos, type)
                        }
                    } else {
                        // Not an ad turn: the caller is released immediately without the progress
                        // dialog having been shown.
                        callInter(pos, type)
                    }
                } else {
                    callInter(pos, type)
                }
            } else {
                // Ads disabled by either display flag: the counter is not touched and the caller
                // continues at once.
                callInter(pos, type)
            }
        } else {
            // Offline: only the connection dialog appears, the progress dialog is never shown and
            // the listener is not called.
            connectionDialog()
        }
    }

    /**
     * Loads a Google interstitial and shows it as soon as it loads. On load failure with
     * secondory_ad_enable = 1 it retries once on the partner network of the current pair (12/21
     * Audience Network, 18/81 GreedyGame, 19/91 AppLovin) through the my* helpers; other
     * priorities and a disabled fallback end the attempt with callInter.
     */
    private fun showadmobInter(unitid: String,pos: Int, type: String, monid: String) {
        MobileAds.initialize(context)
        var adRequest = AdRequest.Builder().build()
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context,unitid, adRequest, object :
            InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                if(BrowserApp.packages.secondory_ad_enable == 1 ) {
                    // Example: priority 21 on an even turn loaded Google with sec_* ids; when that
                    // fails, myfacebook sees even parity and retries Audience Network with first_*
                    // ids and monetize_id.
                    if (BrowserApp.packages.ad_priority == 12 || BrowserApp.packages.ad_priority == 21) {
                        myfacebook(pos, type)

                    }else if (BrowserApp.packages.ad_priority == 18 || BrowserApp.packages.ad_priority == 81) {
                        myadx(pos, type)
                    }else if (BrowserApp.packages.ad_priority == 19 || BrowserApp.packages.ad_priority == 91) {
                        myapplovin(pos, type)
                    }else{
                        callInter(pos,type)
                    }
                }else{
                    callInter(pos,type)
                }
            }

            override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                // The callback is attached before show so that both dismissal and a failure to
                // show reach callInter and end the caller's wait.
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        callInter(pos, type)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                        callInter(pos, type)
                    }
                }
                mProgressDialog?.cancel()
                // Requires context to be an Activity; the FragmentActivity cast in the constructor
                // already guarantees this.
                interstitialAd.show(context as Activity)
                // Reported right after show is requested rather than from a shown callback;
                // dismissal later triggers callInter, so the listener sees onAdDisplay followed by
                // onClick.
                callonAdDisplayed(pos, type)
            }
        })
    }


    /**
     * Shared by showfacebookInter and showfacebookInterAlt: each call replaces it, the onAdLoaded
     * listeners show whatever object it holds at that moment, and adrequestDestroy destroys it.
     */
    private var interstitialAdfb: InterstitialAd? = null
    /**
     * Loads an Audience Network interstitial and shows it from onAdLoaded. On onError with
     * secondory_ad_enable = 1 it retries once on the partner network (21/12 Google, 28/82
     * GreedyGame, 29/92 AppLovin); otherwise callInter ends the attempt. The displayed callback
     * goes to callonAdDisplayed and dismissal to callInter.
     */
    private fun showfacebookInter(unitid: String,pos: Int, type: String, monid: String) {
        if(!AudienceNetworkAds. isInitialized(context)) {
            AudienceNetworkAds.initialize(context)
        }
        // Registers a fixed test device hash with the Audience Network SDK on every call, before
        // the ad object is created.
        AdSettings.addTestDevice("9026b4f5-85e4-418c-8c46-c358d1e826cf")
        interstitialAdfb = InterstitialAd(context, unitid)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                Log.e(TAG, "Interstitial ad displayed.")
                callonAdDisplayed(pos, type)
            }
            override fun onInterstitialDismissed(ad: Ad?) {
                callInter(pos, type)
                Log.e(TAG, "Interstitial ad dismissed.")
            }
            // onError covers load errors; the fallback choice mirrors the one in showadmobInter,
            // keyed on the same priority pairs seen from the other side.
            override fun onError(ad: Ad?, adError: AdError) {
                if(BrowserApp.packages.secondory_ad_enable == 1 ) {
                    if (BrowserApp.packages.ad_priority == 21 || BrowserApp.packages.ad_priority == 12) {
                        myadmob(pos, type)

                    }else if (BrowserApp.packages.ad_priority == 28 || BrowserApp.packages.ad_priority == 82) {
                        myadx(pos, type)
                    }else if (BrowserApp.packages.ad_priority == 29 || BrowserApp.packages.ad_priority == 92) {
                        myapplovin(pos, type)
                    }else{
                        callInter(pos,type)
                    }
                }else{
                    callInter(pos,type)
                }
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }
            override fun onAdLoaded(ad: Ad?) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // Cancelled before show so the dialog is gone when the full-screen ad appears;
                // onInterstitialDisplayed then reports the display through callonAdDisplayed.
                mProgressDialog?.cancel()
                interstitialAdfb!!.show()
            }
            override fun onAdClicked(ad: Ad?) {
                Log.d(TAG, "Interstitial ad clicked!")
            }
            override fun onLoggingImpression(ad: Ad?) {
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }
        // The listener is attached through the load config; results arrive asynchronously in the
        // callbacks above, after this method has returned.
        interstitialAdfb!!.loadAd(
            interstitialAdfb!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }


    /**
     * GreedyGame interstitial shared by showadxInter and showadxInterAlt; each call replaces it,
     * the listeners read it when the ad loads, and adrequestDestroy destroys it.
     */
    var ggInterstitialAd: GGInterstitialAd? = null

    /**
     * Initializes the GreedyGame SDK once with monid as app id, then loads unitid and shows it on
     * load. Both load failure and show failure use the partner fallback (81/18 Google, 82/28
     * Audience Network, 89/98 AppLovin) when secondory_ad_enable is 1; otherwise callInter ends
     * the attempt.
     */
    private fun showadxInter(unitid: String,pos: Int, type: String, monid: String) {
        // The config is built on every call but used only while the SDK reports itself
        // uninitialized, so the app id of the first initializing call stays in effect for later
        // calls.
        val appConfig = AppConfig.Builder(context).withAppId(monid).enableFacebookAds(true).build()
        if (!GreedyGameAds.isSdkInitialized()) {
            GreedyGameAds.initWith(appConfig)
        }
        ggInterstitialAd = GGInterstitialAd(context, unitid)
        val ggInterstitialEventsListener = object : GGInterstitialEventsListener {
            override fun onAdOpened() {
                mProgressDialog?.cancel()
                Log.d("GGADS", "Ad Opened")
            }

            override fun onAdLoaded() {
                Log.d("GGADS", "Ad Loaded")
                mProgressDialog?.cancel()
                // show runs only when the SDK confirms the ad is loaded, and callonAdDisplayed is
                // reported together with the show request.
                if (ggInterstitialAd?.isAdLoaded() == true) {
                    ggInterstitialAd!!.show()
                    callonAdDisplayed(pos, type)
                }
            }

            override fun onAdClosed() {
                // Closing the ad is the normal end of a shown GreedyGame interstitial and releases
                // the caller.
                callInter(pos, type)
                Log.d("GGADS", "Ad Closed")
            }

            override fun onAdLoadFailed(cause: AdErrors) {
                if(BrowserApp.packages.secondory_ad_enable == 1 ) {
                    if (BrowserApp.packages.ad_priority == 81 || BrowserApp.packages.ad_priority == 18) {
                        myadmob(pos, type)

                    }else if (BrowserApp.packages.ad_priority == 82 || BrowserApp.packages.ad_priority == 28) {
                        myfacebook(pos, type)
                    }else if (BrowserApp.packages.ad_priority == 89 || BrowserApp.packages.ad_priority == 98) {
                        myapplovin(pos, type)
                    }else{
                        callInter(pos,type)
                    }
                }else{
                    callInter(pos,type)
                }
            }

            // A show failure takes the same fallback as a load failure, so an ad that loads but
            // cannot be shown still gets one retry on the partner network.
            override fun onAdShowFailed() {
                if(BrowserApp.packages.secondory_ad_enable == 1 ) {
                    if (BrowserApp.packages.ad_priority == 81 || BrowserApp.packages.ad_priority == 18) {
                        myadmob(pos, type)

                    }else if (BrowserApp.packages.ad_priority == 82 || BrowserApp.packages.ad_priority == 28) {
                        myfacebook(pos, type)
                    }else if (BrowserApp.packages.ad_priority == 89 || BrowserApp.packages.ad_priority == 98) {
                        myapplovin(pos, type)
                    }else{
                        callInter(pos,type)
                    }
                }else{
                    callInter(pos,type)
                }
            }
        }
        ggInterstitialAd?.setListener(ggInterstitialEventsListener)
        ggInterstitialAd?.loadAd()
    }


    /**
     * Sets the mediation provider and initializes AppLovin only when the SDK is not yet
     * initialized, and the load then waits for the init callback; once initialized, later calls
     * load immediately and do not apply monid.
     */
    private fun showapplovinInter(unitid: String,pos: Int, type: String, monid: String) {
        if (!AppLovinSdk.getInstance(context).isInitialized()) {
            AppLovinSdk.getInstance(context).setMediationProvider(monid)
            AppLovinSdk.getInstance(context).initializeSdk {
                applovininterstitial(unitid,pos, type)
            }
        }else{
            applovininterstitial(unitid,pos, type)
        }
    }

    /**
     * Creates a fresh MaxInterstitialAd per call, shows it from onAdLoaded, ends with callInter
     * when it is hidden, and on load or display failure applies the partner fallback (91/19
     * Google, 92/29 Audience Network, 98/89 GreedyGame) when secondory_ad_enable is 1.
     */
    private fun applovininterstitial(unitid: String,pos: Int, type: String) {
        // MaxInterstitialAd takes an Activity, so fcontext is passed rather than the plain
        // context.
        val interstitialAd: MaxInterstitialAd = MaxInterstitialAd(unitid, fcontext)
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
                mProgressDialog?.cancel()
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd()
                    callonAdDisplayed(pos, type)
                }
            }

            override fun onAdDisplayed(ad: MaxAd?) {
                mProgressDialog?.cancel()
            }

            override fun onAdClicked(ad: MaxAd?) {

            }

            override fun onAdHidden(ad: MaxAd?) {
                // Hidden is the normal end of a shown AppLovin interstitial and releases the
                // caller through callInter.
                callInter(pos, type)
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                if(BrowserApp.packages.secondory_ad_enable == 1 ) {
                    if (BrowserApp.packages.ad_priority == 91 || BrowserApp.packages.ad_priority == 19) {
                        myadmob(pos, type)

                    }else if (BrowserApp.packages.ad_priority == 92 || BrowserApp.packages.ad_priority == 29) {
                        myfacebook(pos, type)
                    }else if (BrowserApp.packages.ad_priority == 98 || BrowserApp.packages.ad_priority == 89) {
                        myadx(pos, type)
                    }else{
                        callInter(pos,type)
                    }
                }else{
                    callInter(pos,type)
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                if(BrowserApp.packages.secondory_ad_enable == 1 ) {
                    if (BrowserApp.packages.ad_priority == 91 || BrowserApp.packages.ad_priority == 19) {
                        myadmob(pos, type)

                    }else if (BrowserApp.packages.ad_priority == 92 || BrowserApp.packages.ad_priority == 29) {
                        myfacebook(pos, type)
                    }else if (BrowserApp.packages.ad_priority == 98 || BrowserApp.packages.ad_priority == 89) {
                        myadx(pos, type)
                    }else{
                        callInter(pos,type)
                    }
                }else{
                    callInter(pos,type)
                }
            }
        })
        interstitialAd.loadAd()
    }

    /**
     * Fallback after a primary failure. With alternation on and even parity the failed attempt
     * used the sec_* ids, so the fallback uses the first_* ids; otherwise it used the first_* ids,
     * so the fallback uses the sec_* ids. The ids always stay paired with their own monetize id.
     */
    private fun myfacebook(pos: Int, type: String) {
        if (BrowserApp.packages.alternet_ad_enable == 1 && BrowserApp.alterintercounter % 2 == 0) {
            showfacebookInterAlt(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
        }else {
            showfacebookInterAlt(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
        }
    }

    /**
     * Same first/sec selection as myfacebook, retrying on Google through showadmobInterAlt, which
     * ends with callInter on any failure instead of falling back again.
     */
    private fun myadmob(pos: Int, type: String) {
        if (BrowserApp.packages.alternet_ad_enable == 1 && BrowserApp.alterintercounter % 2 == 0) {
            showadmobInterAlt(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
        }else {
            showadmobInterAlt(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
        }
    }

    /**
     * Same selection, retrying on GreedyGame with the base unit id of the chosen set only; the
     * three-id rotation is not used here and internumbercounter is not advanced.
     */
    private fun myadx(pos: Int, type: String) {
        if (BrowserApp.packages.alternet_ad_enable == 1 && BrowserApp.alterintercounter % 2 == 0) {
            showadxInterAlt(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
        }else {
            // Example: priority 18, alternation on, alterintercounter 5: Google with first_* ids
            // failed, parity is odd, so GreedyGame retries with sec_interstitial_id and
            // secMonetizeId.
            showadxInterAlt(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
        }
    }

    /**
     * Same selection as the other helpers written as nested checks: alternation on with even
     * parity picks first_* ids, and every other case picks sec_* ids.
     */
    private fun myapplovin(pos: Int, type: String) {
        if (BrowserApp.packages.alternet_ad_enable == 1) {
            if (BrowserApp.alterintercounter % 2 == 0) {
                showapplovinInterAlt(BrowserApp.packages.first_interstitial_id, pos, type, BrowserApp.packages.monetize_id)
            }else{
                showapplovinInterAlt(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
            }
        }else{
            showapplovinInterAlt(BrowserApp.packages.sec_interstitial_id, pos, type, BrowserApp.packages.secMonetizeId)
        }

    }

    /**
     * Retry-only copy of showadmobInter: a load failure or a failure to show ends with callInter,
     * so one showInter call reaches at most two networks.
     */
    private fun showadmobInterAlt(unitid: String,pos: Int, type: String, monid: String) {
        MobileAds.initialize(context)
        var adRequest = AdRequest.Builder().build()
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context,unitid, adRequest, object :
            InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                callInter(pos, type)
            }

            override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        callInter(pos, type)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                        callInter(pos, type)
                    }
                }
                mProgressDialog?.cancel()
                interstitialAd.show(context as Activity)
                callonAdDisplayed(pos, type)
            }
        })
    }

    /**
     * Retry-only copy of showfacebookInter; onError goes straight to callInter. It reuses the
     * interstitialAdfb field, replacing the ad object of the failed primary attempt.
     */
    private fun showfacebookInterAlt(unitid: String,pos: Int, type: String, monid: String) {
        if(!AudienceNetworkAds. isInitialized(context)) {
            AudienceNetworkAds.initialize(context)
        }
        AdSettings.addTestDevice("9026b4f5-85e4-418c-8c46-c358d1e826cf")
        interstitialAdfb = InterstitialAd(context, unitid)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                Log.e(TAG, "Interstitial ad displayed.")
                callonAdDisplayed(pos, type)
            }
            override fun onInterstitialDismissed(ad: Ad?) {
                callInter(pos, type)
                Log.e(TAG, "Interstitial ad dismissed.")
            }
            override fun onError(ad: Ad?, adError: AdError) {
                callInter(pos, type)
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }
            override fun onAdLoaded(ad: Ad?) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                mProgressDialog?.cancel()
                interstitialAdfb!!.show()
            }
            override fun onAdClicked(ad: Ad?) {
                Log.d(TAG, "Interstitial ad clicked!")
            }
            override fun onLoggingImpression(ad: Ad?) {
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }
        interstitialAdfb!!.loadAd(
            interstitialAdfb!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }


    /**
     * Retry-only copy of showadxInter; load and show failures both end with callInter. Because
     * initialization is skipped once the SDK reports itself initialized, monid takes effect only
     * if this is the first GreedyGame setup.
     */
    private fun showadxInterAlt(unitid: String,pos: Int, type: String, monid: String) {
        val appConfig = AppConfig.Builder(context).withAppId(monid).enableFacebookAds(true).build()
        if (!GreedyGameAds.isSdkInitialized()) {
            GreedyGameAds.initWith(appConfig)
        }
        ggInterstitialAd = GGInterstitialAd(context, unitid)
        val ggInterstitialEventsListener = object : GGInterstitialEventsListener {
            override fun onAdOpened() {
                mProgressDialog?.cancel()
                Log.d("GGADS", "Ad Opened")
            }

            override fun onAdLoaded() {
                Log.d("GGADS", "Ad Loaded")
                mProgressDialog?.cancel()
                if (ggInterstitialAd?.isAdLoaded() == true) {
                    ggInterstitialAd!!.show()
                    callonAdDisplayed(pos, type)
                }
            }

            override fun onAdClosed() {
                callInter(pos, type)
                Log.d("GGADS", "Ad Closed")
            }

            override fun onAdLoadFailed(cause: AdErrors) {
                callInter(pos, type)
            }

            override fun onAdShowFailed() {
                callInter(pos, type)

            }
        }
        ggInterstitialAd?.setListener(ggInterstitialEventsListener)
        ggInterstitialAd?.loadAd()
    }


    /**
     * Retry-only AppLovin path; unlike showapplovinInter it sets the provider and calls
     * initializeSdk on every call, and the ad is created and loaded inside the init callback.
     */
    private fun showapplovinInterAlt(unitid: String,pos: Int, type: String, monid: String) {
        AppLovinSdk.getInstance(context).setMediationProvider(monid)
        AppLovinSdk.getInstance(context).initializeSdk {
            val interstitialAd: MaxInterstitialAd = MaxInterstitialAd(unitid, fcontext)
            interstitialAd.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd?) {
                    mProgressDialog?.cancel()
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd()
                        callonAdDisplayed(pos, type)
                    }
                }

                override fun onAdDisplayed(ad: MaxAd?) {
                    mProgressDialog?.cancel()
                }

                override fun onAdClicked(ad: MaxAd?) {

                }

                override fun onAdHidden(ad: MaxAd?) {
                    callInter(pos, type)
                }

                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    // No further fallback from a retry: the caller is released.
                    callInter(pos, type)
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    callInter(pos, type)
                }
            })
            interstitialAd.loadAd()
        }
    }

    /**
     * Fills linearLayout with one banner chosen from ad_priority using the same digit pairing as
     * showInter, but with alterbannercounter for parity and first_banner_* or sec_banner_* ids.
     * There is no call counter and no fallback; an unknown priority or a disabled banner id leaves
     * the container untouched.
     */
    fun showBannerAd(linearLayout: LinearLayout){
        // Incremented on every call, even when display is disabled, so the parity keeps advancing.
        // Example: a value of 6 after the increment is even and, with alternation on, uses
        // sec_banner_id on the units-digit network.
        BrowserApp.alterbannercounter++;
        if ((BrowserApp.packages.display_data_enable == 1) && (BrowserApp.packages.display_ad_enable == 1)) {
            try {
                // Exceptions thrown while building or attaching the banner are printed and
                // swallowed; asynchronous SDK load failures arrive in callbacks and are not seen
                // by this try.
                if (BrowserApp.packages.ad_priority == 1) {
                    if (BrowserApp.packages.first_banner_enable == 1) {
                        showadmobbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id);
                    }
                } else if (BrowserApp.packages.ad_priority == 12) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showfacebookbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showadmobbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }

                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showadmobbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 18) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showadxbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showadmobbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showadmobbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 19) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showapplovinbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showadmobbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showadmobbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 2) {
                    if (BrowserApp.packages.first_banner_enable == 1) {
                        showfacebookbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)

                    }
                } else if (BrowserApp.packages.ad_priority == 21) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showadmobbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showfacebookbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }

                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showfacebookbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 28) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showadxbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showfacebookbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showfacebookbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 29) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showapplovinbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showfacebookbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showfacebookbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 8) {
                    if (BrowserApp.packages.first_banner_enable == 1) {
                        showadxbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                    }
                } else if (BrowserApp.packages.ad_priority == 81) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showadmobbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showadxbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showadxbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 82) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showfacebookbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showadxbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showadxbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 89) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showapplovinbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showadxbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showadxbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 9) {
                    if (BrowserApp.packages.first_banner_enable == 1) {
                        showapplovinbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                    }
                } else if (BrowserApp.packages.ad_priority == 91) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showadmobbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showapplovinbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showapplovinbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 92) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showfacebookbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showapplovinbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showapplovinbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                } else if (BrowserApp.packages.ad_priority == 98) {
                    if (BrowserApp.packages.alternet_ad_enable == 1) {
                        if (BrowserApp.alterbannercounter % 2 == 0) {
                            if (BrowserApp.packages.sec_banner_enable == 1) {
                                showadxbanner(linearLayout, BrowserApp.packages.sec_banner_id, BrowserApp.packages.secMonetizeId)
                            }
                        } else {
                            if (BrowserApp.packages.first_banner_enable == 1) {
                                showapplovinbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                            }
                        }
                    } else {
                        if (BrowserApp.packages.first_banner_enable == 1) {
                            showapplovinbanner(linearLayout, BrowserApp.packages.first_banner_id, BrowserApp.packages.monetize_id)
                        }
                    }
                }

            }catch (e:Exception){
                // Only synchronous failures land here; the banner container may already have been
                // cleared by the loader before the exception.
                e.printStackTrace()
            }
        }
    }

    var adViewFB: AdView? = null
    /**
     * Replaces the container's children with a new Google AdView using the smart banner size; no
     * listener is set, so load results are not observed and the view is attached right after the
     * request is sent.
     */
    fun showadmobbanner(linearLayout: LinearLayout, unitid: String, monid: String) {
        MobileAds.initialize(context)
        val adView = com.google.android.gms.ads.AdView(context)
        // Size and unit id are set before loadAd, which the Google AdView requires.
        adView.setAdSize(AdSize.SMART_BANNER)
        adView.adUnitId = unitid
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        linearLayout.removeAllViews()
        linearLayout.addView(adView)
    }

    /**
     * The Audience Network native banner currently loading or shown; replaced on each
     * showfacebookbanner call and destroyed by adrequestDestroy.
     */
    var nativeBannerAd: NativeBannerAd? = null

    /**
     * Wrapper inflated from native_banner_ad_layout into the banner container; the listener in
     * showfacebookbanner binds the loaded ad into it.
     */
    var adViewLayout: LinearLayout? = null
    /**
     * Builds an Audience Network native banner: starts the load, then immediately swaps the
     * container's content for an empty native_banner_ad_layout wrapper, which inflateAd fills when
     * the ad arrives. An empty unitid does nothing and keeps the container's old content. Load
     * errors are ignored, so the wrapper then stays empty.
     */
    fun showfacebookbanner(linearLayout: LinearLayout, unitid: String, monid: String) {
        if(!AudienceNetworkAds. isInitialized(context)) {
            AudienceNetworkAds.initialize(context)
        }
        if (!TextUtils.isEmpty(unitid)) {
            nativeBannerAd = NativeBannerAd(context, unitid)
            val nativeAdListener: NativeAdListener = object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad?) {
                }
                override fun onError(ad: Ad?, adError: AdError?) {
                }
                override fun onAdLoaded(ad: Ad?) {
                    // Drops callbacks from an ad this instance no longer holds, such as one from
                    // an earlier call that a newer showfacebookbanner replaced.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return
                    }
                    // Reads the field, so the ad is bound into the wrapper inflated by the most
                    // recent call.
                    inflateAd(nativeBannerAd!!, adViewLayout!!)
                }
                override fun onAdClicked(ad: Ad?) {
                }

                override fun onLoggingImpression(ad: Ad?) {
                }
            }
            nativeBannerAd!!.loadAd(
                nativeBannerAd!!.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build()
            )

            linearLayout.removeAllViews()
            val inflater = LayoutInflater.from(context)
            // Inflated with the container as parent so its layout params resolve, but not
            // attached; it is added explicitly on the next line.
            adViewLayout = inflater.inflate(R.layout.native_banner_ad_layout, linearLayout, false) as LinearLayout
            linearLayout.addView(adViewLayout)
        }
    }

    /**
     * Ad container found inside the banner wrapper and set by the banner inflateAd; methods that
     * take a nativeAdLayout parameter shadow this field.
     */
    var nativeAdLayout: NativeAdLayout? = null

    /**
     * Binds a loaded native banner into native_banner_ad_container of the given wrapper: appends a
     * native_banner_ad_unit row, adds the AdChoices view, fills the texts and registers the title
     * and call-to-action as clickable, with the icon MediaView passed as the ad icon.
     */
    private fun inflateAd(nativeBannerAd: NativeBannerAd, ntadlayout: LinearLayout) {
        // Unregistering first releases any earlier binding so the ad can be registered against the
        // new views.
        nativeBannerAd.unregisterView()
        nativeAdLayout = ntadlayout.findViewById(R.id.native_banner_ad_container)
        val inflater = LayoutInflater.from(context)
        val adView = inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false) as LinearLayout
        // showfacebookbanner inflates a fresh wrapper on each call, so this container normally
        // holds only the row added here.
        nativeAdLayout!!.addView(adView)
        val adChoicesContainer = adView.findViewById<View>(R.id.ad_choices_container) as RelativeLayout
        val adOptionsView = AdOptionsView(context, nativeBannerAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        // Index 0 places the AdChoices view first in its container.
        adChoicesContainer.addView(adOptionsView, 0)
        val nativeAdTitle = adView.findViewById<View>(R.id.native_ad_title) as TextView
        val nativeAdSocialContext = adView.findViewById<View>(R.id.native_ad_social_context) as TextView
        val sponsoredLabel = adView.findViewById<View>(R.id.native_ad_sponsored_label) as TextView
        val nativeAdIconView = adView.findViewById<View>(R.id.native_icon_view) as MediaView
        val nativeAdCallToAction = adView.findViewById<View>(R.id.native_ad_call_to_action) as Button
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE keeps the button's space in the row when the ad has no call to action.
        nativeAdCallToAction.visibility =(if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE)
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation
        val clickableViews: MutableList<View> = java.util.ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        nativeBannerAd.registerViewForInteraction( adView, nativeAdIconView, clickableViews)
    }

    /**
     * Initializes GreedyGame once with monid as app id, then replaces the container's content with
     * a full-width GGAdview laid out 200 pixels tall with a max ad height of 250. The load
     * callbacks are all empty, so a failed load leaves the blank view in place.
     */
    private fun showadxbanner(linearLayout: LinearLayout, bannerId: String, monid: String) {
        val appConfig = AppConfig.Builder(context).withAppId(monid).enableFacebookAds(true).build()
        if (!GreedyGameAds.isSdkInitialized()) {
            GreedyGameAds.initWith(appConfig)
        }
        val adViewGG = GGAdview(fcontext)
        adViewGG.setUnitId(bannerId)
        adViewGG.setAdsMaxHeight(250)
        linearLayout.removeAllViews()
        // 200 is in raw pixels, not dp, so the on-screen height of the slot depends on screen
        // density.
        val params: ViewGroup.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            200
        )
        linearLayout.addView(adViewGG, params)
        adViewGG.loadAd(object : AdLoadCallback {
            override fun onAdLoaded() {
            }

            override fun onAdLoadFailed(cause: AdErrors) {
            }

            override fun onUiiOpened() {
            }

            override fun onUiiClosed() {
            }

            override fun onReadyForRefresh() {
            }
        })
    }

    /**
     * Same init-once pattern as showapplovinInter: on first use the banner is built in the init
     * callback, afterwards directly.
     */
    private fun showapplovinbanner(linearLayout: LinearLayout, bannerId: String, monid: String) {
        if (!AppLovinSdk.getInstance(context).isInitialized()) {
            AppLovinSdk.getInstance(context).setMediationProvider(monid)
            AppLovinSdk.getInstance(context).initializeSdk {
                showapplovinbannerinit(linearLayout,bannerId,monid)
            }
        }else{
            showapplovinbannerinit(linearLayout,bannerId,monid)
        }
    }

    /**
     * Creates a MaxAdView sized full width by the banner_height dimension in pixels, with a white
     * background, replaces the container's content with it and starts loading. The listener
     * methods are all empty, so load results are not acted on.
     */
    fun showapplovinbannerinit(linearLayout: LinearLayout, bannerId: String, monid: String) {
        val adView = MaxAdView(bannerId, context)
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
            }

            override fun onAdDisplayed(ad: MaxAd?) {
            }

            override fun onAdHidden(ad: MaxAd?) {
            }

            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            }

            override fun onAdExpanded(ad: MaxAd?) {
            }

            override fun onAdCollapsed(ad: MaxAd?) {
            }
        })
        adView.setLayoutParams(
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                fcontext.resources.getDimensionPixelSize(R.dimen.banner_height)
            )
        )
        adView.setBackgroundColor(fcontext.resources.getColor(R.color.white))
        linearLayout.removeAllViews()
        linearLayout.addView(adView)
        adView.loadAd()
    }

    /**
     * GreedyGame banner variant that appends to adContainer without clearing it and adds the view
     * after the load has started; fcontext is used for the SDK config and context for the view.
     */
    private fun loadnativebanner(adContainer: LinearLayout, montid: String, nativeid: String) {
        val appConfig = AppConfig.Builder(fcontext).withAppId(montid).enableFacebookAds(true).build()
        if (!GreedyGameAds.isSdkInitialized()) {
            GreedyGameAds.initWith(appConfig)
        }
        val adViewGG = GGAdview(context)
        adViewGG.setUnitId(nativeid)
        adViewGG.setAdsMaxHeight(250)
        adViewGG.loadAd(object : AdLoadCallback {
            override fun onAdLoaded() {
            }

            override fun onAdLoadFailed(cause: AdErrors) {
            }

            override fun onUiiOpened() {
            }

            override fun onUiiClosed() {
            }

            override fun onReadyForRefresh() {
            }
        })
        // Plain ViewGroup.LayoutParams with full width and a height of 200 pixels.
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            200
        )
        adContainer.addView(adViewGG, params)
    }



    /**
     * Releases ad objects held by this instance, choosing by ad_priority which networks to clean
     * up: the Audience Network objects for priorities that involve that network, and the
     * GreedyGame interstitial and app-open listener for priorities that involve GreedyGame. Google
     * and AppLovin objects are not touched; the null-safe calls skip objects that were never
     * created.
     */
    fun adrequestDestroy(){
        // Priorities 28 and 82 appear in both lists, so both their networks' ads are destroyed.
        if (BrowserApp.packages.ad_priority == 2 || BrowserApp.packages.ad_priority == 21 || BrowserApp.packages.ad_priority == 28 || BrowserApp.packages.ad_priority == 29 || BrowserApp.packages.ad_priority == 12 || BrowserApp.packages.ad_priority == 82 || BrowserApp.packages.ad_priority == 92) {
            adViewFB?.destroy()
            nativeBannerAd?.destroy()
            interstitialAdfb?.destroy()
        }
        if (BrowserApp.packages.ad_priority == 8 || BrowserApp.packages.ad_priority == 81 || BrowserApp.packages.ad_priority == 82 || BrowserApp.packages.ad_priority == 89 || BrowserApp.packages.ad_priority == 18 || BrowserApp.packages.ad_priority == 28 || BrowserApp.packages.ad_priority == 98) {
            // GreedyGame teardown errors are printed and ignored so the caller's own teardown
            // continues.
            try {
                ggInterstitialAd?.destroy()
                GGAppOpenAds.setListener(null)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    /**
     * Chooses the native network from the priority's tens digit, or its single digit, and uses
     * only first_native_* ids with monetize_id: Google for 1/12/18/19, Audience Network for
     * 2/21/28/29, GreedyGame for 8/81/82/89, AppLovin for 9/91/92/98. The chosen loader makes one
     * of the three containers visible and hides the others; unknown priorities hide all three,
     * while first_native_enable other than 1 changes nothing. issmallnativead only affects the
     * Google path.
     */
    fun nativeAddisp(frameLayout: FrameLayout,nativeAdLayout: NativeAdLayout,nativesmallAdLayout: TemplateView,issmallnativead:Boolean) {
        if (BrowserApp.packages.ad_priority == 1 || BrowserApp.packages.ad_priority == 12 || BrowserApp.packages.ad_priority == 18 || BrowserApp.packages.ad_priority == 19) {
            if (BrowserApp.packages.first_native_enable == 1) {
                loadadmobnative(frameLayout,nativeAdLayout,BrowserApp.packages.first_native_id,nativesmallAdLayout,issmallnativead)
            }
        }else if (BrowserApp.packages.ad_priority == 2 || BrowserApp.packages.ad_priority == 21 || BrowserApp.packages.ad_priority == 28 || BrowserApp.packages.ad_priority == 29 ) {
            if (BrowserApp.packages.first_native_enable == 1) {
                loadfbnative(frameLayout,nativeAdLayout,BrowserApp.packages.first_native_id,nativesmallAdLayout,issmallnativead)
            }
        } else if (BrowserApp.packages.ad_priority == 8 || BrowserApp.packages.ad_priority == 81 || BrowserApp.packages.ad_priority == 82 || BrowserApp.packages.ad_priority == 89) {
            if (BrowserApp.packages.first_native_enable == 1) {
                // nativenumbercounter on BrowserApp rotates across calls: from a stored 0 the
                // calls use first_native_id, then _id1, _id2, _id3, _id4, and the fifth call
                // resets it so the sixth starts again at first_native_id.
                BrowserApp.nativenumbercounter++
                if (BrowserApp.nativenumbercounter==1) {
                    loadSdkxnative(BrowserApp.packages.monetize_id,frameLayout,nativeAdLayout,BrowserApp.packages.first_native_id,nativesmallAdLayout,issmallnativead)
                }else if (BrowserApp.nativenumbercounter==2) {
                    loadSdkxnative(BrowserApp.packages.monetize_id,frameLayout,nativeAdLayout,BrowserApp.packages.first_native_id1,nativesmallAdLayout,issmallnativead)
                }else if (BrowserApp.nativenumbercounter==3) {
                    loadSdkxnative(BrowserApp.packages.monetize_id,frameLayout,nativeAdLayout,BrowserApp.packages.first_native_id2,nativesmallAdLayout,issmallnativead)
                }else if (BrowserApp.nativenumbercounter==4) {
                    loadSdkxnative(BrowserApp.packages.monetize_id,frameLayout,nativeAdLayout,BrowserApp.packages.first_native_id3,nativesmallAdLayout,issmallnativead)
                }else if (BrowserApp.nativenumbercounter==5) {
                    // Reset before loading so the next call increments back to 1.
                    BrowserApp.nativenumbercounter = 0
                    loadSdkxnative(BrowserApp.packages.monetize_id,frameLayout,nativeAdLayout,BrowserApp.packages.first_native_id4,nativesmallAdLayout,issmallnativead)
                }
            }
        }  else if (BrowserApp.packages.ad_priority == 9 || BrowserApp.packages.ad_priority == 91 || BrowserApp.packages.ad_priority == 92 || BrowserApp.packages.ad_priority == 98) {
            if (BrowserApp.packages.first_native_enable == 1) {
                applovinnative(BrowserApp.packages.monetize_id,frameLayout,nativeAdLayout,BrowserApp.packages.first_native_id,nativesmallAdLayout,issmallnativead)
            }
        }else{
            // No native network matches this priority, so every container is removed from the
            // layout.
            frameLayout.visibility = View.GONE
            nativeAdLayout.visibility = View.GONE
            nativesmallAdLayout.visibility = View.GONE
        }
    }


    /**
     * Initializes AppLovin only when needed; on first use the native ad is requested from the init
     * callback, afterwards directly.
     */
    private fun applovinnative(
        montid: String,
        frameLayout: FrameLayout,
        nativeAdLayout: NativeAdLayout,
        unitid: String,
        nativesmallAdLayout: TemplateView,
        issmallnativead: Boolean
    ) {
        if (!AppLovinSdk.getInstance(context).isInitialized()) {
            AppLovinSdk.getInstance(context).setMediationProvider(montid)
            AppLovinSdk.getInstance(context).initializeSdk {
                showapplovinnative(montid,frameLayout,nativeAdLayout,unitid,nativesmallAdLayout,issmallnativead)
            }
        }else{
            showapplovinnative(montid,frameLayout,nativeAdLayout,unitid,nativesmallAdLayout,issmallnativead)
        }
    }

    /**
     * Shows only the frame, creates a new loader and, when an ad loads, destroys the previously
     * held MaxAd, stores the new one and replaces the frame's content with the SDK-built view.
     * Failures and clicks are ignored, so a failed load keeps the frame's previous content.
     */
    fun showapplovinnative(
        montid: String,
        frameLayout: FrameLayout,
        nativeAdLayout: NativeAdLayout,
        unitid: String,
        nativesmallAdLayout: TemplateView,
        issmallnativead: Boolean
    ) {
        frameLayout.visibility = View.VISIBLE
        nativeAdLayout.visibility = View.GONE
        nativesmallAdLayout.visibility = View.GONE
        nativeAdLoader = MaxNativeAdLoader(unitid, context)
        nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // The old ad is destroyed before replacement so at most one MaxAd is kept by this
                // instance.
                if (nativeAd != null) {
                    nativeAdLoader!!.destroy(nativeAd)
                }
                nativeAd = ad;
                frameLayout.removeAllViews()
                frameLayout.addView(nativeAdView)
            }
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {

            }
            override fun onNativeAdClicked(ad: MaxAd) {

            }
        });

        nativeAdLoader!!.loadAd()
    }


    /**
     * GreedyGame native slot: initializes the SDK once with montid, shows only the frame and adds
     * a full-width GGAdview 200 pixels tall with max ad height 250. Existing children of the frame
     * are not removed, and the load callbacks are empty.
     */
    private fun loadSdkxnative(montid: String,frameLayout: FrameLayout,nativeAdLayout: NativeAdLayout,unitid: String,nativesmallAdLayout: TemplateView,issmallnativead:Boolean) {
        val appConfig = AppConfig.Builder(context).withAppId(montid).enableFacebookAds(true).build()
        if (!GreedyGameAds.isSdkInitialized()) {
            GreedyGameAds.initWith(appConfig, null)
        }
        frameLayout.visibility = View.VISIBLE
        nativeAdLayout.visibility = View.GONE
        nativesmallAdLayout.visibility = View.GONE
        val adViewGG = GGAdview(context)
        adViewGG.setUnitId(unitid)
        adViewGG.setAdsMaxHeight(250)
        adViewGG.loadAd(object : AdLoadCallback {
            override fun onAdLoaded() {
            }

            override fun onAdLoadFailed(cause: AdErrors) {
            }

            override fun onUiiOpened() {
            }

            override fun onUiiClosed() {
            }

            override fun onReadyForRefresh() {
            }
        })
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            200
        )
        frameLayout.addView(adViewGG, params)
    }

    /**
     * Loads a Google native ad either into the small TemplateView (issmallnativead) or into a
     * custom ad_unified layout placed in the frame, hiding the other two containers first. Load
     * failures are ignored, so the visible container keeps whatever it showed before.
     */
    private fun loadadmobnative(frameLayout: FrameLayout, nativeAdLayout: NativeAdLayout, unitid: String,nativesmallAdLayout: TemplateView,issmallnativead:Boolean) {
        MobileAds.initialize(context)
        // Registers one fixed test device id in the request configuration on every call; requests
        // from that device receive test ads.
        val testDeviceIds: List<String> = listOf("C7754F5658819E216EB21E586E15B3C7");
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration)
        if (issmallnativead){
            frameLayout.visibility = View.GONE
            nativeAdLayout.visibility = View.GONE
            nativesmallAdLayout.visibility = View.VISIBLE
            val builder = AdLoader.Builder(context, unitid)
            // Binding and rendering are left to TemplateView.setNativeAd; the small path has no
            // lifecycle check.
            builder.forNativeAd { nativeAd ->
                nativesmallAdLayout.setNativeAd(nativeAd)

            }
            // Small-template video starts muted, while the large layout below starts with sound.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                }
            }).build()

            adLoader.loadAd(AdRequest.Builder().build())

        }else {
            frameLayout.visibility = View.VISIBLE
            nativeAdLayout.visibility = View.GONE
            nativesmallAdLayout.visibility = View.GONE
            val builder = AdLoader.Builder(context, unitid)
            builder.forNativeAd { nativeAd ->
                // If this callback occurs after the activity is destroyed, you must call
                // destroy and return or you may get a memory leak.
                var activityDestroyed = false
                // isDestroyed exists only from API 17, so on older devices the check below relies
                // on isFinishing and isChangingConfigurations alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    activityDestroyed = fcontext.isDestroyed
                }
                if (activityDestroyed || fcontext.isFinishing || fcontext.isChangingConfigurations) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.
                admobNativeAd?.destroy()
                admobNativeAd = nativeAd
                // Inflated without a parent; the frame supplies layout params when the view is
                // added below.
                val adView = fcontext.layoutInflater
                    .inflate(R.layout.ad_unified, null) as NativeAdView
                populateNativeAdView(nativeAd, adView)

                // Previous content is cleared only once a usable ad is ready, so a failed load
                // keeps the old ad visible.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }

            val videoOptions = VideoOptions.Builder().setStartMuted(false).build()

            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                }
            }).build()

            adLoader.loadAd(AdRequest.Builder().build())
        }
    }


    /**
     * Audience Network native: shows only nativeAdLayout, loads the ad and, on load, inflates
     * fb_custom_ad into that layout. The listener captures this call's local nativeAd, so each
     * call checks against its own ad object. Errors are only logged.
     */
    private fun loadfbnative(frameLayout: FrameLayout, nativeAdLayout: NativeAdLayout, unitid: String,nativesmallAdLayout: TemplateView,issmallnativead:Boolean) {
        if(!AudienceNetworkAds. isInitialized(fcontext)) {
            AudienceNetworkAds.initialize(fcontext)
        }
        frameLayout.visibility = View.GONE
        nativesmallAdLayout.visibility = View.GONE
        nativeAdLayout.visibility = View.VISIBLE
        val nativeAd = com.facebook.ads.NativeAd(fcontext, unitid)
        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                Log.e(TAG, "Native ad finished downloading all assets.")
            }
            override fun onError(ad: Ad, adError: AdError) {
                Log.e(TAG, "Native ad failed to load: " + adError.errorMessage)
            }
            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!")
                // Reference comparison; any callback for a different ad object is ignored.
                if (nativeAd !== ad) {
                    return
                }
                inflateAd(nativeAd, nativeAdLayout)
            }
            override fun onAdClicked(ad: Ad) {
                Log.d(TAG, "Native ad clicked!")
            }
            override fun onLoggingImpression(ad: Ad) {
                Log.d(TAG, "Native ad impression logged!")
            }
        }
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build())
    }

    /**
     * Full-size counterpart of the banner inflateAd: appends fb_custom_ad to nativeAdLayout, adds
     * the AdChoices view, fills advertiser, body, social context, call to action and sponsored
     * label, and registers icon, media and call-to-action as clickable. nativeAdLayout is not
     * cleared before the add.
     */
    private fun inflateAd(nativeAd: com.facebook.ads.NativeAd, nativeAdLayout: NativeAdLayout) {
        nativeAd.unregisterView()
        val inflater = LayoutInflater.from(fcontext)
        val adView = inflater.inflate(R.layout.fb_custom_ad, nativeAdLayout, false)
        nativeAdLayout.addView(adView)
        val adChoicesContainer = adView.findViewById<View>(R.id.ad_choices_container) as LinearLayout
        val adOptionsView = AdOptionsView(fcontext, nativeAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        val nativeAdIcon = adView.findViewById<View>(R.id.native_ad_icon) as MediaView
        val nativeAdTitle = adView.findViewById<View>(R.id.native_ad_title) as TextView
        val nativeAdMedia = adView.findViewById<View>(R.id.native_ad_media) as MediaView
        val nativeAdSocialContext = adView.findViewById<View>(R.id.native_ad_social_context) as TextView
        val nativeAdBody = adView.findViewById<View>(R.id.native_ad_body) as TextView
        val sponsoredLabel = adView.findViewById<View>(R.id.native_ad_sponsored_label) as TextView
        val nativeAdCallToAction = adView.findViewById<View>(R.id.native_ad_call_to_action) as Button
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.visibility =if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation
        val clickableViews: MutableList<View> = java.util.ArrayList()
        clickableViews.add(nativeAdIcon)
        clickableViews.add(nativeAdMedia)
        clickableViews.add(nativeAdCallToAction)
        // This overload takes the media view before the icon view, followed by the clickable list.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)
    }

    /**
     * Maps ad_unified's child views onto the NativeAdView asset slots, fills them from the ad and
     * then hands the ad to the view. Headline and media are always set; body, call to action,
     * price, store, stars and advertiser become INVISIBLE when missing so the layout keeps its
     * spacing, while a missing icon becomes GONE. The layout must contain every id looked up here,
     * since each is dereferenced with !! or cast.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
        // mediaContent is forwarded as received; the later !! on it throws if an ad arrives
        // without media content.
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent)

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            // GONE rather than INVISIBLE, so the icon's space is freed when the ad has no icon.
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // setNativeAd comes after all asset views are registered and filled, so the SDK binds the
        // ad to the final views.
        adView.setNativeAd(nativeAd)

        // !! throws NullPointerException if the ad has no media content.
        val vc: VideoController = nativeAd.mediaContent!!.videoController

        // Attach video callbacks when the ad has a video asset.
        if (vc.hasVideoContent()) {
            // The callback only delegates onVideoEnd to the base class, so it adds no behavior.
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
    }

    /**
     * Common end of an interstitial attempt: cancels the progress dialog, then forwards the
     * original pos and type to the listener's onClick.
     */
    internal fun callInter(pos : Int, type: String) {
        mProgressDialog?.cancel()
        interAdListener?.onClick(pos, type)
    }

    /**
     * Cancels the progress dialog and forwards to onAdDisplay; in the shown loaders it precedes a
     * later callInter when the ad is dismissed, closed or hidden.
     */
    internal fun callonAdDisplayed(pos : Int, type: String) {
        mProgressDialog?.cancel()
        interAdListener?.onAdDisplay(pos, type)
    }

    /**
     * Compares the installed versionName, parsed as a Float, against app_version and shows a
     * non-cancelable update dialog when the installed one is lower. Example: versionName "2.4"
     * with app_version 2.5 shows the dialog, while 2.5 or higher shows nothing. A versionName that
     * is not a plain number, such as one with two dots, makes toFloat throw NumberFormatException
     * out of this method.
     */
    fun availableUpdate(isCancel: Boolean) {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val version = pInfo.versionName

        if (version.toFloat() < BrowserApp.packages.app_version) {
            // isCancel true offers Update and Cancel; false offers only Update, and since the
            // dialog cannot be cancelled, back does not close it.
            if (isCancel){
                var dialog = AlertDialog.Builder(ContextThemeWrapper(context,R.style.myDialog))
                dialog.setCancelable(false)
                dialog.setTitle("Update Message")
                    .setMessage("Update is available. Are you sure you want to update?")
                    .setCancelable(false)
                    .setPositiveButton("Update") {
                            d,u->
                        updateApp()
                        // The dialog is dismissed right after updateApp has started the store
                        // intent, or shown the connection dialog when offline.
                        d.dismiss()
                    }
                    .setNegativeButton("Cancel") {
                            d,u->
                        d.dismiss()
                    }
                val alert = dialog.create()
                alert.show()

                val textView: TextView = alert.findViewById<View>(android.R.id.message) as TextView
                // The font is loaded through the application context; the message view is fetched
                // after show for the same reason as in connectionDialog.
                val mainFont: Typeface? = ResourcesCompat.getFont(context.applicationContext, R.font.kanit)
                textView.setTypeface(mainFont)
            }else{
                var dialog = AlertDialog.Builder(ContextThemeWrapper(context,R.style.myDialog))
                dialog.setCancelable(false)
                dialog.setTitle("Update Message")
                    .setMessage("Latest Update is available.")
                    .setCancelable(false)
                    .setPositiveButton("Update") {
                            d,u->
                        updateApp()
                        d.dismiss()
                    }
                val alert = dialog.create()
                alert.show()

                val textView: TextView = alert.findViewById<View>(android.R.id.message) as TextView
                val mainFont: Typeface? = ResourcesCompat.getFont(context.applicationContext, R.font.kanit)
                textView.setTypeface(mainFont)
            }
        }
    }

    /**
     * Shows a house ad dialog from the custome_ad layout and the custome_ads_* values: title,
     * description, and the same image URL loaded into both the icon and the large image through
     * Glide, with no_image as placeholder and error image. install_type picks the buttons: 0 shows
     * Cancel and OK, 1 shows Cancel and Install, 2 shows only Install and swallows the back key,
     * so Install is then the only way out; other values keep the layout's defaults.
     */
    fun customeAds() {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.custome_ad, null)
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setView(view)

        val btnInstall: Button = view.findViewById(R.id.ad_install)
        val Cancel: ImageView = view.findViewById(R.id.cancel_button)

        val imgAppIcon: ImageView = view.findViewById(R.id.ad_app_icon)
        val imgAdImage: ImageView = view.findViewById(R.id.ad_image)
        val txtTitle: TextView = view.findViewById(R.id.ad_headline)
        val txtDescription: TextView = view.findViewById(R.id.ad_description)

        if (BrowserApp.packages.install_type==0){
            Cancel.setVisibility(View.VISIBLE);
            btnInstall.setText("OK")
        }else if (BrowserApp.packages.install_type==1){
            Cancel.setVisibility(View.VISIBLE);
            btnInstall.setText("Install")
        }else if (BrowserApp.packages.install_type==2){
            Cancel.setVisibility(View.GONE);
            btnInstall.setText("Install")
        }

        txtTitle.text = BrowserApp.packages.custome_ads_title
        txtDescription.text = BrowserApp.packages.custome_ads_description

        Glide.with(context).load(BrowserApp.packages.custome_ads_image_url).centerCrop().placeholder(R.drawable.no_image).error(
            R.drawable.no_image).into(imgAppIcon)

        Glide.with(context).load(BrowserApp.packages.custome_ads_image_url).centerCrop().placeholder(R.drawable.no_image).error(
            R.drawable.no_image).into(imgAdImage)
        val alertDialog = alertDialogBuilder.create()
        // A transparent window background lets the custom layout draw its own background instead
        // of the default dialog frame.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps do not close it; with install_type 0 or 1 the Cancel image does.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

        if (BrowserApp.packages.install_type==2){
            // Returning true for KEYCODE_BACK consumes the key, so back cannot close the dialog;
            // every other key is passed on.
            alertDialog.setOnKeyListener( DialogInterface.OnKeyListener { dialog, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_BACK
            })
        }

        Cancel.setOnClickListener{
            alertDialog.dismiss()
        }

        btnInstall.setOnClickListener {
            // Dismissed before the install URL is opened, so the dialog is already gone when the
            // user returns.
            alertDialog.dismiss()

            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(BrowserApp.packages.custome_ads_install_url))
            startActivity(context, browserIntent)
        }

    }

    /**
     * Shows a non-cancelable dialog with no buttons, so once shown it stays until its activity
     * goes away.
     */
    fun maintenanceUpdate() {
        var dialog = AlertDialog.Builder(ContextThemeWrapper(context,R.style.myDialog))
        dialog.setCancelable(false)
        dialog.setTitle("Maintenance")
            .setMessage("Service Temporarily Unavailable The maintenance mode is enabled")
            .setCancelable(false)
        val alert = dialog.create()
        alert.show()

        val textView: TextView = alert.findViewById<View>(android.R.id.message) as TextView
        val mainFont: Typeface? = ResourcesCompat.getFont(context.applicationContext, R.font.kanit)
        textView.setTypeface(mainFont)
    }

    fun updateApp() {
        // Opens this package's store listing: first through the market scheme and, if no activity
        // handles that, through the web URL. Offline, only connectionDialog is shown.
        if (AppConstant.checkInternetConnection(context)) {
             try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                // NO_HISTORY keeps the store out of the back stack; MULTIPLE_TASK together with
                // NEW_DOCUMENT opens it as a separate task.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                startActivity(context, intent)
            } catch (exception: ActivityNotFoundException) {
                // Only ActivityNotFoundException from the market intent leads here; this web
                // fallback launch is not itself guarded.
                startActivity(context,
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "http://play.google.com/store/apps/details?id=" + context.packageName
                        )
                    )
                )
            }
        } else {
             connectionDialog()
        }
    }

    fun shareApp() {
        // Shares a plain-text message whose subject is the app name and whose text is "Download
        // <app name> App" followed by the store URL for this package. Any exception while building
        // or starting the chooser is printed and dropped.
        if (AppConstant.checkInternetConnection(context)) {
             try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                var shareMessage = "Download "
                shareMessage = shareMessage + context.getString(R.string.app_name) + " App\n"
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.packageName + " \n"
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(context, Intent.createChooser(intent, "choose one"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
             connectionDialog()
        }
    }

    fun contactus() {
        // Opens an email chooser for a mailto URI with a fixed subject and empty body;
        // ACTION_SENDTO with a mailto URI limits matches to apps that handle email.
        if (AppConstant.checkInternetConnection(context)) {
             val intent = Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "contact@mail.example", null)
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, "Spin Link")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            startActivity(context, Intent.createChooser(intent, "Send email..."))
        } else {
             connectionDialog()
        }
    }


    fun rateApp() {
        // Asks for a rating in a non-cancelable dialog; Rate Us reuses updateApp to open the store
        // listing, Cancel just closes.
        if (AppConstant.checkInternetConnection(context)) {
             var dialog = AlertDialog.Builder(ContextThemeWrapper(context,R.style.myDialog))
            dialog.setCancelable(false)
            dialog.setTitle("Rate Message")
                .setMessage("Please give us ratings & Review ?")
                .setCancelable(false)
                .setPositiveButton("Rate Us") {
                        d,u->
                    updateApp()
                    d.dismiss()
                }
                .setNegativeButton("Cancel") {
                        d,u->
                    d.dismiss()
                }
            val alert = dialog.create()
            alert.show()

            val textView: TextView = alert.findViewById<View>(android.R.id.message) as TextView
            val mainFont: Typeface? = ResourcesCompat.getFont(context.applicationContext, R.font.kanit)
            textView.setTypeface(mainFont)
        } else {
             connectionDialog()
        }
    }


    companion object {
        /**
         * Forces right-to-left layout on the window when the isRTL string resource is exactly
         * "true"; any other value leaves the direction alone. The version check matches the API 17
         * introduction of layoutDirection.
         */
        @JvmStatic
        fun forceRTLIfSupported(window: Window, activity: Activity) {
            if (activity.resources.getString(R.string.isRTL) == "true") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }
            }
        }

        /**
         * Static helper that every launch in this class goes through: logs a fixed SafeDK message,
         * ignores a null intent, and otherwise starts it on context, throwing NullPointerException
         * if context is null.
         */
        @JvmStatic
        fun startActivity(context: Context?, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context!!.startActivity(intent);
        }
    }
}
