/*
 * Writes three dependency fields of a ProductSelectionDialog under Dagger's MembersInjector
 * contract. Unlike the activity injectors next to it, it calls no base-class injector, so only
 * this dialog's own fields are written. injectMembers resolves the selection presenter and the
 * mapper factory with get(). It hands over the product presenter provider unresolved, which leaves
 * the dialog to call get() whenever it needs a product presenter.
 */
package com.selvivo.hero.ui.chats.product.selection;

import com.selvivo.hero.presentation.chats.product.ProductPresenter;
import com.selvivo.hero.presentation.chats.product.selection.ProductSelectionPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSelectionDialog_MembersInjector implements MembersInjector<ProductSelectionDialog> {
  private final Provider<ProductSelectionPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  /**
   * Kept as a Provider and never resolved by this class.
   */
  private final Provider<ProductPresenter> productPresenterProvider;

  public ProductSelectionDialog_MembersInjector(Provider<ProductSelectionPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<ProductPresenter> productPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.productPresenterProvider = productPresenterProvider;
  }

  public static MembersInjector<ProductSelectionDialog> create(
      Provider<ProductSelectionPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<ProductPresenter> productPresenterProvider) {
    return new ProductSelectionDialog_MembersInjector(presenterProvider, mapperFactoryProvider, productPresenterProvider);
  }

  /**
   * The presenter is written first, then the mapper factory, then the product presenter provider.
   * A failing get() leaves the fields after it unset.
   */
  @Override
  public void injectMembers(ProductSelectionDialog instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
    // No get() call is made here, so no ProductPresenter is produced during injection.
    injectProductPresenterProvider(instance, productPresenterProvider);
  }

  public static void injectPresenter(ProductSelectionDialog instance,
      ProductSelectionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(ProductSelectionDialog instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  /**
   * Assigns the Provider reference itself. Replacing it changes where the dialog's later product
   * presenters come from.
   */
  public static void injectProductPresenterProvider(ProductSelectionDialog instance,
      Provider<ProductPresenter> productPresenterProvider) {
    instance.productPresenterProvider = productPresenterProvider;
  }
}
