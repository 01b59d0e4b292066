/*
 * Supplies a NotificationReplyReceiver with a notification creator, an associate state fetcher, a
 * Twilio manager and an RxJava Scheduler. Each dependency arrives through its own Provider and is
 * held until injectMembers calls get on all four. The results go to static setters that assign the
 * receiver's fields directly. The Scheduler setter carries the IO qualifier, so the value placed
 * there is the one bound under that qualifier.
 */
package com.selvivo.hero.broadcastrecievers;

import com.selvivo.hero.domain.di.qualifier.IO;
import com.selvivo.hero.domain.feature.device.NotificationCreator;
import com.selvivo.hero.domain.feature.twilio.TwilioManager;
import com.selvivo.hero.domain.usecases.associate.AssociateStateFetcher;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class NotificationReplyReceiver_MembersInjector implements MembersInjector<NotificationReplyReceiver> {
  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<AssociateStateFetcher> associateStateFetcherProvider;

  private final Provider<TwilioManager> twilioManagerProvider;

  /**
   * Provider for the receiver's ioScheduler field. It is typed only as Scheduler, so the qualifier
   * on injectIoScheduler is what marks which binding it stands for.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public NotificationReplyReceiver_MembersInjector(
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<AssociateStateFetcher> associateStateFetcherProvider,
      Provider<TwilioManager> twilioManagerProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.associateStateFetcherProvider = associateStateFetcherProvider;
    this.twilioManagerProvider = twilioManagerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static MembersInjector<NotificationReplyReceiver> create(
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<AssociateStateFetcher> associateStateFetcherProvider,
      Provider<TwilioManager> twilioManagerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new NotificationReplyReceiver_MembersInjector(notificationCreatorProvider, associateStateFetcherProvider, twilioManagerProvider, ioSchedulerProvider);
  }

  @Override
  public void injectMembers(NotificationReplyReceiver instance) {
    // Fetches and assigns in a fixed order; if any get throws, the fields after it stay unset.
    injectNotificationCreator(instance, notificationCreatorProvider.get());
    injectAssociateStateFetcher(instance, associateStateFetcherProvider.get());
    injectTwilioManager(instance, twilioManagerProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  public static void injectNotificationCreator(NotificationReplyReceiver instance,
      NotificationCreator notificationCreator) {
    instance.notificationCreator = notificationCreator;
  }

  public static void injectAssociateStateFetcher(NotificationReplyReceiver instance,
      AssociateStateFetcher associateStateFetcher) {
    instance.associateStateFetcher = associateStateFetcher;
  }

  public static void injectTwilioManager(NotificationReplyReceiver instance,
      TwilioManager twilioManager) {
    instance.twilioManager = twilioManager;
  }

  /**
   * This qualifier records which Scheduler binding the ioScheduler field takes.
   */
  @IO
  public static void injectIoScheduler(NotificationReplyReceiver instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }
}
