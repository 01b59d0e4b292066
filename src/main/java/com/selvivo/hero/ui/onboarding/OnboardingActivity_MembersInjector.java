/*
 * Fills the dependency fields of an OnboardingActivity under Dagger's MembersInjector contract.
 * Three providers are kept from construction, and injectMembers takes one value from each. It
 * first sets the presenter holder through BaseActivity_MembersInjector, since that field is
 * declared on the base class, and then assigns the onboarding presenter and mapper factory
 * directly. The static inject methods set a single field from a value the caller already holds,
 * without using any provider.
 */
package com.selvivo.hero.ui.onboarding;

import com.selvivo.hero.presentation.onboarding.OnboardingPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<OnboardingPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  /**
   * Providers are stored without null checks, so a null one fails with NullPointerException only
   * when injectMembers calls its get(), not here.
   */
  public OnboardingActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<OnboardingPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<OnboardingPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new OnboardingActivity_MembersInjector(
        presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    instance.presenter = presenterProvider.get();
    instance.mapperFactory = mapperFactoryProvider.get();
  }

  public static void injectPresenter(
      OnboardingActivity instance, OnboardingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(
      OnboardingActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
