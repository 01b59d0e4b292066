/*
 * Base screen for one chat conversation. It serves as the view for the chat presenter and the
 * shopper-events presenter, and it builds the `ChatAdapter` that fills the conversation
 * `RecyclerView`. A subclass supplies the abstract views and then calls `initialise`. That call
 * subscribes both presenters, gives the conversation to the presenter, builds and attaches the
 * adapter, and sets the shopper criteria. The presenter's first page later arrives in
 * `addLatestMessages`, which adds a scroll listener; scrolling near either end asks the presenter
 * for older or newer pages. Most presenter callbacks reach the adapter through `postSafely`, and
 * the nullable `adapter` field is the shared state they all touch.
 */
package com.selvivo.hero.ui.chats

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.device.GeoLocationLookupProvider
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.repositories.InAppNotificationRepository
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.ReactionRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.conversations.AddContactState
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.chats.BaseChatPresenter
import com.selvivo.hero.presentation.chats.chat.cells.InvitationCellPresenter
import com.selvivo.hero.presentation.chats.chat.cells.LanguageRoutingCellPresenter
import com.selvivo.hero.presentation.chats.chat.cells.MediaAttachmentCellPresenter
import com.selvivo.hero.presentation.chats.chat.cells.MediaCellPresenter
import com.selvivo.hero.presentation.chats.chat.cells.NewLiveChatPresenter
import com.selvivo.hero.presentation.chats.chat.cells.VideoCallCellPresenter
import com.selvivo.hero.presentation.chats.product.cell.ProductCellPresenter
import com.selvivo.hero.presentation.chats.productevents.ShopperEventsPresenter
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import com.selvivo.hero.ui.chats.chat.ChatAdapter
import com.selvivo.hero.ui.chats.chat.ConversationsRecyclerView
import com.selvivo.hero.ui.chats.chat.cell.VideoCallSuggestionViewHolder
import com.selvivo.hero.ui.chats.composer.SmartResponseChooserView
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.chats.product.detail.ProductDetailWebActivity
import com.selvivo.hero.ui.chats.product.previewsheet.ProductPreviewBottomSheet
import com.selvivo.hero.ui.chats.shopperevents.ShopperProfileBottomSheet
import com.selvivo.hero.ui.chats.shopperevents.ShopperProfileViewModel
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.dpToPx
import com.selvivo.hero.ui.library.extensions.getDisplayMetrics
import com.selvivo.hero.ui.library.extensions.padding
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.recyclerviewhelpers.LoadMoreFromTopOrBottomPrompter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.roundToInt

/**
 * Implements `MessageHandler` plus both presenter `View` contracts, so one instance is passed as
 * the view to `baseChatPresenter` and `shopperEventsPresenter`, and is also passed twice into
 * `ChatAdapter`.
 */
