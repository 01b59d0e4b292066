package com.selvivo.hero.ui.chats.response

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.selvivo.hero.R
import com.selvivo.hero.databinding.SavedReplyBinding
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.entities.conversations.response.SavedReplyFilter
import com.selvivo.hero.presentation.chats.response.SavedReplyPresenter
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.SavedReplyModel
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Picks a saved reply for the chat: all, team and own replies in tabs, search, and create or edit
 * an own reply. The chosen reply comes back in the result, read with [savedReplyFrom].
 */
@AndroidEntryPoint(AutoEndedActivity::class)
class SavedReplyActivity : Hilt_SavedReplyActivity(), SavedReplyPresenter.View {

    companion object {
        private const val EXTRA_SAVED_REPLY = "saved_reply"
        private const val REQUEST_CREATE = 1
        private const val REQUEST_SEARCH = 2

        /**
         * The tabs in pager order.
         */
        private val TABS = listOf(SavedReplyFilter.ALL, SavedReplyFilter.TEAM, SavedReplyFilter.CUSTOM)

        fun getIntent(context: Context) = Intent(context, SavedReplyActivity::class.java)

        /**
         * The reply chosen on this screen, or null when the result carries none.
         */
        fun savedReplyFrom(data: Intent?, mapperFactory: MapperFactory): SavedReply? =
                data?.let { IntentCompat.getParcelableExtra(it, EXTRA_SAVED_REPLY, SavedReplyModel::class.java) }
                        ?.let { mapperFactory.savedReplyMapper.reverseMap(it) }
    }

    @Inject
    lateinit var presenter: SavedReplyPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: SavedReplyBinding

    private lateinit var pagerAdapter: SavedRepliesPagerAdapter

    // region - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SavedReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.saved_reply_title)
        binding.toolbar.setupCancelButton()

        pagerAdapter = SavedRepliesPagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        // Keeps every tab alive, so each loads once and a selection shows in all of them.
        binding.pager.offscreenPageLimit = TABS.size
        binding.tabLayout.setupWithViewPager(binding.pager)

        binding.add.setOnClickListener { presenter.createSavedReplyClicked() }
        binding.selectionButton.setSelectClickListener { presenter.sendClicked() }

        presenter.subscribe(this)
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateSavedReplySearch(menu) { presenter.performSearch(it) }
        return super.onCreateOptionsMenu(menu)
    }

    @Deprecated("Results of the create, edit and search screens")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CREATE -> if (resultCode == Activity.RESULT_OK) refreshTabs()
            REQUEST_SEARCH -> if (resultCode == Activity.RESULT_OK) {
                presenter.sendClicked()
            } else {
                // A reply may have been selected, edited or deleted in the results.
                refreshTabs()
            }
        }
    }

    // endregion

    private fun refreshTabs() {
        supportFragmentManager.fragments.filterIsInstance<SavedReplyListFragment>().forEach { it.refresh() }
    }

    /**
     * Shows a tab's total in its title, as reported by its list.
     */
    fun setTotal(type: SavedReplyFilter, total: Int) {
        pagerAdapter.totals[type] = total
        pagerAdapter.notifyDataSetChanged()
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    // region - SavedReplyPresenter.View

    override fun sendSavedReply(savedReply: SavedReply) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SAVED_REPLY, mapperFactory.savedReplyMapper.map(savedReply)))
        finish()
    }

    override fun showCreateSavedReply() {
        startActivityForResult(CreateSavedReplyActivity.getIntent(this), REQUEST_CREATE)
    }

    override fun showEditSavedReply(reply: SavedReply) {
        startActivityForResult(CreateSavedReplyActivity.getEditIntent(this, mapperFactory.savedReplyMapper.map(reply)), REQUEST_CREATE)
    }

    override fun showSelectionButton() {
        binding.selectionButton.show()
    }

    override fun hideSelectionButton() {
        binding.selectionButton.hide()
    }

    override fun performSearch(query: String) {
        startActivityForResult(SavedReplyResultsActivity.getIntent(this, query), REQUEST_SEARCH)
    }

    // endregion

    /**
     * Behaviour 0 keeps every tab resumed, so each one follows selections and deletions made in the
     * others.
     */
    private inner class SavedRepliesPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 0) {

        val totals = mutableMapOf<SavedReplyFilter, Int>()

        override fun getCount() = TABS.size

        override fun getItem(position: Int): Fragment = SavedReplyListFragment.newInstance(TABS[position])

        override fun getPageTitle(position: Int): CharSequence {
            val type = TABS[position]
            val total = totals[type]
            return when (type) {
                SavedReplyFilter.ALL -> total?.let { getString(R.string.saved_reply_tab_all_count, it) } ?: getString(R.string.saved_reply_tab_all)
                SavedReplyFilter.TEAM -> total?.let { getString(R.string.saved_reply_tab_team_count, it) } ?: getString(R.string.saved_reply_tab_team)
                SavedReplyFilter.CUSTOM -> total?.let { getString(R.string.saved_reply_tab_custom_count, it) } ?: getString(R.string.saved_reply_tab_custom)
            }
        }
    }
}
