package com.selvivo.hero.ui.chats

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.archive.ArchiveSearchActivity
import com.selvivo.hero.ui.chats.archive.ArchivedChatActivity
import com.selvivo.hero.ui.chats.archive.ArchivedChatListFragment
import com.selvivo.hero.ui.chats.archive.ArchivedChatsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J29 and J30: alice opens the archive from the Chats tab (her ended chats with Liam, a sale and top rated, and with
 * Sophie), browses its three lists, opens a chat and searches it.
 */
@RunWith(RobolectricTestRunner::class)
class ArchiveTest {

    private val backend = StubBackend()

    @Before
    fun start() {
        backend.start(8181)
        Screen.boot()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        Screen.settle()
    }

    @Test
    fun archiveListsAllChatsSalesAndTopRatedAndOpensAChatWithItsHistory() {
        backend.recordSale("conv6", "£45.00")
        val archive = archive()
        Screen.waitFor { tabs(archive).takeIf { it == listOf("All chats (2)", "Sales (2)", "Top rated (1)") } }
        assertEquals(listOf("Liam", "Sophie"), names(archive, 0))
        assertEquals(listOf("Liam", "Sophie"), names(archive, 1))
        assertEquals(listOf("Liam"), names(archive, 2))
        // the recorded sale shows its amount on Sophie's row
        assertEquals("£45.00", rowText(archive, 1, "Sophie", R.id.salesAmount))

        // on the Sales tab, a sale row opens its chat read-only at its latest messages, the shopper's events over it; the history above
        Screen.clickText(archive, "Sales (2)")
        val chat = Screen.tap(archive, row(archive, 1, "Liam"))
        assertTrue(chat is ArchivedChatActivity)
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Great, I'll order the trainers now" in it && chat.getString(R.string.shopper_profile_recently_viewed) in it } }
        chat.findViewById<RecyclerView>(R.id.conversationsView).scrollToPosition(0)
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Are the white trainers true to size?" in it } }
    }

    @Test
    fun searchFindsArchivedChatsAndOffersRecentSearchesAgain() {
        val archive = archive()
        val results = search(archive, "scarf")
        assertTrue(results is ArchiveSearchActivity)
        val found = Screen.waitFor { resultRows(results).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Sophie"), found.map { it.findViewById<TextView>(R.id.name).text.toString() })
        assertEquals("Is the wool scarf available in grey?", found[0].findViewById<TextView>(R.id.lastMessage).text.toString())
        val chat = Screen.tap(results, found[0])
        assertTrue(chat is ArchivedChatActivity)
        Screen.waitFor { Screen.texts(chat).takeIf { texts -> texts.any { it.endsWith("I'll think about the scarf") } } }
        Screen.back(chat)
        Screen.back(results)    // back to the archive

        // nothing matches: said so
        val none = search(archive, "umbrella")
        Screen.waitFor { Screen.texts(none).takeIf { "No archived chats match \"umbrella\"" in it } }
        Screen.back(none)

        // the searches are offered again when the search field takes focus; one tap searches again
        Screen.click(archive, "search")
        Screen.view<View>(archive, "search_src_text").requestFocus()
        val recent = Screen.waitFor { Screen.view<RecyclerView>(archive, "recentSearches").takeIf { it.childCount == 2 } }
        val offered = (0 until recent.childCount).map { (recent.getChildAt(it).findViewById<TextView>(R.id.query)).text.toString() }
        assertEquals(listOf("umbrella", "scarf"), offered)
        val again = Screen.tap(archive, recent.getChildAt(1))
        assertTrue(again is ArchiveSearchActivity && again !== results)
        Screen.waitFor { resultRows(again).takeIf { it.size == 1 } }
    }

    /** Types [query] into the archive's search field and submits it; gives the results screen. */
    private fun search(archive: Activity, query: String): Activity {
        Screen.click(archive, "search")
        Screen.type(archive, "search_src_text", query)
        return Screen.reach<ArchiveSearchActivity>(Screen.done(archive, "search_src_text"))
    }

    /** Signs alice in, opens the Chats tab (its explainer closed with back) and its archive entry (its explainer too). */
    private fun archive(): Activity {
        val main = Screen.signIn("alice@selvivo.test")
        val explainer = Screen.clickText(main, main.getString(R.string.tab_chats))
        Screen.back(explainer)
        Screen.reachable(main, Screen.view<View>(main, "archive")).performClick()
        val archive = Screen.start(shadowOf(main).nextStartedActivity)
        assertTrue(archive is ArchivedChatsActivity)
        // the archive's explainer opens over it the first time
        val modal = Screen.follow(archive)
        if (modal !== archive) Screen.back(modal)
        return archive
    }

    private fun tabs(archive: Activity): List<String> {
        val tabs = Screen.view<TabLayout>(archive, "tabLayout")
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** The rows of the archive's list [tab] (0 all, 1 sales, 2 top rated), section headers left out. */
    private fun rows(archive: Activity, tab: Int): List<View> {
        val fragment = (archive as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ArchivedChatListFragment>()
            .first { it.requireArguments().getInt("key_type") == tab }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.archivedChatsList)
        return (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<View>(R.id.name) != null }
    }

    private fun names(archive: Activity, tab: Int) = Screen.waitFor {
        rows(archive, tab).map { it.findViewById<TextView>(R.id.name).text.toString() }.takeIf { it.isNotEmpty() }
    }

    private fun row(archive: Activity, tab: Int, name: String) = rows(archive, tab).first { it.findViewById<TextView>(R.id.name).text.toString() == name }

    private fun rowText(archive: Activity, tab: Int, name: String, id: Int) =
        row(archive, tab, name).findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()

    private fun resultRows(results: Activity): List<View> {
        val list = Screen.view<ViewGroup>(results, "archiveSearchResults")
        return (0 until list.childCount).map(list::getChildAt)
    }
}
