/*
 * Fills the injectable fields of an AddTransferNoteActivity from four javax.inject providers. The
 * providers are captured by the constructor or the static create factory, and each injectMembers
 * call reads all of them and writes the results into the activity. Injection runs from the
 * BaseActivity holder, through the AutoEndedActivity holder, to the activity's own presenter and
 * mapper factory. The static setters each assign one field.
 */
package com.selvivo.hero.ui.transfer.note;

import com.selvivo.hero.presentation.transfer.note.AddTransferNotePresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTransferNoteActivity_MembersInjector implements MembersInjector<AddTransferNoteActivity> {
  /**
   * Every provider is read once per injectMembers call, so a second injection performs new get()
   * calls; whether they return the same objects depends on the binding's scope.
   */
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<AddTransferNotePresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public AddTransferNoteActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider, Provider<AddTransferNotePresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider) {  
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  /**
   * Holders from BaseActivity and AutoEndedActivity are set through their own injectors before
   * this class's fields; presenter and mapperFactory are written directly, so they must not be
   * private.
   */
  @Override
  public void injectMembers(AddTransferNoteActivity instance) {  
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    instance.presenter = presenterProvider.get();
    instance.mapperFactory = mapperFactoryProvider.get();
  }

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<AddTransferNoteActivity> create(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider, Provider<AddTransferNotePresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider) {  
    return new AddTransferNoteActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  public static void injectPresenter(AddTransferNoteActivity instance, AddTransferNotePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets only the mapper factory; the other injectable fields are left as they were.
   */
  public static void injectMapperFactory(AddTransferNoteActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
