package com.selvivo.hero.ui.library

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.ui.library.recyclerviewhelpers.EndlessScrollListener
import com.selvivo.hero.ui.library.recyclerviewhelpers.LoadMoreFromTopOrBottomPrompter
import com.selvivo.hero.ui.library.recyclerviewhelpers.LoadMorePrompter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The paging rules lists rest on: when a list asks for its next page, and how often.
 */
@RunWith(RobolectricTestRunner::class)
class ScrollPromptersTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A list of [count] rows, 100 px each, in a 1000 px high view: 10 rows show at a time. */
    private fun list(count: Int): RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = count
        }
        measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 100, 1000)
    }

    private fun RecyclerView.scrollTo(position: Int) {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 100, 1000)
    }

    @Test
    fun loadMorePrompterPromptsOnceThePromptIndexShows() {
        val list = list(20)
        var prompts = 0
        // As the archive does: a page of 20 asks for more 5 rows before its end, at index 15.
        val prompter = LoadMorePrompter(20 - 5) { prompts++ }
        list.scrollTo(14)
        prompter.onScrolled(list, 0, 10)
        assertEquals(0, prompts)
        list.scrollTo(15)
        prompter.onScrolled(list, 0, 10)
        assertEquals(1, prompts)
    }

    @Test
    fun endlessScrollAsksOncePerPageNearTheEndAndAgainAfterReset() {
        val list = list(30)
        val pages = mutableListOf<Int>()
        val listener = object : EndlessScrollListener(list.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                pages += page
            }
        }
        // The first scroll records the loaded page.
        listener.onScrolled(list, 0, 0)
        // Asks once the last row shown plus the threshold of 5 passes the 30 rows: from row 26 on.
        list.scrollTo(25)
        listener.onScrolled(list, 0, 10)
        assertEquals(emptyList<Int>(), pages)
        list.scrollTo(26)
        listener.onScrolled(list, 0, 10)
        listener.onScrolled(list, 0, 10)
        assertEquals(listOf(1), pages)

        listener.reset()
        listener.onScrolled(list, 0, 10)
        listener.onScrolled(list, 0, 10)
        assertEquals(listOf(1, 1), pages)
    }

    @Test
    fun chatPrompterAsksEachEndOnceAndOnlyWhereMoreIsLeft() {
        val list = list(5)
        val asked = mutableListOf<String>()
        val prompter = LoadMoreFromTopOrBottomPrompter(object : LoadMoreFromTopOrBottomPrompter.LazyLoadListener {
            override fun loadMoreFromTop() { asked += "top" }
            override fun loadMoreFromBottom() { asked += "bottom" }
        }, canLoadMoreFromTop = true, canLoadMoreFromBottom = false)
        list.addOnScrollListener(prompter)
        prompter.onScrolled(list, 0, -10)
        prompter.onScrolled(list, 0, -10)
        assertEquals(listOf("top"), asked)
    }
}
