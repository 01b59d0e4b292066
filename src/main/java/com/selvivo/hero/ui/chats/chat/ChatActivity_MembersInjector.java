/*
 * Injects all 24 dependencies of a ChatActivity. Its inherited fields are grouped by the type
 * whose injector sets them: BaseActivity, AutoEndedActivity, BaseChatActivity and
 * BaseChatInputActivity, followed by the three fields that ChatActivity declares itself. Each
 * group is set through that type's static inject methods, so the code that assigns an inherited
 * field lives with the type that declares it. The constructor and create only store providers, and
 * nothing is resolved until injectMembers runs. Seven cell presenters are handed over as providers
 * rather than as instances.
 */
package com.selvivo.hero.ui.chats.chat;

import com.selvivo.hero.domain.feature.device.GeoLocationLookupProvider;
import com.selvivo.hero.domain.feature.device.MediaPlayerController;
import com.selvivo.hero.domain.feature.device.VibrationController;
import com.selvivo.hero.domain.feature.time.TimeFormatter;
import com.selvivo.hero.domain.feature.twilio.TwilioManager;
import com.selvivo.hero.domain.repositories.DemoChatProgressRepository;
import com.selvivo.hero.domain.repositories.InAppNotificationRepository;
import com.selvivo.hero.domain.repositories.LiveChatRepository;
import com.selvivo.hero.domain.repositories.ReactionRepository;
import com.selvivo.hero.domain.repositories.TrackingRepository;
import com.selvivo.hero.presentation.chats.BaseChatInputPresenter;
import com.selvivo.hero.presentation.chats.BaseChatPresenter;
import com.selvivo.hero.presentation.chats.chat.ChatPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.InvitationCellPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.LanguageRoutingCellPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.MediaAttachmentCellPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.MediaCellPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.NewLiveChatPresenter;
import com.selvivo.hero.presentation.chats.chat.cells.VideoCallCellPresenter;
import com.selvivo.hero.presentation.chats.product.cell.ProductCellPresenter;
import com.selvivo.hero.presentation.chats.productevents.ShopperEventsPresenter;
import com.selvivo.hero.ui.chats.BaseChatActivity_MembersInjector;
import com.selvivo.hero.ui.chats.BaseChatInputActivity_MembersInjector;
import com.selvivo.hero.ui.library.base.BaseActivity;
import com.selvivo.hero.ui.library.base.BaseActivity_MembersInjector;
import com.selvivo.hero.ui.library.mapper.MapperFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  /**
   * These are the providers for the members inherited from BaseActivity and AutoEndedActivity.
   * Each is resolved with a single get() during injection.
   */
  private final Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider;

  private final Provider<AutoEndedActivity.AutoEndedHolder> autoEndedHolderProvider;

  /**
   * From here through the live chat repository, the providers feed BaseChatActivity members, and
   * each one is resolved once during injection.
   */
  private final Provider<ShopperEventsPresenter> shopperEventsPresenterProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<BaseChatPresenter> baseChatPresenterProvider;

  private final Provider<ReactionRepository> reactionRepositoryProvider;

  /**
   * Despite its name, this provider yields a GeoLocationLookupProvider instance, and that instance
   * is what gets stored on the activity.
   */
  private final Provider<GeoLocationLookupProvider> locationLookupProvider;

  private final Provider<InAppNotificationRepository> inAppNotificationRepositoryProvider;

  private final Provider<LiveChatRepository> liveChatRepositoryProvider;

  /**
   * This and the six cell presenter providers that follow are stored on the activity as providers.
   * Each get() the activity later makes therefore follows the binding's own scope instead of
   * reusing one instance fixed at injection.
   */
  private final Provider<InvitationCellPresenter> invitationCellPresenterProvider;

  private final Provider<LanguageRoutingCellPresenter> languageRoutingCellPresenterProvider;

  private final Provider<NewLiveChatPresenter> newLiveChatPresenterProvider;

  private final Provider<MediaCellPresenter> mediaCellPresenterProvider;

  private final Provider<ProductCellPresenter> productCellPresenterProvider;

  private final Provider<VideoCallCellPresenter> videoCallCellPresenterProvider;

  private final Provider<MediaAttachmentCellPresenter> mediaAttachmentCellPresenterProvider;

  /**
   * These three providers feed the members set through BaseChatInputActivity_MembersInjector.
   */
  private final Provider<BaseChatInputPresenter> baseChatInputPresenterProvider;

  private final Provider<VibrationController> vibrationControllerProvider;

  private final Provider<MediaPlayerController> mediaPlayerProvider;

  /**
   * These three providers feed the fields that ChatActivity declares itself, which are written by
   * the static methods at the end of this class.
   */
  private final Provider<ChatPresenter> presenterProvider;

  private final Provider<TwilioManager> _twilioManagerProvider;

  private final Provider<DemoChatProgressRepository> demoChatProgressRepositoryProvider;

  /**
   * The parameters must come in exactly this order. Every Provider here has a different type
   * argument, so passing two of them in swapped positions fails to compile instead of silently
   * crossing two dependencies.
   */
  public ChatActivity_MembersInjector(Provider<BaseActivity.BasePresenterHolder> presenterHolderProvider,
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
      Provider<ChatPresenter> presenterProvider,
      Provider<TwilioManager> _twilioManagerProvider,
      Provider<DemoChatProgressRepository> demoChatProgressRepositoryProvider) {
    // These are plain assignments with no null checks. A null provider only shows up as a
    // NullPointerException when injectMembers calls it or, for the cell providers, when the
    // activity does.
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
    this.demoChatProgressRepositoryProvider = demoChatProgressRepositoryProvider;
  }

  public static MembersInjector<ChatActivity> create(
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
      Provider<ChatPresenter> presenterProvider, Provider<TwilioManager> _twilioManagerProvider,
      Provider<DemoChatProgressRepository> demoChatProgressRepositoryProvider) {
    // It takes the same order as the constructor. It returns the MembersInjector interface, so
    // callers depend only on injectMembers.
    return new ChatActivity_MembersInjector(presenterHolderProvider, autoEndedHolderProvider, shopperEventsPresenterProvider, timeFormatterProvider, mapperFactoryProvider, trackingRepositoryProvider, baseChatPresenterProvider, reactionRepositoryProvider, locationLookupProvider, inAppNotificationRepositoryProvider, liveChatRepositoryProvider, invitationCellPresenterProvider, languageRoutingCellPresenterProvider, newLiveChatPresenterProvider, mediaCellPresenterProvider, productCellPresenterProvider, videoCallCellPresenterProvider, mediaAttachmentCellPresenterProvider, baseChatInputPresenterProvider, vibrationControllerProvider, mediaPlayerProvider, presenterProvider, _twilioManagerProvider, demoChatProgressRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // The get() calls run in exactly this order, inherited groups first and ChatActivity's own
    // fields last. If a provider throws, every earlier field is already assigned, and every later
    // one keeps whatever value it had before, which is null on a fresh activity.
    BaseActivity_MembersInjector.injectPresenterHolder(instance, presenterHolderProvider.get());
    // This reuses AutoEndedActivity_MembersInjector, so the holder is set the same way as on a
    // plain AutoEndedActivity and is obtained once here.
    AutoEndedActivity_MembersInjector.injectAutoEndedHolder(instance, autoEndedHolderProvider.get());
    BaseChatActivity_MembersInjector.injectShopperEventsPresenter(instance, shopperEventsPresenterProvider.get());
    BaseChatActivity_MembersInjector.injectTimeFormatter(instance, timeFormatterProvider.get());
    BaseChatActivity_MembersInjector.injectMapperFactory(instance, mapperFactoryProvider.get());
    BaseChatActivity_MembersInjector.injectTrackingRepository(instance, trackingRepositoryProvider.get());
    BaseChatActivity_MembersInjector.injectBaseChatPresenter(instance, baseChatPresenterProvider.get());
    BaseChatActivity_MembersInjector.injectReactionRepository(instance, reactionRepositoryProvider.get());
    BaseChatActivity_MembersInjector.injectLocationLookupProvider(instance, locationLookupProvider.get());
    BaseChatActivity_MembersInjector.injectInAppNotificationRepository(instance, inAppNotificationRepositoryProvider.get());
    BaseChatActivity_MembersInjector.injectLiveChatRepository(instance, liveChatRepositoryProvider.get());
    // From here to the media attachment line, the providers themselves are injected without
    // calling get(). No cell presenter is created during injection, and the activity can ask for
    // one as many times as it needs.
    BaseChatActivity_MembersInjector.injectInvitationCellPresenterProvider(instance, invitationCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectLanguageRoutingCellPresenterProvider(instance, languageRoutingCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectNewLiveChatPresenterProvider(instance, newLiveChatPresenterProvider);
    BaseChatActivity_MembersInjector.injectMediaCellPresenterProvider(instance, mediaCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectProductCellPresenterProvider(instance, productCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectVideoCallCellPresenterProvider(instance, videoCallCellPresenterProvider);
    BaseChatActivity_MembersInjector.injectMediaAttachmentCellPresenterProvider(instance, mediaAttachmentCellPresenterProvider);
    // BaseChatInputActivity's three members are set after all the BaseChatActivity members and
    // before ChatActivity's own.
    BaseChatInputActivity_MembersInjector.injectBaseChatInputPresenter(instance, baseChatInputPresenterProvider.get());
    BaseChatInputActivity_MembersInjector.injectVibrationController(instance, vibrationControllerProvider.get());
    BaseChatInputActivity_MembersInjector.injectMediaPlayer(instance, mediaPlayerProvider.get());
    // This is set after every inherited member, so when the activity's own presenter is assigned,
    // all the fields above are already in place.
    injectPresenter(instance, presenterProvider.get());
    inject_twilioManager(instance, _twilioManagerProvider.get());
    injectDemoChatProgressRepository(instance, demoChatProgressRepositoryProvider.get());
  }

  /**
   * These are static setters for ChatActivity's own fields. They assign the value as given,
   * including null, and need no injector instance, so they can also be called directly with ready
   * values.
   */
  public static void injectPresenter(ChatActivity instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void inject_twilioManager(ChatActivity instance, TwilioManager _twilioManager) {
    instance._twilioManager = _twilioManager;
  }

  public static void injectDemoChatProgressRepository(ChatActivity instance,
      DemoChatProgressRepository demoChatProgressRepository) {
    instance.demoChatProgressRepository = demoChatProgressRepository;
  }
}
