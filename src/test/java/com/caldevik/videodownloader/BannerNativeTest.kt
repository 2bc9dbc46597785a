/*
 * Checks under Robolectric which network and unit each banner and native call puts on screen for a
 * given ad_priority and alternation setting, by reading the visible texts the ad views leave. Each
 * case starts from reset counters and a fresh activity, so rotation and alternation begin from
 * their first step.
 */
package com.caldevik.videodownloader

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.NativeAdLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rules of Methods.showBannerAd and Methods.nativeAddisp. */
@RunWith(RobolectricTestRunner::class)
class BannerNativeTest {
    private lateinit var methods: Methods
    private lateinit var frame: FrameLayout
    private lateinit var adLayout: NativeAdLayout
    private lateinit var template: TemplateView

    @Before
    fun setUp() {
        resetApp()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        methods = Methods(activity)
        frame = FrameLayout(activity)
        adLayout = NativeAdLayout(activity, null)
        template = TemplateView(activity, null)
    }

    /**
     * Both banner networks and five first native ids are always set, and only the priority and
     * alternation vary.
     */
    private fun settings(priority: Int, alternate: Int = 0) {
        BrowserApp.packages = Adp(
            ad_priority = priority, display_data_enable = 1, display_ad_enable = 1, alternet_ad_enable = alternate,
            first_banner_enable = 1, first_banner_id = "b1", sec_banner_enable = 1, sec_banner_id = "b2",
            first_native_enable = 1, first_native_id = "n1", first_native_id1 = "n2", first_native_id2 = "n3",
            first_native_id3 = "n4", first_native_id4 = "n5"
        )
    }

    private fun banner(): List<String> {
        // A new container on each call, so only that call's banner is read.
        val banner = LinearLayout(frame.context)
        methods.showBannerAd(banner)
        settle()
        return texts(banner)
    }

    private fun native(small: Boolean = false): List<String> {
        // The same three containers are reused, so ads from earlier calls stay and accumulate.
        methods.nativeAddisp(frame, adLayout, template, small)
        settle()
        return listOf(frame, adLayout, template).flatMap { texts(it) }
    }

    @Test
    fun theBannerFollowsThePriorityAndTheAlternationsParity() {
        settings(12, alternate = 1)
        // With alternation on, the first call uses the first network and id, and the next call
        // uses the second network with the second id.
        assertEquals("AdMob banner b1", banner().single())
        assertEquals("Audience Network b2", banner().first())
        settings(9)
        assertEquals("AppLovin banner b1", banner().single())
        settings(8)
        assertEquals("GreedyGame ad b1", banner().single())
        settings(98, alternate = 1)
        assertEquals("AppLovin banner b1", banner().single())
        assertEquals("GreedyGame ad b2", banner().single())
    }

    @Test
    fun theNativeAdFollowsThePriority() {
        settings(1)
        assertEquals("AdMob native n1", native().first())
        assertEquals(View.VISIBLE, frame.visibility)
        frame.removeAllViews()
        // With small set, the texts come from the template in headline, body, button order, and
        // the frame is hidden.
        assertEquals(listOf("AdMob native n1", "Native ad of unit n1", "Open"), native(small = true))
        assertEquals(View.GONE, frame.visibility)
        settings(2)
        assertEquals("Audience Network n1", native().first())
        assertEquals(View.VISIBLE, adLayout.visibility)
        settings(9)
        assertEquals("AppLovin native n1", native().single())
    }

    @Test
    fun greedyGameNativeRotatesThroughFiveIds() {
        settings(8)
        // Six calls into one frame show the ids n1 to n5 in turn, then wrap back to n1.
        repeat(6) { native() }
        assertEquals((1..5).map { "GreedyGame ad n$it" } + "GreedyGame ad n1", texts(frame))
    }

    @Test
    fun anUnknownPriorityHidesAllThreeContainers() {
        settings(5)
        native()
        // A priority that matches no network leaves all three containers gone.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(frame, adLayout, template).map { it.visibility })
    }
}
