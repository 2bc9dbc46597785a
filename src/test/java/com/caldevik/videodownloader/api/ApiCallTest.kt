package com.caldevik.videodownloader.api

import com.caldevik.videodownloader.Adp
import com.caldevik.videodownloader.BrowserApp
import com.caldevik.videodownloader.appinfo
import com.caldevik.videodownloader.awaitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val listener = object : ApiCall.onRefCallApi {
        override fun onResponse() { events.add("settings") }
        override fun onResponse(data: String) { events.add(data) }
        override fun onFailed() { events.add("failed") }
    }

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

    private fun call() = ApiCall(listener, RuntimeEnvironment.getApplication())

    @Test
    fun listFillsPackagesFromFullAppinfo() {
        server.enqueue(MockResponse().setBody(appinfo()))
        call().list()

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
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
}
