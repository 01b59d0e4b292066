/*
 * Injects a MainActivity with three dependencies taken from providers stored at construction.
 * injectMembers resolves each provider once per call, in this order: the base presenter holder via
 * BaseActivity_MembersInjector, the MainPresenter, then the ContactRepository. The static inject
 * methods can also be called one at a time to set a single field.
 */
package com.selvivo.hero.ui.home;

import com.selvivo.hero.presentation.home.MainPresenter;
import com.selvivo.hero.ui.contact.ContactRepository;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<MainPresenter> presenterProvider;

  /**
   * Resolved on each injectMembers call, so whether the activity gets a shared or a fresh
   * repository depends on the provider passed in.
   */
  private final Provider<ContactRepository> contactsRepositoryProvider;

  public MainActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<ContactRepository> contactsRepositoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<ContactRepository> contactsRepositoryProvider) {
    return new MainActivity_MembersInjector(
        presenterHolderProvider, presenterProvider, contactsRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectContactsRepository(instance, contactsRepositoryProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Assigns the field directly, so it must not be private, and no null check is made.
   */
  public static void injectContactsRepository(MainActivity instance,
      ContactRepository contactsRepository) {
    instance.contactsRepository = contactsRepository;
  }
}
