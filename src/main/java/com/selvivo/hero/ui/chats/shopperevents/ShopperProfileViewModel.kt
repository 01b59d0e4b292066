/*
 * Holds the state for a shopper profile screen: the name, location, languages and options flag,
 * plus three Compose lists that sort shopper events into recently viewed, basket activity and
 * purchased. conversationType must be assigned before setData is called. setData stores the
 * collaborators, reads the current conversation and registers the listener on the presenter. The
 * presenter then pushes events through that listener, which formats each event's date and places
 * it in its group. Taps from the UI arrive through actionListener and leave as
 * ShopperProfileAction values on actionLiveData.
 */
package com.selvivo.hero.ui.chats.shopperevents

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import com.selvivo.hero.domain.extensions.copy
import com.selvivo.hero.domain.extensions.doesNotContain
import com.selvivo.hero.domain.feature.device.GeoLocationLookupProvider
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.conversations.AddContactState
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.location.Location
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.entities.user.event.AddToBasket
import com.selvivo.hero.entities.user.event.CategoryViewed
import com.selvivo.hero.entities.user.event.Checkout
import com.selvivo.hero.entities.user.event.ProductView
import com.selvivo.hero.entities.user.event.RemoveFromBasket
import com.selvivo.hero.entities.user.event.SearchTerm
import com.selvivo.hero.entities.user.event.ShopperEvent
import com.selvivo.hero.presentation.chats.productevents.ShopperEventsPresenter
import com.selvivo.hero.ui.library.base.BaseViewModel
import java.util.Locale
import timber.log.Timber

class ShopperProfileViewModel : BaseViewModel() {

    private lateinit var presenter: ShopperEventsPresenter
    private lateinit var locationProvider: GeoLocationLookupProvider
    private lateinit var timeFormatter: TimeFormatter
    private lateinit var liveChatRepository: LiveChatRepository
    private var conversation: Conversation? = null

    var showVideoCallOption = MutableLiveData<Boolean>()
    val nameLiveData = MutableLiveData<String>()
    val locationLiveData = MutableLiveData<String>()
    val languagesLiveData = MutableLiveData<List<String>>()
    val optionsLiveData = MutableLiveData<Boolean>()
    val contactsLiveData = MutableLiveData<AddContactState>()
    val actionLiveData = MutableLiveData<ShopperProfileAction>()

    /**
     * These are Compose snapshot lists, so adding or replacing an entry reaches the UI. In each
     * list the newest insert sits at index 0.
     */
    var recentlyViewed = mutableStateListOf<ShopperEvent>()
    var basketActivity = mutableStateListOf<ShopperEvent>()
    var purchased = mutableStateListOf<ShopperEvent>()
    /**
     * This must be set before setData, because setData and setShopperDetails both read it; an
     * unset value throws. The value "demo" switches to practice details, and
     * UNSUPPORTED_ACTION_CHATS decides the options flag.
     */
    lateinit var conversationType: String

    val listener = object : ShopperEventsPresenter.ShopperEventListener {
        override fun addShopperEvent(event: ShopperEvent) {
            Timber.v("add new shopper event ${event.id}")
            sortShopperEvent(event)
        }

        // This replaces the lists wholesale, so a repeated call never duplicates entries.
        override fun showShopperEvents(events: List<ShopperEvent>) {
            Timber.v("show shopper events")
            basketActivity.clear()
            purchased.clear()
            recentlyViewed.clear()
            // Events are reversed and each one is inserted at index 0, so each list keeps the
            // incoming order. For example, [A, B, C] is added as C, B, then A, which leaves [A, B,
            // C].
            events.asReversed().map { sortShopperEvent(it) }
        }

        override fun updateTimestamps() {
            Timber.v("Update shopper event timestamps")
            // Each entry is replaced at its own index with a new instance that carries a fresh
            // formattedDate. When formatShopperEventDate returns null, the old entry stays.
            recentlyViewed.copy().mapIndexed { index, event ->
                formatShopperEventDate(event)?.let { recentlyViewed[index] = it }
            }
            basketActivity.copy().mapIndexed { index, event ->
                formatShopperEventDate(event)?.let { basketActivity[index] = it }
            }
            purchased.copy().mapIndexed { index, event ->
                formatShopperEventDate(event)?.let { purchased[index] = it }
            }
        }
    }

    val actionListener = object : ShopperProfileListener {
        override fun productClicked(sku: String) {
            // With no current conversation, or one with no id, the tap is dropped and nothing is
            // posted.
            conversation?.id?.let {
                actionLiveData.postValue(ShopperProfileAction.ProductClicked(it, sku))
            }
        }

        override fun inviteClicked() = actionLiveData.postValue(ShopperProfileAction.InviteClicked)
        override fun videoCallClicked() = actionLiveData.postValue(ShopperProfileAction.VideoCallClicked)
        override fun blockUserClicked() = actionLiveData.postValue(ShopperProfileAction.BlockClicked)
    }

