/*
 * Writes a SavedReplyResultsActivity's dependency fields under Dagger's MembersInjector contract.
 * create builds an injector from four providers. injectMembers resolves each provider once with
 * get() and stores the results: first the BaseActivity presenter holder through that class's
 * injector, then the list presenter, the results presenter and the mapper factory through the
 * static helpers here. No auto-ended holder is involved. Two presenter types reach the activity,
 * held in separate fields, so the activity ends up with both a list presenter and a results
 * presenter.
 */
package com.selvivo.hero.ui.chats.response;

import com.selvivo.hero.presentation.chats.response.SavedReplyListPresenter;
import com.selvivo.hero.presentation.chats.response.SavedReplyResultsPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedReplyResultsActivity_MembersInjector implements MembersInjector<SavedReplyResultsActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  /**
   * Resolved separately from presenterProvider, so the list presenter and the results presenter
   * are distinct injected objects.
   */
  private final Provider<SavedReplyListPresenter> listPresenterProvider;

  private final Provider<SavedReplyResultsPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public SavedReplyResultsActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<SavedReplyListPresenter> listPresenterProvider,
      Provider<SavedReplyResultsPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<SavedReplyResultsActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<SavedReplyListPresenter> listPresenterProvider,
      Provider<SavedReplyResultsPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    // Four providers, passed in constructor order. The list presenter provider comes second, ahead
    // of the results presenter provider.
    return new SavedReplyResultsActivity_MembersInjector(presenterHolderProvider, listPresenterProvider, presenterProvider, mapperFactoryProvider);
  }

  /**
   * The list presenter is set before the results presenter. If any get() throws, the later
   * assignments, including the mapper factory, do not happen.
   */
  @Override
  public void injectMembers(SavedReplyResultsActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectListPresenter(instance, listPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * A direct field assignment, which requires listPresenter to be non-private on the activity.
   */
  public static void injectListPresenter(SavedReplyResultsActivity instance,
      SavedReplyListPresenter listPresenter) {
    instance.listPresenter = listPresenter;
  }

  public static void injectPresenter(SavedReplyResultsActivity instance,
      SavedReplyResultsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(SavedReplyResultsActivity instance,
      MapperFactory mapperFactory) {
    // A plain write: calling it again replaces the previous factory.
    instance.mapperFactory = mapperFactory;
  }
}
