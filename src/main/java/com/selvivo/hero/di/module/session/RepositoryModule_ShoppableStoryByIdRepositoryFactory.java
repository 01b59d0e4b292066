/*
 * Builds a ShoppableStoryByIdRepository from the HeroApi, a MemoryCache and a
 * PendingShoppableStoryCache by delegating to
 * RepositoryModule.INSTANCE.shoppableStoryByIdRepository. The repository it yields is one of the
 * inputs that RepositoryModule_ShoppableStoriesRepositoryFactory consumes, and that factory also
 * takes the same two cache types.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.cache.memory.MemoryCache;
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.repositories.ShoppableStoryByIdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ShoppableStoryByIdRepositoryFactory implements Factory<ShoppableStoryByIdRepository> {
  private final Provider<HeroApi> heroApiProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<PendingShoppableStoryCache> pendingShoppableStoryCacheProvider;

  public RepositoryModule_ShoppableStoryByIdRepositoryFactory(Provider<HeroApi> heroApiProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<PendingShoppableStoryCache> pendingShoppableStoryCacheProvider) {
    this.heroApiProvider = heroApiProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.pendingShoppableStoryCacheProvider = pendingShoppableStoryCacheProvider;
  }

  @Override 
  public ShoppableStoryByIdRepository get() {
    // Each call fetches all three inputs again, the API first, so whether the caches are shared
    // between repositories is decided by their providers, not here.
    return shoppableStoryByIdRepository(heroApiProvider.get(), memoryCacheProvider.get(), pendingShoppableStoryCacheProvider.get());
  }

  public static RepositoryModule_ShoppableStoryByIdRepositoryFactory create(
      Provider<HeroApi> heroApiProvider, Provider<MemoryCache> memoryCacheProvider,
      Provider<PendingShoppableStoryCache> pendingShoppableStoryCacheProvider) {
    return new RepositoryModule_ShoppableStoryByIdRepositoryFactory(heroApiProvider, memoryCacheProvider, pendingShoppableStoryCacheProvider);
  }

  public static ShoppableStoryByIdRepository shoppableStoryByIdRepository(HeroApi heroApi,
      MemoryCache memoryCache, PendingShoppableStoryCache pendingShoppableStoryCache) {
    // A null return from the module method becomes a NullPointerException at this point instead of
    // reaching the overview repository that depends on it.
    return Preconditions.checkNotNullFromProvides(
        RepositoryModule.INSTANCE.shoppableStoryByIdRepository(heroApi, memoryCache, pendingShoppableStoryCache));
  }
}
