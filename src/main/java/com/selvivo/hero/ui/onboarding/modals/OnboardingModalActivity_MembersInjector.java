/*
 * Injects an OnboardingModalActivity. The constructor keeps a presenter-holder provider and an
 * OnboardingModalPresenter provider, and injectMembers takes one value from each. It sets the
 * base-class holder through BaseActivity_MembersInjector first and then the presenter field.
 */
package com.selvivo.hero.ui.onboarding.modals;

import com.selvivo.hero.presentation.onboarding.modals.OnboardingModalPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingModalActivity_MembersInjector
    implements MembersInjector<OnboardingModalActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<OnboardingModalPresenter> presenterProvider;

  public OnboardingModalActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<OnboardingModalPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnboardingModalActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<OnboardingModalPresenter> presenterProvider) {
    // Builds a new injector on every call and caches nothing, so each caller gets its own instance
    // wrapping the same providers.
    return new OnboardingModalActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingModalActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Writes the presenter without touching either provider, for a caller that already has one.
   */
  public static void injectPresenter(
      OnboardingModalActivity instance, OnboardingModalPresenter presenter) {
    instance.presenter = presenter;
  }
}
