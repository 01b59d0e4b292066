/*
 * Acts as the passive view of ArchiveSearchPresenter. onCreate binds the views and the two lists,
 * subscribes to the presenter and only then starts it with the query from the intent, so callbacks
 * sent during start reach a ready screen. The presenter then drives the screen: the title, the
 * results pages, the empty message, progress, and the recent searches panel. The search field in
 * the options menu reports focus changes and submitted queries back to the presenter. Paging rests
 * on one LoadMorePrompter scroll listener, swapped on each page and dropped by clear before a new
 * search.
 */
package com.selvivo.hero.ui.chats.archive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.entities.conversations.archive.ArchiveSearchResult
import com.selvivo.hero.presentation.chats.archive.ArchiveSearchPresenter
import com.selvivo.hero.ui.chats.product.RecentSearchItem
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.recyclerviewhelpers.LoadMorePrompter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The archived chats matching a search, opened from the archive's search field. The toolbar
 * shows the query and can start another search, with the recent searches offered meanwhile. A
 * result opens its chat at the matched message.
 */
@AndroidEntryPoint(BaseActivity::class)
class ArchiveSearchActivity : Hilt_ArchiveSearchActivity(), ArchiveSearchPresenter.View {

    /**
     * newIntent is the only writer of EXTRA_QUERY shown, and onCreate is its only reader; an
     * intent without it searches for the empty string because of orEmpty.
     */
    companion object {
        private const val EXTRA_QUERY = "query"

        fun newIntent(context: Context, query: String): Intent =
            Intent(context, ArchiveSearchActivity::class.java).putExtra(EXTRA_QUERY, query)
    }

    /**
     * Hilt fills this field during super.onCreate, so it is usable only after that call in
     * onCreate.
     */
    @Inject
    lateinit var presenter: ArchiveSearchPresenter

    @Inject
    lateinit var timeFormatter: TimeFormatter

    private lateinit var toolbar: Toolbar
    private lateinit var resultsList: RecyclerView
    private lateinit var empty: TextView
    private lateinit var progress: ProgressBar
    private lateinit var recentContainer: View
    private lateinit var recent: RecyclerView
    private lateinit var noRecent: View

    /**
     * Null until onCreateOptionsMenu runs, which is why every use goes through a safe call: a tap
     * on a recent search before the menu exists then collapses nothing.
     */
    private var searchMenuItem: MenuItem? = null

    /**
     * Each results page is appended here, never replaced, and its growing item count sets the next
     * LoadMorePrompter's threshold.
     */
    private val resultsAdapter = ItemAdapter<ArchiveSearchResultItem>()
    /**
     * Replaced whole by showRecentSearches through set, and emptied by hideRecentSearches.
     */
    private val recentSearchesAdapter = ItemAdapter<RecentSearchItem>()

    /**
     * Asks for the next page once the last few rows come into view; replaced with each page.
     */
    private var loadMorePrompter: LoadMorePrompter? = null

    // region - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view must be set before the lookups below, and every lateinit view must be
        // assigned before any presenter callback touches it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.archive_search)
        toolbar = findViewById(R.id.archiveSearchToolbar)
        resultsList = findViewById(R.id.archiveSearchResults)
        empty = findViewById(R.id.archiveSearchEmpty)
        progress = findViewById(R.id.archiveSearchProgress)
        recentContainer = findViewById(R.id.archiveSearchRecentContainer)
        recent = findViewById(R.id.archiveSearchRecent)
        noRecent = findViewById(R.id.archiveSearchNoRecent)

        // With the toolbar made the support action bar, showQuery's supportActionBar title and the
        // options menu both land on this toolbar.
        setSupportActionBar(toolbar)
        toolbar.setupBackButton()

        resultsList.layoutManager = LinearLayoutManager(this)
        resultsList.adapter = FastAdapter.with(resultsAdapter)

        val recentAdapter = FastAdapter.with(recentSearchesAdapter)
        // Tapping a recent search runs it through the presenter, closes the open search field and
        // hides the keyboard; returning true marks the click as handled.
        recentAdapter.onClickListener = { _, _, item, _ ->
            presenter.recentSearchClicked(item.model)
            searchMenuItem?.collapseActionView()
            hideKeyboardFromActivity(this)
            true
        }
        recent.layoutManager = LinearLayoutManager(this)
        recent.adapter = recentAdapter

