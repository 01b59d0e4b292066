/*
 * Injects a ShareSelectionActivity from four providers stored at construction. injectMembers first
 * hands a presenter holder to BaseActivity_MembersInjector.injectPresenterHolder, then sets the
 * activity's own presenter and mapperFactory. It stores the ProductPresenter provider itself on
 * the activity, without calling get. Each static helper does one field write, so it can be used
 * without an injector.
 */
package com.selvivo.hero.ui.catalog;

import com.selvivo.hero.presentation.catalog.ShareSelectionPresenter;
import com.selvivo.hero.presentation.chats.product.ProductPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareSelectionActivity_MembersInjector implements MembersInjector<ShareSelectionActivity> {
    private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;
    private final Provider<ShareSelectionPresenter> presenterProvider;
    private final Provider<MapperFactory> mapperFactoryProvider;
    /**
     * Passed on as a Provider, never resolved here, so each injectMembers call stores this same
     * provider object on the activity.
     */
    private final Provider<ProductPresenter> productPresenterProvider;

    public ShareSelectionActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
            Provider<ShareSelectionPresenter> presenterProvider,
            Provider<MapperFactory> mapperFactoryProvider,
            Provider<ProductPresenter> productPresenterProvider) {
        this.presenterHolderProvider = presenterHolderProvider;
        this.presenterProvider = presenterProvider;
        this.mapperFactoryProvider = mapperFactoryProvider;
        this.productPresenterProvider = productPresenterProvider;
    }

    public static MembersInjector<ShareSelectionActivity> create(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
            Provider<ShareSelectionPresenter> presenterProvider,
            Provider<MapperFactory> mapperFactoryProvider,
            Provider<ProductPresenter> productPresenterProvider) {
        return
                new ShareSelectionActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider, productPresenterProvider);
    }

    @Override
    public void injectMembers(ShareSelectionActivity instance) {
        // Writes in order: holder, presenter, mapper factory, then the product provider; if any
        // get throws, only the earlier fields have been set.
        BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectMapperFactory(instance, mapperFactoryProvider.get());
        // No ProductPresenter exists after injection until the activity calls get on this
        // provider.
        injectProductPresenterProvider(instance, productPresenterProvider);
    }

    public static void injectPresenter(ShareSelectionActivity instance, ShareSelectionPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMapperFactory(ShareSelectionActivity instance, MapperFactory mapperFactory) {
        instance.mapperFactory = mapperFactory;
    }

    /**
     * The activity's field must accept a Provider<ProductPresenter>, since the provider object is
     * stored rather than a presenter.
     */
    public static void injectProductPresenterProvider(ShareSelectionActivity instance, Provider<ProductPresenter> productPresenterProvider) {
        instance.productPresenterProvider = productPresenterProvider;
    }
}
