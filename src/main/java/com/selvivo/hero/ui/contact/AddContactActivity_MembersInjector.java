/*
 * Injects an AddContactActivity for Dagger. injectMembers first hands the BaseActivity presenter
 * holder to BaseActivity_MembersInjector, then writes the activity's own presenter and mapper
 * factory through the static setters below. Providers are stored at construction and queried once
 * per field on each injectMembers call.
 */
package com.selvivo.hero.ui.contact;

import com.selvivo.hero.presentation.contact.AddContactPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContactActivity_MembersInjector implements MembersInjector<AddContactActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AddContactPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public AddContactActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AddContactPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type. Provider
   * arguments are not checked, so a null one fails with a NullPointerException only when
   * injectMembers calls get on it.
   */
  public static MembersInjector<AddContactActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AddContactPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new AddContactActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override 
  public void injectMembers(AddContactActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * The value is assigned without any check, so a null presenter is stored as it is.
   */
  public static void injectPresenter(AddContactActivity instance, AddContactPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(AddContactActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
