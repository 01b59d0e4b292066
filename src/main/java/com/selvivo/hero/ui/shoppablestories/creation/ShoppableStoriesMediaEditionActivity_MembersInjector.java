/*
 * Supplies the media edition activity with a presenter holder from BaseActivity, an edition
 * presenter and a mapper factory. Three providers are captured at construction, and injectMembers
 * turns each into a value and stores it on the activity, base-class field first. Because the
 * setters are static and public, a test or another injector can set one field without building
 * this object.
 */
package com.selvivo.hero.ui.shoppablestories.creation;

import com.selvivo.hero.presentation.shoppablestories.creation.ShoppableStoriesMediaEditionPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppableStoriesMediaEditionActivity_MembersInjector implements MembersInjector<ShoppableStoriesMediaEditionActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<ShoppableStoriesMediaEditionPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  /**
   * Each provider must be non-null before injectMembers runs, since get() is called on it without
   * a check.
   */
  public ShoppableStoriesMediaEditionActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesMediaEditionPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<ShoppableStoriesMediaEditionActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesMediaEditionPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new ShoppableStoriesMediaEditionActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(ShoppableStoriesMediaEditionActivity instance) {
    // If the holder provider throws, neither the presenter nor the mapper factory is assigned,
    // because each later get() is never reached.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  public static void injectPresenter(ShoppableStoriesMediaEditionActivity instance,
      ShoppableStoriesMediaEditionPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Overwrites any mapper factory already on the activity.
   */
  public static void injectMapperFactory(ShoppableStoriesMediaEditionActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
