/*
 * Fills an IntroStoryDetailActivity's fields from four Providers: the BaseActivity presenter
 * holder, a mapper factory, a tracking repository and a Provider of item presenters. Unlike the
 * other activity injectors here, it sets no screen-level presenter field. injectMembers writes the
 * holder, mapper factory and tracking repository as single fetched values. It then stores the
 * item-presenter Provider unchanged, so the activity can request item presenters on demand.
 */
package com.selvivo.hero.ui.stories.intro;

import com.selvivo.hero.domain.repositories.TrackingRepository;
import com.selvivo.hero.presentation.stories.intro.IntroStoryDetailItemPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroStoryDetailActivity_MembersInjector implements MembersInjector<IntroStoryDetailActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<IntroStoryDetailItemPresenter> itemPresenterProvider;

  /**
   * Only stores the four providers; none of them is called until injectMembers runs.
   */
  public IntroStoryDetailActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<IntroStoryDetailItemPresenter> itemPresenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.itemPresenterProvider = itemPresenterProvider;
  }

  public static MembersInjector<IntroStoryDetailActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<IntroStoryDetailItemPresenter> itemPresenterProvider) {
    return new IntroStoryDetailActivity_MembersInjector(presenterHolderProvider, mapperFactoryProvider, trackingRepositoryProvider, itemPresenterProvider);
  }

  @Override
  public void injectMembers(IntroStoryDetailActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
    // The tracking repository is fetched once per injection and kept as a plain reference. The
    // next line, by contrast, keeps the provider itself.
    injectTrackingRepository(instance, trackingRepositoryProvider.get());
    injectItemPresenterProvider(instance, itemPresenterProvider);
  }

  public static void injectMapperFactory(IntroStoryDetailActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  public static void injectTrackingRepository(IntroStoryDetailActivity instance,
      TrackingRepository trackingRepository) {
    instance.trackingRepository = trackingRepository;
  }

  /**
   * Stores the Provider without calling it, so this injector obtains no
   * IntroStoryDetailItemPresenter; the activity gets one only when it calls get().
   */
  public static void injectItemPresenterProvider(IntroStoryDetailActivity instance,
      Provider<IntroStoryDetailItemPresenter> itemPresenterProvider) {
    instance.itemPresenterProvider = itemPresenterProvider;
  }
}
