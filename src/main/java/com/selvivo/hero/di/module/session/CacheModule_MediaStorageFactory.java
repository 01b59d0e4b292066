/*
 * Builds MediaStorage instances by passing an Android Context and a HeroLogger, both resolved from
 * providers, to the mediaStorage method of a CacheModule instance held by this factory.
 */
package com.selvivo.hero.di.module.session;

import android.content.Context;

import com.selvivo.hero.domain.feature.device.media.MediaStorage;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_MediaStorageFactory implements Factory<MediaStorage> {
  /**
   * Unlike the factories that call a static module instance, this one keeps the CacheModule passed
   * to its constructor and calls it on every get().
   */
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HeroLogger> heroLoggerProvider;

  public CacheModule_MediaStorageFactory(CacheModule module, Provider<Context> contextProvider,
      Provider<HeroLogger> heroLoggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.heroLoggerProvider = heroLoggerProvider;
  }

  @Override
  public MediaStorage get() {
    return mediaStorage(module, contextProvider.get(), heroLoggerProvider.get());
  }

  public static CacheModule_MediaStorageFactory create(CacheModule module,
      Provider<Context> contextProvider, Provider<HeroLogger> heroLoggerProvider) {
    return new CacheModule_MediaStorageFactory(module, contextProvider, heroLoggerProvider);
  }

  public static MediaStorage mediaStorage(CacheModule instance, Context context,
      HeroLogger heroLogger) {
    // Fails with NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(instance.mediaStorage(context, heroLogger));
  }
}
