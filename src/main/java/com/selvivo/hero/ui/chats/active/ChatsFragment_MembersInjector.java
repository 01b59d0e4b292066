/*
 * Fills the three dependency fields of a ChatsFragment from Dagger providers. The constructor or
 * create only stores the providers; injectMembers later pulls values from them and writes them
 * through the static inject methods, which need no injector instance and can be called on their
 * own. The two presenters are resolved once, at injection time, while the active-chat presenter is
 * handed over as its provider so the fragment decides when to obtain one.
 */
package com.selvivo.hero.ui.chats.active;

import com.selvivo.hero.presentation.chats.AvailabilityPresenter;
import com.selvivo.hero.presentation.chats.active.ActiveChatPresenter;
import com.selvivo.hero.presentation.chats.active.ChatsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatsFragment_MembersInjector implements MembersInjector<ChatsFragment> {
  private final Provider<ChatsPresenter> presenterProvider;

  private final Provider<AvailabilityPresenter> availabilityPresenterProvider;

  private final Provider<ActiveChatPresenter> activeChatPresenterProvider;

  public ChatsFragment_MembersInjector(Provider<ChatsPresenter> presenterProvider,
      Provider<AvailabilityPresenter> availabilityPresenterProvider,
      Provider<ActiveChatPresenter> activeChatPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.availabilityPresenterProvider = availabilityPresenterProvider;
    this.activeChatPresenterProvider = activeChatPresenterProvider;
  }

  public static MembersInjector<ChatsFragment> create(
      Provider<ChatsPresenter> presenterProvider,
      Provider<AvailabilityPresenter> availabilityPresenterProvider,
      Provider<ActiveChatPresenter> activeChatPresenterProvider) {
    return new ChatsFragment_MembersInjector(presenterProvider, availabilityPresenterProvider, activeChatPresenterProvider);
  }

  @Override
  public void injectMembers(ChatsFragment instance) {
    // The get() calls run in this order during injection, so if one provider throws, the fields
    // set before it stay assigned and the later ones stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectAvailabilityPresenter(instance, availabilityPresenterProvider.get());
    // No get() here: the provider itself is stored, so each later get() on the fragment side
    // follows the binding's own scope instead of reusing one instance fixed at injection.
    injectActiveChatPresenterProvider(instance, activeChatPresenterProvider);
  }

  public static void injectPresenter(ChatsFragment instance, ChatsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAvailabilityPresenter(ChatsFragment instance,
      AvailabilityPresenter availabilityPresenter) {
    instance.availabilityPresenter = availabilityPresenter;
  }

  public static void injectActiveChatPresenterProvider(ChatsFragment instance,
      Provider<ActiveChatPresenter> activeChatPresenterProvider) {
    instance.activeChatPresenterProvider = activeChatPresenterProvider;
  }
}
