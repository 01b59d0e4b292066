/*
 * Injects an InviteActivity in layers. The presenter holder and auto-ended holder are written
 * through the BaseActivity and AutoEndedActivity injectors' static methods, and then this class
 * sets the activity's own mapperFactory and presenter fields. All four providers are captured at
 * construction and read only when injectMembers runs. Changing how the two holders are assigned
 * therefore means changing those other injectors, not this class.
 */
package com.selvivo.hero.ui.chats.invite;

import com.selvivo.hero.presentation.chats.invite.InvitePresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<InvitePresenter> presenterProvider;

  public InviteActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider, Provider<InvitePresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<InvitePresenter> presenterProvider) {
    return new InviteActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, mapperFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field write with no null check, so a null returned by the provider is stored as is.
   */
  public static void injectMapperFactory(InviteActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  public static void injectPresenter(InviteActivity instance, InvitePresenter presenter) {
    instance.presenter = presenter;
  }
}
