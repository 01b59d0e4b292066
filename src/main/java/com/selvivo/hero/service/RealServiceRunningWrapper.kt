package com.selvivo.hero.service

import android.app.ActivityManager
import android.content.Context
import com.selvivo.hero.domain.feature.device.ServiceRunningWrapper

/**
 * Asks the system which of the app's own services run now.
 */
class RealServiceRunningWrapper(private val context: Context) : ServiceRunningWrapper {

    @Suppress("DEPRECATION") // still lists the caller's own services
    override fun isShoppableStoriesServiceRunning(): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == ShoppableStoriesService::class.java.name }
}
