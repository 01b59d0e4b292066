package com.selvivo.hero.ui.chats.response

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.selvivo.hero.R
import com.selvivo.hero.databinding.SavedReplyResultsBinding
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.entities.conversations.response.SavedReplyFilter
import com.selvivo.hero.presentation.chats.response.SavedReplyListPresenter
import com.selvivo.hero.presentation.chats.response.SavedReplyResultsPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.recyclerviewhelpers.EndlessScrollListener
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The saved replies matching a search, opened from [SavedReplyActivity]. Choosing a reply here
 * ends with RESULT_OK; the selection itself stays in the repository for [SavedReplyActivity] to
 * send.
 */
@AndroidEntryPoint(BaseActivity::class)
class SavedReplyResultsActivity : Hilt_SavedReplyResultsActivity(),
    SavedReplyListPresenter.View,
    SavedReplyResultsPresenter.View {

    companion object {
        private const val EXTRA_QUERY = "query"
        private const val REQUEST_EDIT = 1

        fun getIntent(context: Context, query: String) = Intent(context, SavedReplyResultsActivity::class.java).apply {
            putExtra(EXTRA_QUERY, query)
        }
    }

    @Inject
    lateinit var listPresenter: SavedReplyListPresenter

    @Inject
    lateinit var presenter: SavedReplyResultsPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: SavedReplyResultsBinding

    private lateinit var adapter: SavedReplyAdapter

    // region - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SavedReplyResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setupBackButton()

        val layoutManager = LinearLayoutManager(this)
        binding.savedReplies.layoutManager = layoutManager
        adapter = SavedReplyAdapter(listPresenter, binding.savedReplies)
        binding.savedReplies.adapter = adapter
        binding.savedReplies.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                listPresenter.fetchMore()
            }
        })
        binding.selectionButton.setSelectClickListener { presenter.sendClicked() }

        presenter.subscribe(this)
        listPresenter.subscribe(this)
        listPresenter.setType(SavedReplyFilter.ALL)
        listPresenter.query(intent.getStringExtra(EXTRA_QUERY).orEmpty())
    }

    override fun onResume() {
        super.onResume()
        // The selection and delete streams end at every pause, so they start again here.
        listPresenter.subscribeToChanges()
        presenter.checkSelectedState()
    }

    override fun onDestroy() {
        listPresenter.unsubscribe()
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateSavedReplySearch(menu) { presenter.performSearch(it) }
        return super.onCreateOptionsMenu(menu)
    }

    @Deprecated("Result of the edit screen")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) listPresenter.refresh()
    }

    // endregion

    override fun blurView(): BackgroundBlurView = binding.blurView

    // region - SavedReplyResultsPresenter.View

    override fun showSelectionButton() {
        binding.selectionButton.show()
    }

    override fun hideSelectionButton() {
        binding.selectionButton.hide()
    }

    override fun dismissWithReply() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun performSearch(query: String) {
        listPresenter.query(query)
    }

    // endregion

    // region - SavedReplyListPresenter.View

    override fun showLoading() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun stopLoading() {
        binding.progress.visibility = View.GONE
    }

    override fun showSavedReplies(replies: List<SavedReply>) {
        binding.emptyLayout.visibility = View.GONE
        binding.savedReplies.visibility = View.VISIBLE
        adapter.setReplies(replies)
    }

    override fun updateSavedReplies(savedReplies: List<SavedReply>) {
        adapter.setReplies(savedReplies)
    }

    override fun clear() {
        adapter.setReplies(emptyList())
    }

    override fun showEmptySearchResults() {
        binding.savedReplies.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.noProductResults.setText(R.string.no_saved_reply_search_cell_subtitle)
    }

    // Every list here is a search, so an empty one is always an empty search result.
    override fun showEmptyStateAll() = showEmptySearchResults()

    override fun showEmptyStateTeam() = showEmptySearchResults()

    override fun showEmptyStateCustom() = showEmptySearchResults()

    override fun showSearchQuery(query: String) {
        supportActionBar?.title = query
    }

    override fun enableSendButton() {
        presenter.showSelectionButton()
    }

    override fun disableSendButton() {
        presenter.hideSelectionButton()
    }

    /**
     * The reply is deleted on the server only once the snackbar goes without an undo.
     */
    override fun showUndo(reply: SavedReply, index: Int) {
        Snackbar.make(binding.root, R.string.saved_reply_deleted, Snackbar.LENGTH_LONG)
                .setAction(R.string.saved_reply_undo) { listPresenter.undoDeleteReply(reply, index) }
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        if (event != DISMISS_EVENT_ACTION) listPresenter.deleteReply(reply, index)
                    }
                })
                .show()
    }

    override fun setTotal(totalCount: Int) {
        supportActionBar?.subtitle = resources.getQuantityString(R.plurals.saved_reply_results, totalCount, totalCount)
    }

    override fun editSavedReply(reply: SavedReply) {
        startActivityForResult(CreateSavedReplyActivity.getEditIntent(this, mapperFactory.savedReplyMapper.map(reply)), REQUEST_EDIT)
    }

    override fun createSavedReply() {
        startActivityForResult(CreateSavedReplyActivity.getIntent(this), REQUEST_EDIT)
    }

    // endregion
}
