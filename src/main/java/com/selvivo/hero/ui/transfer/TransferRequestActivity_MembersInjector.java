/*
 * Fills the injectable fields of a TransferRequestActivity from four javax.inject providers. The
 * providers come in through the constructor or the static create factory, and each injectMembers
 * call reads all four and writes the results into the activity. Injection runs from the
 * BaseActivity presenter holder, through the AutoEndedActivity holder, to the activity's own
 * presenter and mapper factory. The static setters each assign one field of this activity.
 */
package com.selvivo.hero.ui.transfer;

import com.selvivo.hero.presentation.transfer.TransferRequestPresenter;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferRequestActivity_MembersInjector implements MembersInjector<TransferRequestActivity> {
  /**
   * Each of these four providers is read once per injectMembers call, so repeated injections can
   * return new objects or shared ones depending on the binding's scope.
   */
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<TransferRequestPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public TransferRequestActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider, Provider<TransferRequestPresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider) {  
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  /**
   * Holders declared by BaseActivity and AutoEndedActivity are set through their own injectors
   * before this class's fields; presenter and mapperFactory are written directly and therefore
   * must stay non-private and visible within this package.
   */
  @Override
  public void injectMembers(TransferRequestActivity instance) {  
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    instance.presenter = presenterProvider.get();
    instance.mapperFactory = mapperFactoryProvider.get();
  }

  /**
   * Wraps the providers without calling get(); the values are fetched later, in injectMembers.
   */
  public static MembersInjector<TransferRequestActivity> create(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider, Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider, Provider<TransferRequestPresenter> presenterProvider, Provider<MapperFactory> mapperFactoryProvider) {  
    return new TransferRequestActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, presenterProvider, mapperFactoryProvider);
  }

  public static void injectPresenter(TransferRequestActivity instance, TransferRequestPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Replaces only the mapper factory and leaves the presenter and holders as they were.
   */
  public static void injectMapperFactory(TransferRequestActivity instance, MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }
}