    fun setData(
        liveChatRepository: LiveChatRepository,
        locationProvider: GeoLocationLookupProvider,
        presenter: ShopperEventsPresenter,
        timeFormatter: TimeFormatter
    ) {
        // Clearing first stops a repeated setData from mixing in the events of an earlier shopper.
        clearData()
        conversation = liveChatRepository.currentConversation()
        this.liveChatRepository = liveChatRepository
        this.locationProvider = locationProvider
        this.timeFormatter = timeFormatter
        this.presenter = presenter
        // The listener is registered only after timeFormatter is assigned, because its callbacks
        // read timeFormatter at once.
        presenter.listener = listener
        showVideoCallOption.postValue(presenter.showVideoCall)
        conversation?.conversationStarter?.let { setShopperDetails(it) }
        // Whether options are offered depends on whether conversationType is one of the types in
        // UNSUPPORTED_ACTION_CHATS.
        optionsLiveData.postValue(UNSUPPORTED_ACTION_CHATS.doesNotContain(conversationType))
    }

    private fun clearData() {
        recentlyViewed.clear()
        basketActivity.clear()
        purchased.clear()
    }

    fun onDismiss() {
        clearData()
        actionLiveData.postValue(ShopperProfileAction.Dismissed)
    }

    /**
     * This returns a copy and leaves the event itself unchanged. The formatting rules must match
     * sortShopperEvent: basket events are lowercased in the default locale and checkouts use the
     * short date. Any other type gives null, so updateTimestamps skips it.
     */
    private fun formatShopperEventDate(event: ShopperEvent): ShopperEvent? {
        return when (event) {
            is ProductView -> event.copy(
                formattedDate = timeFormatter.asTimeSinceForShopperEvents(event.time)
            )
            is CategoryViewed -> event.copy(
                formattedDate = timeFormatter.asTimeSinceForShopperEvents(event.time)
            )
            is SearchTerm -> event.copy(
                formattedDate = timeFormatter.asTimeSinceForShopperEvents(event.time)
            )
            is AddToBasket -> event.copy(
                formattedDate = timeFormatter.asTimeSinceForShopperEvents(event.time).lowercase(
                    Locale.getDefault()
                )
            )
            is RemoveFromBasket -> event.copy(
                formattedDate = timeFormatter.asTimeSinceForShopperEvents(event.time).lowercase(
                    Locale.getDefault()
                )
            )
            is Checkout -> event.copy(formattedDate = timeFormatter.toShortDateFormat(event.time))
            else -> null
        }
    }

    /**
     * Unlike formatShopperEventDate, this sets formattedDate on the event itself and then inserts
     * it at the head of its list. Event types not listed here are dropped and never shown.
     */
    private fun sortShopperEvent(event: ShopperEvent) {
        when {
            event is ProductView || event is CategoryViewed || event is SearchTerm -> {
                event.formattedDate = timeFormatter.asTimeSinceForShopperEvents(event.time)
                recentlyViewed.add(0, event)
            }
            event is AddToBasket || event is RemoveFromBasket -> {
                event.formattedDate =
                    timeFormatter.asTimeSinceForShopperEvents(event.time).lowercase(
                        Locale.getDefault()
                    )
                basketActivity.add(0, event)
            }
            event is Checkout -> {
                event.formattedDate = timeFormatter.toShortDateFormat(event.time)
                purchased.add(0, event)
            }
        }
    }

    private fun setShopperDetails(shopper: User) {
        liveChatRepository.apply {
            // The name comes from the repository's getConversationStarter, not from the shopper
            // passed in.
            nameLiveData.postValue(getConversationStarter())
        }
        // Practice chats show the practice languages and a fixed location
        val (languages, location) = when (conversationType) {
            "demo" -> Pair(
                liveChatRepository.practiceChatLanguages(),
                Location(51.5072, 0.1276)
            )
            else -> Pair(shopper.languages, shopper.location)
        }
        // A location of null posts null rather than a looked-up name.
        languagesLiveData.postValue(languages.getLanguagesString())
        locationLiveData.postValue(location?.let { locationProvider.nameForLocation(it) })
    }

    /**
     * With no languages this gives an empty list, and with one language a single name. With more,
     * all but the last are joined into one string. For example, [English, French, German] becomes
     * ["English, French", "German"].
     */
    private fun List<Language>.getLanguagesString(): List<String> = when (size) {
        0 -> listOf()
        1 -> listOf(first().name)
        else -> mutableListOf<String>().apply {
            val last = this@getLanguagesString.last().name
            // removeLast drops the final name, which is already held in last, so it is not
            // repeated in the joined string.
            val remainingLanguages = this@getLanguagesString.map { it.name }.toMutableList().apply { removeLast() }
            add(remainingLanguages.joinToString(", "))
            add(last)
        }
    }

    sealed class ShopperProfileAction {
        object None : ShopperProfileAction()
        object Dismissed : ShopperProfileAction()
        /**
         * The conversation id travels with the sku, so whoever handles the action needs no other
         * state to open the product.
         */
        class ProductClicked(val conversationId: String, val sku: String) : ShopperProfileAction()
        object InviteClicked : ShopperProfileAction()
        object VideoCallClicked : ShopperProfileAction()
        object BlockClicked : ShopperProfileAction()
    }

    interface ShopperProfileListener {
        fun productClicked(sku: String)
        fun inviteClicked()
        fun videoCallClicked()
        fun blockUserClicked()
    }

    companion object {
        /**
         * These are the conversation types checked by setData when it posts optionsLiveData.
         */
        private val UNSUPPORTED_ACTION_CHATS = listOf(
            "archive",
            "blackbook"
        )
    }
}
