/*
 * Fills a StoryDetailActivity's fields from four Providers. injectMembers sets the BaseActivity
 * presenter holder, then the story detail presenter, then hands over the item-presenter Provider
 * itself, and finally the mapper factory. Only the item presenter arrives as a Provider, so the
 * activity can call get() later, as often as it needs, instead of receiving one fixed instance
 * now.
 */
package com.selvivo.hero.ui.stories.detail;

import com.selvivo.hero.presentation.stories.detail.StoryDetailItemPresenter;
import com.selvivo.hero.presentation.stories.detail.StoryDetailPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryDetailActivity_MembersInjector implements MembersInjector<StoryDetailActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<StoryDetailPresenter> presenterProvider;

  private final Provider<StoryDetailItemPresenter> itemPresenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public StoryDetailActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<StoryDetailPresenter> presenterProvider,
      Provider<StoryDetailItemPresenter> itemPresenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.itemPresenterProvider = itemPresenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<StoryDetailActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<StoryDetailPresenter> presenterProvider,
      Provider<StoryDetailItemPresenter> itemPresenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new StoryDetailActivity_MembersInjector(presenterHolderProvider, presenterProvider, itemPresenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(StoryDetailActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // No get() here: the Provider object itself is stored. No item presenter is obtained during
    // injection, and each later get() in the activity yields whatever that provider's binding
    // supplies.
    injectItemPresenterProvider(instance, itemPresenterProvider);
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * Assigned once per injectMembers call, with no null check.
   */
  public static void injectPresenter(StoryDetailActivity instance, StoryDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Takes a Provider rather than a presenter, so the activity's itemPresenterProvider field must
   * be typed as Provider<StoryDetailItemPresenter>.
   */
  public static void injectItemPresenterProvider(StoryDetailActivity instance,
      Provider<StoryDetailItemPresenter> itemPresenterProvider) {
    instance.itemPresenterProvider = itemPresenterProvider;
  }

  public static void injectMapperFactory(StoryDetailActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
