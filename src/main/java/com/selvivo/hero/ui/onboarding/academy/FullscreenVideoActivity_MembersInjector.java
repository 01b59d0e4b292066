/*
 * Injects a FullscreenVideoActivity with two values: the base-class presenter holder, set through
 * BaseActivity_MembersInjector, and a MapperFactory written straight into its field. The activity
 * gets no presenter of its own, so the mapper factory is the only field with a static setter here.
 */
package com.selvivo.hero.ui.onboarding.academy;

import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenVideoActivity_MembersInjector
    implements MembersInjector<FullscreenVideoActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public FullscreenVideoActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<FullscreenVideoActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new FullscreenVideoActivity_MembersInjector(
        presenterHolderProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(FullscreenVideoActivity instance) {
    // The holder goes through the base injector because that field lives on BaseActivity rather
    // than on this activity.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    instance.mapperFactory = mapperFactoryProvider.get();
  }

  /**
   * Stores the value as given, so passing null leaves the field null.
   */
  public static void injectMapperFactory(
      FullscreenVideoActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
