/*
 * Starts the real MainActivity against one MockWebServer that answers both the settings call and
 * the page lookups, with each response queued before the request it answers. awaitUntil waits for
 * callbacks that come on another thread, settle then runs posted ad and dialog work, and the
 * checks read the screen, open dialogs, started intents and the interstitial log.
 */
package com.caldevik.videodownloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Each feature as MainActivity joins it, against a MockWebServer as both servers. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Serves both the settings and the lookups, and responses are taken in the order queued.
     */
    private val server = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The store page that the update and rate actions are expected to open.
     */
    private val store = "market://details?id=com.caldevik.videodownloader"

    @Before
    fun setUp() {
        server.start()
        // Default settings point at this server, and the API client is reset before each test.
        resetApp(server.url("/").toString())
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** MainActivity, once the settings (the replacement's, changed as asked) have been applied. */
    private fun start(change: JSONObject.() -> Unit = {}): MainActivity {
        // server_base_url is set to this server so later lookups reach it too, and change edits
        // the appinfo object before it is served.
        server.enqueue(MockResponse().setBody(appinfo { put("server_base_url", server.url("/")); change() }))
        val before = BrowserApp.packages
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The settings have been applied once BrowserApp.packages is a different object, so
        // identity, not equality, is compared.
        awaitUntil { BrowserApp.packages !== before }
        settle()
        return controller.get()
    }

    private fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Clicks an alert button and lets the looper run what the click posts.
     */
    private fun AlertDialog.click(which: Int) {
        getButton(which).performClick()
        settle()
    }

    @Test
    fun settingsArriveAndTheAdsFillTheirContainers() {
        val activity = start()
        // The values here come from the served settings file, not from the Adp defaults.
        assertEquals(12, BrowserApp.packages.ad_priority)
        assertEquals("AdMob banner admob-banner-1", texts(activity.findViewById<LinearLayout>(R.id.banner)).single())
        assertEquals("AdMob native admob-native-1", texts(activity.findViewById<FrameLayout>(R.id.native_frame)).first())
        // With these settings neither the update dialog nor the custom ad dialog opens.
        assertNull(openDialog())
    }

    @Test
    fun downloadShowsAnInterstitialThenThePagesVideosOrTellsOfAFailure() {
        val activity = start()
        val result = activity.findViewById<TextView>(R.id.result)
        // Queued before the click, since the lookup is the next request after the settings.
        server.enqueue(MockResponse().setBody("""{"status":true,"videos":["http://127.0.0.1/a.mp4","http://127.0.0.1/b.webm"]}"""))
        activity.findViewById<EditText>(R.id.page_url).setText("http://127.0.0.1/page.html")
        activity.findViewById<Button>(R.id.download).performClick()

        awaitUntil { result.text.isNotEmpty() }
        assertEquals("http://127.0.0.1/a.mp4\nhttp://127.0.0.1/b.webm", result.text.toString())
        assertEquals(listOf("AdMob admob-inter-1"), interstitialLoads())
        // The first request is the settings call, and the second is the lookup, whose url
        // parameter carries the typed address.
        server.takeRequest()
        assertEquals("http://127.0.0.1/page.html", server.takeRequest().requestUrl.queryParameter("url"))

        server.enqueue(MockResponse().setBody("""{"status":false}"""))
        activity.findViewById<Button>(R.id.download).performClick()
        // A false status ends in the lookup_failed text, and the button stays enabled for another
        // try.
        awaitUntil { result.text.toString() == activity.getString(R.string.lookup_failed) }
        assertTrue(activity.findViewById<Button>(R.id.download).isEnabled)
    }

    @Test
    fun leavingTheScreenReleasesTheAds() {
        // The ad type keys are changed in the served settings, and the test then expects the
        // interstitial from Audience Network with the first unit.
        val activity = start { put("first_ad_type", "2"); put("second_ad_type", "0") }
        activity.findViewById<Button>(R.id.download).performClick()
        controller.pause().stop().destroy()
        settle()
        assertEquals(listOf("AudienceNetwork admob-inter-1"), interstitialLoads())
        // Only the settings request reached the server, so no lookup followed the click once the
        // activity was destroyed.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aNewerVersionAsksToUpdateWithCancelUnlessForced() {
        val activity = start { put("app_version", "2.0") }
        val dialog = openDialog() as AlertDialog
        // An app_version of 2.0 opens the update dialog with a cancel button, since force_update
        // is not 1.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        dialog.click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(store, nextStarted(activity).dataString)

        // A second activity with force_update 1 shows only the title, the message and the Update
        // button.
        start { put("app_version", "2.0"); put("force_update", "1") }
        assertEquals(listOf("Update Message", "Latest Update is available.", "Update"), dialogTexts())
    }

    @Test
    fun theCustomAdShowsWhenEnabledAndInstallOpensItsAddress() {
        val activity = start { put("custome_ads_enable", "1") }
        assertTrue(dialogTexts().containsAll(listOf("Our other app", "A second app from the same makers.", "Install")))
        // Install opens custome_ads_install_url and closes the dialog.
        openDialog()!!.findViewById<Button>(R.id.ad_install).performClick()
        assertEquals(BrowserApp.packages.custome_ads_install_url, nextStarted(activity).dataString)
        assertNull(openDialog())
    }

    @Test
    fun theCustomAdsCloseButtonAndBackFollowInstallType() {
        start { put("custome_ads_enable", "1"); put("install_type", "2") }
        val locked = openDialog()!!
        // install_type 2 hides the close button, and a back press does not dismiss the dialog.
        assertEquals(View.GONE, locked.findViewById<View>(R.id.cancel_button).visibility)
        locked.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        locked.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
        assertTrue(locked.isShowing)

        start { put("custome_ads_enable", "1"); put("install_type", "0") }
        val open = openDialog()!!
        // With install_type 0 the install button reads OK, and the close button dismisses the
        // dialog.
        assertEquals("OK", open.findViewById<Button>(R.id.ad_install).text.toString())
        open.findViewById<View>(R.id.cancel_button).performClick()
        assertFalse(open.isShowing)
    }

    @Test
    fun withoutSettingsTheMaintenanceDialogShows() {
        // A 404 for the settings takes the onFailed path.
        server.enqueue(MockResponse().setResponseCode(404))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitUntil { openDialog() != null }
        assertEquals(listOf("Maintenance", "Service Temporarily Unavailable The maintenance mode is enabled"), dialogTexts())
    }

    @Test
    fun theMenuSharesAndMailsTheDeveloper() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.share)
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        val share = nextStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.caldevik.videodownloader"))

        shadowOf(activity).clickMenuItem(R.id.contact_us)
        val mail = nextStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("contact@mail.example", mail.data!!.schemeSpecificPart)
    }

    @Test
    fun theMenuRatesAndUpdatesThroughTheStorePage() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.update)
        assertEquals(store, nextStarted(activity).dataString)

        // Rate asks first in a dialog, and only its positive button opens the store page.
        shadowOf(activity).clickMenuItem(R.id.rate_us)
        (openDialog() as AlertDialog).click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(store, nextStarted(activity).dataString)
    }

    @Test
    fun offlineTheConnectionDialogClosesTheScreenOnOk() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, checkInternetConnection returns false before the activity
        // starts.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (openDialog() as AlertDialog).click(AlertDialog.BUTTON_POSITIVE)
        // OK on the connection dialog finishes the activity, and no settings request was made.
        assertTrue(activity.isFinishing)
        assertEquals(0, server.requestCount)

        // A Methods built with the activity alone still guards updateApp with the connection
        // check.
        Methods(activity).updateApp()
        assertTrue(dialogTexts().contains("Internet connection not established. Do you want to connect"))
        (openDialog() as AlertDialog).click(AlertDialog.BUTTON_POSITIVE)
        assertNull(openDialog())
        // Here OK only closes the dialog, and no store page starts.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theLayoutDirectionFollowsIsRTL() {
        val activity = start()
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.window.decorView.layoutDirection)

        val app = RuntimeEnvironment.getApplication()
        // An activity whose resources answer "true" for isRTL, used only as the context that
        // forceRTLIfSupported reads.
        val rtl = object : Activity() {
            override fun getResources(): Resources =
                object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                    override fun getString(id: Int) = if (id == R.string.isRTL) "true" else super.getString(id)
                }
        }
        // The window belongs to the started activity, and only the context's isRTL string decides
        // the direction.
        Methods.forceRTLIfSupported(activity.window, rtl)
        settle()
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.window.decorView.layoutDirection)
    }
}
