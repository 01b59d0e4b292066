/*
 * Builds BaseActivity.BasePresenterHolder objects, the type that the activity member injectors
 * pass to BaseActivity_MembersInjector.injectPresenterHolder. The constructor or create stores six
 * providers. get resolves every one of them and passes the results to newInstance, which calls the
 * holder's constructor. newInstance can also be called directly with ready objects, bypassing the
 * providers entirely.
 */
package com.selvivo.hero.ui.library.base;

import com.selvivo.hero.domain.feature.app.PermissionProvider;
import com.selvivo.hero.domain.repositories.InAppNotificationRepository;
import com.selvivo.hero.presentation.base.ScreenTakeOverPresenter;
import com.selvivo.hero.presentation.widget.InAppNotificationPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseActivity_BasePresenterHolder_Factory implements Factory<BaseActivity.BasePresenterHolder> {
  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<BaseActivityPresenter> presenterProvider;

  private final Provider<ScreenTakeOverPresenter> screenTakeOverPresenterProvider;

  private final Provider<InAppNotificationPresenter> inAppNotificationPresenterProvider;

  private final Provider<PermissionProvider> permissionsProvider;

  private final Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider;

  public BaseActivity_BasePresenterHolder_Factory(Provider<MapperFactory> mapperFactoryProvider,
      Provider<BaseActivityPresenter> presenterProvider,
      Provider<ScreenTakeOverPresenter> screenTakeOverPresenterProvider,
      Provider<InAppNotificationPresenter> inAppNotificationPresenterProvider,
      Provider<PermissionProvider> permissionsProvider,
      Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider) {
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.screenTakeOverPresenterProvider = screenTakeOverPresenterProvider;
    this.inAppNotificationPresenterProvider = inAppNotificationPresenterProvider;
    this.permissionsProvider = permissionsProvider;
    this.inAppNotificationRepositoryProvider = inAppNotificationRepositoryProvider;
  }

  /**
   * Each call resolves all six providers and constructs a new holder, so this factory keeps no
   * holder between calls.
   */
  @Override
  public BaseActivity.BasePresenterHolder get() {
    // Java evaluates these arguments left to right, so this order also fixes the order in which
    // the six providers are resolved. All six types differ, so swapping two arguments would not
    // compile.
    return newInstance(
        mapperFactoryProvider.get(),
        presenterProvider.get(),
        screenTakeOverPresenterProvider.get(),
        inAppNotificationPresenterProvider.get(),
        permissionsProvider.get(),
        inAppNotificationRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor, taking the six providers in the same order.
   */
  public static BaseActivity_BasePresenterHolder_Factory create(
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<BaseActivityPresenter> presenterProvider,
      Provider<ScreenTakeOverPresenter> screenTakeOverPresenterProvider,
      Provider<InAppNotificationPresenter> inAppNotificationPresenterProvider,
      Provider<PermissionProvider> permissionsProvider,
      Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider) {
    return new BaseActivity_BasePresenterHolder_Factory(
        mapperFactoryProvider,
        presenterProvider,
        screenTakeOverPresenterProvider,
        inAppNotificationPresenterProvider,
        permissionsProvider,
        inAppNotificationRepositoryProvider);
  }

  /**
   * Creates a holder from already-resolved objects without touching any provider, using the same
   * parameter order as the holder's constructor.
   */
  public static BaseActivity.BasePresenterHolder newInstance(
      MapperFactory mapperFactory,
      BaseActivityPresenter presenter,
      ScreenTakeOverPresenter screenTakeOverPresenter,
      InAppNotificationPresenter inAppNotificationPresenter,
      PermissionProvider permissionProvider,
      InAppNotificationRepository inAppNotificationRepository) {
    return new BaseActivity.BasePresenterHolder(
        mapperFactory,
        presenter,
        screenTakeOverPresenter,
        inAppNotificationPresenter,
        permissionProvider,
        inAppNotificationRepository);
  }
}
