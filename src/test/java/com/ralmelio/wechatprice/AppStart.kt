/*
 * Renders the app's start screen in Robolectric and writes it to target/screen.png for inspection.
 * Any dialogs that are showing are drawn centred on top.
 */
package com.ralmelio.wechatprice

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Starts the app as its host does, with the settings of the JSON file -Dappinfo names, and saves its screen with its open dialogs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // With no appinfo property, the launch gets null as its settings text.
        val activity = launch(System.getProperty("appinfo")?.let { File(it).readText() }).get()
        // Idling the main looper runs pending posts, so layout and dialogs are done before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            val decor = dialog.window!!.decorView
            canvas.save()
            // Centres each dialog: a screen 1080 wide and a dialog 900 wide give an x offset of
            // 90.
            canvas.translate((view.width - decor.width) / 2f, (view.height - decor.height) / 2f)
            decor.draw(canvas)
            canvas.restore()
        }
        val png = File("target/screen.png")
        // PNG is lossless, so the quality of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to " + png.absolutePath)
    }
}
