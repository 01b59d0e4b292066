/*
 * Fills a SplashActivity's presenter holder, presenter and mapper factory from three Providers.
 * The constructor and create only keep the providers. injectMembers later fetches one value from
 * each, base-class holder first, and assigns them through static setters that other injectors can
 * also call individually.
 */
package com.selvivo.hero.ui.splash;

import com.selvivo.hero.presentation.splash.SplashPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public SplashActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new SplashActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each provider's get() runs once per injectMembers call, in this order. The holder uses the
    // base class's setter because the field lives on BaseActivity.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Direct field assignment with no validation, so a null mapper factory would be stored without
   * complaint.
   */
  public static void injectMapperFactory(SplashActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
