/*
 * Creates a UxEventsRepository from the HeroApi and a MemoryCache by passing them to
 * RepositoryModule.INSTANCE.uxEventsRepository. The MemoryCache type is the same one the shoppable
 * story repositories take, so any sharing of cached data depends on what its provider hands out.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.cache.memory.MemoryCache;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.repositories.UxEventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_UxEventsRepositoryFactory implements Factory<UxEventsRepository> {
  private final Provider<HeroApi> heroApiProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  public RepositoryModule_UxEventsRepositoryFactory(Provider<HeroApi> heroApiProvider,
      Provider<MemoryCache> memoryCacheProvider) {
    this.heroApiProvider = heroApiProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override 
  public UxEventsRepository get() {
    // Each call resolves the API provider before the cache provider and builds through the module
    // method again.
    return uxEventsRepository(heroApiProvider.get(), memoryCacheProvider.get());
  }

  public static RepositoryModule_UxEventsRepositoryFactory create(
      Provider<HeroApi> heroApiProvider, Provider<MemoryCache> memoryCacheProvider) {
    return new RepositoryModule_UxEventsRepositoryFactory(heroApiProvider, memoryCacheProvider);
  }

  public static UxEventsRepository uxEventsRepository(HeroApi heroApi, MemoryCache memoryCache) {
    // Null results from the module are rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        RepositoryModule.INSTANCE.uxEventsRepository(heroApi, memoryCache));
  }
}
