/*
 * Injects a CameraActivity from four Dagger providers held since construction. The presenter
 * holder and auto-ended holder are written through the BaseActivity and AutoEndedActivity
 * injectors. The activity's own mapperFactory and the CameraPresenter are then set by the two
 * static setters below. Providers are read only inside injectMembers, one get() per provider per
 * call.
 */
package com.selvivo.hero.ui.chats.media;

import com.selvivo.hero.presentation.chats.media.CameraPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<CameraPresenter> presenterProvider;

  /**
   * Stores the providers without calling them, so constructing the injector has no dependency
   * lookups as a side effect.
   */
  public CameraActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<CameraPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<CameraPresenter> presenterProvider) {
    return new CameraActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, mapperFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Single field assignments with no null handling. Each can be called directly to set one
   * dependency without running the full injection.
   */
  public static void injectMapperFactory(CameraActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  public static void injectPresenter(CameraActivity instance, CameraPresenter presenter) {
    instance.presenter = presenter;
  }
}
