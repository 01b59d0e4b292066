/*
 * Fills an EndOfChatDialog's presenter and mapperFactory fields from two Dagger providers stored
 * at construction. Each injectMembers call takes one value from each provider, presenter first,
 * and assigns it directly to the dialog. The static inject methods each do one assignment with no
 * null check and can be called on their own.
 */
package com.selvivo.hero.ui.chats;

import com.selvivo.hero.presentation.chats.chat.EndOfChatPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndOfChatDialog_MembersInjector implements MembersInjector<EndOfChatDialog> {
    private final Provider<EndOfChatPresenter> presenterProvider;
    private final Provider<MapperFactory> mapperFactoryProvider;

    public EndOfChatDialog_MembersInjector(Provider<EndOfChatPresenter> presenterProvider,
            Provider<MapperFactory> mapperFactoryProvider) {
        this.presenterProvider = presenterProvider;
        this.mapperFactoryProvider = mapperFactoryProvider;
    }

    public static MembersInjector<EndOfChatDialog> create(Provider<EndOfChatPresenter> presenterProvider,
            Provider<MapperFactory> mapperFactoryProvider) {
        return new EndOfChatDialog_MembersInjector(presenterProvider, mapperFactoryProvider);
    }

    @Override
    public void injectMembers(EndOfChatDialog instance) {
        // If mapperFactoryProvider.get throws, presenter is already set; a null dialog fails on
        // the first write, after presenterProvider.get has already run.
        injectPresenter(instance, presenterProvider.get());
        injectMapperFactory(instance, mapperFactoryProvider.get());
    }

    public static void injectPresenter(EndOfChatDialog instance, EndOfChatPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMapperFactory(EndOfChatDialog instance, MapperFactory mapperFactory) {
        instance.mapperFactory = mapperFactory;
    }
}
