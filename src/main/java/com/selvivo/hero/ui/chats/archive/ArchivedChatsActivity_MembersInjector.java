/*
 * Fills an ArchivedChatsActivity's presenter holder, tracking repository and presenter.
 * injectMembers calls get() on the three providers in turn. It routes the holder to
 * BaseActivity_MembersInjector because that field belongs to the BaseActivity type, and it sets
 * the other two fields through this class's static methods.
 */
package com.selvivo.hero.ui.chats.archive;

import com.selvivo.hero.domain.repositories.TrackingRepository;
import com.selvivo.hero.presentation.chats.archive.ArchivedChatsPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchivedChatsActivity_MembersInjector implements MembersInjector<ArchivedChatsActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<ArchivedChatsPresenter> presenterProvider;

  public ArchivedChatsActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<ArchivedChatsPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArchivedChatsActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<ArchivedChatsPresenter> presenterProvider) {
    return new ArchivedChatsActivity_MembersInjector(presenterHolderProvider, trackingRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ArchivedChatsActivity instance) {
    // The base-type field is set first, then the subclass fields. The tracking repository is set
    // before the presenter, so if the presenter provider throws, the repository is already
    // assigned while the presenter stays unset.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectTrackingRepository(instance, trackingRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is static and stateless: it needs no injector instance and simply assigns the given
   * value, including null.
   */
  public static void injectTrackingRepository(ArchivedChatsActivity instance,
      TrackingRepository trackingRepository) {
    instance.trackingRepository = trackingRepository;
  }

  public static void injectPresenter(ArchivedChatsActivity instance,
      ArchivedChatsPresenter presenter) {
    instance.presenter = presenter;
  }
}
