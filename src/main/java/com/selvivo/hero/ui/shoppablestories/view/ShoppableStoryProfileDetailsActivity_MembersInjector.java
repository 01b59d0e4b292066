/*
 * Fills a ShoppableStoryProfileDetailsActivity's injected fields from four Providers through
 * Dagger's MembersInjector. The providers are stored once at construction. Each injectMembers call
 * then fetches one value from each in a fixed order: the BaseActivity presenter holder, the
 * presenter, the mapper factory and the bundled asset provider. Each value is written through a
 * static setter.
 */
package com.selvivo.hero.ui.shoppablestories.view;

import com.selvivo.hero.domain.feature.countrycode.BundledAssetProvider;
import com.selvivo.hero.presentation.shoppablestories.view.ShoppableStoryProfileDetailsPresenter;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppableStoryProfileDetailsActivity_MembersInjector implements MembersInjector<ShoppableStoryProfileDetailsActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<ShoppableStoryProfileDetailsPresenter> presenterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  /**
   * Despite its name, this field is the javax.inject supplier of BundledAssetProvider values; the
   * activity receives only the single value fetched from it during injection.
   */
  private final Provider<BundledAssetProvider> bundledAssetProvider;

  public ShoppableStoryProfileDetailsActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoryProfileDetailsPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider, Provider<BundledAssetProvider> bundledAssetProvider) {
    this.presenterHolderProvider = presenterHolderProvider;
    this.presenterProvider = presenterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.bundledAssetProvider = bundledAssetProvider;
  }

  public static MembersInjector<ShoppableStoryProfileDetailsActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<ShoppableStoryProfileDetailsPresenter> presenterProvider,
      Provider<MapperFactory> mapperFactoryProvider, Provider<BundledAssetProvider> bundledAssetProvider) {
    return new ShoppableStoryProfileDetailsActivity_MembersInjector(presenterHolderProvider, presenterProvider, mapperFactoryProvider, bundledAssetProvider);
  }

  @Override
  public void injectMembers(ShoppableStoryProfileDetailsActivity instance) {
    // The holder goes in through BaseActivity_MembersInjector's setter because that field belongs
    // to BaseActivity rather than to this class.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMapperFactory(instance, mapperFactoryProvider.get());
    injectBundledAssetProvider(instance, bundledAssetProvider.get());
  }

  public static void injectPresenter(ShoppableStoryProfileDetailsActivity instance,
      ShoppableStoryProfileDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMapperFactory(ShoppableStoryProfileDetailsActivity instance,
      MapperFactory mapperFactory) {
    instance.mapperFactory = mapperFactory;
  }

  /**
   * Writes straight into the activity's field, so that field must be non-private and reachable
   * from this package; a null argument is stored as is.
   */
  public static void injectBundledAssetProvider(ShoppableStoryProfileDetailsActivity instance,
      BundledAssetProvider bundledAssetProvider) {
    instance.bundledAssetProvider = bundledAssetProvider;
  }
}
