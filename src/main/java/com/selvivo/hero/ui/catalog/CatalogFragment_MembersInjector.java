/*
 * Fills a CatalogFragment's presenter and mapperFactory fields from two Dagger providers kept
 * since construction. Each injectMembers call asks both providers for one value, presenter first,
 * and writes each straight into the fragment. The static inject methods each do a single field
 * write, so a caller can set one field without building an injector.
 */
package com.selvivo.hero.ui.catalog;

import com.selvivo.hero.presentation.catalog.CatalogPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogFragment_MembersInjector implements MembersInjector<CatalogFragment> {

    /**
     * Final and held for the injector's whole life; get is called once per injectMembers call, so
     * whether two fragments share a presenter depends on how the provider is bound, not on this
     * class.
     */
    private final Provider<CatalogPresenter> presenterProvider;
    private final Provider<MapperFactory> mapperFactoryProvider;

    public CatalogFragment_MembersInjector(Provider<CatalogPresenter> presenterProvider,
                                           Provider<MapperFactory> mapperFactoryProvider) {
        this.presenterProvider = presenterProvider;
        this.mapperFactoryProvider = mapperFactoryProvider;
    }

    public static MembersInjector<CatalogFragment> create(Provider<CatalogPresenter> presenterProvider,
                                                          Provider<MapperFactory> mapperFactoryProvider) {
        return new CatalogFragment_MembersInjector(presenterProvider, mapperFactoryProvider);
    }

    @Override
    public void injectMembers(CatalogFragment instance) {
        // The writes run in order, so if mapperFactoryProvider.get throws, presenter is already
        // set and mapperFactory is not.
        injectPresenter(instance, presenterProvider.get());
        injectMapperFactory(instance, mapperFactoryProvider.get());
    }


    public static void injectPresenter(CatalogFragment instance, CatalogPresenter catalogPresenter) {
        instance.presenter = catalogPresenter;
    }

    public static void injectMapperFactory(CatalogFragment instance, MapperFactory mapperFactory) {
        instance.mapperFactory = mapperFactory;
    }
}
