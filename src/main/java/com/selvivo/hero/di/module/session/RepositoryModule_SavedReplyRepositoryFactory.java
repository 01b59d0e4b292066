/*
 * Builds a SavedReplyRepository from a HeroApi and a TrackingRepository, taken from the stored
 * providers at each get and passed to RepositoryModule.INSTANCE.savedReplyRepository. The static
 * savedReplyRepository method does the same work for callers that already hold both instances.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.repositories.SavedReplyRepository;
import com.selvivo.hero.domain.repositories.TrackingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_SavedReplyRepositoryFactory implements Factory<SavedReplyRepository> {
  private final Provider<HeroApi> heroApiProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public RepositoryModule_SavedReplyRepositoryFactory(Provider<HeroApi> heroApiProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    this.heroApiProvider = heroApiProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override 
  public SavedReplyRepository get() {
    // No instance is cached here; each call resolves both providers again and reaches the module
    // method anew.
    return savedReplyRepository(heroApiProvider.get(), trackingRepositoryProvider.get());
  }

  public static RepositoryModule_SavedReplyRepositoryFactory create(
      Provider<HeroApi> heroApiProvider, Provider<TrackingRepository> trackingRepositoryProvider) {
    return new RepositoryModule_SavedReplyRepositoryFactory(heroApiProvider, trackingRepositoryProvider);
  }

  public static SavedReplyRepository savedReplyRepository(HeroApi heroApi,
      TrackingRepository trackingRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // only ever receive a non-null repository.
    return Preconditions.checkNotNullFromProvides(
        RepositoryModule.INSTANCE.savedReplyRepository(heroApi, trackingRepository));
  }
}
