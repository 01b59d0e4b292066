/*
 * Injects a HelpActivity by resolving the two providers held since construction: injectMembers
 * sets the base presenter holder via BaseActivity_MembersInjector, then the HelpPresenter.
 */
package com.selvivo.hero.ui.faqs;

import com.selvivo.hero.presentation.faqs.HelpPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<HelpPresenter> presenterProvider;

  public HelpActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<HelpPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to calling the constructor with the same two providers.
   */
  public static MembersInjector<HelpActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<HelpPresenter> presenterProvider) {
      return new HelpActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    // Inherited base fields come first, then this screen's presenter, and each get() happens once
    // per injectMembers call.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field assignment, so passing null simply leaves the field null.
   */
  public static void injectPresenter(HelpActivity instance, HelpPresenter presenter) {
    instance.presenter = presenter;
  }
}
