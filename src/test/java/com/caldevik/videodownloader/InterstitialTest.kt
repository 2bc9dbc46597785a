/*
 * Drives Methods.showInter under Robolectric and checks two traces: events, the listener calls in
 * order, and interstitialLoads, the network and unit of each ad requested. settings rebuilds the
 * whole Adp, so only the named values differ from a setup with every interstitial enabled.
 */
package com.caldevik.videodownloader

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import com.caldevik.videodownloader.controller.InterAdListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules of Methods.showInter: when an ad is tried, from which network, and the fallback. */
@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    private lateinit var methods: Methods
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        resetApp()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        methods = Methods(activity, object : InterAdListener {
            override fun onClick(pos: Int, type: String) { events.add("click $pos $type") }
            override fun onAdDisplay(pos: Int, type: String) { events.add("display $pos $type") }
        })
    }

    /**
     * An empty first or sec id is how the fallback cases make that network's load fail.
     */
    private fun settings(priority: Int, counter: Int = 1, alternate: Int = 0, fallback: Int = 0, first: String = "f1", sec: String = "s1") {
        BrowserApp.packages = Adp(
            ad_priority = priority, display_data_enable = 1, display_ad_enable = 1,
            alternet_ad_enable = alternate, secondory_ad_enable = fallback, interestitial_ad_counter = counter,
            first_interestitial_enable = 1, first_interstitial_id = first, first_interstitial_id1 = "f2", first_interstitial_id2 = "f3",
            sec_interestitial_enable = 1, sec_interstitial_id = sec, sec_interstitial_id1 = "s2", sec_interstitial_id2 = "s3"
        )
    }

    private fun show(times: Int = 1) = repeat(times) {
        // Every call passes position 4 and type "video", which each event must echo.
        methods.showInter(4, "video")
        settle()
    }

    @Test
    fun anAdOnEveryNthCallThenDisplayAndClickWithTheCallersPosAndType() {
        settings(1, counter = 3)
        show(3)
        assertEquals(listOf("AdMob f1"), interstitialLoads())
        // With a counter of 3, only the third call loads an ad; calls without an ad go straight to
        // onClick, and the ad call reports onAdDisplay before onClick.
        assertEquals(listOf("click 4 video", "click 4 video", "display 4 video", "click 4 video"), events)

        settings(1, counter = 0)
        // A counter of 0 loads nothing and still calls onClick.
        show()
        assertEquals(1, interstitialLoads().size)
        assertEquals("click 4 video", events.last())
    }

    @Test
    fun theNetworkFollowsThePriorityAndTheAlternationsParity() {
        for ((priority, network) in listOf(1 to "AdMob", 2 to "AudienceNetwork", 9 to "AppLovin")) {
            settings(priority)
            show()
            assertEquals("$network f1", interstitialLoads().last())
        }
        // The alternation cases start from a zeroed counter, so their two calls yield the first
        // network and then the second.
        BrowserApp.alterintercounter = 0
        settings(19, alternate = 1)
        show(2)
        // The second call of a pair takes the second network with the sec id.
        assertEquals(listOf("AdMob f1", "AppLovin s1"), interstitialLoads().takeLast(2))
        settings(89, alternate = 1)
        show(2)
        assertEquals(listOf("GreedyGame f1", "AppLovin s1"), interstitialLoads().takeLast(2))
    }

    @Test
    fun greedyGameRotatesThroughThreeIds() {
        settings(8)
        show(4)
        // The fourth load wraps back to the first of the three ids.
        assertEquals(listOf("GreedyGame f1", "GreedyGame f2", "GreedyGame f3", "GreedyGame f1"), interstitialLoads())
    }

    @Test
    fun aFailedLoadFallsBackOnceToThePairedNetwork() {
        settings(12, fallback = 1, first = "")
        show()
        // The failed AdMob load falls back once to Audience Network with the sec id, and the
        // fallback ad still reports display, then click.
        assertEquals(listOf("AdMob ", "AudienceNetwork s1"), interstitialLoads())
        assertEquals(listOf("display 4 video", "click 4 video"), events)

        settings(12, fallback = 1, first = "", sec = "")
        show()
        assertEquals(listOf("AdMob ", "AudienceNetwork "), interstitialLoads().drop(2))
        assertEquals("click 4 video", events.last())
        // When both loads fail there is no display event, only the click, making three events in
        // all.
        assertEquals(3, events.size)

        BrowserApp.alterintercounter = 1
        settings(12, fallback = 1, first = "")
        show()
        // Starting from a counter of 1 gives the same order, since alternation is off in these
        // settings.
        assertEquals(listOf("AdMob ", "AudienceNetwork s1"), interstitialLoads().drop(4))
    }

    @Test
    fun offlineOnlyTheConnectionDialogShows() {
        settings(1)
        val connectivity = methods.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        show()
        assertTrue(dialogTexts().contains("Internet connection not established. Do you want to connect"))
        // Offline, neither listener events nor loads happen.
        assertEquals(emptyList<String>(), events + interstitialLoads())
    }
}
