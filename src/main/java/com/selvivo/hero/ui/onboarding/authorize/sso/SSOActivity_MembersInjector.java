/*
 * Injects an SSOActivity with two values. The presenter holder is written through
 * BaseActivity_MembersInjector because it is a field of the base class. The SSOPresenter is
 * assigned directly to the activity.
 */
package com.selvivo.hero.ui.onboarding.authorize.sso;

import com.selvivo.hero.presentation.onboarding.authorize.sso.SSOPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSOActivity_MembersInjector implements MembersInjector<SSOActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<SSOPresenter> presenterProvider;

  public SSOActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<SSOPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SSOActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<SSOPresenter> presenterProvider) {
    return new SSOActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SSOActivity instance) {
    // The holder is fetched and set before the presenter provider is queried, so if the holder's
    // provider throws, presenter stays unset.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the holder as it was.
   */
  public static void injectPresenter(
      SSOActivity instance, SSOPresenter presenter) {
    instance.presenter = presenter;
  }
}
