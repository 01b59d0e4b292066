/*
 * Writes a ProductFilterSelectionActivity's dependency fields under Dagger's MembersInjector
 * contract. create takes five providers and returns an injector that keeps them. injectMembers
 * resolves four of them with get() in a fixed order: the BaseActivity presenter holder, the
 * AutoEndedActivity holder, the mapper factory, then the screen's presenter. The selection item
 * presenter provider is given to the activity as the Provider object itself, so the activity
 * produces item presenters later, on its own calls. The public static helpers each assign one
 * field directly, which requires those fields to be non-private.
 */
package com.selvivo.hero.ui.chats.product.filter;

import com.selvivo.hero.presentation.chats.product.filter.ProductFilterSelectionItemPresenter;
import com.selvivo.hero.presentation.chats.product.filter.ProductFilterSelectionPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductFilterSelectionActivity_MembersInjector implements MembersInjector<ProductFilterSelectionActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<ProductFilterSelectionPresenter> presenterProvider;

  /**
   * Never resolved in this class. The activity receives this exact reference and calls get() on it
   * itself.
   */
  private final Provider<ProductFilterSelectionItemPresenter> filterSelectionItemPresenterProvider;

  public ProductFilterSelectionActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<ProductFilterSelectionPresenter> presenterProvider,
      Provider<ProductFilterSelectionItemPresenter> filterSelectionItemPresenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.filterSelectionItemPresenterProvider = filterSelectionItemPresenterProvider;
  }

  public static MembersInjector<ProductFilterSelectionActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<ProductFilterSelectionPresenter> presenterProvider,
      Provider<ProductFilterSelectionItemPresenter> filterSelectionItemPresenterProvider) {
    // The arguments map one to one onto the constructor's parameters, in the same order.
    return new ProductFilterSelectionActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, mapperFactoryProvider, presenterProvider, filterSelectionItemPresenterProvider);
  }

  /**
   * The base-class holders are written before the subclass fields. If any get() throws, the writes
   * after it are skipped.
   */
  @Override
  public void injectMembers(ProductFilterSelectionActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // Passes the provider rather than a value, so no selection item presenter exists once
    // injection finishes unless another step creates one.
    injectFilterSelectionItemPresenterProvider(instance, filterSelectionItemPresenterProvider);
  }

  public static void injectMapperFactory(ProductFilterSelectionActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  public static void injectPresenter(ProductFilterSelectionActivity instance,
      ProductFilterSelectionPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Public and static, so this single field can be set from outside the injector. A second call
   * overwrites the stored provider.
   */
  public static void injectFilterSelectionItemPresenterProvider(
      ProductFilterSelectionActivity instance,
      Provider<ProductFilterSelectionItemPresenter> filterSelectionItemPresenterProvider) {
    instance.filterSelectionItemPresenterProvider = filterSelectionItemPresenterProvider;
  }
}
