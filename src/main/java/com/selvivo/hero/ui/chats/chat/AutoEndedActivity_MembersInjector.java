/*
 * Injects an AutoEndedActivity with a presenter holder for its BaseActivity part and with an
 * AutoEndedHolder. injectMembers resolves both providers once and assigns the results, with the
 * base field first.
 */
package com.selvivo.hero.ui.chats.chat;

import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoEndedActivity_MembersInjector implements MembersInjector<AutoEndedActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  public AutoEndedActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
  }

  public static MembersInjector<AutoEndedActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider) {
    return new AutoEndedActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider);
  }

  @Override
  public void injectMembers(AutoEndedActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
  }

  /**
   * This is static so other injectors can reuse it. ChatActivity_MembersInjector calls it to fill
   * the same field on a ChatActivity, which compiles only because a ChatActivity is accepted here
   * as an AutoEndedActivity.
   */
  public static void injectAutoEndedHolder(AutoEndedActivity instance,
      AutoEndedActivity.AutoEndedHolder autoEndedHolder) {
    instance.autoEndedHolder = autoEndedHolder;
  }
}
