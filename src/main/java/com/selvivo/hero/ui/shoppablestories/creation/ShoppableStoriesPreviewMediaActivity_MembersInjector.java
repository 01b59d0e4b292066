/*
 * Injects the preview media activity's presenter holder, preview presenter and mapper factory. The
 * holder lives on BaseActivity and is written through BaseActivity_MembersInjector, while the two
 * other fields are written by the static setters below. injectMembers asks each provider for a
 * value exactly once per call, in the order the fields are listed, so a second call replaces all
 * three.
 */
package com.selvivo.hero.ui.shoppablestories.creation;

import com.selvivo.hero.presentation.shoppablestories.creation.ShoppableStoriesPreviewMediaPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the three providers, so one instance can inject many activities.
 */
public final class ShoppableStoriesPreviewMediaActivity_MembersInjector implements MembersInjector<ShoppableStoriesPreviewMediaActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<ShoppableStoriesPreviewMediaPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public ShoppableStoriesPreviewMediaActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesPreviewMediaPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<ShoppableStoriesPreviewMediaActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoriesPreviewMediaPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new ShoppableStoriesPreviewMediaActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(ShoppableStoriesPreviewMediaActivity instance) {
    // Values are fetched here, not in the constructor, so each call sees what the providers return
    // at that moment.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * Direct write; the presenter field has to stay accessible from this package.
   */
  public static void injectPresenter(ShoppableStoriesPreviewMediaActivity instance,
      ShoppableStoriesPreviewMediaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(ShoppableStoriesPreviewMediaActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
