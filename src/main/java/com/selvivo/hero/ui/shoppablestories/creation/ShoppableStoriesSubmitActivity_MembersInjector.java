/*
 * Injects the story submit activity with its presenter holder, submit presenter and mapper factory
 * using three providers. injectMembers fetches the three values in sequence and stores them, the
 * holder through the base-class injector and the rest through this class's public static setters.
 * No state beyond the providers is kept between calls.
 */
package com.selvivo.hero.ui.shoppablestories.creation;

import com.selvivo.hero.presentation.shoppablestories.creation.ShoppableStoriesSubmitPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppableStoriesSubmitActivity_MembersInjector implements MembersInjector<ShoppableStoriesSubmitActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<ShoppableStoriesSubmitPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public ShoppableStoriesSubmitActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesSubmitPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  /**
   * Interchangeable with the constructor; create just calls it.
   */
  public static MembersInjector<ShoppableStoriesSubmitActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesSubmitPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new ShoppableStoriesSubmitActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(ShoppableStoriesSubmitActivity instance) {
    // Assigns the field BaseActivity declares before any field of this activity, so a get() that
    // throws in a later provider leaves the holder set but the rest unset.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  public static void injectPresenter(ShoppableStoriesSubmitActivity instance,
      ShoppableStoriesSubmitPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the argument as given, null included.
   */
  public static void injectMapperFactory(ShoppableStoriesSubmitActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
