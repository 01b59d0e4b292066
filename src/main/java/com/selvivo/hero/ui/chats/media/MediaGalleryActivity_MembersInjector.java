/*
 * Injects a MediaGalleryActivity with a presenter holder, a LiveChatRepository and a
 * MapperFactory, each from its own Dagger provider. Only the presenter holder goes through the
 * BaseActivity injector. There is no auto-ended holder step, and the repository and mapper factory
 * are written by the setters in this class. The providers are captured at construction and read
 * only in injectMembers.
 */
package com.selvivo.hero.ui.chats.media;

import com.selvivo.hero.domain.repositories.LiveChatRepository;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaGalleryActivity_MembersInjector implements MembersInjector<MediaGalleryActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<LiveChatRepository> liveChatRepositoryProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public MediaGalleryActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<LiveChatRepository> liveChatRepositoryProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.liveChatRepositoryProvider = liveChatRepositoryProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<MediaGalleryActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<LiveChatRepository> liveChatRepositoryProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new MediaGalleryActivity_MembersInjector(presenterHolderProvider, liveChatRepositoryProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(MediaGalleryActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectLiveChatRepository(instance, liveChatRepositoryProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * The activity receives the repository itself rather than a presenter. The value is stored
   * without a null check.
   */
  public static void injectLiveChatRepository(MediaGalleryActivity instance,
      LiveChatRepository liveChatRepository) {
    instance.liveChatRepository = liveChatRepository;
  }

  public static void injectMapperFactory(MediaGalleryActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
