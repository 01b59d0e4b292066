/*
 * Writes a SavedReplyActivity's four dependency fields under Dagger's MembersInjector contract.
 * The injector that create builds keeps its providers. injectMembers fills the inherited presenter
 * holder and auto-ended holder through the BaseActivity and AutoEndedActivity injectors, then the
 * presenter and mapper factory through the helpers below. Every field receives a resolved value
 * here: none of them gets a Provider object.
 */
package com.selvivo.hero.ui.chats.response;

import com.selvivo.hero.presentation.chats.response.SavedReplyPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedReplyActivity_MembersInjector implements MembersInjector<SavedReplyActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<SavedReplyPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public SavedReplyActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<SavedReplyPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  public static MembersInjector<SavedReplyActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<SavedReplyPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    // The arguments follow the constructor order: presenter holder, auto-ended holder, presenter,
    // mapper factory.
    return new SavedReplyActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  /**
   * Each provider is queried once per call, in the order below. If one throws, the fields that
   * follow are left as they were.
   */
  @Override
  public void injectMembers(SavedReplyActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    // The auto-ended holder is a field declared by AutoEndedActivity, so AutoEndedActivity's own
    // injector writes it rather than a helper in this class.
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
  }

  /**
   * Public and static, so this field can be set without building an injector. It is a plain
   * assignment with no check on the value.
   */
  public static void injectPresenter(SavedReplyActivity instance, SavedReplyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(SavedReplyActivity instance,
      MapperFactory mapperFactory) {
    // Overwrites any mapper factory already stored on the instance.
    instance.mapperFactory = mapperFactory;
  }
}
