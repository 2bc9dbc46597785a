package com.caldevik.videodownloader

import android.os.Looper
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The settings that the servers' replacement holds for this app, as the settings server sends them. */
fun appinfo(change: JSONObject.() -> Unit = {}): String {
    val body = JSONObject(File("stubs/server/settings/com.caldevik.videodownloader.json").readText())
    body.getJSONObject("appinfo").change()
    return body.toString()
}

/** Runs the main looper until the condition holds; Retrofit calls back on OkHttp's thread here. */
fun awaitUntil(condition: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** The texts of the visible TextViews under a view, in order. */
fun texts(view: android.view.View): List<String> = when {
    view.visibility != android.view.View.VISIBLE -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
