package com.selvivo.hero

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import com.selvivo.hero.stubs.backend.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.net.Socket

/**
 * Starts the app as a user would and prints each screen it reaches (not a test: surefire runs it only when named).
 *   mvn -q test -Dtest=Start                         the launcher, followed to the screen it settles on
 *   mvn -q test -Dtest=Start -Dsteps=a,b,...         then each step, printing the screen after it:
 *       click:ID   type:ID=TEXT   done:ID (the keyboard's Done)   wait:SECONDS
 *       text:WORDS (a tap on what shows them, a tab's title or a list's row)   back (the back key)
 *   mvn -q test -Dtest=Start -Dshots=DIR             also saves each screen reached as DIR/NN-Activity.png
 * The device creates the manifest's providers and reports itself online, the user allows notifications; the stand-in backend is started in this JVM when none answers on its port.
 * After each step it does the system's part for a screen that has finished: its result (RESULT_CANCELED after a back)
 * goes to the screen beneath when that one started it for a result, and the screen beneath is shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private var shot = 0
    private val askedForResult = mutableSetOf<Intent.FilterComparison>()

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
                "click" -> Screen.click(screen, arg)
                "type" -> arg.split('=', limit = 2).let { (id, text) -> Screen.type(screen, id, text) }
                "done" -> Screen.done(screen, arg)
                "text" -> runCatching { Screen.clickText(screen, arg) }.getOrElse { Screen.clickNode(screen, arg) }
                "back" -> (screen as ComponentActivity).onBackPressedDispatcher.onBackPressed().let { screen }
                "wait" -> Screen.follow(screen, arg.toLong())
                else -> error("unknown step '$step' (click:ID, type:ID=TEXT, done:ID, wait:SECONDS, text:WORDS, back)")
            }
            show(step, handBack(Screen.follow(screen, 3)).also { screen = it })
        }
        backend?.shutdown()
    }

    /** The system's part once [screen] has finished: the screen beneath gets its result if it asked for one, and shows. */
    private fun handBack(screen: Activity): Activity {
        var top = screen
        while (true) {
            generateSequence { shadowOf(top).nextStartedActivityForResult }.filter { it.requestCode >= 0 }
                .forEach { askedForResult += Intent.FilterComparison(it.intent) }
            if (!top.isFinishing) return top
            val finished = top
            val beneath = Screen.opened().lastOrNull { !it.isFinishing } ?: return finished
            top = if (Intent.FilterComparison(finished.intent) in askedForResult) Screen.returned(finished, beneath) else Screen.follow(beneath)
        }
    }

    private fun show(step: String, screen: Activity) {
        println("[$step] ->\n" + Screen.dump(screen))
        val dir = System.getProperty("shots")?.takeIf { it.isNotBlank() } ?: return
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++shot, screen.javaClass.simpleName)).apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved $file")
    }

    private fun answers(port: Int) = runCatching { Socket("127.0.0.1", port).close() }.isSuccess
}
