/*
 * Builds PendingShoppableStoryCache instances by handing an ObjectBox BoxStore and a Gson
 * instance, each resolved from its provider at call time, to the held CacheModule's
 * pendingShoppableStoryCache method.
 */
package com.selvivo.hero.di.module.session;

import com.google.gson.Gson;
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class CacheModule_PendingShoppableStoryCacheFactory implements Factory<PendingShoppableStoryCache> {
  private final CacheModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<Gson> gsonProvider;

  public CacheModule_PendingShoppableStoryCacheFactory(CacheModule module,
      Provider<BoxStore> boxStoreProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PendingShoppableStoryCache get() {
    // No instance is cached here, so each call asks both providers again and calls the module
    // again.
    return pendingShoppableStoryCache(module, boxStoreProvider.get(), gsonProvider.get());
  }

  public static CacheModule_PendingShoppableStoryCacheFactory create(CacheModule module,
      Provider<BoxStore> boxStoreProvider, Provider<Gson> gsonProvider) {
    return new CacheModule_PendingShoppableStoryCacheFactory(module, boxStoreProvider, gsonProvider);
  }

  /**
   * Callable directly with already resolved dependencies; a null return from the module raises
   * NullPointerException.
   */
  public static PendingShoppableStoryCache pendingShoppableStoryCache(CacheModule instance,
      BoxStore boxStore, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.pendingShoppableStoryCache(boxStore, gson));
  }
}
