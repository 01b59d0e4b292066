/*
 * Injects a ShareExistingContactActivity: the BaseActivity presenter holder first via
 * BaseActivity_MembersInjector, then its own presenter and mapperFactory. It also gives the
 * activity a ProductPresenter provider rather than a ProductPresenter. All four providers are
 * stored at construction; three are asked for one value per injectMembers call, while the product
 * one is passed through unchanged. The static helpers each perform one write, so a caller can set
 * a single field without building an injector.
 */
package com.selvivo.hero.ui.catalog;

import com.selvivo.hero.presentation.catalog.ShareExistingContactPresenter;
import com.selvivo.hero.presentation.chats.product.ProductPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareExistingContactActivity_MembersInjector implements MembersInjector<ShareExistingContactActivity> {
    private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;
    private final Provider<ShareExistingContactPresenter> presenterProvider;
    private final Provider<MapperFactory> mapperFactoryProvider;
    /**
     * Unlike the other three providers, get is never called on this one here; the activity
     * receives the Provider object itself.
     */
    private final Provider<ProductPresenter> productPresenterProvider;

    public ShareExistingContactActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
                                                         Provider<ShareExistingContactPresenter> presenterProvider,
                                                         Provider<MapperFactory> mapperFactoryProvider,
                                                         Provider<ProductPresenter> productPresenterProvider) {
        this.presenterHolderProvider = presenterHolderProvider;
        this.presenterProvider = presenterProvider;
        this.mapperFactoryProvider = mapperFactoryProvider;
        this.productPresenterProvider = productPresenterProvider;
    }

    public static MembersInjector<ShareExistingContactActivity> create(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
                                                                       Provider<ShareExistingContactPresenter> presenterProvider,
                                                                       Provider<MapperFactory> mapperFactoryProvider,
                                                                       Provider<ProductPresenter> productPresenterProvider) {
        return
                new ShareExistingContactActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider, productPresenterProvider);
    }

    @Override
    public void injectMembers(ShareExistingContactActivity instance) {
        // The holder goes in first, so if a later get throws, the holder stays set and the
        // activity's own fields do not.
        BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectMapperFactory(instance, mapperFactoryProvider.get());
        // No ProductPresenter is created during injection; the activity decides when, and how
        // often, to call get.
        injectProductPresenterProvider(instance, productPresenterProvider);
    }

    public static void injectPresenter(ShareExistingContactActivity instance, ShareExistingContactPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMapperFactory(ShareExistingContactActivity instance, MapperFactory mapperFactory) {
        instance.mapperFactory = mapperFactory;
    }

    /**
     * Assigns the Provider object, so the activity's field must accept a
     * Provider<ProductPresenter>, not a ProductPresenter.
     */
    public static void injectProductPresenterProvider(ShareExistingContactActivity instance, Provider<ProductPresenter> productPresenterProvider) {
        instance.productPresenterProvider = productPresenterProvider;
    }
}
