/*
 * Supplies a TrackingRepository built from a TrackingManager, a UserRepository, a MemoryCache and
 * a HeroLogger. get() resolves the four providers and passes them to
 * RepositoryModule.INSTANCE.provideTrackingRepository, and the result is checked for null before
 * it is returned. The constructor and create() take the providers in the same order as the module
 * method's parameters.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.cache.memory.MemoryCache;
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger;
import com.selvivo.hero.domain.feature.tracking.TrackingManager;
import com.selvivo.hero.domain.repositories.TrackingRepository;
import com.selvivo.hero.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTrackingRepositoryFactory implements Factory<TrackingRepository> {
    /**
     * The TrackingManager is the only input here that the availability factory lacks. The user
     * repository, memory cache and logger inputs are the same types as in that factory.
     */
    private final Provider<TrackingManager> trackingManagerProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<MemoryCache> memoryCacheProvider;

    private final Provider<HeroLogger> heroLoggerProvider;

    public RepositoryModule_ProvideTrackingRepositoryFactory(
            Provider<TrackingManager> trackingManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MemoryCache> memoryCacheProvider,
            Provider<HeroLogger> heroLoggerProvider) {  
        this.trackingManagerProvider = trackingManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.memoryCacheProvider = memoryCacheProvider;
        this.heroLoggerProvider = heroLoggerProvider;
    }

    /**
     * Resolution order is TrackingManager, UserRepository, MemoryCache, HeroLogger. Every call
     * repeats all four lookups and the module call.
     */
    @Override public TrackingRepository get() {  
        return provideTrackingRepository(
            trackingManagerProvider.get(), userRepositoryProvider.get(), memoryCacheProvider.get(), heroLoggerProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same four providers in the same order.
     */
    public static RepositoryModule_ProvideTrackingRepositoryFactory create(
            Provider<TrackingManager> trackingManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MemoryCache> memoryCacheProvider,
            Provider<HeroLogger> heroLoggerProvider) {  
        return new RepositoryModule_ProvideTrackingRepositoryFactory(trackingManagerProvider, userRepositoryProvider, memoryCacheProvider, heroLoggerProvider);
    }

    /** Proxies {@link RepositoryModule#provideTrackingRepository(TrackingManager, UserRepository, MemoryCache, HeroLogger)}. */
    public static TrackingRepository provideTrackingRepository(TrackingManager trackingManager, UserRepository userRepository, MemoryCache memoryCache, HeroLogger logger) {
        // The logger parameter receives the value from heroLoggerProvider despite the shorter
        // name. A null repository from the module raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(
            RepositoryModule.INSTANCE.provideTrackingRepository(trackingManager, userRepository, memoryCache, logger));
    }
}
