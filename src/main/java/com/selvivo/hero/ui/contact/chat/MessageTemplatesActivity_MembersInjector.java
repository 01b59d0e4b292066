/*
 * Supplies a MessageTemplatesActivity with its dependencies for Dagger. The presenter holder
 * inherited from BaseActivity goes in through BaseActivity_MembersInjector, and the
 * MessageTemplatesPresenter goes in through injectPresenter. Both providers are fixed at
 * construction, so one injector instance can fill many activities.
 */
package com.selvivo.hero.ui.contact.chat;

import com.selvivo.hero.presentation.contact.chat.MessageTemplatesPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageTemplatesActivity_MembersInjector implements MembersInjector<MessageTemplatesActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<MessageTemplatesPresenter> presenterProvider;

  public MessageTemplatesActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MessageTemplatesPresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageTemplatesActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<MessageTemplatesPresenter> presenterProvider) {
    return new MessageTemplatesActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override 
  public void injectMembers(MessageTemplatesActivity instance) {
    // If the presenter holder provider throws here, the presenter field is left untouched, because
    // the second get is never reached.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MessageTemplatesActivity instance,
      MessageTemplatesPresenter presenter) {
    instance.presenter = presenter;
  }
}
