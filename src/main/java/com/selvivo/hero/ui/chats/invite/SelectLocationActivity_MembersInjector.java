/*
 * Injects a SelectLocationActivity from four Dagger providers captured at construction. The
 * presenter holder and auto-ended holder are delegated to the BaseActivity and AutoEndedActivity
 * injectors' static methods. The activity's own presenter and mapperFactory fields are set by the
 * two setters here. Unlike the invite and camera injectors, this one fetches the presenter before
 * the mapper factory.
 */
package com.selvivo.hero.ui.chats.invite;

import com.selvivo.hero.presentation.chats.invite.SelectLocationPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLocationActivity_MembersInjector implements MembersInjector<SelectLocationActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<SelectLocationPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  /**
   * Only keeps the four providers. Nothing is resolved until injectMembers is called, so building
   * the injector does not create any presenter.
   */
  public SelectLocationActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<SelectLocationPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<SelectLocationActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<SelectLocationPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new SelectLocationActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(SelectLocationActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * Direct assignment without validation. A null presenter from the provider ends up in the field
   * unchanged.
   */
  public static void injectPresenter(SelectLocationActivity instance,
      SelectLocationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(SelectLocationActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
