/*
 * Fills a fragment's presenter and UI scheduler fields from two providers, implementing Dagger's
 * MembersInjector. injectMembers pulls one value from each provider and hands it to a public
 * static setter, so other code can also set a single field directly.
 */
package com.selvivo.hero.ui.onboarding.password;

import com.selvivo.hero.domain.di.qualifier.UI;
import com.selvivo.hero.presentation.onboarding.password.EnterPasswordPresenter;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class EnterPasswordFragment_MembersInjector implements MembersInjector<EnterPasswordFragment> {
  private final Provider<EnterPasswordPresenter> presenterProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public EnterPasswordFragment_MembersInjector(Provider<EnterPasswordPresenter> presenterProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  public static MembersInjector<EnterPasswordFragment> create(
      Provider<EnterPasswordPresenter> presenterProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new EnterPasswordFragment_MembersInjector(presenterProvider, uiSchedulerProvider);
  }

  @Override
  public void injectMembers(EnterPasswordFragment instance) {
    // The presenter is set before the scheduler; with a null instance, presenterProvider.get()
    // still runs before the assignment throws NullPointerException.
    injectPresenter(instance, presenterProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
  }

  public static void injectPresenter(EnterPasswordFragment instance,
      EnterPasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  @UI
  public static void injectUiScheduler(EnterPasswordFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }
}
