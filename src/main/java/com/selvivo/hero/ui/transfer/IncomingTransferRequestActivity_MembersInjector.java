/*
 * Fills the injectable fields of an IncomingTransferRequestActivity from four javax.inject
 * providers. The providers are captured by the constructor or the static create factory, and each
 * injectMembers call reads every provider once and writes the results into the activity. The
 * BaseActivity presenter holder is filled first, then the activity's own presenter, mapper factory
 * and vibration controller. No auto-ended holder is requested here. The static setters each assign
 * a single field.
 */
package com.selvivo.hero.ui.transfer;

import com.selvivo.hero.domain.feature.device.VibrationController;
import com.selvivo.hero.presentation.transfer.IncomingTransferRequestPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomingTransferRequestActivity_MembersInjector implements MembersInjector<IncomingTransferRequestActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<IncomingTransferRequestPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  /**
   * The only dependency here beyond the presenter and mapper factory; it is stored in the
   * activity's vibrationController field.
   */
  private final Provider<VibrationController> vibrationControllerProvider;

  public IncomingTransferRequestActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<IncomingTransferRequestPresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider, Provider<VibrationController> vibrationControllerProvider) {  
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.vibrationControllerProvider = vibrationControllerProvider;
  }

  /**
   * The base-class holder is set through BaseActivity_MembersInjector before this class's own
   * fields; the three remaining fields are written directly, so they must not be private and must
   * be visible in this package.
   */
  @Override
  public void injectMembers(IncomingTransferRequestActivity instance) {  
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    instance.presenter = presenterProvider.get();
    instance.mapperFactory = mapperFactoryProvider.get();
    // The get() runs on every injection, so a new activity instance may receive a new or a shared
    // controller, depending on the binding's scope.
    instance.vibrationController = vibrationControllerProvider.get();
  }

  /**
   * Only stores the providers; none is read until injectMembers is called.
   */
  public static MembersInjector<IncomingTransferRequestActivity> create(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<IncomingTransferRequestPresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider, Provider<VibrationController> vibrationControllerProvider) {  
    return new IncomingTransferRequestActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider, vibrationControllerProvider);
  }

  public static void injectPresenter(IncomingTransferRequestActivity instance, IncomingTransferRequestPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(IncomingTransferRequestActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  /**
   * Sets only the vibration controller; the presenter, mapper factory and holder are left
   * untouched.
   */
  public static void injectVibrationController(IncomingTransferRequestActivity instance, VibrationController vibrationController) {
    instance.vibrationController = vibrationController;
  }
}
