/*
 * Fills the presenter and mapperFactory fields of a GetNotifiedDialog from two Dagger providers.
 * The providers are only stored when the injector is built and are queried inside injectMembers,
 * so no dependency is looked up until a dialog instance is handed over. Each static inject method
 * writes one field and can be called without an injector instance.
 */
package com.selvivo.hero.ui.chats.chat;

import com.selvivo.hero.presentation.chats.chat.GetNotifiedPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetNotifiedDialog_MembersInjector implements MembersInjector<GetNotifiedDialog> {
  private final Provider<GetNotifiedPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public GetNotifiedDialog_MembersInjector(Provider<GetNotifiedPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<GetNotifiedDialog> create(
      Provider<GetNotifiedPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new GetNotifiedDialog_MembersInjector(presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(GetNotifiedDialog instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  public static void injectPresenter(GetNotifiedDialog instance,
      GetNotifiedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(GetNotifiedDialog instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
