/*
 * Builds a HeroApi from a HeroService, a MapperFactory and a RetailerProvider. get() resolves the
 * three providers and passes the values to RemoteModule.INSTANCE.provideHeroApi. The stored
 * providers are only read after construction, never replaced, and create() does the same as
 * calling the constructor.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.merchant.RetailerProvider;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.remote.mapper.MapperFactory;
import com.selvivo.hero.remote.service.retrofit.HeroService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvideHeroApiFactory implements Factory<HeroApi> {
    private final Provider<HeroService> heroServiceProvider;

    private final Provider<MapperFactory> mapperFactoryProvider;

    private final Provider<RetailerProvider> retailerProvider;

    public RemoteModule_ProvideHeroApiFactory(
            Provider<HeroService> heroServiceProvider,
            Provider<MapperFactory> mapperFactoryProvider,
            Provider<RetailerProvider> retailerProvider) {  
        this.heroServiceProvider = heroServiceProvider;
        this.mapperFactoryProvider = mapperFactoryProvider;
        this.retailerProvider = retailerProvider;
    }

    /**
     * Java evaluates arguments left to right, so resolution goes HeroService, then MapperFactory,
     * then RetailerProvider. Every call repeats all three lookups and the module call.
     */
    @Override public HeroApi get() {  
        return provideHeroApi(
            heroServiceProvider.get(), mapperFactoryProvider.get(), retailerProvider.get());
    }

    public static RemoteModule_ProvideHeroApiFactory create(
            Provider<HeroService> heroServiceProvider,
            Provider<MapperFactory> mapperFactoryProvider,
            Provider<RetailerProvider> retailerProvider) {  
        return new RemoteModule_ProvideHeroApiFactory(heroServiceProvider, mapperFactoryProvider, retailerProvider);
    }

    /** Proxies {@link RemoteModule#provideHeroApi(HeroService, MapperFactory, RetailerProvider)}. */
    public static HeroApi provideHeroApi(HeroService heroService, MapperFactory mapperFactory, RetailerProvider retailerProvider) {
        // A null result from the module method fails here with a NullPointerException instead of
        // reaching the caller.
        return Preconditions.checkNotNullFromProvides(
            RemoteModule.INSTANCE.provideHeroApi(heroService, mapperFactory, retailerProvider));
    }
}
