/*
 * Writes a CreateSavedReplyActivity's three dependency fields under Dagger's MembersInjector
 * contract. create wraps the three providers in an injector. injectMembers then resolves each
 * provider once with get(): the presenter holder goes through the BaseActivity injector, and the
 * presenter and mapper factory go through the static helpers here. This activity gets no
 * auto-ended holder, unlike the chat-bound screens' injectors.
 */
package com.selvivo.hero.ui.chats.response;

import com.selvivo.hero.presentation.chats.response.CreateSavedReplyPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateSavedReplyActivity_MembersInjector implements MembersInjector<CreateSavedReplyActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<CreateSavedReplyPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public CreateSavedReplyActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<CreateSavedReplyPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<CreateSavedReplyActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<CreateSavedReplyPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    // The argument order is the presenter holder, the presenter, then the mapper factory, matching
    // the constructor.
    return new CreateSavedReplyActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  /**
   * Base-class state is written before this class's fields. An exception from a get() stops the
   * remaining assignments.
   */
  @Override
  public void injectMembers(CreateSavedReplyActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * A direct field write, so the activity's presenter field must not be private.
   */
  public static void injectPresenter(CreateSavedReplyActivity instance,
      CreateSavedReplyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(CreateSavedReplyActivity instance,
      MapperFactory mapperFactory) {
    // A repeated call replaces the factory set earlier.
    instance.mapperFactory = mapperFactory;
  }
}
