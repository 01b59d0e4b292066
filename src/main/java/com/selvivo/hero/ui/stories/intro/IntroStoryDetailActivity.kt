/*
 * Shows intro stories in a horizontal list that snaps one page at a time. It opens at a given
 * index and, after recreation, at the page that was on screen. The launch intent carries the
 * stories as parcelable models; these are mapped back to entities and handed to an item adapter,
 * which builds each holder's presenter through the injected provider. A scroll listener follows
 * the snapped page and reports each change of page to tracking. Start it with getIntent, since
 * onCreate reads both of its extras.
 */
package com.selvivo.hero.ui.stories.intro

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.StoryDetailBinding
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.presentation.stories.intro.IntroStoryDetailItemPresenter
import com.selvivo.hero.ui.home.OnSnapPositionChangeListener
import com.selvivo.hero.ui.home.getSnapPosition
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.getCurrentPosition
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.onboarding.IntroModuleModel
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * Pages through the intro stories handed over by Home, starting at the tapped one.
 */
@AndroidEntryPoint(BaseActivity::class)
class IntroStoryDetailActivity : Hilt_IntroStoryDetailActivity() {
    /**
     * Hilt injects these during super.onCreate, so they are used only after that call.
     */
    @Inject lateinit var mapperFactory: MapperFactory
    @Inject lateinit var trackingRepository: TrackingRepository
    @Inject lateinit var itemPresenterProvider: Provider<IntroStoryDetailItemPresenter>

    private lateinit var binding: StoryDetailBinding

    private val snapHelper = PagerSnapHelper()
    /**
     * The page last seen snapped; NO_POSITION until the first scroll event records one.
     */
    private var snapPosition = RecyclerView.NO_POSITION
    private val snapPositionChangeListener = object : OnSnapPositionChangeListener {
        override fun onSnapPositionChange(position: Int) {
            // The position argument is ignored; every page change counts as one browse event.
            trackingRepository.trackBrowseStories()
        }
    }

    companion object {
        /**
         * EXTRA_INDEX names both the launch extra and the saved-state entry.
         */
        private const val EXTRA_STORIES = "EXTRA_STORIES"
        private const val EXTRA_INDEX = "EXTRA_INDEX"

        fun getIntent(context: Context, stories: List<IntroModuleModel>, index: Int) = Intent(
            context, IntroStoryDetailActivity::class.java
        ).apply {
            // Copied into an ArrayList because the intent takes parcelable lists only in that
            // form.
            putParcelableArrayListExtra(EXTRA_STORIES, ArrayList(stories))
            putExtra(EXTRA_INDEX, index)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launch intent must carry the stories, or `!!` throws.
        val storyModels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(EXTRA_STORIES, IntroModuleModel::class.java)!!
        } else {
            @Suppress("DEPRECATION") intent.getParcelableArrayListExtra<IntroModuleModel>(EXTRA_STORIES)!!
        }
        // A saved index wins over the launch extra, so recreation reopens the story that was on screen.
        val index = savedInstanceState?.getInt(EXTRA_INDEX) ?: intent.getIntExtra(EXTRA_INDEX, 0)

        binding = StoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setupCancelButton()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Passes this activity as the host that shows the holders' errors.
        binding.storiesList.adapter = IntroStoryDetailItemAdapter(
            itemPresenterProvider, mapperFactory.introModuleMapper.reverseMap(storyModels), this
        )
        binding.storiesList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The snap helper settles each fling on a single story, so the list behaves as a pager.
        snapHelper.attachToRecyclerView(binding.storiesList)

        binding.storiesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                maybeNotifySnapPositionChange(recyclerView)
            }
        })

        // An index of -1 (story not found) leaves the list at the first story.
        if (index > 0) {
            binding.storiesList.scrollToPosition(index)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // NO_POSITION, returned when no item is current, is not written to the bundle.
        val currentPosition = binding.storiesList.getCurrentPosition()
        if (currentPosition != RecyclerView.NO_POSITION) {
            outState.putInt(EXTRA_INDEX, currentPosition)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the adapter releases the holders, which keep a reference to this activity.
        binding.storiesList.adapter = null
    }

    /**
     * The first call only records the snapped page; later calls report when it differs, passing
     * the page being left. Example: the first scroll settles on 0, which is stored without
     * tracking. Swiping to 1 then tracks once and stores 1. Further scroll events within page 1
     * track nothing.
     */
    private fun maybeNotifySnapPositionChange(recyclerView: RecyclerView) {
        val newSnapPosition = snapHelper.getSnapPosition(recyclerView)
        if (snapPosition == RecyclerView.NO_POSITION) {
            snapPosition = newSnapPosition
        } else if (snapPosition != newSnapPosition) {
            snapPositionChangeListener.onSnapPositionChange(snapPosition)
            snapPosition = newSnapPosition
        }
    }

    /**
     * Supplies the layout's blur view to the base activity.
     */
    override fun blurView(): BackgroundBlurView {
        return binding.blurView
    }
}
