/*
 * Robolectric tests that run ApiCall against a local MockWebServer and read each outcome from a
 * listener that logs every callback as a string in events. Before each test the server starts and
 * its base URL goes to resetApp. list() is checked for filling BrowserApp.packages, for falling
 * back to the copy in shared preferences, and for failing without replacing the settings. xhlist()
 * is checked for passing a body on only when its status is true.
 */
package com.caldevik.videodownloader.api

import com.caldevik.videodownloader.AppConstant
import com.caldevik.videodownloader.BrowserApp
import com.caldevik.videodownloader.appinfo
import com.caldevik.videodownloader.awaitUntil
import com.caldevik.videodownloader.resetApp
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiCallTest {
    private val server = MockWebServer()
    private val events = mutableListOf<String>()
    /**
     * Each callback adds one entry: "settings" for the no-argument response, the body itself for
     * the data response and "failed" for a failure, so one list shows both the order and the kind
     * of the calls.
     */
    private val listener = object : ApiCall.onRefCallApi {
        override fun onResponse() { events.add("settings") }
        override fun onResponse(data: String) { events.add(data) }
        override fun onFailed() { events.add("failed") }
    }

    @Before
    fun setUp() {
        server.start()
        resetApp(server.url("/").toString())
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun call() = ApiCall(listener, RuntimeEnvironment.getApplication())

    @Test
    fun listFillsPackagesFromFullAppinfo() {
        server.enqueue(MockResponse().setBody(appinfo()))
        call().list()

        // With a timeout, takeRequest gives null if no request arrives, and the !! then fails the
        // test instead of letting it hang.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The callback comes after list() returns, so the test waits for it before asserting.
        awaitUntil { events.isNotEmpty() }
        assertEquals(listOf("settings"), events)
        assertEquals("com.caldevik.videodownloader", request.requestUrl.queryParameter("package_name"))
        val settings = BrowserApp.packages
        assertEquals(12, settings.ad_priority)
        assertEquals("admob-inter-2", settings.first_interstitial_id1)
        assertEquals("fan-inter-1", settings.sec_interstitial_id2)
        assertEquals("admob-native-5", settings.first_native_id4)
        assertEquals(1.0F, settings.app_version)
        assertEquals(1, settings.install_type)
    }

    @Test
    fun adTypeJoinsTheTwoNetworkCodes() {
        val call = call()
        // The result reads as the two codes written side by side as one decimal number: 1 and 8
        // give 18, 9 and 0 give 9, and 0 and 0 give 0.
        assertEquals(0, call.adType("0", "0"))
        assertEquals(2, call.adType("0", "2"))
        assertEquals(9, call.adType("9", "0"))
        assertEquals(18, call.adType("1", "8"))
    }

    @Test
    fun aResponseWithoutUsableBodyFallsBackToTheStoredCopy() {
        // The stored copy differs from the served body only in first_ad_type, so an ad_priority of
        // 92 rather than the 12 of the first test shows that the stored copy was parsed.
        BrowserApp.sharedPref!!.edit().putString(AppConstant.JSONRESPONSE, appinfo { put("first_ad_type", "9") }).commit()
        server.enqueue(MockResponse().setResponseCode(500))
        call().list()

        awaitUntil { events.isNotEmpty() }
        assertEquals(listOf("settings"), events)
        assertEquals(92, BrowserApp.packages.ad_priority)
    }

    @Test
    fun aMissingKeyFailsAndKeepsTheSettings() {
        val before = BrowserApp.packages
        server.enqueue(MockResponse().setBody(appinfo { remove("install_type") }))
        call().list()

        awaitUntil { events.isNotEmpty() }
        assertEquals(listOf("failed"), events)
        // assertSame rather than assertEquals: after the failed parse, the very same settings
        // object must still be in place.
        assertSame(before, BrowserApp.packages)
    }

    @Test
    fun aTransportErrorWithNothingStoredFailsAndKeepsTheSettings() {
        val before = BrowserApp.packages
        val call = call()
        // The server stops after the ApiCall is built, so the request fails at the connection with
        // no HTTP response at all.
        server.shutdown()
        call.list()

        awaitUntil { events.isNotEmpty() }
        assertEquals(listOf("failed"), events)
        assertSame(before, BrowserApp.packages)
    }

    @Test
    fun xhlistHandsTheBodyOnOnlyWhenStatusIsTrueElseFails() {
        val found = """{"status":true,"videos":["http://127.0.0.1/a.mp4"]}"""
        server.enqueue(MockResponse().setBody(found))
        server.enqueue(MockResponse().setBody("""{"status":false}"""))
        call().xhlist("http://127.0.0.1/page")
        // Each wait lets one call finish before the next begins, so the queued responses are used
        // in order.
        awaitUntil { events.size == 1 }
        call().xhlist("http://127.0.0.1/none")
        awaitUntil { events.size == 2 }
        server.enqueue(MockResponse().setResponseCode(502))
        call().xhlist("http://127.0.0.1/error")
        awaitUntil { events.size == 3 }
        server.enqueue(MockResponse().setBody("<html>no json</html>"))
        call().xhlist("http://127.0.0.1/html")
        awaitUntil { events.size == 4 }

        assertEquals(listOf(found, "failed", "failed", "failed"), events)
        // The first request taken is the one for /page, and the page address travels as the url
        // query parameter.
        assertEquals("http://127.0.0.1/page", server.takeRequest().requestUrl.queryParameter("url"))
    }
}
