/*
 * Injects an onboarding activity's three dependencies: a presenter holder field owned by
 * BaseActivity, its own presenter and a vibration controller. injectMembers draws one value from
 * each provider, storing the base-class field through BaseActivity_MembersInjector and the two
 * subclass fields through this class's static setters. The setters are public and static, so the
 * fields can also be set one at a time without a provider.
 */
package com.selvivo.hero.ui.onboarding.practice;

import com.selvivo.hero.domain.feature.device.VibrationController;
import com.selvivo.hero.presentation.onboarding.practice.IncomingPracticePresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomingPracticeActivity_MembersInjector implements MembersInjector<IncomingPracticeActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<IncomingPracticePresenter> presenterProvider;

  private final Provider<VibrationController> vibrationControllerProvider;

  /**
   * Providers are only held here; nothing is fetched from them until injectMembers runs.
   */
  public IncomingPracticeActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<IncomingPracticePresenter> presenterProvider,
      Provider<VibrationController> vibrationControllerProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.vibrationControllerProvider = vibrationControllerProvider;
  }

  public static MembersInjector<IncomingPracticeActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<IncomingPracticePresenter> presenterProvider,
      Provider<VibrationController> vibrationControllerProvider) {
    return new IncomingPracticeActivity_MembersInjector(presenterHolderProvider, presenterProvider, vibrationControllerProvider);
  }

  @Override
  public void injectMembers(IncomingPracticeActivity instance) {
    // The base-class field is filled first, through the base injector rather than a local setter,
    // so the holder is in place before the presenter and vibration controller are assigned.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectVibrationController(instance, vibrationControllerProvider.get());
  }

  public static void injectPresenter(IncomingPracticeActivity instance,
      IncomingPracticePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectVibrationController(IncomingPracticeActivity instance,
      VibrationController vibrationController) {
    instance.vibrationController = vibrationController;
  }
}
