/*
 * Injects an AcademyOnboardingFragment with its presenter and a MapperFactory. There is no
 * presenter-holder step and no call into BaseActivity_MembersInjector, so injectMembers is just
 * two provider lookups whose results are assigned straight to the fragment's fields.
 */
package com.selvivo.hero.ui.onboarding.academy;

import com.selvivo.hero.presentation.onboarding.academy.AcademyOnboardingPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcademyOnboardingFragment_MembersInjector
    implements MembersInjector<AcademyOnboardingFragment> {
  private final Provider<AcademyOnboardingPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public AcademyOnboardingFragment_MembersInjector(
      Provider<AcademyOnboardingPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<AcademyOnboardingFragment> create(
      Provider<AcademyOnboardingPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new AcademyOnboardingFragment_MembersInjector(presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(AcademyOnboardingFragment instance) {
    // The fields are assigned from outside their class, so they must stay visible to this package;
    // making them private would stop this code compiling.
    instance.presenter = presenterProvider.get();
    instance.mapperFactory = mapperFactoryProvider.get();
  }

  /**
   * These static setters write one field and skip the providers, for callers that already hold a
   * ready value.
   */
  public static void injectPresenter(
      AcademyOnboardingFragment instance,
      AcademyOnboardingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(
      AcademyOnboardingFragment instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
