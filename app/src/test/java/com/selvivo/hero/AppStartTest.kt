/*
 * Checks that starting the application registers every notification channel the enum declares and
 * installs an RxJava error handler.
 */
package com.selvivo.hero

import android.app.NotificationManager
import com.selvivo.hero.entities.notifications.HeroNotificationChannel
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Robolectric starts the application from the manifest, as the device does: App.onCreate runs initialise(). */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startingTheAppCreatesEveryNotificationChannelAndInstallsErrorHandling() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)

        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels
        // Ids are compared as sets, so order doesn't matter, but a missing or extra channel fails.
        assertEquals(HeroNotificationChannel.values().map { it.id }.toSet(), channels.map { it.id }.toSet())
        // single throws unless exactly one channel carries this id.
        assertEquals("Customer messages", channels.single { it.id == HeroNotificationChannel.CUSTOMER_MESSAGE.id }.name)
        // RxJava reports no handler until one is set, so non-null shows the start set one.
        assertNotNull(RxJavaPlugins.getErrorHandler())
    }
}
