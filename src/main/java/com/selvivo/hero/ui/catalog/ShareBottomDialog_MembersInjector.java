/*
 * Fills a ShareBottomDialog's mapperFactory and presenter fields from two Dagger providers stored
 * at construction. injectMembers pulls one value from each provider per call, mapper factory
 * before presenter, and writes it into the dialog. The static inject methods each set one field by
 * plain assignment, with no null check.
 */
package com.selvivo.hero.ui.catalog;

import com.selvivo.hero.presentation.catalog.ShareBottomPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareBottomDialog_MembersInjector implements MembersInjector<ShareBottomDialog> {
    private final Provider<MapperFactory> mapperFactoryProvider;

    private final Provider<ShareBottomPresenter> presenterProvider;


    public ShareBottomDialog_MembersInjector(Provider<MapperFactory> mapperFactoryProvider,
                                             Provider<ShareBottomPresenter> presenterProvider) {
        this.mapperFactoryProvider = mapperFactoryProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Builds the same injector as the constructor does, behind a static factory.
     */
    public static MembersInjector<ShareBottomDialog> create(Provider<MapperFactory> mapperFactoryProvider,
                                                            Provider<ShareBottomPresenter> presenterProvider) {
        return new ShareBottomDialog_MembersInjector(mapperFactoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ShareBottomDialog instance) {
        // Order matters only on failure: if presenterProvider.get throws, mapperFactory has
        // already been written.
        injectMapperFactory(instance, mapperFactoryProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectMapperFactory(ShareBottomDialog instance, MapperFactory mapperFactory) {
        instance.mapperFactory = mapperFactory;
    }

    public static void injectPresenter(ShareBottomDialog instance, ShareBottomPresenter presenter) {
        instance.presenter = presenter;
    }
}
