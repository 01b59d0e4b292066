/*
 * Injects a DeveloperActivity by resolving the two providers kept by the constructor or create:
 * injectMembers sets the base presenter holder first, through BaseActivity_MembersInjector, and
 * then the DeveloperPresenter.
 */
package com.selvivo.hero.ui.developer;

import com.selvivo.hero.presentation.developer.DeveloperPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperActivity_MembersInjector implements MembersInjector<DeveloperActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<DeveloperPresenter> presenterProvider;

  public DeveloperActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<DeveloperPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeveloperActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<DeveloperPresenter> presenterProvider) {
    return new DeveloperActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DeveloperActivity instance) {
    // The holder is set before the screen's own presenter, and both providers are resolved anew on
    // every call to injectMembers.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible from this package, and no null check is made.
   */
  public static void injectPresenter(DeveloperActivity instance, DeveloperPresenter presenter) {
    instance.presenter = presenter;
  }
}
