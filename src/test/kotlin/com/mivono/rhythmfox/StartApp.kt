/*
 * Builds MainActivity through its full Robolectric lifecycle and lets the app settle for a second.
 * It then copies the window's pixels into a bitmap and writes it out as a PNG. The only assertion
 * is that the pixel copy succeeded.
 */
package com.mivono.rhythmfox

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric as Android would (RhythmFoxApp, then MainActivity from the
 * manifest) and saves the first screen to target/start.png. Not a test: run it with
 * `mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A second of both clocks: the database opens and seeds on its own threads in real time.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // result stays -1 until the callback runs. The idle() below runs the main looper, where
        // the callback's handler posts, so the result is set before the assertion.
        var result = -1
        PixelCopy.request(activity.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PixelCopy.SUCCESS, result)
        // The start.shot system property overrides the output path. Parent directories are created
        // so the file can be written into a fresh build directory.
        val out = File(System.getProperty("start.shot", "target/start.png"))
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${activity.javaClass.simpleName} in ${activity.application.javaClass.simpleName}; screen saved to ${out.absolutePath}")
    }
}