abstract class BaseChatActivity : AutoEndedActivity(), MessageHandler,
    BaseChatPresenter.View, ShopperEventsPresenter.View {

    /**
     * These members come from the concrete screen. `conversationsView`, `joiningProgress` and
     * `lazyLoadSpinner` are read inside posted blocks, so they must exist by the time the
     * presenter calls back.
     */
    protected abstract val twilioManager: TwilioManager
    protected abstract val conversationsContainer: ViewGroup
    protected abstract val conversationsView: ConversationsRecyclerView
    protected abstract val joiningProgress: View
    protected abstract val lazyLoadSpinner: View
    protected abstract val smartResponseView: SmartResponseChooserView?
    protected abstract val conversationType: String

    /**
     * Used in `onResume` as well as `initialise`, so injection has to finish before the first
     * resume; reading a lateinit field too early throws `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var baseChatPresenter: BaseChatPresenter

    @Inject
    lateinit var locationLookupProvider: GeoLocationLookupProvider

    @Inject
    lateinit var trackingRepository: TrackingRepository

    /**
     * Cell presenters are injected as `Provider`s and handed to `ChatAdapter`, so the adapter can
     * ask for a presenter whenever it needs one rather than sharing one fixed instance.
     */
    @Inject
    lateinit var invitationCellPresenterProvider: Provider<InvitationCellPresenter>

    @Inject
    lateinit var newLiveChatPresenterProvider: Provider<NewLiveChatPresenter>

    @Inject
    lateinit var languageRoutingCellPresenterProvider: Provider<LanguageRoutingCellPresenter>

    @Inject
    lateinit var productCellPresenterProvider: Provider<ProductCellPresenter>

    @Inject
    lateinit var mediaCellPresenterProvider: Provider<MediaCellPresenter>

    @Inject
    lateinit var videoCallCellPresenterProvider: Provider<VideoCallCellPresenter>

    @Inject
    lateinit var mediaAttachmentCellPresenterProvider: Provider<MediaAttachmentCellPresenter>

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var timeFormatter: TimeFormatter

    @Inject
    lateinit var shopperEventsPresenter: ShopperEventsPresenter

    @Inject
    lateinit var liveChatRepository: LiveChatRepository

    @Inject
    lateinit var inAppNotificationRepository: InAppNotificationRepository

    @Inject
    lateinit var reactionRepository: ReactionRepository

    /**
     * Stays null until `initialise` runs. Every use goes through `?.`, so callbacks that arrive
     * earlier do nothing.
     */
    var adapter: ChatAdapter? = null
    protected var systemBottomPadding: Int = 0
    /**
     * Created on first access. `initialise` writes its `conversationType`, and
     * `updateAddContactState` pushes contact state into its LiveData for the profile sheet.
     */
    val shopperProfileViewModel by lazy { ShopperProfileViewModel() }

    /**
     * Runs on every return to the foreground, so read notifications are cleared again each time
     * the screen is shown.
     */
    override fun onResume() {
        super.onResume()
        baseChatPresenter.removeReadNotifications()
    }

    /**
     * Returning false opts this screen out of setting fullscreen flags during creation.
     */
    override fun shouldSetFullscreenFlagsOnCreate(): Boolean {
        return false
    }

    /**
     * `messageIndex` defaults to -1 and is passed unchanged to the presenter together with the
     * optional contact. Subscribing both presenters first means they already have this view
     * attached when `setTwilioConversationAdapter` hands over the conversation.
     */
    protected fun initialise(
        twilioConversation: TwilioConversationAdapter,
        conversation: Conversation,
        agent: User,
        contact: Contact? = null,
        messageIndex: Long = -1
    ) {
        baseChatPresenter.subscribe(this)
        shopperEventsPresenter.subscribe(this)
        baseChatPresenter.setTwilioConversationAdapter(
            twilioConversation,
            conversation,
            conversationType,
            contact,
            messageIndex
        )
        // Replaces any earlier `sendListener`, so reactions picked in cells are sent through this
        // screen's presenter. A later `initialise` call would overwrite it again.
        reactionRepository.sendListener = { messageId, reaction ->
            baseChatPresenter.sendReaction(messageId, reaction)
        }
        // The index lambda decides whether the read horizon moves: for example, with
        // `conversationType` "archive", a consumed index of 42 is ignored; any other type forwards
        // 42 to the Twilio conversation.
        adapter = ChatAdapter(
            this,
            twilioConversation,
            conversation,
            agent,
            this,
            timeFormatter,
            contact,
            { index, withAnimation ->
                // Archived conversations don't move the read horizon
                if (conversationType != "archive") {
                    twilioConversation.setLastConsumedMessageIndex(index, withAnimation)
                }
            },
            object : VideoCallSuggestionViewHolder.VideoSuggestionListener {
                override fun startVideoCall() {
                    baseChatPresenter.startVideoCallClicked()
                }

                override fun hideCell(id: String) {
                    baseChatPresenter.hideMessage(id)
                }
            },
            productCardClickedListener,
            shopperProfileClickListener,
            invitationCellPresenterProvider,
            languageRoutingCellPresenterProvider,
            newLiveChatPresenterProvider,
            mediaCellPresenterProvider,
            productCellPresenterProvider,
            videoCallCellPresenterProvider,
            mediaAttachmentCellPresenterProvider,
            { conversationsView.scrollToBottom() },
            mapperFactory,
            reactionRepository
        )

        // The layout manager is set before the adapter, so the adapter is never attached to a
        // `RecyclerView` that has no way to lay out its rows.
        conversationsView.layoutManager = LinearLayoutManager(this)
        conversationsView.adapter = adapter

        // Shopper events are keyed on the conversation starter's id, and the profile view model is
        // told the conversation type for later use by the sheet.
        setShopperEvents(conversation.conversationStarter.id)
        shopperProfileViewModel.conversationType = conversationType
    }

    private fun setShopperEvents(shopperId: String) {
        shopperEventsPresenter.setCriteria(shopperId)
    }

    /**
     * Empty here. Because override members stay open, subclasses may override this and
     * `showEventsBadge` to show or hide a badge.
     */
    override fun hideEventsBadge() {

    }

    override fun showEventsBadge() {

    }

    /**
     * Clears the badge before opening the profile sheet, then passes it the presenter,
     * repositories, formatter and shared view model it reads from.
     */
    override fun showShopperEvents() {
        hideEventsBadge()
        ShopperProfileBottomSheet.show(
            supportFragmentManager,
            locationLookupProvider,
            shopperEventsPresenter,
            inAppNotificationRepository,
            liveChatRepository,
            timeFormatter,
            shopperProfileViewModel
        )
    }

    /**
     * Only a `ConversationAccepted` event with a non-empty customer name reaches the presenter;
     * other event types and blank names are ignored.
     */
    override fun setConversationAcceptedUpdate(event: AssociateEvent) {
        when (val type = event.type) {
            is AssociateEvent.Type.ConversationAccepted -> {
                val customerName = type.customerName
                if (customerName.isNotEmpty()) {
                    baseChatPresenter.updateConversationStarter(customerName)
                }
            }
            else -> Unit
        }
    }

    /**
     * Renames the starter in the adapter directly, without `postSafely`, unlike most callbacks
     * here.
     */
    override fun updateConversationStarter(customerName: String) {
        adapter?.updateCustomerName(customerName)
    }

    override fun newMessageReceived(isBot: Boolean, receivedAt: Long) {

    }

    override fun updateNoInternetStatusBarColor() {

    }

    /**
     * The add is wrapped in `postSafely` rather than touching the adapter inline.
     */
    override fun addMessage(message: BaseMessage) {
        postSafely {
            adapter?.addMessage(message)
        }
    }

    /**
     * Scrolling waits 100 ms through `postSafely`, instead of running at once.
     */
    override fun scrollToBottom() {
        postSafely(100, TimeUnit.MILLISECONDS) {
            conversationsView.scrollToBottom()
        }
    }

    /**
     * Pages are anchored on the adapter's edge messages: the first index asks for earlier
     * messages, the last index asks for later ones. If there is no adapter or no index, no request
     * is made.
     */
    private var lazyLoadListener = object : LoadMoreFromTopOrBottomPrompter.LazyLoadListener {

        override fun loadMoreFromTop() {
            adapter?.getFirstMessageIndex()?.let {
                baseChatPresenter.getPreviousMessages(it)
            }
        }

        override fun loadMoreFromBottom() {
            adapter?.getLastMessageIndex()?.let {
                baseChatPresenter.getNextMessages(it)
            }
        }
    }

    override fun addLatestMessages(
        messages: List<BaseMessage>,
        canLoadMoreFromTop: Boolean,
        canLoadMoreFromBottom: Boolean
    ) {
        postSafely {
            val displayMetrics = getDisplayMetrics()
            adapter?.setCellWidth((displayMetrics.widthPixels * getString(R.string.cell_width).toDouble()).roundToInt())
            adapter?.addMessages(messages, canLoadMoreFromTop)

            // The prompter receives both load-more flags and calls back `lazyLoadListener` as the
            // list scrolls; a new one is added on each call.
            val listener = LoadMoreFromTopOrBottomPrompter(
                lazyLoadListener,
                canLoadMoreFromTop,
                canLoadMoreFromBottom
            )
            conversationsView.addOnScrollListener(listener)
        }
    }

    override fun addPreviousMessages(messages: List<BaseMessage>, canLoadMore: Boolean) {
        postSafely {
            adapter?.addPreviousMessages(messages, canLoadMore)
        }
    }

    override fun addNextMessages(messages: List<BaseMessage>, canLoadMore: Boolean) {
        postSafely {
            adapter?.addNextMessages(messages)
        }
    }

    override fun updateMessage(message: BaseMessage) {
        postSafely {
            adapter?.updateMessage(message)
        }
    }

    /**
     * Hides the joining spinner and fades the list from fully transparent to opaque over 200 ms.
     */
    override fun showConversationView() {
        postSafely {
            joiningProgress.visibility = View.GONE
            conversationsView.alpha = 0f
            conversationsView.animate().alpha(1f).setDuration(200).start()
        }
    }

    override fun setInitialPosition() {
        postSafely {
            conversationsView.setInitialPosition()
        }
    }

    /**
     * Adds 80 dp of bottom padding to the list, converted to pixels for this device.
     */
    override fun setEmailPadding() {
        postSafely {
            conversationsView.padding(bottom = dpToPx(80f))
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. "Try again" recreates this activity,
     * which runs its setup again, and "cancel" closes the screen.
     */
    override fun showUnableToLoadDialog() {
        postSafely {
            val dialog = TryAgainOkayDialog.newInstance(
                getString(R.string.unable_to_load_title),
                getString(R.string.unable_to_load_conversation_message)
            )
            dialog.setTryAgainCallback { _, _ -> recreate() }
            dialog.setCancelCallback { _, _ -> finish() }
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "TryAgainOkayDialog")
        }
    }

    override fun updateConsumptionHorizon(index: Long) {
        postSafely {
            adapter?.updateConsumptionHorizon(index)
        }
    }

    override fun showLoadMoreProgress() {
        postSafely {
            lazyLoadSpinner.visibility = View.VISIBLE
        }
    }

    override fun hideLoadMoreProgress() {
        postSafely {
            lazyLoadSpinner.visibility = View.GONE
        }
    }

    override fun typingStarted() {
        postSafely {
            adapter?.typingStarted()
        }
    }

    override fun typingStopped() {
        postSafely {
            adapter?.typingStopped()
        }
    }

    /**
     * Runs inline on the caller's thread, unlike the posted update methods.
     */
    override fun removeMessage(id: String) {
        adapter?.removeMessage(id)
    }

    override fun showProductPreviewSheet(product: ProductMessageData, conversationId: String) {
        ProductPreviewBottomSheet.show(supportFragmentManager, product, viewProductInFullListener)
    }

    override fun openProductUrl(title: String, url: String) {
        startActivity(ProductDetailWebActivity.newIntent(this, title, url))
    }

    override fun showProductPicker(skuCode: String, conversationId: String) {
        startActivity(ProductDetailActivity.getIntentWithId(this, skuCode, conversationId))
    }

    /**
     * After a 300 ms delay, the message index is mapped to an adapter position. The result is -1
     * when the message is not loaded or there is no adapter, and in that case nothing is
     * highlighted or scrolled.
     */
    override fun scrollToMessage(messageIndex: Long) {
        postSafely(300, TimeUnit.MILLISECONDS) {
            val index = adapter?.getMessageIndex(messageIndex) ?: -1
            if (index != -1) {
                adapter?.highlightMessage(index)
                conversationsView.scrollToPosition(index)
            }
        }
    }

    /**
     * Property initialisers run at construction, in order of declaration. These listeners are
     * therefore already set when `initialise` reads them later, even though they are declared
     * further down.
     */
    private val viewProductInFullListener: (sku: String) -> Unit = { sku ->
        baseChatPresenter.viewProductInFullClicked(sku)
    }

    private val productCardClickedListener: (ProductMessageData) -> Unit = { product ->
        baseChatPresenter.onProductCardClicked(product)
    }

    private val shopperProfileClickListener: () -> Unit = {
        baseChatPresenter.viewShopperProfileClicked()
    }

    /**
     * `postValue` is the LiveData call that may be made off the main thread; the value is
     * delivered to observers later on the main thread.
     */
    fun updateAddContactState(contactState: AddContactState) {
        shopperProfileViewModel.contactsLiveData.postValue(contactState)
    }
}
