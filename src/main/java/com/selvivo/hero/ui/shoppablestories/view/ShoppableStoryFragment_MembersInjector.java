/*
 * Fills a ShoppableStoryFragment's mapper factory and presenter fields from two Providers. Unlike
 * the activity injectors here, it sets no base-class presenter holder; injectMembers fetches the
 * mapper factory, then the presenter, and writes each through its static setter.
 */
package com.selvivo.hero.ui.shoppablestories.view;

import com.selvivo.hero.presentation.shoppablestories.view.ShoppableStoryPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppableStoryFragment_MembersInjector implements MembersInjector<ShoppableStoryFragment> {
  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<ShoppableStoryPresenter> presenterProvider;

  public ShoppableStoryFragment_MembersInjector(Provider<MapperFactory> mapperFactoryProvider,
      Provider<ShoppableStoryPresenter> presenterProvider) {
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShoppableStoryFragment> create(
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<ShoppableStoryPresenter> presenterProvider) {
    return new ShoppableStoryFragment_MembersInjector(mapperFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ShoppableStoryFragment instance) {
    // Both values are fetched anew with get() on every call, so repeating injectMembers on the
    // same fragment replaces both fields.
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectMapperFactory(ShoppableStoryFragment instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  /**
   * Plain field write with no check, and callable on its own by other code that needs to inject
   * only this field.
   */
  public static void injectPresenter(ShoppableStoryFragment instance,
      ShoppableStoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
