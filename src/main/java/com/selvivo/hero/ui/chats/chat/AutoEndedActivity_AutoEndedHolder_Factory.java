/*
 * Builds AutoEndedActivity.AutoEndedHolder objects for Dagger. get() pulls a MapperFactory and an
 * AutoEndPresenter from the stored providers, mapper first, and passes them to newInstance, which
 * calls the holder's constructor. newInstance can also be called directly with values that are
 * already built.
 */
package com.selvivo.hero.ui.chats.chat;

import com.selvivo.hero.presentation.chats.chat.AutoEndPresenter;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoEndedActivity_AutoEndedHolder_Factory implements Factory<AutoEndedActivity.AutoEndedHolder> {
  private final Provider<MapperFactory> mapperProvider;

  private final Provider<AutoEndPresenter> presenterProvider;

  public AutoEndedActivity_AutoEndedHolder_Factory(Provider<MapperFactory> mapperProvider,
      Provider<AutoEndPresenter> presenterProvider) {
    this.mapperProvider = mapperProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AutoEndedActivity.AutoEndedHolder get() {
    // Each call runs the constructor anew, so this class caches no holder, and any reuse of a
    // holder has to come from outside this factory.
    return newInstance(mapperProvider.get(), presenterProvider.get());
  }

  public static AutoEndedActivity_AutoEndedHolder_Factory create(
      Provider<MapperFactory> mapperProvider, Provider<AutoEndPresenter> presenterProvider) {
    return new AutoEndedActivity_AutoEndedHolder_Factory(mapperProvider, presenterProvider);
  }

  public static AutoEndedActivity.AutoEndedHolder newInstance(MapperFactory mapper, AutoEndPresenter presenter) {
    return new AutoEndedActivity.AutoEndedHolder(mapper, presenter);
  }
}
