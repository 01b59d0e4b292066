/*
 * Populates a ContactChatActivity for Dagger by filling the fields declared by BaseActivity,
 * AutoEndedActivity, BaseChatActivity, BaseChatInputActivity and the activity itself, in that
 * order. Each layer's fields are written by that layer's own static injector methods; this class
 * only fetches values from the providers it was built with and passes them along. Most
 * dependencies are resolved once per injectMembers call. The seven chat cell presenters are handed
 * over as Provider objects instead, so the activity decides when, and how often, to obtain them.
 */
package com.selvivo.hero.ui.contact.chat;

import com.selvivo.hero.domain.feature.device.GeoLocationLookupProvider;
import com.selvivo.hero.domain.feature.device.MediaPlayerController;
import com.selvivo.hero.domain.feature.device.VibrationController;
import com.selvivo.hero.domain.feature.time.TimeFormatter;
import com.selvivo.hero.domain.feature.twilio.TwilioManager;
import com.selvivo.hero.domain.repositories.InAppNotificationRepository;
import com.selvivo.hero.domain.repositories.LiveChatRepository;
import com.selvivo.hero.domain.repositories.ReactionRepository;
import com.selvivo.hero.domain.repositories.TrackingRepository;
import com.selvivo.hero.presentation.chats.BaseChatInputPresenter;
import com.selvivo.hero.presentation.chats.BaseChatPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.InvitationCellPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.LanguageRoutingCellPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.MediaAttachmentCellPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.MediaCellPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.NewLiveChatPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.VideoCallCellPresenter;
import com.selvivo.hero.presentation.chats.product.cell.ProductCellPresenter;
import com.selvivo.hero.presentation.chats.productevents.ShopperEventsPresenter;
import com.selvivo.hero.presentation.contact.chat.ContactChatPresenter;
import com.selvivo.hero.ui.chats.BaseChatActivity_MembersInjector;
import com.selvivo.hero.ui.chats.BaseChatInputActivity_MembersInjector;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity;
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactChatActivity_MembersInjector implements MembersInjector<ContactChatActivity> {
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  private final Provider<ShopperEventsPresenter> shopperEventsPresenterProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<BaseChatPresenter> baseChatPresenterProvider;

  private final Provider<ReactionRepository> reactionRepositoryProvider;

  private final Provider<GeoLocationLookupProvider> locationLookupProvider;

  private final Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider;

  private final Provider<LiveChatRepository> liveChatRepositoryProvider;

  /**
   * Unlike most providers here, this one and the six after it up to
   * mediaAttachmentCellPresenterProvider are passed to the activity itself instead of being
   * called. As a result, get runs whenever the activity asks for a cell presenter, not during
   * injection.
   */
  private final Provider<InvitationCellPresenter> invitationCellPresenterProvider;

  private final Provider<LanguageRoutingCellPresenter> languageRoutingCellPresenterProvider;

  private final Provider<NewLiveChatPresenter> newLiveChatPresenterProvider;

  private final Provider<MediaCellPresenter> mediaCellPresenterProvider;

  private final Provider<ProductCellPresenter> productCellPresenterProvider;

  private final Provider<VideoCallCellPresenter> videoCallCellPresenterProvider;

  private final Provider<MediaAttachmentCellPresenter> mediaAttachmentCellPresenterProvider;

  private final Provider<BaseChatInputPresenter> baseChatInputPresenterProvider;

  private final Provider<VibrationController> vibrationControllerProvider;

  private final Provider<MediaPlayerController> mediaPlayerProvider;

  private final Provider<ContactChatPresenter> presenterProvider;

  /**
   * This name matches the activity's _twilioManager field, and the static setter
   * inject_twilioManager carries the same underscore, so renaming the field means renaming both.
   */
  private final Provider<TwilioManager> _twilioManagerProvider;

  /**
   * The constructor takes twenty-three providers, grouped by the layer that owns each field. There
   * is one each for BaseActivity and AutoEndedActivity, sixteen for BaseChatActivity, three for
   * BaseChatInputActivity and two for this activity. Every parameter has a distinct Provider type,
   * so a reordered call to this constructor or to create fails to compile rather than wiring the
   * wrong dependency.
   */
  public ContactChatActivity_MembersInjector(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<ShopperEventsPresenter> shopperEventsPresenterProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<BaseChatPresenter> baseChatPresenterProvider,
      Provider<ReactionRepository> reactionRepositoryProvider,
      Provider<GeoLocationLookupProvider> locationLookupProvider,
      Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider,
      Provider<LiveChatRepository> liveChatRepositoryProvider,
      Provider<InvitationCellPresenter> invitationCellPresenterProvider,
      Provider<LanguageRoutingCellPresenter> languageRoutingCellPresenterProvider,
      Provider<NewLiveChatPresenter> newLiveChatPresenterProvider,
      Provider<MediaCellPresenter> mediaCellPresenterProvider,
      Provider<ProductCellPresenter> productCellPresenterProvider,
      Provider<VideoCallCellPresenter> videoCallCellPresenterProvider,
      Provider<MediaAttachmentCellPresenter> mediaAttachmentCellPresenterProvider,
      Provider<BaseChatInputPresenter> baseChatInputPresenterProvider,
      Provider<VibrationController> vibrationControllerProvider,
      Provider<MediaPlayerController> mediaPlayerProvider,
      Provider<ContactChatPresenter> presenterProvider,
      Provider<TwilioManager> _twilioManagerProvider) {
    // Providers are only stored, never called, so no dependency is resolved until injectMembers
    // runs. Building this injector cannot fail because a dependency is unavailable.
    this.presenterHolderProvider = presenterHolderProvider;
    this.autoEndedHolderProvider = autoEndedHolderProvider;
    this.shopperEventsPresenterProvider = shopperEventsPresenterProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.baseChatPresenterProvider = baseChatPresenterProvider;
    this.reactionRepositoryProvider = reactionRepositoryProvider;
    this.locationLookupProvider = locationLookupProvider;
    this.inAppNotificationRepositoryProvider = inAppNotificationRepositoryProvider;
    this.liveChatRepositoryProvider = liveChatRepositoryProvider;
    this.invitationCellPresenterProvider = invitationCellPresenterProvider;
    this.languageRoutingCellPresenterProvider = languageRoutingCellPresenterProvider;
    this.newLiveChatPresenterProvider = newLiveChatPresenterProvider;
    this.mediaCellPresenterProvider = mediaCellPresenterProvider;
    this.productCellPresenterProvider = productCellPresenterProvider;
    this.videoCallCellPresenterProvider = videoCallCellPresenterProvider;
    this.mediaAttachmentCellPresenterProvider = mediaAttachmentCellPresenterProvider;
    this.baseChatInputPresenterProvider = baseChatInputPresenterProvider;
    this.vibrationControllerProvider = vibrationControllerProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.presenterProvider = presenterProvider;
    this._twilioManagerProvider = _twilioManagerProvider;
  }

  /**
   * Static factory with the same parameter list and order as the constructor, returning the
   * MembersInjector interface type.
   */
  public static MembersInjector<ContactChatActivity> create(
      Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
      Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider,
      Provider<ShopperEventsPresenter> shopperEventsPresenterProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<MapperFactory> mapperFactoryProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<BaseChatPresenter> baseChatPresenterProvider,
      Provider<ReactionRepository> reactionRepositoryProvider,
      Provider<GeoLocationLookupProvider> locationLookupProvider,
      Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider,
      Provider<LiveChatRepository> liveChatRepositoryProvider,
      Provider<InvitationCellPresenter> invitationCellPresenterProvider,
      Provider<LanguageRoutingCellPresenter> languageRoutingCellPresenterProvider,
      Provider<NewLiveChatPresenter> newLiveChatPresenterProvider,
      Provider<MediaCellPresenter> mediaCellPresenterProvider,
      Provider<ProductCellPresenter> productCellPresenterProvider,
      Provider<VideoCallCellPresenter> videoCallCellPresenterProvider,
      Provider<MediaAttachmentCellPresenter> mediaAttachmentCellPresenterProvider,
      Provider<BaseChatInputPresenter> baseChatInputPresenterProvider,
      Provider<VibrationController> vibrationControllerProvider,
      Provider<MediaPlayerController> mediaPlayerProvider,
      Provider<ContactChatPresenter> presenterProvider,
      Provider<TwilioManager> _twilioManagerProvider) {
    return new ContactChatActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, shopperEventsPresenterProvider, timeFormatterProvider, mapperFactoryProvider, trackingRepositoryProvider, baseChatPresenterProvider, reactionRepositoryProvider, locationLookupProvider, inAppNotificationRepositoryProvider, liveChatRepositoryProvider, invitationCellPresenterProvider, languageRoutingCellPresenterProvider, newLiveChatPresenterProvider, mediaCellPresenterProvider, productCellPresenterProvider, videoCallCellPresenterProvider, mediaAttachmentCellPresenterProvider, baseChatInputPresenterProvider, vibrationControllerProvider, mediaPlayerProvider, presenterProvider, _twilioManagerProvider);
  }

  /**
   * Writes twenty-three fields in a fixed order, from the top of the class chain down. A provider
   * that throws stops the sequence: fields before it are already set and fields after it keep
   * their previous values.
   */
  @Override 
  public void injectMembers(ContactChatActivity instance) {
    // The two outermost layers are set through BaseActivity_MembersInjector and
    // AutoEndedActivity_MembersInjector. These are the same static setters the other activity
    // injectors in this document call for those fields.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    // Nine BaseChatActivity dependencies are resolved here with one get each, so the activity
    // receives concrete instances for its shopper events presenter, time formatter, mapper
    // factory, tracking, chat presenter, reactions, location lookup, in-app notifications and live
    // chat repository.
    BaseChatActivity_MembersInjector.injectShopperEventsPresenter(instance, shopperEventsPresenterProvider.get());
    BaseChatActivity_MembersInjector.injectTimeFormatter(instance, timeFormatterProvider.get());
    BaseChatActivity_MembersInjector.injectMapperFactory(instance, mapperFactoryProvider.get());
    BaseChatActivity_MembersInjector.injectTrackingRepository(instance, trackingRepositoryProvider.get());
    BaseChatActivity_MembersInjector.injectBaseChatPresenter(instance, baseChatPresenterProvider.get());
    BaseChatActivity_MembersInjector.injectReactionRepository(instance, reactionRepositoryProvider.get());
    BaseChatActivity_MembersInjector.injectLocationLookupProvider(instance, locationLookupProvider.get());
    BaseChatActivity_MembersInjector.injectInAppNotificationRepository(instance, inAppNotificationRepositoryProvider.get());
    BaseChatActivity_MembersInjector.injectLiveChatRepository(instance, liveChatRepositoryProvider.get());
    // From here to the media attachment cell, the Provider itself is injected rather than a value,
    // so BaseChatActivity can call get each time it needs one. Whether each get yields a new
    // presenter depends on how that type is bound. This injector builds no cell presenter, so any
    // failure in building one surfaces later, at the activity's own get.
    BaseChatActivity_MembersInjector.injectInvitationCellPresenterProvider(instance, invitationCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectLanguageRoutingCellPresenterProvider(instance, languageRoutingCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectNewLiveChatPresenterProvider(instance, newLiveChatPresenterProvider);
    BaseChatActivity_MembersInjector.injectMediaCellPresenterProvider(instance, mediaCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectProductCellPresenterProvider(instance, productCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectVideoCallCellPresenterProvider(instance, videoCallCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectMediaAttachmentCellPresenterProvider(instance, mediaAttachmentCellPresenterProvider);
    // The chat input layer's presenter, vibration controller and media player are resolved next,
    // one get each.
    BaseChatInputActivity_MembersInjector.injectBaseChatInputPresenter(instance, baseChatInputPresenterProvider.get());
    BaseChatInputActivity_MembersInjector.injectVibrationController(instance, vibrationControllerProvider.get());
    BaseChatInputActivity_MembersInjector.injectMediaPlayer(instance, mediaPlayerProvider.get());
    // Only these last two fields belong to ContactChatActivity itself. They are set after every
    // inherited field already holds its value.
    injectPresenter(instance, presenterProvider.get());
    inject_twilioManager(instance, _twilioManagerProvider.get());
  }

  /**
   * This setter is static and public, so the field can be set on an existing activity without an
   * injector instance. The direct write requires presenter to stay accessible from this package.
   */
  public static void injectPresenter(ContactChatActivity instance, ContactChatPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the TwilioManager with no null check. The activity's _twilioManager field must stay
   * visible to this package for this assignment to compile.
   */
  public static void inject_twilioManager(ContactChatActivity instance,
      TwilioManager _twilioManager) {
    instance._twilioManager = _twilioManager;
  }
}
