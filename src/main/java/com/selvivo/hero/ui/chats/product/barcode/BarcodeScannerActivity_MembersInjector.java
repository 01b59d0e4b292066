/*
 * Writes a BarcodeScannerActivity's dependency fields under Dagger's MembersInjector contract. The
 * static create method builds an injector from four providers, and the constructor keeps them
 * without checking them. injectMembers then calls get() on each provider and stores the results in
 * the activity. The fields that BaseActivity and AutoEndedActivity declare go through their own
 * injectors, and the presenter and mapper factory go through the static helpers below. Those
 * helpers assign the fields directly, so the fields cannot be private.
 */
package com.selvivo.hero.ui.chats.product.barcode;

import com.selvivo.hero.presentation.chats.product.barcode.BarcodeScannerPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeScannerActivity_MembersInjector implements MembersInjector<BarcodeScannerActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<BarcodeScannerPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public BarcodeScannerActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<BarcodeScannerPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<BarcodeScannerActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<BarcodeScannerPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    // Equivalent to calling the constructor, and the argument order must match it: the presenter
    // holder, then the auto-ended holder, then the presenter, then the mapper factory.
    return new BarcodeScannerActivity_MembersInjector(
        presenterHolderProvider, autoEndedHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  /**
   * Values are fetched at injection time, one get() per provider per call, with base-class fields
   * first. If a provider is null, or get() throws, the steps after it never run and their fields
   * stay unset.
   */
  @Override
  public void injectMembers(BarcodeScannerActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * Public and static, so any caller with a BarcodeScannerActivity and a presenter can set this
   * one field without building an injector.
   */
  public static void injectPresenter(BarcodeScannerActivity instance,
      BarcodeScannerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(BarcodeScannerActivity instance,
      MapperFactory mapperFactory) {
    // A plain field write: calling it again replaces the previous factory.
    instance.mapperFactory = mapperFactory;
  }
}
