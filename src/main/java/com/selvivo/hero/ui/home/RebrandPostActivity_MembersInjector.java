/*
 * Injects a RebrandPostActivity with a StarRatingPresenter, the same presenter type the
 * star-rating screen receives, plus the base presenter holder. injectMembers resolves both stored
 * providers once per call, the holder first through BaseActivity_MembersInjector.
 */
package com.selvivo.hero.ui.home;

import com.selvivo.hero.presentation.home.insights.starrating.StarRatingPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RebrandPostActivity_MembersInjector implements MembersInjector<RebrandPostActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  /**
   * Typed as StarRatingPresenter rather than a presenter named for this screen, so whatever
   * binding supplies that type also supplies this activity.
   */
  private final Provider<StarRatingPresenter> presenterProvider;

  public RebrandPostActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<StarRatingPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RebrandPostActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<StarRatingPresenter> presenterProvider) {
    return new RebrandPostActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RebrandPostActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write used by injectMembers, so a null argument is stored unchanged.
   */
  public static void injectPresenter(RebrandPostActivity instance,
      StarRatingPresenter presenter) {
    instance.presenter = presenter;
  }
}
