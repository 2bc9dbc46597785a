package com.caldevik.videodownloader

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.caldevik.videodownloader.api.APIClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as it runs here: MainActivity under Robolectric, against the servers at
 * -Dserver (the replacement in stubs/server). Prints the texts on the screen and in open dialogs
 * and saves a screenshot to -Dscreenshot. With -Dpage, types that address and presses Download.
 * Not part of the test run: `bash stubs/start.sh` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class Launch {
    @Test
    fun launch() {
        // The app is pointed at -Dserver before MainActivity asks for settings.
        BrowserApp.packages = Adp(server_base_url = System.getProperty("server", "http://127.0.0.1:8787/"))
        APIClient.setRetrofit(null)
        val before = BrowserApp.packages
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fresh settings replace the Adp object, so an identity check tells when they arrived; a
        // dialog means offline or no settings.
        awaitUntil { BrowserApp.packages !== before || openDialogs().isNotEmpty() }
        settle()
        System.getProperty("page")?.let { page ->
            activity.findViewById<EditText>(R.id.page_url).setText(page)
            activity.findViewById<Button>(R.id.download).performClick()
            awaitUntil { activity.findViewById<TextView>(R.id.result).text.isNotEmpty() }
        }
        println("== screen ==")
        texts(activity.window.decorView).forEach(::println)
        openDialogs().forEach { dialog ->
            println("== dialog ==")
            texts(dialog.window!!.decorView).forEach(::println)
        }
        val screen = activity.window.decorView
        // The bitmap takes the size of the activity's window; dialogs have their own windows,
        // drawn onto it below.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        openDialogs().map { it.window!!.decorView }.forEach { dialog ->
            canvas.save()
            // Each dialog is drawn centred on the screen.
            canvas.translate((screen.width - dialog.width) / 2F, (screen.height - dialog.height) / 2F)
            dialog.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("screenshot", "target/screen.png"))
        // PNG is lossless, so the quality argument is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * getShownDialogs also keeps dialogs already dismissed.
     */
    private fun openDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }
}
