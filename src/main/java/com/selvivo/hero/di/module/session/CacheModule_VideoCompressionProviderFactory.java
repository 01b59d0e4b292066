/*
 * Builds VideoCompressionProvider instances by passing a MediaStorage and a TrackingRepository to
 * the held CacheModule's videoCompressionProvider method. MediaStorage is one of the types
 * CacheModule_MediaStorageFactory builds, so resolving it here can in turn resolve a Context and a
 * HeroLogger.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.device.media.MediaStorage;
import com.selvivo.hero.domain.feature.device.media.VideoCompressionProvider;
import com.selvivo.hero.domain.repositories.TrackingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_VideoCompressionProviderFactory implements Factory<VideoCompressionProvider> {
  private final CacheModule module;

  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public CacheModule_VideoCompressionProviderFactory(CacheModule module,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    this.module = module;
    this.mediaStorageProvider = mediaStorageProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override
  public VideoCompressionProvider get() {
    // MediaStorage is resolved before TrackingRepository because Java evaluates arguments left to
    // right; neither value is kept between calls.
    return videoCompressionProvider(module, mediaStorageProvider.get(), trackingRepositoryProvider.get());
  }

  public static CacheModule_VideoCompressionProviderFactory create(CacheModule module,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    return new CacheModule_VideoCompressionProviderFactory(module, mediaStorageProvider, trackingRepositoryProvider);
  }

  public static VideoCompressionProvider videoCompressionProvider(CacheModule instance,
      MediaStorage mediaStorage, TrackingRepository trackingRepository) {
    // A null result from the module raises NullPointerException here instead of reaching the
    // injected class.
    return Preconditions.checkNotNullFromProvides(instance.videoCompressionProvider(mediaStorage, trackingRepository));
  }
}
