/*
 * Fills a ShoppableStoriesActivity's injected fields from three javax.inject Providers through
 * Dagger's MembersInjector contract. The constructor or create only stores the providers. Each
 * injectMembers call then asks every provider for a value and hands it to a static setter: first
 * the base-class presenter holder, then the activity's own presenter and mapper factory.
 */
package com.selvivo.hero.ui.shoppablestories.view;

import com.selvivo.hero.presentation.shoppablestories.view.ShoppableStoriesPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppableStoriesActivity_MembersInjector implements MembersInjector<ShoppableStoriesActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<ShoppableStoriesPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public ShoppableStoriesActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor; it keeps the three providers and calls none of
   * them.
   */
  public static MembersInjector<ShoppableStoriesActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new ShoppableStoriesActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(ShoppableStoriesActivity instance) {
    // The BaseActivity field is set first, through the base class's own static setter. A second
    // injectMembers call fetches fresh values and overwrites all three fields.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the target field must be visible from this
   * package; whatever is passed, null included, is stored.
   */
  public static void injectPresenter(ShoppableStoriesActivity instance,
      ShoppableStoriesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(ShoppableStoriesActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
