/*
 * Sets the mapperFactory and presenter fields of a MediaGalleryItemFragment from two Dagger
 * providers captured at construction. injectMembers reads each provider once per call and
 * delegates to the two static setters, which only assign a field and can be used without an
 * injector.
 */
package com.selvivo.hero.ui.chats.media;

import com.selvivo.hero.presentation.chats.media.MediaGalleryItemPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaGalleryItemFragment_MembersInjector implements MembersInjector<MediaGalleryItemFragment> {
  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<MediaGalleryItemPresenter> presenterProvider;

  public MediaGalleryItemFragment_MembersInjector(Provider<MapperFactory> mapperFactoryProvider,
      Provider<MediaGalleryItemPresenter> presenterProvider) {
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MediaGalleryItemFragment> create(
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<MediaGalleryItemPresenter> presenterProvider) {
    return new MediaGalleryItemFragment_MembersInjector(mapperFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MediaGalleryItemFragment instance) {
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectMapperFactory(MediaGalleryItemFragment instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  /**
   * Stores whatever the provider returned, including null, with no check.
   */
  public static void injectPresenter(MediaGalleryItemFragment instance,
      MediaGalleryItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
