/*
 * Injects an AcademyActivity. injectMembers writes the base-class presenter holder through
 * BaseActivity_MembersInjector and then assigns a TrackingRepository straight into the activity's
 * field. No presenter or mapper factory is set by this injector.
 */
package com.selvivo.hero.ui.onboarding.academy;

import com.selvivo.hero.domain.repositories.TrackingRepository;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcademyActivity_MembersInjector implements MembersInjector<AcademyActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public AcademyActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  public static MembersInjector<AcademyActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    return new AcademyActivity_MembersInjector(presenterHolderProvider, trackingRepositoryProvider);
  }

  @Override
  public void injectMembers(AcademyActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    // Each injectMembers call asks the provider again, so whether two activities share one
    // repository depends on the provider passed in, not on this class.
    instance.trackingRepository = trackingRepositoryProvider.get();
  }

  /**
   * Sets only the repository and leaves the presenter holder untouched.
   */
  public static void injectTrackingRepository(
      AcademyActivity instance, TrackingRepository trackingRepository) {
    instance.trackingRepository = trackingRepository;
  }
}
