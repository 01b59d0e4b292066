/*
 * Sets three fields on a MessageComposerFragment from Dagger providers kept since construction:
 * its main presenter, a MapperFactory and a GalleryPresenter. injectMembers is the only method
 * here that reads the providers. It hands each value to a static setter that is a bare field
 * assignment, so the setters can also be used on their own. Writing the fields from this class
 * needs them to be visible within the package.
 */
package com.selvivo.hero.ui.chats.composer;

import com.selvivo.hero.presentation.chats.MessageComposerPresenter;
import com.selvivo.hero.presentation.chats.media.gallery.GalleryPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageComposerFragment_MembersInjector implements MembersInjector<MessageComposerFragment> {
  private final Provider<MessageComposerPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<GalleryPresenter> galleryPresenterProvider;

  public MessageComposerFragment_MembersInjector(Provider<MessageComposerPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<GalleryPresenter> galleryPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.galleryPresenterProvider = galleryPresenterProvider;
  }

  /**
   * Has the same effect as calling the constructor. No provider is queried here, so a provider
   * that is not ready yet causes no failure at this point.
   */
  public static MembersInjector<MessageComposerFragment> create(
      Provider<MessageComposerPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<GalleryPresenter> galleryPresenterProvider) {
    return new MessageComposerFragment_MembersInjector(presenterProvider, mapperFactoryProvider, galleryPresenterProvider);
  }

  @Override
  public void injectMembers(MessageComposerFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectGalleryPresenter(instance, galleryPresenterProvider.get());
  }

  public static void injectPresenter(MessageComposerFragment instance,
      MessageComposerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(MessageComposerFragment instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  public static void injectGalleryPresenter(MessageComposerFragment instance,
      GalleryPresenter galleryPresenter) {
    instance.galleryPresenter = galleryPresenter;
  }
}
