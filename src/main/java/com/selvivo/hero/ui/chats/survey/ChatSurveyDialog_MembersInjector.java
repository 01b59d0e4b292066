/*
 * Fills the presenter and mapperFactory fields of a ChatSurveyDialog through Dagger's
 * MembersInjector contract. Both providers are held from construction. Each injectMembers call
 * asks both providers for a value and writes it straight into the dialog's fields, so those fields
 * must stay visible to this package.
 */
package com.selvivo.hero.ui.chats.survey;

import com.selvivo.hero.presentation.chats.ChatSurveyPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSurveyDialog_MembersInjector implements MembersInjector<ChatSurveyDialog> {
  private final Provider<ChatSurveyPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public ChatSurveyDialog_MembersInjector(Provider<ChatSurveyPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<ChatSurveyDialog> create(
      Provider<ChatSurveyPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new ChatSurveyDialog_MembersInjector(presenterProvider, mapperFactoryProvider);
  }

  @Override 
  public void injectMembers(ChatSurveyDialog instance) {
    // The presenter is fetched and set before the mapper factory. If the second provider throws,
    // the dialog keeps the new presenter but gets no mapper factory.
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  public static void injectPresenter(ChatSurveyDialog instance, ChatSurveyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(ChatSurveyDialog instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
