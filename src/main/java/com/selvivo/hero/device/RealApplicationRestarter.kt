package com.selvivo.hero.device

import android.content.Context
import android.content.Intent
import com.selvivo.hero.domain.feature.app.ApplicationRestarter

/**
 * Starts the launcher activity in a new task that replaces the current one, so every open screen
 * closes. Works from any thread.
 */
class RealApplicationRestarter(private val context: Context) : ApplicationRestarter {

    override fun restart() {
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ?.let(context::startActivity)
    }
}
