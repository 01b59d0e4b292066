/*
 * Fills the story capture activity's dependencies: the presenter holder that BaseActivity
 * declares, a capture presenter and a mapper factory. create and the constructor yield the same
 * kind of object and only keep the providers; injectMembers then reads each provider once and
 * assigns the values in a fixed order. Subclass fields are written by public static setters that
 * other code can call on its own.
 */
package com.selvivo.hero.ui.shoppablestories.creation;

import com.selvivo.hero.presentation.shoppablestories.creation.ShoppableStoriesCapturePresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppableStoriesCaptureActivity_MembersInjector implements MembersInjector<ShoppableStoriesCaptureActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<ShoppableStoriesCapturePresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public ShoppableStoriesCaptureActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesCapturePresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  /**
   * Returned as MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<ShoppableStoriesCaptureActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesCapturePresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new ShoppableStoriesCaptureActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(ShoppableStoriesCaptureActivity instance) {
    // The holder is set through BaseActivity_MembersInjector's setter instead of a copy of it
    // here, and it is assigned before the presenter and mapper factory.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * Plain field write with no null check.
   */
  public static void injectPresenter(ShoppableStoriesCaptureActivity instance,
      ShoppableStoriesCapturePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(ShoppableStoriesCaptureActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
