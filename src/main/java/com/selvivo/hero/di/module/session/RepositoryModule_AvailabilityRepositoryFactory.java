/*
 * Supplies an AvailabilityRepository from a HeroApi, a UserRepository, a MemoryCache and a
 * HeroLogger. get() resolves these from four stored providers and passes them to
 * RepositoryModule.INSTANCE.availabilityRepository. Its inputs match those of the tracking
 * repository factory in this package, except that this one takes a HeroApi where that one takes a
 * TrackingManager.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.cache.memory.MemoryCache;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.repositories.AvailabilityRepository;
import com.selvivo.hero.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_AvailabilityRepositoryFactory implements Factory<AvailabilityRepository> {
    private final Provider<HeroApi> heroApiProvider;

    /**
     * This provides another repository, so building an AvailabilityRepository first resolves a
     * UserRepository through whatever stands behind this provider.
     */
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<MemoryCache> memoryCacheProvider;

    private final Provider<HeroLogger> heroLoggerProvider;

    public RepositoryModule_AvailabilityRepositoryFactory(
            Provider<HeroApi> heroApiProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MemoryCache> memoryCacheProvider,
            Provider<HeroLogger> heroLoggerProvider) {  
        this.heroApiProvider = heroApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.memoryCacheProvider = memoryCacheProvider;
        this.heroLoggerProvider = heroLoggerProvider;
    }

    /**
     * Resolution order is HeroApi, UserRepository, MemoryCache, HeroLogger. All four lookups and
     * the module call run again on each invocation.
     */
    @Override public AvailabilityRepository get() {  
        return availabilityRepository(
            heroApiProvider.get(), userRepositoryProvider.get(), memoryCacheProvider.get(), heroLoggerProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the four providers in the same order.
     */
    public static RepositoryModule_AvailabilityRepositoryFactory create(
            Provider<HeroApi> heroApiProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MemoryCache> memoryCacheProvider,
            Provider<HeroLogger> heroLoggerProvider) {  
        return new RepositoryModule_AvailabilityRepositoryFactory(heroApiProvider, userRepositoryProvider, memoryCacheProvider, heroLoggerProvider);
    }

    /** Proxies {@link RepositoryModule#availabilityRepository(HeroApi, UserRepository, MemoryCache, HeroLogger)}. */
    public static AvailabilityRepository availabilityRepository(HeroApi heroApi, UserRepository userRepository, MemoryCache memoryCache, HeroLogger heroLogger) {
        // A null repository from the module raises a NullPointerException here, so get() never
        // returns null.
        return Preconditions.checkNotNullFromProvides(
            RepositoryModule.INSTANCE.availabilityRepository(heroApi, userRepository, memoryCache, heroLogger));
    }
}
