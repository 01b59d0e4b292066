/*
 * Builds ShareMediaCache instances by passing an Android Context and a BuildConfigFetcher, each
 * resolved from its provider when get() runs, to the held CacheModule's shareMediaCache method.
 */
package com.selvivo.hero.di.module.session;

import android.content.Context;

import com.selvivo.hero.domain.feature.app.BuildConfigFetcher;
import com.selvivo.hero.domain.feature.device.media.ShareMediaCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ShareMediaCacheFactory implements Factory<ShareMediaCache> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BuildConfigFetcher> buildConfigFetcherProvider;

  /**
   * Stores the module and providers as given without checks; create() below is an equivalent
   * static entry point that calls this constructor.
   */
  public CacheModule_ShareMediaCacheFactory(CacheModule module, Provider<Context> contextProvider,
      Provider<BuildConfigFetcher> buildConfigFetcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.buildConfigFetcherProvider = buildConfigFetcherProvider;
  }

  @Override
  public ShareMediaCache get() {
    return shareMediaCache(module, contextProvider.get(), buildConfigFetcherProvider.get());
  }

  public static CacheModule_ShareMediaCacheFactory create(CacheModule module,
      Provider<Context> contextProvider, Provider<BuildConfigFetcher> buildConfigFetcherProvider) {
    return new CacheModule_ShareMediaCacheFactory(module, contextProvider, buildConfigFetcherProvider);
  }

  public static ShareMediaCache shareMediaCache(CacheModule instance, Context context,
      BuildConfigFetcher buildConfigFetcher) {
    // Throws NullPointerException if CacheModule returns null, so a missing cache surfaces at
    // injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.shareMediaCache(context, buildConfigFetcher));
  }
}
