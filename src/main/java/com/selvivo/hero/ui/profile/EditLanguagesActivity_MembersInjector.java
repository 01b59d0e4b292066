/*
 * Injects a profile activity with a presenter holder declared on BaseActivity, a presenter and a
 * mapper factory. injectMembers takes one value from each of the three providers in turn; the
 * holder goes through BaseActivity_MembersInjector, whose setter targets the base-class field, and
 * the other two go through this class's public static setters.
 */
package com.selvivo.hero.ui.profile;

import com.selvivo.hero.presentation.profile.EditLanguagesPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditLanguagesActivity_MembersInjector implements MembersInjector<EditLanguagesActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<EditLanguagesPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  /**
   * Only stores the providers; their get() runs later, once per field for each injectMembers call.
   */
  public EditLanguagesActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<EditLanguagesPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<EditLanguagesActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<EditLanguagesPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new EditLanguagesActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  @Override
  public void injectMembers(EditLanguagesActivity instance) {
    // The order is holder, presenter, mapper factory; each get() happens right before its
    // assignment, so a provider that throws leaves the later fields unset.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  public static void injectPresenter(EditLanguagesActivity instance,
      EditLanguagesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(EditLanguagesActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
