/*
 * Returns build-time values from the generated BuildConfig and the app name from string resources;
 * only appName needs the injected Context.
 */
package com.selvivo.hero.device

import android.content.Context
import com.selvivo.hero.BuildConfig
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import javax.inject.Inject

class RealBuildConfigFetcher @Inject constructor(private val context: Context) :
    BuildConfigFetcher {

    override fun isDebug(): Boolean {
        return BuildConfig.DEBUG
    }

    override fun applicationId(): String {
        return BuildConfig.APPLICATION_ID
    }

    override fun versionName(): String {
        return BuildConfig.VERSION_NAME
    }

    override fun appName(): String {
        // Resolved on each call, so it follows the resources of the current configuration.
        return context.getString(R.string.app_name)
    }
}
