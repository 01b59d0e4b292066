/*
 * Fills the fields of a ContactEmailComposerActivity from dependency-injection providers: the
 * constructor or create keeps four providers, and injectMembers resolves them onto an existing
 * instance. The presenter holder is set first through BaseActivity_MembersInjector, then the
 * mapper factory and the presenter. The product-cell provider is handed over unresolved. The
 * static inject methods write the activity's fields directly, so those fields must stay reachable
 * from this package.
 */
package com.selvivo.hero.ui.contact.email;

import com.selvivo.hero.presentation.chats.product.cell.ProductCellPresenter;
import com.selvivo.hero.presentation.contact.chat.ContactEmailComposerPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactEmailComposerActivity_MembersInjector implements MembersInjector<ContactEmailComposerActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<ContactEmailComposerPresenter> presenterProvider;

  private final Provider<ProductCellPresenter> productCellPresenterProvider;

  public ContactEmailComposerActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<ContactEmailComposerPresenter> presenterProvider,
      Provider<ProductCellPresenter> productCellPresenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.productCellPresenterProvider = productCellPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor with the same four providers.
   */
  public static MembersInjector<ContactEmailComposerActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<ContactEmailComposerPresenter> presenterProvider,
      Provider<ProductCellPresenter> productCellPresenterProvider) {
      return new ContactEmailComposerActivity_MembersInjector(
          presenterHolderProvider, mapperFactoryProvider, presenterProvider, productCellPresenterProvider);
  }

  @Override
  public void injectMembers(ContactEmailComposerActivity instance) {
    // Each get() here runs once per call to injectMembers, so injecting the same activity twice
    // resolves every dependency again.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The provider itself is stored rather than one resolved value, so the activity can call get()
    // whenever it needs a ProductCellPresenter, as often as it needs.
    injectProductCellPresenterProvider(instance, productCellPresenterProvider);
  }

  /**
   * Plain field write with no check, so a null argument is stored as is.
   */
  public static void injectMapperFactory(ContactEmailComposerActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  public static void injectPresenter(ContactEmailComposerActivity instance, ContactEmailComposerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProductCellPresenterProvider(ContactEmailComposerActivity instance,
      Provider<ProductCellPresenter> productCellPresenterProvider) {
    instance.productCellPresenterProvider = productCellPresenterProvider;
  }
}
