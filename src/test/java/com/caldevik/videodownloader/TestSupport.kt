package com.caldevik.videodownloader

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caldevik.videodownloader.api.APIClient
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The settings that the servers' replacement holds for this app, as the settings server sends them. */
fun appinfo(change: JSONObject.() -> Unit = {}): String {
    // The path is relative, so the tests must run from the module directory.
    val body = JSONObject(File("stubs/server/settings/com.caldevik.videodownloader.json").readText())
    body.getJSONObject("appinfo").change()
    return body.toString()
}

/** Default settings pointed at the given server, with the counters at their start. */
fun resetApp(serverUrl: String = "") {
    // An empty server URL leaves the download client falling back to the settings server.
    BrowserApp.packages = Adp(server_base_url = serverUrl)
    APIClient.setRetrofit(null)
    BrowserApp.alterintercounter = 0
    BrowserApp.internumbercounter = 0
    BrowserApp.alterbannercounter = 0
    BrowserApp.nativenumbercounter = 0
}

/** Runs the main looper until the condition holds; Retrofit calls back on OkHttp's thread here. */
fun awaitUntil(condition: () -> Boolean) {
    // 200 tries, 25 ms apart, give about 5 seconds before timing out.
    repeat(200) {
        // Runs tasks posted to the main thread, where the runOnUiThread callbacks land.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** Runs the main looper for a while, so that posted ad callbacks have come. */
fun settle() = repeat(6) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(20)
}

/** The texts of the visible TextViews under a view, in order. */
fun texts(view: View): List<String> = when {
    // Only VISIBLE counts, so INVISIBLE and GONE views hide their whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    // Empty texts are dropped.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The dialog shown last, if it is still showing. */
fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/**
 * Empty when no dialog is showing.
 */
fun dialogTexts(): List<String> = openDialog()?.let { texts(it.window!!.decorView) } ?: emptyList()

/** The interstitials asked for, as "network unit", from the stand-ins' logs. */
fun interstitialLoads(): List<String> = ShadowLog.getLogs()
    .filter { it.msg.startsWith("interstitial ") }
    .map { it.tag + " " + it.msg.removePrefix("interstitial ") }
