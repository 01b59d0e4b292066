/*
 * Application entry point that runs one-time setup for injected services and libraries when the
 * process starts. Hilt sets the lateinit fields during super.onCreate, and initialise then runs
 * each service's init step and each library's setup in a fixed order.
 */
package com.selvivo.hero

import android.app.Application
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.app.TaskInfoProvider
import com.selvivo.hero.domain.feature.device.NotificationChannelManager
import com.selvivo.hero.domain.feature.errorhandling.ErrorHandler
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    // region - Injections

    @Inject
    lateinit var buildConfigFetcher: BuildConfigFetcher

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var heroLogger: HeroLogger

    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    @Inject
    lateinit var taskInfoProvider: TaskInfoProvider

    // endregion

    // region - Lifecycle

    override fun onCreate() {
        // Injection happens inside this call, so initialise must come after it; reading any
        // lateinit field earlier throws UninitializedPropertyAccessException.
        super.onCreate()

        initialise()
    }

    // endregion

    // region - Initialisation

    open fun initialise() {
        taskInfoProvider.init()

        heroLogger.init()

        errorHandler.init()

        initJodaTime()

        // Emoji data comes from the font bundled in the APK, so nothing has to be downloaded.
        EmojiCompat.init(BundledEmojiCompatConfig(this))

        notificationChannelManager.initChannels()
    }

    private fun initJodaTime() {
        JodaTimeAndroid.init(this)
    }

    // endregion

}
