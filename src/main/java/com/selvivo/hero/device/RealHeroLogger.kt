/*
 * Plants one Timber tree at init and routes the v, d, i, w and e calls to it, each with an
 * optional one-shot tag. init must run before logging, or Timber has no tree and drops the
 * messages. Calling init twice plants two trees and doubles the output.
 */
package com.selvivo.hero.device

import android.util.Log
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import timber.log.Timber

/**
 * Logs through Timber: every level in debug builds, warnings and errors only in release builds.
 */
class RealHeroLogger(private val buildConfigFetcher: BuildConfigFetcher) : HeroLogger {

    override fun init() {
        if (buildConfigFetcher.isDebug()) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(object : Timber.Tree() {
                // Release only: Log.WARN and above pass, and a null tag falls back to the app
                // name.
                override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN

                override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                    Log.println(priority, tag ?: buildConfigFetcher.appName(), message)
                }
            })
        }
    }

    override fun v(message: String, tag: String?) {
        tree(tag).v(message)
    }

    override fun d(message: String, tag: String?) {
        tree(tag).d(message)
    }

    override fun i(message: String, tag: String?) {
        tree(tag).i(message)
    }

    override fun w(message: String, tag: String?) {
        tree(tag).w(message)
    }

    override fun e(throwable: Throwable, tag: String?) {
        tree(tag).e(throwable)
    }

    /**
     * Timber.tag sets the tag for the next call only, so it is applied and used in the same
     * expression.
     */
    private fun tree(tag: String?): Timber.Tree = tag?.let { Timber.tag(it) } ?: Timber.Forest
}
