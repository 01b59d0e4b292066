/*
 * Injects an EditResponseActivity for Dagger. injectMembers sets the BaseActivity presenter holder
 * through that class's injector, then the activity's EditResponsePresenter through the static
 * injectPresenter. Both values come from providers captured at construction.
 */
package com.selvivo.hero.ui.contact.awaymode.editresponse;

import com.selvivo.hero.presentation.contact.awaymode.editresponse.EditResponsePresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditResponseActivity_MembersInjector implements MembersInjector<EditResponseActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<EditResponsePresenter> presenterProvider;

  public EditResponseActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<EditResponsePresenter> presenterProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditResponseActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<EditResponsePresenter> presenterProvider) {
    return new EditResponseActivity_MembersInjector(presenterHolderProvider, presenterProvider);
  }

  @Override 
  public void injectMembers(EditResponseActivity instance) {
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This setter is public and static, so code holding an EditResponsePresenter can set the field
   * on an existing activity directly. The assignment needs the presenter field to be accessible
   * from this package, so making the field private would stop this line compiling.
   */
  public static void injectPresenter(EditResponseActivity instance,
      EditResponsePresenter presenter) {
    instance.presenter = presenter;
  }
}
