/*
 * Shows one kind of archived chat list as a paged, sectioned RecyclerView and serves as the
 * presenter's View. onViewCreated sets up the adapter and pull-to-refresh, subscribes to the
 * presenter, then starts it with the archive type read from the arguments. The presenter drives
 * everything afterwards through the View callbacks: clear, showChats for each page, the
 * empty-state methods and the navigation methods. The hosting screen receives total counts and
 * fetch errors through the two listener properties.
 */
package com.selvivo.hero.ui.chats.archive

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ArchivedChatHeaderItemBinding
import com.selvivo.hero.databinding.ArchivedChatsBinding
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.entities.conversations.archive.ArchiveList
import com.selvivo.hero.entities.conversations.archive.ArchiveType
import com.selvivo.hero.entities.conversations.archive.ArchivedChat
import com.selvivo.hero.presentation.chats.archive.ArchivedChatListPresenter
import com.selvivo.hero.ui.library.extensions.addUniqueScrollListener
import com.selvivo.hero.ui.library.recyclerviewhelpers.LoadMorePrompter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ArchivedChatListFragment : Hilt_ArchivedChatListFragment(), ArchivedChatListPresenter.View {
    /**
     * When this is null, total counts (including the zero sent by the empty states) are dropped.
     */
    var showTotalCountListener: ((Int) -> Unit)? = null
    /**
     * Must be assigned before the presenter reports a fetch error, otherwise showFetchChatsError
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onErrorListener: () -> Unit

    @Inject
    lateinit var presenter: ArchivedChatListPresenter

    @Inject
    lateinit var timeFormatter: TimeFormatter

    private var _binding: ArchivedChatsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Holds the last section label given a header, across pages, so a page that continues the same
     * section does not repeat its header; clear resets it.
     */
    private var lastSectionHeaderTitle: String? = null
    private val archivedChatClickedListener: ArchiveChatClickedListener =
            object : ArchiveChatClickedListener {
                override fun chatClicked(archivedChat: ArchivedChat) {
                    presenter.chatClicked(archivedChat)
                }
            }

    /**
     * Header rows and chat rows share this one adapter, which is why the item type is a wildcard.
     */
    private val chatAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ArchivedChatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chatsAdapter = FastAdapter.with(chatAdapter)

        binding.archivedChatsList.layoutManager = LinearLayoutManager(context)
        binding.archivedChatsList.adapter = chatsAdapter

        binding.refresh.setOnRefreshListener { presenter.onPullToRefresh() }

        // Subscribing before start lets any callback triggered by start reach this view.
        presenter.subscribe(this)
        // An absent argument reads as 0; if forCode returns null for the stored code, the list
        // falls back to all chats.
        val listType = ArchiveType.forCode(requireArguments().getInt(KEY_TYPE, 0))
        presenter.start(listType ?: ArchiveType.TYPE_ALL_CHATS)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun showChats(archivedChats: ArchiveList) {
        binding.archivedChatsList.visibility = View.VISIBLE

        for (item in archivedChats.results) {
            // Labels A, A, B across the results produce the rows header A, chat, chat, header B,
            // chat.
            if (item.sectionLabel != lastSectionHeaderTitle) {
                lastSectionHeaderTitle = item.sectionLabel
                chatAdapter.add(ChatHeaderItem(item.sectionLabel))
            }
            chatAdapter.add(ArchivedChatItem(item, archivedChatClickedListener))
        }

        // Requests the next page once the list is scrolled near the end of this batch
        val promptIndex = archivedChats.results.size - 5
        // The index depends only on this batch's size: 20 results give 15, and fewer than 5
        // results give a negative index.
        val scrollListener = LoadMorePrompter(promptIndex) { presenter.displayMoreChats() }

        binding.archivedChatsList.addUniqueScrollListener(scrollListener)
    }

    override fun clear() {
        // Without this reset, a first page starting with the old last label would get no header.
        lastSectionHeaderTitle = null
        chatAdapter.clear()
    }

    override fun showTotalCount(totalCount: Int) {
        showTotalCountListener?.invoke(totalCount)
    }

    override fun showNoChats() {
        // Unlike the sales and top-rated cases, this leaves the empty text as it already is.
        binding.archivedChatsList.visibility = View.INVISIBLE
        binding.archiveEmpty.visibility = View.VISIBLE
        showTotalCountListener?.invoke(0)
    }

    override fun showNoSales() {
        binding.archivedChatsList.visibility = View.INVISIBLE
        binding.archiveEmpty.text = getString(R.string.no_archived_sales)
        binding.archiveEmpty.visibility = View.VISIBLE
        showTotalCountListener?.invoke(0)
    }

    override fun showNoTopRated() {
        binding.archivedChatsList.visibility = View.INVISIBLE
        binding.archiveEmpty.text = getString(R.string.no_top_rated_chats)
        binding.archiveEmpty.visibility = View.VISIBLE
        showTotalCountListener?.invoke(0)
    }

    override fun dismiss() {
        activity?.finish()
    }

    override fun showProgress() {
        binding.loadMoreProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.loadMoreProgress.visibility = View.GONE
    }

    override fun showRefreshing() {
        binding.refresh.isRefreshing = true
    }

    override fun stopRefreshing() {
        binding.refresh.isRefreshing = false
    }

    override fun hideSkeleton() {
        binding.skeleton.skeletonRoot.visibility = View.GONE
    }

    override fun showGenericError() {}

    override fun showFetchChatsError() {
        // Throws if the host never set onErrorListener.
        onErrorListener.invoke()
    }

    override fun goToChat(id: String, name: String) {
        startActivity(ArchivedChatActivity.getIntent(requireContext(), id, name))
    }

    override fun goToChatWithSale(id: String, name: String, lastSaleId: String) {
        // getIntentWithUnreadEvent takes lastSaleId before name, which is the reverse of this
        // method's parameter order.
        startActivity(
                ArchivedChatActivity.getIntentWithUnreadEvent(requireContext(), id, lastSaleId, name)
        )
    }

    companion object {
        private const val KEY_TYPE = "key_type"

        fun newInstance(type: ArchiveType): ArchivedChatListFragment {
            val fragment = ArchivedChatListFragment()

            val bundle = Bundle()
            // The numeric code stored here is turned back into an ArchiveType by forCode in
            // onViewCreated.
            bundle.putInt(KEY_TYPE, type.type)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A non-clickable row that shows a section label in the header layout's date view.
     */
    class ChatHeaderItem(private val header: String) :
            AbstractBindingItem<ArchivedChatHeaderItemBinding>() {

        override fun bindView(binding: ArchivedChatHeaderItemBinding, payloads: List<Any>) {
            binding.date.text = header
        }

        override fun createBinding(
                inflater: LayoutInflater,
                parent: ViewGroup?
        ): ArchivedChatHeaderItemBinding {
            return ArchivedChatHeaderItemBinding.inflate(inflater, parent, false)
        }

        /**
         * FastAdapter uses the item type to choose which view holder to create. Every header
         * reports 0, so this value must stay distinct from the type of the chat rows.
         */
        override val type: Int
            get() = 0
    }
}
