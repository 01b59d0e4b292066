/*
 * Shows stories as a horizontal pager, one story per page, opening on the story whose id comes
 * from saved state or the launching intent. The presenter is subscribed in onCreate and pushes
 * batches into showStories, which appends them to the adapter, registers a load-more trigger and,
 * on the first batch only, scrolls to the requested story. A scroll listener compares the page the
 * snap helper settles on with the last one seen and calls presenter.onBrowseStory when it changes.
 * On save, the id of the story now on screen replaces the starting id, so a recreated screen
 * reopens there.
 */
package com.selvivo.hero.ui.stories.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.StoryDetailBinding
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.presentation.stories.detail.StoryDetailItemPresenter
import com.selvivo.hero.presentation.stories.detail.StoryDetailPresenter
import com.selvivo.hero.ui.home.OnSnapPositionChangeListener
import com.selvivo.hero.ui.home.getSnapPosition
import com.selvivo.hero.ui.library.extensions.addUniqueScrollListener
import com.selvivo.hero.ui.library.extensions.getCurrentPosition
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.recyclerviewhelpers.LoadMorePrompter
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import com.selvivo.hero.ui.library.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class StoryDetailActivity : StoryDetailPresenter.View, Hilt_StoryDetailActivity() {
    @Inject lateinit var presenter: StoryDetailPresenter
    @Inject lateinit var mapperFactory: MapperFactory
    @Inject lateinit var itemPresenterProvider: Provider<StoryDetailItemPresenter>

    private lateinit var binding: StoryDetailBinding
    private lateinit var adapter: StoryDetailItemAdapter
    private lateinit var storyId: String
    /**
     * Cleared by the first showStories call so the jump to the requested story happens once, not
     * on every loaded batch.
     */
    private var isFirstDisplay = true

    private val snapHelper = PagerSnapHelper()
    /**
     * Last page reported by the snap helper; stays NO_POSITION until the first scroll event
     * records one.
     */
    private var snapPosition = RecyclerView.NO_POSITION
    private val snapPositionChangeListener = object : OnSnapPositionChangeListener {
        // The position argument is not forwarded; the presenter is only told that another story
        // was browsed.
        override fun onSnapPositionChange(position: Int) {
            presenter.onBrowseStory()
        }
    }

    companion object {
        private const val EXTRA_STORY_ID = "EXTRA_STORY_ID"

        fun getIntent(context: Context?, storyId: String) = Intent(
                context, StoryDetailActivity::class.java
        ).apply {
            putExtra(EXTRA_STORY_ID, storyId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postponeEnterTransition()

        // Saved state is read before the intent so a recreated screen reopens on the story last
        // viewed; if neither holds the id, the !! throws.
        storyId = savedInstanceState?.getString(EXTRA_STORY_ID) ?: intent.getStringExtra(
            EXTRA_STORY_ID
        )!!

        binding = StoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setupCancelButton()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        adapter = StoryDetailItemAdapter(itemPresenterProvider, this, storyId)
        binding.storiesList.adapter = adapter
        binding.storiesList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // A PagerSnapHelper on a horizontal LinearLayoutManager makes each story settle as a full
        // page.
        snapHelper.attachToRecyclerView(binding.storiesList)

        binding.storiesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                maybeNotifySnapPositionChange(recyclerView)
            }
        })

        presenter.subscribe(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val itemAtCurrentPosition = getItemAtCurrentPosition()

        if (itemAtCurrentPosition != null) {
            outState.putString(EXTRA_STORY_ID, itemAtCurrentPosition.id)
        } else {
            outState.putString(EXTRA_STORY_ID, storyId)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the adapter removes the item views from the list before the presenter is
        // unsubscribed.
        binding.storiesList.adapter = null
        presenter.unsubscribe()
    }

    private fun maybeNotifySnapPositionChange(recyclerView: RecyclerView) {
        val newSnapPosition = snapHelper.getSnapPosition(recyclerView)
        // The first scroll only records the page; later scrolls notify once per change, passing
        // the page being left. Example: pages 0, 0, 1 give one notification with 0, and
        // snapPosition becomes 1.
        if (snapPosition == RecyclerView.NO_POSITION) {
            snapPosition = newSnapPosition
        } else if (snapPosition != newSnapPosition) {
            snapPositionChangeListener.onSnapPositionChange(snapPosition)
            snapPosition = newSnapPosition
        }
    }

    override fun showStories(stories: List<Story>) {
        adapter.addStories(stories)

        // The threshold comes from this batch's size, not the adapter's total: a batch of 10
        // stories gives 8.
        val loadMorePrompter = LoadMorePrompter(stories.count() - 2) {
            presenter.loadMoreStories()
        }
        binding.storiesList.addUniqueScrollListener(loadMorePrompter)

        if (isFirstDisplay) {
            isFirstDisplay = false

            // Batch indices equal adapter positions here because the adapter was empty before the
            // first batch; -1 (id not in the batch) leaves the list at its start.
            val startingStoryPosition = stories.indexOfFirst { it.id == storyId }
            if (startingStoryPosition != -1) {
                binding.storiesList.scrollToPosition(startingStoryPosition)
            }
        }
    }

    private fun getItemAtCurrentPosition(): Story? {
        var currentPosition = binding.storiesList.getCurrentPosition()

        // With no current position the first story is used; an empty adapter then yields null, and
        // onSaveInstanceState keeps the starting id.
        if (currentPosition == RecyclerView.NO_POSITION) {
            currentPosition = 0
        }

        return adapter.getStoryAtPosition(currentPosition)
    }

    override fun blurView(): BackgroundBlurView {
        return binding.blurView
    }
}
