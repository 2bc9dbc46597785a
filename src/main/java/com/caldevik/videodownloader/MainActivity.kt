/*
 * Methods is built with this activity as its listener, so each interstitial flow it runs comes
 * back through onClick with the position and type passed to showInter. Ads are placed only in
 * applySettings, which reads BrowserApp.packages, so it must wait for the settings call to answer.
 * The lookup uses the address as it stands when the flow ends, not when the button was pressed.
 */
package com.caldevik.videodownloader

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.caldevik.videodownloader.api.ApiCall
import com.caldevik.videodownloader.controller.InterAdListener
import org.json.JSONObject

/**
 * The launcher: loads the settings, then shows the ads and dialogs that they ask for; the
 * Download button looks the typed page up on the download server, after an interstitial.
 * ApiCall's callbacks may come on another thread, so their screen work goes to the UI thread.
 */
class MainActivity : AppCompatActivity(), InterAdListener {
    private lateinit var methods: Methods
    private lateinit var pageUrl: EditText
    private lateinit var result: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Methods.forceRTLIfSupported(window, this)
        methods = Methods(this, this)
        pageUrl = findViewById(R.id.page_url)
        result = findViewById(R.id.result)
        // Position 0 and type "download" come back unchanged in onClick and onAdDisplay.
        findViewById<Button>(R.id.download).setOnClickListener { methods.showInter(0, "download") }
        if (!AppConstant.checkInternetConnection(this)) {
            // Offline, no settings request is sent, so the defaults in BrowserApp.packages stay in
            // force.
            methods.connectionDialog(this)
        } else {
            ApiCall(object : ApiCall.onRefCallApi {
                override fun onResponse() = runOnUiThread { applySettings() }
                override fun onResponse(data: String) {}
                // A failed settings call shows the maintenance dialog, and applySettings does not
                // run.
                override fun onFailed() = runOnUiThread { methods.maintenanceUpdate() }
            }, this).list()
        }
    }

    private fun applySettings() {
        // The flag is false only when force_update is 1, and the tests then see an update dialog
        // without a cancel button.
        methods.availableUpdate(BrowserApp.packages.force_update != 1)
        if (BrowserApp.packages.custome_ads_enable == 1) {
            methods.customeAds()
        }
        methods.showBannerAd(findViewById(R.id.banner))
        // The boolean resource picks the small template (true) or the full native frame.
        methods.nativeAddisp(
            findViewById(R.id.native_frame),
            findViewById(R.id.native_ad_layout),
            findViewById(R.id.native_small),
            resources.getBoolean(R.bool.small_native_ad)
        )
    }

    /** The interstitial flow is over: look the page up. */
    override fun onClick(pos: Int, type: String) {
        // The address is read and trimmed here, when the flow ends, so edits made while the ad
        // showed are used.
        ApiCall(object : ApiCall.onRefCallApi {
            override fun onResponse() {}
            override fun onResponse(data: String) = runOnUiThread { showVideos(data) }
            override fun onFailed() = runOnUiThread { result.setText(R.string.lookup_failed) }
        }, this).xhlist(pageUrl.text.toString().trim())
    }

    override fun onAdDisplay(pos: Int, type: String) {}

    private fun showVideos(data: String) {
        val videos = JSONObject(data).optJSONArray("videos")
        // A missing or non-array "videos" gives an empty text, and ["a","b"] becomes "a\nb".
        result.text = (0 until (videos?.length() ?: 0)).joinToString("\n") { videos!!.getString(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * The four handled items return true, and any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> methods.shareApp()
            R.id.rate_us -> methods.rateApp()
            R.id.contact_us -> methods.contactus()
            R.id.update -> methods.updateApp()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        // Ad resources are released before the activity is torn down.
        methods.adrequestDestroy()
        super.onDestroy()
    }
}
