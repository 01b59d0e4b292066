/*
 * Injects a ShareContactsActivity in two layers: first the presenter holder that BaseActivity
 * takes, through BaseActivity_MembersInjector.injectPresenterHolder, then the activity's own
 * presenter and mapperFactory. The three providers are stored at construction, and each is asked
 * for exactly one value per injectMembers call. The static helpers here write only the activity's
 * own two fields, one per call.
 */
package com.selvivo.hero.ui.catalog;

import com.selvivo.hero.presentation.catalog.ShareContactsPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareContactsActivity_MembersInjector implements MembersInjector<ShareContactsActivity> {
    /**
     * Its value goes to BaseActivity_MembersInjector.injectPresenterHolder rather than to a helper
     * in this class.
     */
    private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;
    private final Provider<ShareContactsPresenter> presenterProvider;
    private final Provider<MapperFactory> mapperFactoryProvider;

    public ShareContactsActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
                                                 Provider<ShareContactsPresenter> presenterProvider,
                                                 Provider<MapperFactory> mapperFactoryProvider) {
        this.presenterHolderProvider = presenterHolderProvider;
        this.presenterProvider = presenterProvider;
        this.mapperFactoryProvider = mapperFactoryProvider;
    }

    public static MembersInjector<ShareContactsActivity> create(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
                                                                Provider<ShareContactsPresenter> presenterProvider,
                                                                Provider<MapperFactory> mapperFactoryProvider) {
        return
                new ShareContactsActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
    }

    @Override
    public void injectMembers(ShareContactsActivity instance) {
        // The base-class holder is set before the subclass fields; a throw from a later get leaves
        // the holder set and the remaining fields unset.
        BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectMapperFactory(instance, mapperFactoryProvider.get());
    }

    /**
     * Plain assignment with no null check; a null presenter is stored as given.
     */
    public static void injectPresenter(ShareContactsActivity instance, ShareContactsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMapperFactory(ShareContactsActivity instance, MapperFactory mapperFactory) {
        instance.mapperFactory = mapperFactory;
    }
}
