/*
 * Injects a TutorialsActivity with the base-class presenter holder and a TutorialsPresenter. The
 * holder is set first through BaseActivity_MembersInjector, and the presenter is then set by
 * direct field assignment.
 */
package com.selvivo.hero.ui.onboarding.modals;

import com.selvivo.hero.presentation.onboarding.modals.TutorialsPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialsActivity_MembersInjector implements MembersInjector<TutorialsActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<TutorialsPresenter> presenterProvider;

  public TutorialsActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<TutorialsPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A static factory that is equivalent to calling the constructor with the same two providers.
   */
  public static MembersInjector<TutorialsActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<TutorialsPresenter> presenterProvider) {
    return new TutorialsActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TutorialsActivity instance) {
    // Calling injectMembers again on the same activity replaces both fields with fresh provider
    // results, since nothing checks whether they were already set.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * There is no null check, so a null presenter is stored as given.
   */
  public static void injectPresenter(
      TutorialsActivity instance, TutorialsPresenter presenter) {
    instance.presenter = presenter;
  }
}
