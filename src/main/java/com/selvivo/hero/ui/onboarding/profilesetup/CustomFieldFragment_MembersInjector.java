/*
 * Assigns a profile-setup fragment's mapper factory and presenter from two providers through
 * MembersInjector. injectMembers asks each provider once per call and passes the value to a public
 * static setter that writes the field directly.
 */
package com.selvivo.hero.ui.onboarding.profilesetup;

import com.selvivo.hero.presentation.onboarding.profilesetup.CustomFieldPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFieldFragment_MembersInjector implements MembersInjector<CustomFieldFragment> {
  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<CustomFieldPresenter> presenterProvider;

  public CustomFieldFragment_MembersInjector(Provider<MapperFactory> mapperFactoryProvider,
      Provider<CustomFieldPresenter> presenterProvider) {
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomFieldFragment> create(
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<CustomFieldPresenter> presenterProvider) {
    return new CustomFieldFragment_MembersInjector(mapperFactoryProvider, presenterProvider);
  }

  /**
   * The mapper factory is set before the presenter; a second call replaces both fields with
   * whatever the providers return on that call.
   */
  @Override
  public void injectMembers(CustomFieldFragment instance) {
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this package; a null argument is
   * stored as is.
   */
  public static void injectMapperFactory(CustomFieldFragment instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  public static void injectPresenter(CustomFieldFragment instance,
      CustomFieldPresenter presenter) {
    instance.presenter = presenter;
  }
}
