/*
 * Builds RecentContactSearches instances by passing an ObjectBox BoxStore and a coroutine
 * dispatcher to the held CacheModule's recentContactSearches method, resolving both from providers
 * each time get() is called.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.cache.contactsearch.RecentContactSearches;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CacheModule_RecentContactSearchesFactory implements Factory<RecentContactSearches> {
  private final CacheModule module;

  private final Provider<BoxStore> boxStoreProvider;

  /**
   * The type alone does not fix which dispatcher arrives; whatever this provider yields is passed
   * on as the I/O dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CacheModule_RecentContactSearchesFactory(CacheModule module,
      Provider<BoxStore> boxStoreProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RecentContactSearches get() {
    return recentContactSearches(module, boxStoreProvider.get(), ioDispatcherProvider.get());
  }

  public static CacheModule_RecentContactSearchesFactory create(CacheModule module,
      Provider<BoxStore> boxStoreProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CacheModule_RecentContactSearchesFactory(module, boxStoreProvider, ioDispatcherProvider);
  }

  public static RecentContactSearches recentContactSearches(CacheModule instance, BoxStore boxStore,
      CoroutineDispatcher ioDispatcher) {
    // The module's result is checked for null, and a null raises NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.recentContactSearches(boxStore, ioDispatcher));
  }
}
