package com.caldevik.videodownloader

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.caldevik.videodownloader.api.APIClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        BrowserApp.packages = Adp(server_base_url = server.url("/").toString())
        APIClient.setRetofit(null)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun settingsArriveAndTheAdsFillTheirContainers() {
        server.enqueue(MockResponse().setBody(appinfo()))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = activity.findViewById<LinearLayout>(R.id.banner)
        val native = activity.findViewById<FrameLayout>(R.id.native_frame)

        awaitUntil { banner.childCount > 0 && native.childCount > 0 }
        assertEquals(12, BrowserApp.packages.ad_priority)
        assertEquals("AdMob banner admob-banner-1", texts(banner).single())
        assertEquals("AdMob native admob-native-1", texts(native).first())
    }
}
