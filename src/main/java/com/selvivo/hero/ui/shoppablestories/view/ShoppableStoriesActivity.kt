/*
 * Shows story groups in a ViewPager, with one ShoppableStoryFragment per page. Swipes, taps and
 * back are turned into presenter calls. The presenter answers through the View methods, which
 * either move the pager or forward to the fragment on the current page. Each fragment gets this
 * activity as its listener, so its requests also go through the presenter. Fragments are tracked
 * by position only while the pager holds them.
 */
package com.selvivo.hero.ui.shoppablestories.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selvivo.hero.databinding.ShoppableStoriesBinding
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.presentation.shoppablestories.view.ShoppableStoriesPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryModel
import com.selvivo.hero.ui.library.views.ClickableViewPager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.hypot

/**
 * Watches shoppable stories one group after another, a [ShoppableStoryFragment] per group. It
 * opens and closes as a circle from the group's circle on Home; swiping moves between groups and
 * taps move between a group's items.
 */
@AndroidEntryPoint(BaseActivity::class)
class ShoppableStoriesActivity : Hilt_ShoppableStoriesActivity(), ShoppableStoriesPresenter.View,
    ShoppableStoryFragment.StoryListener {

    @Inject
    lateinit var presenter: ShoppableStoriesPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: ShoppableStoriesBinding
    private lateinit var stories: List<ShoppableStoryModel>
    /**
     * Holds only the fragments the pager currently has instantiated. A destroyed page has no
     * entry.
     */
    private val fragments = mutableMapOf<Int, ShoppableStoryFragment>()

    /**
     * Null when the current page has no live fragment, and then the forwarding calls below do
     * nothing.
     */
    private val currentFragment: ShoppableStoryFragment?
        get() = fragments[binding.pager.currentItem]

    override fun canShowTakeovers() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShoppableStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The container stays hidden until the circle opens from the story on Home.
        binding.shoppableStoriesContainer.visibility = View.INVISIBLE
        presenter.subscribe(this)

        // Typed overload from API 33 on. A missing extra leaves an empty list.
        stories = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(KEY_STORIES, ShoppableStoryModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<ShoppableStoryModel>(KEY_STORIES)
        } ?: emptyList()
        // The start index defaults to 0, and the item id may be null.
        presenter.init(
            intent.getIntExtra(KEY_INDEX, 0),
            stories.map { mapperFactory.shoppableStoriesMapper.map(it) },
            intent.getStringExtra(KEY_STORY_ITEM_ID)
        )
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back closes the same way as a swipe down, through the presenter, instead of finishing at
        // once.
        presenter.swipeDownToClose()
    }

    // region - ShoppableStoriesPresenter.View

    override fun initPager(currentPageIndex: Int, shoppableStoriesList: List<ShoppableStory>, initialStoryItemId: String?) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page's fragment is resumed,
        // and the others stay started.
        binding.pager.adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            // The count comes from the models read in onCreate, not from shoppableStoriesList.
            override fun getCount() = stories.size

            // Only the starting page is flagged as initial and receives the item id. For example,
            // with currentPageIndex 2, page 2 gets initialStoryItemId while pages 0, 1 and 3 get
            // null.
            override fun getItem(position: Int): Fragment = ShoppableStoryFragment.newInstance(
                position == currentPageIndex,
                stories[position],
                if (position == currentPageIndex) initialStoryItemId else null
            )

            // super returns either a fragment the manager already holds, including a restored one,
            // or a new one from getItem. Setting the listener and map entry here covers both
            // cases.
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                (super.instantiateItem(container, position) as ShoppableStoryFragment).also {
                    it.listener = this@ShoppableStoriesActivity
                    fragments[position] = it
                }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                // Removing the entry first keeps currentFragment from returning a fragment the
                // pager is dropping.
                fragments.remove(position)
                super.destroyItem(container, position, item)
            }
        }
        // Jumps to the starting page without a scroll animation.
        binding.pager.setCurrentItem(currentPageIndex, false)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                presenter.pageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                presenter.pageScrollStateChanged(state)
            }
        })
        // Raw press and release details go to the presenter, which interprets them.
        binding.pager.setClickableViewPagerListener(object : ClickableViewPager.ClickableViewPagerListener {
            override fun onActionDown() {
                presenter.pageAdapterTapStarted()
            }

            override fun onActionUp(timeSinceActionDown: Long, leftSide: Boolean, clickAction: Boolean, leftSwipe: Boolean?) {
                presenter.pageAdapterTapReleased(timeSinceActionDown, leftSide, clickAction, leftSwipe)
            }
        })
    }

    override fun startPostponedTransition(centerX: Int?, centerY: Int?) {
        val container = binding.shoppableStoriesContainer
        // Posting waits until layout, so the sizes used for the radius and the default centre are
        // known.
        container.post {
            container.visibility = View.VISIBLE
            // The circle grows from 0 to the full radius, and the presenter is told when it ends.
            circularAnimation(centerX, centerY, 0f, radius(), onEnd = { presenter.circularRevealFinished() })
        }
    }

    override fun circularDismissAnimation(centerX: Int?, centerY: Int?) {
        // The circle shrinks to 0, then the container is hidden and the activity finishes.
        // overridePendingTransition(0, 0) turns off the window animation, because the circle has
        // already closed.
        circularAnimation(centerX, centerY, radius(), 0f, onEnd = {
            binding.shoppableStoriesContainer.visibility = View.INVISIBLE
            finish()
            overridePendingTransition(0, 0)
        })
    }

    override fun playNextStory() {
        // ViewPager clamps the index to the page range, so the last page stays put. For example,
        // with 4 groups, 3 + 1 stays 3.
        binding.pager.currentItem = binding.pager.currentItem + 1
    }

    override fun playPreviousStory() {
        // Likewise, from page 0 the index is clamped back to 0.
        binding.pager.currentItem = binding.pager.currentItem - 1
    }

    override fun goToNextItem() {
        currentFragment?.goToNextItem()
    }

    override fun goToPreviousItem() {
        currentFragment?.goToPreviousItem()
    }

    override fun restartStory() {
        currentFragment?.restartItem()
    }

    override fun setNewStoryIndex() {
        currentFragment?.startFirstItem()
    }

    override fun dismiss(autoClose: Boolean) {
        // When the current page has no live fragment, the presenter is told directly that the view
        // is dismissing.
        currentFragment?.dismissStories(autoClose) ?: presenter.dismissingView()
    }

    override fun tapToPauseStarted() {
        currentFragment?.tapToPauseStarted()
    }

    override fun tapToPauseReleased() {
        currentFragment?.tapToPauseReleased()
    }

    // endregion

    // region - ShoppableStoryFragment.StoryListener

    override fun showPreviousStory() {
        // Fragment requests are routed through the presenter instead of being acted on here, so
        // the presenter keeps control of the pager.
        presenter.playPreviousStory()
    }

    override fun showNextStory() {
        presenter.playNextStory()
    }

    override fun dismissingView() {
        presenter.dismissingView()
    }

    override fun postponedTransitionReadyToStart() {
        // The fragment signals that it is ready, and the presenter decides whether and when to
        // call startPostponedTransition.
        presenter.shouldStartPostponedTransition()
    }

    // endregion

    /** Large enough to cover the screen from any centre. */
    private fun radius(): Float = hypot(binding.root.width.toFloat(), binding.root.height.toFloat())

    /** Without coordinates (no circle on screen to come from) the circle grows from the middle. */
    private fun circularAnimation(centerX: Int?, centerY: Int?, from: Float, to: Float, onEnd: () -> Unit) {
        val container = binding.shoppableStoriesContainer
        // For example, a 1080 by 1920 container with no centre given reveals around (540, 960). If
        // the root has the same size, the radius is about 2203.
        ViewAnimationUtils.createCircularReveal(
            container,
            centerX ?: (container.width / 2),
            centerY ?: (container.height / 2),
            from,
            to
        ).apply {
            duration = CIRCULAR_ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also runs when the animator is cancelled, so onEnd still runs if
                // the reveal is cut short.
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            start()
        }
    }

    companion object {
        private const val KEY_STORIES = "key_stories"
        private const val KEY_INDEX = "key_index"
        private const val KEY_STORY_ITEM_ID = "key_story_item_id"
        /**
         * In milliseconds, used for both the opening and the closing circle.
         */
        private const val CIRCULAR_ANIMATION_DURATION = 300L

        /**
         * The list is copied into an ArrayList, as putParcelableArrayListExtra requires. A null
         * storyItemId reads back as null.
         */
        fun newIntent(context: Context, stories: List<ShoppableStoryModel>, index: Int, storyItemId: String?): Intent =
            Intent(context, ShoppableStoriesActivity::class.java)
                .putParcelableArrayListExtra(KEY_STORIES, ArrayList(stories))
                .putExtra(KEY_INDEX, index)
                .putExtra(KEY_STORY_ITEM_ID, storyItemId)
    }
}
