package com.selvivo.hero

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.selvivo.hero.stubs.backend.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.net.Socket

/**
 * Starts the app as a user would and prints each screen it reaches (not a test: surefire runs it only when named).
 *   mvn -q test -Dtest=Start                         the launcher, followed to the screen it settles on
 *   mvn -q test -Dtest=Start -Dsteps=a,b,...         then each step, printing the screen after it:
 *       click:ID (the shown view with that id in the topmost window that has one)   type:ID=TEXT
 *       done:ID (the keyboard's Done)   wait:SECONDS   back (the back key: closes a dialog on top, else the activity's onBackPressed)
 *       text:WORDS (a tap on what shows them in the topmost window that does, a tab's title or a list's row)
 *   mvn -q test -Dtest=Start -Dshots=DIR             also saves each screen reached, with its dialogs, as DIR/NN-Activity.png
 * The device creates the manifest's providers and reports itself online, the user allows notifications; the stand-in backend is started in this JVM when none answers on its port.
 * The steps go through the tests' own helpers (Screen), which do the system's part: a screen covered by another is
 * paused and stopped and can't be touched; a screen that has finished (by itself or on `back`) goes, and the screen
 * beneath is restarted, gets its result when it started it for a result (RESULT_CANCELED after a back), is resumed
 * and is the one shown next.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private var shot = 0

    @Test
    fun start() {
        val backend = if (answers(8181)) null else StubBackend().start(8181).also { println("stand-in backend started on 8181") }
        Screen.boot()
        ShadowChoreographer.setPaused(true)   // frames as the clock moves on: an endless animation never ends an idle
        var screen = Screen.follow(Screen.launch(), 5)
        show("launch", screen)
        for (step in System.getProperty("steps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.substringBefore(':') to step.substringAfter(':', "")
            screen = when (verb) {
                "click" -> Screen.clickAny(screen, arg)
                "type" -> arg.split('=', limit = 2).let { (id, text) -> Screen.type(screen, id, text) }
                "done" -> Screen.done(screen, arg)
                "text" -> runCatching { Screen.clickText(screen, arg) }.getOrElse { Screen.clickNode(screen, arg) }
                "back" -> Screen.back(screen)
                "wait" -> Screen.follow(screen, arg.toLong())
                else -> error("unknown step '$step' (click:ID, type:ID=TEXT, done:ID, wait:SECONDS, text:WORDS, back)")
            }
            Screen.follow(screen, 3)
            show(step, Screen.opened().last { !it.isFinishing }.also { screen = it })
        }
        backend?.shutdown()
    }

    private fun show(step: String, screen: Activity) {
        println("[$step] ->\n" + Screen.dump(screen))
        val dir = System.getProperty("shots")?.takeIf { it.isNotBlank() } ?: return
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // then the dialogs, sheets and popups above it, where their gravity and offsets place them on the screen
        Screen.windows().let { it.drop(it.indexOf(view) + 1) }.filter { it.isShown }.forEach { window ->
            val params = window.layoutParams as WindowManager.LayoutParams
            val gravity = Gravity.getAbsoluteGravity(params.gravity, View.LAYOUT_DIRECTION_LTR)
            fun at(side: Int, start: Int, end: Int, free: Int, offset: Int) = when (side) { start -> offset; end -> free - offset; else -> free / 2 }
            val x = at(gravity and Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.LEFT, Gravity.RIGHT, bitmap.width - window.width, params.x)
            val y = at(gravity and Gravity.VERTICAL_GRAVITY_MASK, Gravity.TOP, Gravity.BOTTOM, bitmap.height - window.height, params.y)
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) Canvas(bitmap).drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            window.draw(Canvas(bitmap).apply { translate(x.toFloat(), y.toFloat()) })
        }
        val file = File(dir, "%02d-%s.png".format(++shot, screen.javaClass.simpleName)).apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved $file")
    }

    private fun answers(port: Int) = runCatching { Socket("127.0.0.1", port).close() }.isSuccess
}
