/*
 * Injects a VideoCallActivity's dependencies for Dagger by walking down its class chain. The
 * BaseActivity presenter holder and the AutoEndedActivity holder are written through those
 * classes' own injectors. The activity's own presenter, tracking repository and mapper factory are
 * then set by the static methods here. The five providers are captured once at construction and
 * read only inside injectMembers, so one injector can fill any number of activities.
 */
package com.selvivo.hero.ui.chats.videocall;

import com.selvivo.hero.domain.repositories.TrackingRepository;
import com.selvivo.hero.presentation.chats.media.VideoCallPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCallActivity_MembersInjector implements MembersInjector<VideoCallActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<VideoCallPresenter> presenterProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public VideoCallActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<VideoCallPresenter> presenterProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.presenterProvider = presenterProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<VideoCallActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<VideoCallPresenter> presenterProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new VideoCallActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, presenterProvider, trackingRepositoryProvider, mapperFactoryProvider);
  }

  @Override 
  public void injectMembers(VideoCallActivity instance) {
    // Superclass fields go first, so everything BaseActivity and AutoEndedActivity declare is
    // already populated when the subclass fields are assigned. A provider that throws part way
    // down leaves the later fields at their prior values.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTrackingRepository(instance, trackingRepositoryProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * This setter is static so other code can set this one field without building an injector
   * instance, as this class does with BaseActivity_MembersInjector. The plain assignment requires
   * the field to be reachable from this package.
   */
  public static void injectPresenter(VideoCallActivity instance, VideoCallPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackingRepository(VideoCallActivity instance,
      TrackingRepository trackingRepository) {
    instance.trackingRepository = trackingRepository;
  }

  public static void injectMapperFactory(VideoCallActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
