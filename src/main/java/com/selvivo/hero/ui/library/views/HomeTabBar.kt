package com.selvivo.hero.ui.library.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.R
import com.selvivo.hero.entities.associate.AssociateAvailability
import com.selvivo.hero.presentation.base.BaseView
import com.selvivo.hero.presentation.widget.HomeTabBarPresenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The home screen's bottom bar: Home and Chats always, Catalog and Contacts when the retailer's
 * settings turn them on. The home tab's dot shows the associate's availability (peach while out of
 * office); the other tabs show unread counts, and chats a sale badge. Tapping the selected home tab
 * again asks for a refresh.
 */
@AndroidEntryPoint(LinearLayout::class)
class HomeTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_HomeTabBar(context, attrs), HomeTabBarPresenter.View {

    @Inject
    lateinit var tabBarPresenter: HomeTabBarPresenter

    private val homeTab = tab(R.drawable.ic_tab_home, R.string.tab_home)
    private val chatsTab = tab(R.drawable.ic_tab_chats, R.string.tab_chats)
    private val catalogTab = tab(R.drawable.ic_tab_catalog, R.string.tab_catalog)
    private val contactsTab = tab(R.drawable.ic_tab_contacts, R.string.tab_contacts)
    private val tabs = listOf(homeTab to R.drawable.ic_tab_home, chatsTab to R.drawable.ic_tab_chats,
        catalogTab to R.drawable.ic_tab_catalog, contactsTab to R.drawable.ic_tab_contacts)

    private var homeClickListener: (() -> Unit)? = null
    private var homeRefreshClickListener: (() -> Unit)? = null

    private var availabilityIcon = HomeTab.NotificationIcon.None
    private var outOfOffice = false

    init {
        orientation = HORIZONTAL
        homeTab.setOnClickListener {
            if (homeTab.isSelected) homeRefreshClickListener?.invoke() else homeClickListener?.invoke()
        }
    }

    private fun tab(@DrawableRes icon: Int, @StringRes title: Int): HomeTab {
        val tab = HomeTab(context).apply {
            setIcon(icon)
            setTitle(title)
            visibility = View.GONE
        }
        addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        return tab
    }

    // region - Presenter

    fun subscribe() {
        tabBarPresenter.subscribe(this)
    }

    fun unsubscribe() {
        tabBarPresenter.unsubscribe()
    }

    /** The screen hosting the bar: its lifecycle drives the tabBarPresenter. */
    private val host: Any?
        get() = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .firstOrNull { it is LifecycleOwner }

    override val lifecycle: Lifecycle
        get() = (host as LifecycleOwner).lifecycle

    override fun showGenericError() {
        (host as? BaseView)?.showGenericError()
    }

    fun associateApproved() {
        tabBarPresenter.associateApproved()
    }

    // endregion

    // region - Tabs

    override fun showHomeTab() {
        homeTab.visibility = View.VISIBLE
    }

    override fun showChatsTab() {
        chatsTab.visibility = View.VISIBLE
    }

    override fun showCatalogTab() {
        catalogTab.visibility = View.VISIBLE
    }

    override fun showContactsTab() {
        contactsTab.visibility = View.VISIBLE
    }

    fun selectHome() = select(homeTab)

    fun selectChats() = select(chatsTab)

    fun selectCatalog() = select(catalogTab)

    fun selectContacts() = select(contactsTab)

    private fun select(selected: HomeTab) {
        tabs.forEach { (tab, _) -> tab.isSelected = tab === selected }
    }

    /** Sets the icons again, so they are drawn anew for the current state (e.g. after approval). */
    fun refreshIcons() {
        tabs.forEach { (tab, icon) -> tab.setIcon(icon) }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tabs.forEach { (tab, _) -> tab.isEnabled = enabled }
    }

    fun setHomeClickListener(listener: () -> Unit) {
        homeClickListener = listener
    }

    fun setHomeRefreshClickListener(listener: () -> Unit) {
        homeRefreshClickListener = listener
    }

    fun setChatsClickListener(listener: () -> Unit) {
        chatsTab.setOnClickListener { listener() }
    }

    fun setCatalogClickListener(listener: () -> Unit) {
        catalogTab.setOnClickListener { listener() }
    }

    fun setContactsClickListener(listener: () -> Unit) {
        contactsTab.setOnClickListener { listener() }
    }

    // endregion

    // region - Badges

    override fun setChatsBadgeCount(count: Int) {
        chatsTab.setBadgeCount(count)
    }

    override fun setCatalogBadgeCount(count: Int) {
        catalogTab.setBadgeCount(count)
    }

    override fun setContactsBadgeCount(count: Int) {
        contactsTab.setBadgeCount(count)
    }

    override fun showArchiveSaleBadge(currencyCode: String) {
        chatsTab.setNewArchiveSaleBadge(currencyCode)
    }

    override fun hideArchiveSaleBadge() {
        chatsTab.hideArchiveSalesBadge()
    }

    /**
     * Grey while waiting for approval; otherwise green when available in an open store, orange
     * when available while the store is closed, red when unavailable.
     */
    fun displayAvailabilityState(availability: AssociateAvailability, waitingForApproval: Boolean) {
        availabilityIcon = when {
            waitingForApproval -> HomeTab.NotificationIcon.Grey
            !availability.available -> HomeTab.NotificationIcon.Red
            availability.storeOpen -> HomeTab.NotificationIcon.Green
            else -> HomeTab.NotificationIcon.Orange
        }
        showHomeDot()
    }

    override fun displayOutOfOffice(outOfOffice: Boolean) {
        this.outOfOffice = outOfOffice
        showHomeDot()
    }

    private fun showHomeDot() {
        homeTab.setNotificationIcon(if (outOfOffice) HomeTab.NotificationIcon.Peach else availabilityIcon)
    }

    // endregion
}
