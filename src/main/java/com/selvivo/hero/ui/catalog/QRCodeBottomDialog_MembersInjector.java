/*
 * Fills a QRCodeBottomDialog's mapperFactory and presenter fields from two Dagger providers held
 * since construction. Each injectMembers call takes one value from each provider, mapper factory
 * first, and assigns it to the dialog directly. The static helpers each perform one of those
 * assignments and can be called on their own.
 */
package com.selvivo.hero.ui.catalog;

import com.selvivo.hero.presentation.catalog.QRCodePresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeBottomDialog_MembersInjector implements MembersInjector<QRCodeBottomDialog> {
    private final Provider<MapperFactory> mapperFactoryProvider;
    private final Provider<QRCodePresenter> presenterProvider;

    public QRCodeBottomDialog_MembersInjector(Provider<MapperFactory> mapperFactoryProvider, Provider<QRCodePresenter> presenterProvider) {
        this.mapperFactoryProvider = mapperFactoryProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QRCodeBottomDialog> create(Provider<MapperFactory> mapperFactoryProvider, Provider<QRCodePresenter> presenterProvider) {
        return new QRCodeBottomDialog_MembersInjector(mapperFactoryProvider, presenterProvider);
    }

    /**
     * A null dialog fails with a NullPointerException on the first field write, after
     * mapperFactoryProvider has already been asked for a value.
     */
    @Override
    public void injectMembers(QRCodeBottomDialog instance) {
        injectMapperFactory(instance, mapperFactoryProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectMapperFactory(QRCodeBottomDialog instance, MapperFactory mapperFactory) {
        instance.mapperFactory = mapperFactory;
    }

    public static void injectPresenter(QRCodeBottomDialog instance, QRCodePresenter presenter) {
        instance.presenter = presenter;
    }
}
