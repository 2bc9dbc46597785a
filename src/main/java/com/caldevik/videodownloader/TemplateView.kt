/*
 * A vertical light-blue LinearLayout that builds its three TextViews in code and fills them from a
 * Google Mobile Ads NativeAd.
 */
package com.caldevik.videodownloader

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

/** The small native ad template: headline, body and call to action. */
class TemplateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val headline = TextView(context)
    private val body = TextView(context)
    private val callToAction = TextView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.lightblue))
        // Child order sets the order in which tests read the texts: headline, body, then call to
        // action.
        addView(headline)
        addView(body)
        addView(callToAction)
    }

    fun setNativeAd(nativeAd: NativeAd) {
        // A null field of the ad leaves its view empty, and text scans skip empty views.
        headline.text = nativeAd.headline
        body.text = nativeAd.body
        callToAction.text = nativeAd.callToAction
    }
}
