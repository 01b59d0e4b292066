/*
 * Builds a ProductRepository from a HeroApi, a RetailerProvider and a GetSettings interactor.
 * get() resolves these from its three providers and hands them to
 * RepositoryModule.INSTANCE.productFilterRepository. The constructor only stores the providers.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.merchant.RetailerProvider;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.interactor.settings.GetSettings;
import com.selvivo.hero.domain.repositories.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type supplied is ProductRepository, while the module method that builds it is
 * productFilterRepository.
 */
public final class RepositoryModule_ProductFilterRepositoryFactory implements Factory<ProductRepository> {
    private final Provider<HeroApi> heroApiProvider;

    private final Provider<RetailerProvider> retailerProvider;

    /**
     * GetSettings comes from the interactor package, so the module receives a settings use case
     * alongside the API and the retailer provider.
     */
    private final Provider<GetSettings> getSettingsProvider;

    public RepositoryModule_ProductFilterRepositoryFactory(
            Provider<HeroApi> heroApiProvider,
            Provider<RetailerProvider> retailerProvider,
            Provider<GetSettings> getSettingsProvider) {  
        this.heroApiProvider = heroApiProvider;
        this.retailerProvider = retailerProvider;
        this.getSettingsProvider = getSettingsProvider;
    }

    /**
     * Resolves HeroApi, then RetailerProvider, then GetSettings, and repeats the lookups and the
     * module call each time.
     */
    @Override public ProductRepository get() {  
        return productFilterRepository(
            heroApiProvider.get(), retailerProvider.get(), getSettingsProvider.get());
    }

    public static RepositoryModule_ProductFilterRepositoryFactory create(
            Provider<HeroApi> heroApiProvider,
            Provider<RetailerProvider> retailerProvider,
            Provider<GetSettings> getSettingsProvider) {  
        return new RepositoryModule_ProductFilterRepositoryFactory(heroApiProvider, retailerProvider, getSettingsProvider);
    }

    /** Proxies {@link RepositoryModule#productFilterRepository(HeroApi, RetailerProvider, GetSettings)}. */
    public static ProductRepository productFilterRepository(HeroApi heroApi, RetailerProvider retailerProvider, GetSettings getSettings) {
        // A null repository from the module throws a NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNullFromProvides(
            RepositoryModule.INSTANCE.productFilterRepository(heroApi, retailerProvider, getSettings));
    }
}
