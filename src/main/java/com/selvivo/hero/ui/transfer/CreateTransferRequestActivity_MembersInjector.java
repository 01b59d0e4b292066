/*
 * Fills the injectable fields of a CreateTransferRequestActivity from four javax.inject providers.
 * The providers are captured once, by the constructor or the static create factory, and each
 * injectMembers call reads every provider and writes the results into the activity. The activity
 * is filled from the BaseActivity holder, through the AutoEndedActivity holder, to its own
 * presenter and mapper factory. The static setters each assign one field of this activity.
 */
package com.selvivo.hero.ui.transfer;

import com.selvivo.hero.presentation.transfer.CreateTransferRequestPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTransferRequestActivity_MembersInjector implements MembersInjector<CreateTransferRequestActivity> {
  /**
   * Providers are stored instead of values, so every injection performs its own get(); whether
   * that returns a new or a shared object depends on how the binding is scoped.
   */
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<CreateTransferRequestPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public CreateTransferRequestActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider, Provider<CreateTransferRequestPresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider) {  
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  /**
   * Inherited holders are set first through their owning classes' injectors, then the fields
   * declared on this activity; presenter and mapperFactory are assigned directly, so they must
   * stay non-private and visible within this package.
   */
  @Override
  public void injectMembers(CreateTransferRequestActivity instance) {  
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    instance.presenter = presenterProvider.get();
    instance.mapperFactory = mapperFactoryProvider.get();
  }

  /**
   * Equivalent to the constructor; no provider is read until injectMembers runs.
   */
  public static MembersInjector<CreateTransferRequestActivity> create(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider, Provider<CreateTransferRequestPresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider) {  
    return new CreateTransferRequestActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  /**
   * Assigns only the presenter and leaves every other injectable field as it was.
   */
  public static void injectPresenter(CreateTransferRequestActivity instance, CreateTransferRequestPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(CreateTransferRequestActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
