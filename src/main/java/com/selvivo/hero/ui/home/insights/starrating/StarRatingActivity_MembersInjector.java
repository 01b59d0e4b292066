/*
 * Injects a StarRatingActivity: the constructor or create keeps providers for the base presenter
 * holder and the StarRatingPresenter, and injectMembers resolves both onto an existing activity,
 * the holder first via BaseActivity_MembersInjector.
 */
package com.selvivo.hero.ui.home.insights.starrating;

import com.selvivo.hero.presentation.home.insights.starrating.StarRatingPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarRatingActivity_MembersInjector implements MembersInjector<StarRatingActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<StarRatingPresenter> presenterProvider;

  public StarRatingActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<StarRatingPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to calling the constructor with the same two providers.
   */
  public static MembersInjector<StarRatingActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<StarRatingPresenter> presenterProvider) {
    return new StarRatingActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StarRatingActivity instance) {
    // The holder goes in before the screen presenter, and calling injectMembers again resolves
    // both providers again.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Sets the field directly, so it must be reachable from this package.
   */
  public static void injectPresenter(StarRatingActivity instance,
      StarRatingPresenter presenter) {
    instance.presenter = presenter;
  }
}
