package com.selvivo.hero

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as a user would and prints the screen it reaches (not a test: surefire runs it only when named).
 *   mvn -q test -Dtest=Start                      the launcher screen
 *   mvn -q test -Dtest=Start -Dclicks=a,b         then clicks views by id, printing each screen reached
 * While no launcher activity is in the build, it starts the application only and says so.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        if (app.packageManager.getLaunchIntentForPackage(app.packageName) == null) {
            println("application started: ${app.javaClass.name} (no launcher activity is in the build yet)")
            return
        }
        var screen = Screen.launch()
        println(Screen.dump(screen))
        for (id in System.getProperty("clicks", "").split(',').filter { it.isNotBlank() }) {
            screen = Screen.click(screen, id.trim())
            println("click [$id] ->\n" + Screen.dump(screen))
        }
    }
}
