/*
 * Injects a CountryCodesActivity for Dagger. Three providers are stored at construction and each
 * is read once every time injectMembers runs. The presenter holder goes through
 * BaseActivity_MembersInjector because it is a base-class field, and the CountryCodePresenter and
 * MapperFactory are then assigned directly. The static injectPresenter and injectMapperFactory
 * methods let code that already holds a value set that one field without any provider.
 */
package com.selvivo.hero.ui.onboarding.authorize.phonenumber.countrycode;

import com.selvivo.hero.presentation.onboarding.authorize.phonenumber.countrycode.CountryCodePresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryCodesActivity_MembersInjector
    implements MembersInjector<CountryCodesActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<CountryCodePresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public CountryCodesActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<CountryCodePresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  /**
   * create only forwards its arguments to the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<CountryCodesActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<CountryCodePresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new CountryCodesActivity_MembersInjector(
        presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(CountryCodesActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    // get() is called once per injection, so injecting the same activity twice may store a
    // different presenter instance, depending on the provider.
    instance.presenter = presenterProvider.get();
    instance.mapperFactory = mapperFactoryProvider.get();
  }

  public static void injectPresenter(
      CountryCodesActivity instance, CountryCodePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(
      CountryCodesActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
