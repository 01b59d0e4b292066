/*
 * Writes a ProductFilterActivity's dependency fields under Dagger's MembersInjector contract. The
 * static create method wraps five providers in an injector. injectMembers first fills the
 * presenter holder and auto-ended holder through the BaseActivity and AutoEndedActivity injectors,
 * then the mapper factory and presenter, and finally the section item presenter source. That last
 * source differs from the other four: the activity receives the Provider object itself rather than
 * a value. Each static helper writes one field directly, so those fields must be reachable from
 * this package.
 */
package com.selvivo.hero.ui.chats.product.filter;

import com.selvivo.hero.presentation.chats.product.filter.ProductFilterPresenter;
import com.selvivo.hero.presentation.chats.product.filter.ProductFilterSectionItemPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductFilterActivity_MembersInjector implements MembersInjector<ProductFilterActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<ProductFilterPresenter> presenterProvider;

  /**
   * Unlike the other four providers, this one is never resolved here. It is passed to the activity
   * as is.
   */
  private final Provider<ProductFilterSectionItemPresenter> productFilterItemPresenterProvider;

  public ProductFilterActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<ProductFilterPresenter> presenterProvider,
      Provider<ProductFilterSectionItemPresenter> productFilterItemPresenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.productFilterItemPresenterProvider = productFilterItemPresenterProvider;
  }

  public static MembersInjector<ProductFilterActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<ProductFilterPresenter> presenterProvider,
      Provider<ProductFilterSectionItemPresenter> productFilterItemPresenterProvider) {
    // The arguments follow the constructor's order, with the mapper factory ahead of the
    // presenter, which is the reverse of the barcode scanner injector. Swapping same-typed
    // positions would not compile here, because each Provider has a distinct type argument.
    return new ProductFilterActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, mapperFactoryProvider, presenterProvider, productFilterItemPresenterProvider);
  }

  /**
   * Runs the five writes in a fixed order. An exception from any get() leaves the fields after it
   * unset.
   */
  @Override
  public void injectMembers(ProductFilterActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // Hands over the provider without calling get(), so no section item presenter is created
    // during injection. The activity asks for one whenever it calls get() itself, and whether each
    // call returns a new object depends on how the provider is bound.
    injectProductFilterItemPresenterProvider(instance, productFilterItemPresenterProvider);
  }

  public static void injectMapperFactory(ProductFilterActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  public static void injectPresenter(ProductFilterActivity instance,
      ProductFilterPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the Provider reference unchanged. Calling this again replaces the source the activity
   * will use for later item presenters.
   */
  public static void injectProductFilterItemPresenterProvider(ProductFilterActivity instance,
      Provider<ProductFilterSectionItemPresenter> productFilterItemPresenterProvider) {
    instance.productFilterItemPresenterProvider = productFilterItemPresenterProvider;
  }
}
