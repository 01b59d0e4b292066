/*
 * Builds ExoPlayers whose reads go through one disk cache and fall back to DefaultDataSource for
 * anything not cached. The cache is created on first use, kept for the life of the process and
 * shared by every player built here.
 */
package com.selvivo.hero.ui.onboarding.academy

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Players for the academy videos that read through one disk cache, so a module watched in the
 * pager and then full screen is downloaded once.
 */
object VideoCacheUtil {

    private const val CACHE_DIR = "academy_videos"
    /**
     * 100 MiB is 104,857,600 bytes; past that, the least recently used data is evicted.
     */
    private const val MAX_CACHE_BYTES = 100L * 1024 * 1024

    private var cache: SimpleCache? = null

    /**
     * SimpleCache locks its folder, and a second instance on the same folder throws, so creation
     * is synchronized and the instance reused. applicationContext keeps the cached object from
     * holding an activity.
     */
    @Synchronized
    private fun cache(context: Context): SimpleCache = cache ?: SimpleCache(
        File(context.applicationContext.cacheDir, CACHE_DIR),
        LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
        StandaloneDatabaseProvider(context.applicationContext)
    ).also { cache = it }

    /**
     * Each call builds a new player. The caller owns it and must release it; the shared cache is
     * not released.
     */
    fun getCachePlayer(context: Context): ExoPlayer {
        val dataSource = CacheDataSource.Factory()
            .setCache(cache(context))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
        return ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSource))
            .build()
    }
}
