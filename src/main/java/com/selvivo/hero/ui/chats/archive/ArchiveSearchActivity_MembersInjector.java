/*
 * Injects an ArchiveSearchActivity with three things: a presenter holder that belongs to its
 * BaseActivity type, an archive search presenter and a time formatter. injectMembers resolves each
 * provider once, in a fixed order, and assigns the results straight to the activity's fields.
 */
package com.selvivo.hero.ui.chats.archive;

import com.selvivo.hero.domain.feature.time.TimeFormatter;
import com.selvivo.hero.presentation.chats.archive.ArchiveSearchPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchiveSearchActivity_MembersInjector implements MembersInjector<ArchiveSearchActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<ArchiveSearchPresenter> presenterProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  public ArchiveSearchActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ArchiveSearchPresenter> presenterProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  public static MembersInjector<ArchiveSearchActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ArchiveSearchPresenter> presenterProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    return new ArchiveSearchActivity_MembersInjector(presenterHolderProvider, presenterProvider, timeFormatterProvider);
  }

  @Override
  public void injectMembers(ArchiveSearchActivity instance) {
    // The BaseActivity field is filled first by reusing BaseActivity_MembersInjector's static
    // method, so the inherited member is set before this class's own ones, and the code that
    // assigns it stays with the type that declares it.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }

  /**
   * This is a plain field assignment with no checks, so a null presenter is stored as given.
   * Because it is static, any caller can set this field without building an injector.
   */
  public static void injectPresenter(ArchiveSearchActivity instance,
      ArchiveSearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTimeFormatter(ArchiveSearchActivity instance,
      TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }
}