        // Subscribing has to come first; start may call showQuery or showProgress at once, and
        // those calls need an attached view.
        presenter.subscribe(this)
        presenter.start(intent.getStringExtra(EXTRA_QUERY).orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super.onDestroy keeps the presenter from calling into the views of a
        // finished screen.
        presenter.unsubscribe()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.archive, menu)
        searchMenuItem = menu.findItem(R.id.search)
        // The menu's search item is expected to carry an appcompat SearchView as its action view;
        // the hint and both listeners are set on it.
        val searchView = searchMenuItem?.actionView as SearchView
        searchView.queryHint = getString(R.string.product_filter_search)
        // Focus changes of the search field go straight to the presenter, which decides from them
        // whether recent searches are shown.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            presenter.searchFocusChanged(hasFocus)
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Only a non-null query is searched, and the field is collapsed so the toolbar
                // shows the new title again.
                if (query != null) {
                    presenter.performSearch(query)
                    searchMenuItem?.collapseActionView()
                }
                // Returning false leaves the SearchView to carry out its default submit handling
                // after ours.
                return false
            }

            // Typing alone never searches; only a submitted query reaches the presenter.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        return super.onCreateOptionsMenu(menu)
    }

    // endregion

    // region - Results

    override fun showQuery(query: String) {
        supportActionBar?.title = query
    }

    /**
     * The old prompter is removed first so scrolling the emptied list cannot ask for more results
     * of the previous query, then the list and the empty message are cleared for the next search.
     */
    override fun clear() {
        loadMorePrompter?.let { resultsList.removeOnScrollListener(it) }
        loadMorePrompter = null
        resultsAdapter.clear()
        empty.visibility = View.GONE
    }

    /**
     * Appends one page and rebuilds the prompter from the new total. A first page of 20 rows gives
     * a prompter built with 15; after a second page of 20 the old one is removed and a new one
     * gets 35, so only one listener is ever attached.
     */
    override fun showResults(results: List<ArchiveSearchResult>) {
        resultsList.visibility = View.VISIBLE
        resultsAdapter.add(results.map { ArchiveSearchResultItem(it) { result -> presenter.resultClicked(result) } })
        loadMorePrompter?.let { resultsList.removeOnScrollListener(it) }
        loadMorePrompter = LoadMorePrompter(resultsAdapter.adapterItemCount - 5) { presenter.displayMoreResults() }
            .also { resultsList.addOnScrollListener(it) }
    }

    override fun showNoResults(query: String) {
        // INVISIBLE rather than GONE keeps the list's space in the layout while the message
        // replaces it; the message is formatted with the query.
        resultsList.visibility = View.INVISIBLE
        empty.text = getString(R.string.archive_search_no_results, query)
        empty.visibility = View.VISIBLE
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun goToChat(id: String, name: String, messageIndex: Long) {
        // The result's message index is passed on, so the archived chat opens at the matched
        // message rather than at its end.
        startActivity(ArchivedChatActivity.getIntentAtMessage(this, id, name, messageIndex))
    }

    // endregion

    // region - Recent searches

    override fun showRecentSearches(searches: List<String>) {
        // The list replaces any earlier searches, and the no-recent placeholder is hidden in
        // favour of it.
        recentSearchesAdapter.set(searches.map { RecentSearchItem(it) })
        recentContainer.visibility = View.VISIBLE
        recent.visibility = View.VISIBLE
        noRecent.visibility = View.GONE
    }

    override fun hideRecentSearches() {
        // Emptying the adapter as well as hiding the panel means a later showNoRecentSearches
        // never reveals stale rows.
        recentSearchesAdapter.clear()
        recentContainer.visibility = View.GONE
    }

    /**
     * The panel stays visible and the placeholder takes the list's place; the list's items are
     * only hidden, not cleared.
     */
    override fun showNoRecentSearches() {
        recentContainer.visibility = View.VISIBLE
        recent.visibility = View.GONE
        noRecent.visibility = View.VISIBLE
    }

    // endregion
}
