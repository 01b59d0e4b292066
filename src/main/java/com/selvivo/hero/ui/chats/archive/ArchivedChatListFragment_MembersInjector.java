/*
 * Supplies an ArchivedChatListFragment with its presenter and time formatter. create and the
 * constructor only keep the two providers. injectMembers calls get() on each one once, presenter
 * first, and passes the results to the static setters, which write straight into the fragment's
 * fields.
 */
package com.selvivo.hero.ui.chats.archive;

import com.selvivo.hero.domain.feature.time.TimeFormatter;
import com.selvivo.hero.presentation.chats.archive.ArchivedChatListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchivedChatListFragment_MembersInjector implements MembersInjector<ArchivedChatListFragment> {
  private final Provider<ArchivedChatListPresenter> presenterProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  public ArchivedChatListFragment_MembersInjector(
      Provider<ArchivedChatListPresenter> presenterProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    this.presenterProvider = presenterProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  public static MembersInjector<ArchivedChatListFragment> create(
      Provider<ArchivedChatListPresenter> presenterProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    // This keeps providers rather than values, so the same injector can be applied to many
    // fragments, and each fragment gets whatever its providers return at the moment it is
    // injected.
    return new ArchivedChatListFragment_MembersInjector(presenterProvider, timeFormatterProvider);
  }

  @Override
  public void injectMembers(ArchivedChatListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }

  public static void injectPresenter(ArchivedChatListFragment instance,
      ArchivedChatListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTimeFormatter(ArchivedChatListFragment instance,
      TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }
}
