/*
 * Produces a ShoppableStoriesOverviewRepository from five inputs: the HeroApi, a MemoryCache, a
 * RetailerProvider, a ShoppableStoryByIdRepository and a PendingShoppableStoryCache. The
 * ShoppableStoryByIdRepository it needs is the type that
 * RepositoryModule_ShoppableStoryByIdRepositoryFactory builds, and both factories take the same
 * MemoryCache and PendingShoppableStoryCache types. An overview repository can therefore only
 * exist once a by-id repository can be resolved. Providers are stored at construction and queried
 * only when get runs.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.cache.memory.MemoryCache;
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache;
import com.selvivo.hero.domain.feature.merchant.RetailerProvider;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.repositories.ShoppableStoriesOverviewRepository;
import com.selvivo.hero.domain.repositories.ShoppableStoryByIdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ShoppableStoriesRepositoryFactory implements Factory<ShoppableStoriesOverviewRepository> {
  private final Provider<HeroApi> heroApiProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<RetailerProvider> retailerProvider;

  /**
   * Its get call runs fourth of the five in get, after the API, cache and retailer providers and
   * before the pending-story cache.
   */
  private final Provider<ShoppableStoryByIdRepository> shoppableStoryByIdRepositoryProvider;

  private final Provider<PendingShoppableStoryCache> pendingShoppableStoryCacheProvider;

  /**
   * Stores the five providers without checking them; a null provider only fails, with a
   * NullPointerException, when get reaches it.
   */
  public RepositoryModule_ShoppableStoriesRepositoryFactory(Provider<HeroApi> heroApiProvider,
      Provider<MemoryCache> memoryCacheProvider, Provider<RetailerProvider> retailerProvider,
      Provider<ShoppableStoryByIdRepository> shoppableStoryByIdRepositoryProvider,
      Provider<PendingShoppableStoryCache> pendingShoppableStoryCacheProvider) {
    this.heroApiProvider = heroApiProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.retailerProvider = retailerProvider;
    this.shoppableStoryByIdRepositoryProvider = shoppableStoryByIdRepositoryProvider;
    this.pendingShoppableStoryCacheProvider = pendingShoppableStoryCacheProvider;
  }

  @Override 
  public ShoppableStoriesOverviewRepository get() {
    // The providers are queried left to right in argument order. If one throws, the later ones are
    // never resolved and no repository is built.
    return shoppableStoriesRepository(heroApiProvider.get(), memoryCacheProvider.get(), retailerProvider.get(), shoppableStoryByIdRepositoryProvider.get(), pendingShoppableStoryCacheProvider.get());
  }

  public static RepositoryModule_ShoppableStoriesRepositoryFactory create(
      Provider<HeroApi> heroApiProvider, Provider<MemoryCache> memoryCacheProvider,
      Provider<RetailerProvider> retailerProvider,
      Provider<ShoppableStoryByIdRepository> shoppableStoryByIdRepositoryProvider,
      Provider<PendingShoppableStoryCache> pendingShoppableStoryCacheProvider) {
    return new RepositoryModule_ShoppableStoriesRepositoryFactory(heroApiProvider, memoryCacheProvider, retailerProvider, shoppableStoryByIdRepositoryProvider, pendingShoppableStoryCacheProvider);
  }

  public static ShoppableStoriesOverviewRepository shoppableStoriesRepository(HeroApi heroApi,
      MemoryCache memoryCache, RetailerProvider retailerProvider,
      ShoppableStoryByIdRepository shoppableStoryByIdRepository,
      PendingShoppableStoryCache pendingShoppableStoryCache) {
    // Passes the arguments through unchanged and rejects a null result from the module with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        RepositoryModule.INSTANCE.shoppableStoriesRepository(heroApi, memoryCache, retailerProvider, shoppableStoryByIdRepository, pendingShoppableStoryCache));
  }
}
