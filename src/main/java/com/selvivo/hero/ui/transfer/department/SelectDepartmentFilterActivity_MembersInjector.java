/*
 * Fills the injectable fields of a SelectDepartmentFilterActivity from four javax.inject
 * providers. The constructor or the static create factory captures the providers, and each
 * injectMembers call reads every provider and writes the results into the activity. Injection runs
 * from the BaseActivity holder, through the AutoEndedActivity holder, to the activity's own
 * presenter and mapper factory. The static setters each assign a single field.
 */
package com.selvivo.hero.ui.transfer.department;

import com.selvivo.hero.presentation.transfer.department.SelectDepartmentFilterPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDepartmentFilterActivity_MembersInjector implements MembersInjector<SelectDepartmentFilterActivity> {
  /**
   * Providers are held rather than values, so each injection requests new objects through get();
   * scoping of the bindings decides whether those objects are shared.
   */
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<SelectDepartmentFilterPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public SelectDepartmentFilterActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider, Provider<SelectDepartmentFilterPresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider) {  
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  /**
   * Superclass holders are injected first through BaseActivity_MembersInjector and
   * AutoEndedActivity_MembersInjector, then this class's fields; presenter and mapperFactory are
   * assigned directly, so they need package-level visibility or wider.
   */
  @Override
  public void injectMembers(SelectDepartmentFilterActivity instance) {  
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    instance.presenter = presenterProvider.get();
    instance.mapperFactory = mapperFactoryProvider.get();
  }

  /**
   * Equivalent to calling the constructor; the providers are not read here.
   */
  public static MembersInjector<SelectDepartmentFilterActivity> create(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider, Provider<SelectDepartmentFilterPresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider) {  
    return new SelectDepartmentFilterActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  /**
   * Assigns only the presenter and leaves the mapper factory and both holders unchanged.
   */
  public static void injectPresenter(SelectDepartmentFilterActivity instance, SelectDepartmentFilterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(SelectDepartmentFilterActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
