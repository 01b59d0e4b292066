/*
 * Injects an AwayModeActivity for Dagger in two steps. The presenter holder declared by
 * BaseActivity is set through BaseActivity_MembersInjector, then the activity's own presenter is
 * set through injectPresenter.
 */
package com.selvivo.hero.ui.contact.awaymode;

import com.selvivo.hero.presentation.contact.awaymode.AwayModePresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AwayModeActivity_MembersInjector implements MembersInjector<AwayModeActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AwayModePresenter> presenterProvider;

  public AwayModeActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AwayModePresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AwayModeActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AwayModePresenter> presenterProvider) {
    return new AwayModeActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override 
  public void injectMembers(AwayModeActivity instance) {
    // The inherited holder is written before the subclass presenter. This injector keeps no values
    // between calls, so each injectMembers call asks both providers again.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AwayModeActivity instance, AwayModePresenter presenter) {
    instance.presenter = presenter;
  }
}
