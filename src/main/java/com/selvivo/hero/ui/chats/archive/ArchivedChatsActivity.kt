/*
 * Shows archived chats in three tabs of a ViewPager and offers a toolbar search with a
 * recent-searches list, forwarding search events to the injected presenter. The presenter calls
 * back through the View methods here to open a search, show or hide recent searches, or show the
 * onboarding modal. resetPager builds a fresh ChatsPagerAdapter; the adapter's fragments report
 * per-tab totals through totalCountListener, and those totals both label the tabs and feed
 * tracking events. Each total stays -1 until its fragment reports it. The KEY_WITH_SALES extra
 * picks the starting tab and is removed from the intent once the first count has been tracked.
 */
package com.selvivo.hero.ui.chats.archive

import com.selvivo.hero.ui.library.base.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ArchivedChatsPagerBinding
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.conversations.archive.ArchiveType
import com.selvivo.hero.presentation.chats.archive.ArchivedChatsPresenter
import com.selvivo.hero.ui.chats.product.RecentSearchItem
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import com.selvivo.hero.ui.onboarding.modals.OnboardingModalActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class ArchivedChatsActivity : Hilt_ArchivedChatsActivity(),
    ArchivedChatsPresenter.View {
    companion object {

        /**
         * When true, the pager opens on page 1 and totalCountListener tracks with the sales
         * branch; the extra is removed from the intent after its first tracking call.
         */
        const val KEY_WITH_SALES = "key_with_sales"

        fun getIntent(context: Context): Intent {
            return Intent(context, ArchivedChatsActivity::class.java)
        }

        fun getIntentWithSales(context: Context): Intent {
            val intent = Intent(context, ArchivedChatsActivity::class.java)
            intent.putExtra(KEY_WITH_SALES, true)
            return intent
        }
    }

    @Inject
    lateinit var presenter: ArchivedChatsPresenter

    @Inject
    lateinit var trackingRepository: TrackingRepository

    private var searchMenuItem: MenuItem? = null

    private lateinit var binding: ArchivedChatsPagerBinding

    var adapter: ChatsPagerAdapter? = null

    private lateinit var recentSearchesAdapter: ItemAdapter<RecentSearchItem>

    /**
     * -1 means the tab's fragment has not reported a total yet; onPageSelected sends no event for
     * a tab still at -1.
     */
    private var allCount = -1
    private var salesCount = -1
    private var topRatedCount = -1

    private val trackingPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        // Uses literal positions 0, 1 and 2, while the adapter maps positions through ArchiveType,
        // so both orderings must agree for the right event to fire.
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> if (allCount != -1) {
                    trackingRepository.trackInteractArchiveAll(allCount)
                }
                1 -> if (salesCount != -1) {
                    trackingRepository.trackInteractArchiveSales(salesCount)
                }
                2 -> if (topRatedCount != -1) {
                    trackingRepository.trackInteractArchiveTopRated(topRatedCount)
                }
            }
        }
    }

    // Stores each tab's total and tracks the first count that arrives for the initially shown tab
    private val totalCountListener: (Int, ArchiveType) -> Unit = { count, type ->
        val withSales = intent.getBooleanExtra(KEY_WITH_SALES, false)
        when (type) {
            ArchiveType.TYPE_ALL_CHATS -> {
                allCount = count
                if (!withSales) {
                    trackingRepository.trackInteractArchiveAll(count)
                    intent.removeExtra(KEY_WITH_SALES)
                }
            }
            ArchiveType.TYPE_SALES -> {
                salesCount = count
                if (withSales) {
                    trackingRepository.trackInteractArchiveSales(count)
                    intent.removeExtra(KEY_WITH_SALES)
                }
            }
            ArchiveType.TYPE_TOP_RATED -> {
                topRatedCount = count
                if (withSales) {
                    trackingRepository.trackInteractArchiveTopRated(count)
                    intent.removeExtra(KEY_WITH_SALES)
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArchivedChatsPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subscribed before the pager and menu are built, so the presenter is attached before any
        // search or count callbacks can reach it.
        presenter.subscribe(this)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbar.setupCancelButton()

        resetPager()

        setupRecentSearches()
    }

    /**
     * A click sends the item's model to the presenter, collapses the search action view and hides
     * the keyboard; returning true marks the click as consumed.
     */
    private fun setupRecentSearches() {
        recentSearchesAdapter = ItemAdapter()
        val adapter = FastAdapter.with(
            recentSearchesAdapter
        )
        adapter.onClickListener = { _, _, item, _ ->
            presenter.recentSearchClicked(item.model)
            searchMenuItem?.collapseActionView()
            hideKeyboardFromActivity(this)
            true
        }
        binding.recentSearches.layoutManager = LinearLayoutManager(this)
        binding.recentSearches.adapter = adapter
    }

    override fun onDestroy() {
        // Sends the home-open event with "Archive" before the activity is torn down.
        trackingRepository.trackOpenHome("Archive")
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.archive, menu)

        // Kept in a field so the query and recent-search handlers can collapse the action view; it
        // stays null until the menu is created.
        searchMenuItem = menu.findItem(R.id.search)

        // Unchecked cast: it throws if the item is missing or its action view is not a SearchView.
        val searchView = searchMenuItem?.actionView as SearchView

        searchView.queryHint = getString(R.string.product_filter_search)

        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            presenter.searchFocusChanged(hasFocus)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is ignored; returning false lets SearchView also run its default
                // submit handling.
                if (query != null) {
                    presenter.performSearch(query)
                    searchMenuItem?.collapseActionView()
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Called back by the presenter after performSearch; opens the separate search screen with the
     * query.
     */
    override fun performSearch(query: String) {
        startActivity(ArchiveSearchActivity.newIntent(this, query))
    }

    /**
     * Rebuilds the list from scratch on each call, then shows the list and hides the empty-state
     * view inside the shared container.
     */
    override fun showRecentSearches(searches: List<String>) {
        recentSearchesAdapter.clear()
        searches.forEach {
            recentSearchesAdapter.add(RecentSearchItem(it))
        }
        binding.recentSearchesContainer.visibility = View.VISIBLE
        binding.recentSearches.visibility = View.VISIBLE
        binding.noRecentSearches.root.visibility = View.GONE
    }

    /**
     * Clears the items as well as hiding the container, so stale entries are gone before the next
     * showRecentSearches.
     */
    override fun hideRecentSearches() {
        recentSearchesAdapter.clear()
        binding.recentSearchesContainer.visibility = View.GONE
    }

    override fun showNoRecentSearches() {
        binding.recentSearchesContainer.visibility = View.VISIBLE
        binding.recentSearches.visibility = View.GONE
        binding.noRecentSearches.root.visibility = View.VISIBLE
    }

    private fun resetPager() {
        // Removed first so repeated resets never register the listener twice. A new adapter brings
        // new fragments, totals of -1 and a cleared errorShown flag.
        binding.pager.removeOnPageChangeListener(trackingPageChangeListener)
        binding.pager.adapter =
            ChatsPagerAdapter(
                supportFragmentManager,
                this,
                totalCountListener,
                trackingRepository
            ) { resetPager() }
        // With three pages, a limit of 3 keeps every page alive, so all fragments load and can
        // report totals before their tab is selected.
        binding.pager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.pager)
        // Once the extra has been removed by tracking, a later reset stays on the first page.
        if (intent.getBooleanExtra(KEY_WITH_SALES, false)) {
            binding.pager.currentItem = 1
        }
        // Added after currentItem is set, so the initial jump to the sales page does not fire a
        // page-selected event.
        binding.pager.addOnPageChangeListener(trackingPageChangeListener)
    }

    override fun showArchiveOnboardingModal() {
        startActivity(OnboardingModalActivity.getIntentArchive(this))
    }

    override fun blurView(): BackgroundBlurView {
        return binding.blurView
    }

    class ChatsPagerAdapter(
        fm: FragmentManager,
        val activity: Activity,
        private val totalCountListener: (Int, ArchiveType) -> Unit,
        val trackingRepository: TrackingRepository,
        private val resetPager: () -> Unit) :
        FragmentStatePagerAdapter(fm, 0) {

        /**
         * Shared by all three fragments, so only one error dialog is shown at a time; it is
         * cleared only by the dialog's cancel action.
         */
        private var errorShown = false

        /**
         * -1 gives the plain tab title; any other value gives the title string formatted with the
         * number.
         */
        var allTotal: Int = -1
        var salesTotal: Int = -1
        var topRatedTotal: Int = -1

        private val fragRefMap = mutableMapOf<Int, ArchivedChatListFragment>()

        override fun getItem(position: Int): Fragment {
            // Throws if ArchiveType has no entry for the position.
            val type = ArchiveType.forCode(position)!!
            val fragment = ArchivedChatListFragment.newInstance(type)
            // Stores the total, forwards it to the activity, and calls notifyDataSetChanged so the
            // tabs pick up the new titles. Example: the sales page reports 12, salesTotal becomes
            // 12, and its title is formatted from archive_sales_num with 12.
            fragment.showTotalCountListener = { total: Int ->
                when (position) {
                    ArchiveType.TYPE_ALL_CHATS.type -> allTotal = total
                    ArchiveType.TYPE_SALES.type -> salesTotal = total
                    ArchiveType.TYPE_TOP_RATED.type -> topRatedTotal = total
                }
                totalCountListener(total, ArchiveType.forCode(position)!!)
                notifyDataSetChanged()
            }
            fragment.onErrorListener = {
                if (!errorShown) {
                    errorShown = true
                    val title = fragment.getString(R.string.unable_to_load_title)
                    val message = fragment.getString(R.string.unable_to_load_archived_chats)
                    val dialog = TryAgainOkayDialog.newInstance(
                        title = title,
                        message = message
                    )

                    // Retry rebuilds the whole pager through the activity's resetPager, which
                    // replaces this adapter rather than reloading one fragment.
                    dialog.setTryAgainCallback { _, _ ->
                        retryGetChats()
                    }
                    // Cancel clears the flag and closes the hosting activity.
                    dialog.setCancelCallback { _, _ ->
                        errorShown = false
                        fragment.activity?.finish()
                    }

                    // Throws if the fragment is no longer attached to an activity when the error
                    // arrives.
                    dialog.show(
                        fragment.activity!!.supportFragmentManager,
                        "TryAgainOkayDialog"
                    )
                }
            }
            fragRefMap[position] = fragment
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            fragRefMap.remove(position)
        }

        internal fun retryGetChats() {
            resetPager.invoke()
        }

        /**
         * Fixed at three pages, matching the three ArchiveType positions handled in getItem and
         * getPageTitle.
         */
        override fun getCount(): Int {
            return 3
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                ArchiveType.TYPE_ALL_CHATS.type -> if (allTotal != -1) {
                    activity.getString(R.string.archive_all_chats_num, allTotal)
                } else {
                    activity.getString(R.string.archive_all_chats)
                }
                ArchiveType.TYPE_SALES.type -> if (salesTotal != -1) {
                    activity.getString(R.string.archive_sales_num, salesTotal)
                } else {
                    activity.getString(R.string.archive_sales)
                }
                ArchiveType.TYPE_TOP_RATED.type -> if (topRatedTotal != -1) {
                    activity.getString(R.string.archive_top_count, topRatedTotal)
                } else {
                    activity.getString(R.string.archive_top)
                }
                else -> ""
            }
        }

    }
}
