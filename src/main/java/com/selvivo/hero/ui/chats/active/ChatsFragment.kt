/*
 * Runs the chats tab with two presenters. ChatsPresenter drives the conversation list, its empty
 * states, the archive entry and navigation. AvailabilityPresenter drives the header button. Both
 * are subscribed at the end of onViewCreated, after the arguments are passed in, and are
 * unsubscribed in onDestroyView before the binding is dropped. The archive badge state lives in
 * fields, so the host can change it while no view exists, and it is redrawn when a view appears.
 * Each row holder gets its own ActiveChatPresenter.
 */
package com.selvivo.hero.ui.chats.active

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ActiveChatBinding
import com.selvivo.hero.databinding.ChatsBinding
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.presentation.chats.AvailabilityPresenter
import com.selvivo.hero.presentation.chats.active.ActiveChatPresenter
import com.selvivo.hero.presentation.chats.active.ChatsPresenter
import com.selvivo.hero.ui.chats.archive.ArchivedChatsActivity
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * MainActivity's chats tab: the associate's availability, the active conversations (newest state
 * from the stream) and the entry to the archive, with its sale badge.
 */
@AndroidEntryPoint(Fragment::class)
class ChatsFragment : Hilt_ChatsFragment(), ChatsPresenter.View, AvailabilityPresenter.View {

    /**
     * Lets the host learn that the badge was cleared. Only hideCurrencyDotOnArchive is called from
     * this fragment.
     */
    interface ChatsListener {
        fun showCurrencyDotOnArchive(currencySymbol: String)
        fun hideCurrencyDotOnArchive()
    }

    @Inject
    lateinit var presenter: ChatsPresenter

    @Inject
    lateinit var availabilityPresenter: AvailabilityPresenter

    /** One presenter per chat cell. */
    @Inject
    lateinit var activeChatPresenterProvider: Provider<ActiveChatPresenter>

    private var _binding: ChatsBinding? = null
    private val binding get() = _binding!!

    /**
     * Null until setListener is called. While it is null, the badge clear is simply not reported.
     */
    private var listener: ChatsListener? = null
    /**
     * The badge state outlives the view, and showArchiveDot applies it to whatever view exists.
     */
    private var archiveDotShown = false
    private var archiveCurrencySymbol = ""
    /**
     * Created once with the fragment, so a recreated view reuses it.
     */
    private val adapter = ChatsAdapter()

    fun setListener(listener: ChatsListener) {
        this.listener = listener
    }

    /**
     * Without a view this only stores the state. onViewCreated applies it later through
     * showArchiveDot.
     */
    fun setArchiveDotShown(shown: Boolean) {
        archiveDotShown = shown
        _binding?.let { showArchiveDot() }
    }

    fun setArchiveCurrencySymbol(currencySymbol: String) {
        archiveCurrencySymbol = currencySymbol
        _binding?.let { showArchiveDot() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chatList.layoutManager = LinearLayoutManager(requireContext())
        binding.chatList.adapter = adapter
        // Clears the badge for the host and locally before the presenter opens the archive.
        binding.archive.setOnClickListener {
            // Opening the archive clears its sale badge.
            listener?.hideCurrencyDotOnArchive()
            hideCurrencyDotOnArchive()
            presenter.archiveClicked()
        }
        binding.header.changeAvailability.setOnClickListener { availabilityPresenter.availabilityClicked() }
        showArchiveDot()

        // Throws unless the fragment was built with newInstance. Both flags are given to the
        // presenter before subscribing, so its first render already knows them.
        val arguments = requireArguments()
        presenter.setWaitingForApproval(arguments.getBoolean(ARG_WAITING_FOR_APPROVAL))
        presenter.setDeactivated(arguments.getBoolean(ARG_DEACTIVATED))
        presenter.subscribe(this)
        availabilityPresenter.subscribe(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
        availabilityPresenter.unsubscribe()
        _binding = null
    }

    /**
     * Does nothing while there is no view.
     */
    fun scrollToTop() {
        _binding?.chatList?.smoothScrollToPosition(0)
    }

    fun associateApproved() {
        // Writes the new state back into the arguments, so a view recreated later reads "not
        // waiting" rather than the flag it was created with.
        requireArguments().putBoolean(ARG_WAITING_FOR_APPROVAL, false)
        presenter.associateApproved()
    }

    fun showCurrencyDotOnArchive(currencySymbol: String) {
        archiveDotShown = true
        archiveCurrencySymbol = currencySymbol
        _binding?.let { showArchiveDot() }
    }

    fun hideCurrencyDotOnArchive() {
        archiveDotShown = false
        _binding?.let { showArchiveDot() }
    }

    private fun showArchiveDot() {
        binding.archiveSaleBadge.visibility = if (archiveDotShown) View.VISIBLE else View.GONE
        // The symbol is set even when the badge is hidden, so it is ready once the badge is shown
        // again.
        binding.archiveSaleBadge.text = archiveCurrencySymbol
    }

    // region - ChatsPresenter.View

    override fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.emptyMessage.visibility = View.GONE
    }

    override fun showChats(conversations: List<Conversation>) {
        binding.progress.visibility = View.GONE
        binding.emptyMessage.visibility = View.GONE
        binding.chatList.visibility = View.VISIBLE
        adapter.setConversations(conversations)
    }

    override fun showNoChats() = showEmpty(R.string.chats_empty)

    override fun showWaitingForApproval() = showEmpty(R.string.chats_waiting_for_approval)

    override fun showDeactivated() = showEmpty(R.string.chats_deactivated)

    /**
     * Takes a string resource id, for example chats_deactivated from showDeactivated. Clears the
     * list so that old rows do not reappear with it.
     */
    private fun showEmpty(message: Int) {
        adapter.setConversations(emptyList())
        binding.progress.visibility = View.GONE
        binding.chatList.visibility = View.GONE
        binding.emptyMessage.visibility = View.VISIBLE
        binding.emptyMessage.setText(message)
    }

    override fun showArchive() {
        binding.archive.visibility = View.VISIBLE
    }

    override fun hideArchive() {
        binding.archive.visibility = View.GONE
    }

    override fun openChat(conversationId: String) {
        // ChatActivity is expected to read the conversation id under this literal key.
        startActivity(Intent(requireContext(), ChatActivity::class.java).putExtra("conversation_id", conversationId))
    }

    override fun openArchive() {
        startActivity(ArchivedChatsActivity.getIntent(requireContext()))
    }

    // endregion

    // region - AvailabilityPresenter.View

    override fun showAvailability(available: Boolean, storeOpen: Boolean) {
        // A closed store wins over the associate's state: available with the store closed still
        // shows the store-closed text.
        binding.header.changeAvailability.setText(
            when {
                !storeOpen -> R.string.availability_store_closed
                available -> R.string.availability_available
                else -> R.string.availability_unavailable
            }
        )
    }

    override fun showChangingAvailability() {
        // Disabled while a change is in progress, so it cannot be pressed again until
        // hideChangingAvailability.
        binding.header.changeAvailability.isEnabled = false
    }

    override fun hideChangingAvailability() {
        binding.header.changeAvailability.isEnabled = true
    }

    override fun showGenericError() {
        // Shows a single-button dialog. Row holders use the same dialog through their own
        // showGenericError.
        TryAgainOkayDialog.newInstanceConfirmOnly(
            title = getString(R.string.error_connection_issue_title),
            message = getString(R.string.error_connection_issue_body)
        ).show(parentFragmentManager, "TryAgainOkayDialog")
    }

    // endregion

    private inner class ChatsAdapter : RecyclerView.Adapter<ChatViewHolder>() {

        private val conversations = ArrayList<Conversation>()

        /**
         * Replaces the whole list and redraws every row.
         */
        fun setConversations(conversations: List<Conversation>) {
            this.conversations.clear()
            this.conversations.addAll(conversations)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ChatViewHolder(ActiveChatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
            val conversation = conversations[position]
            holder.bind(conversation)
            // The click captures this bind's conversation. A rebind swaps it.
            holder.itemView.setOnClickListener { presenter.chatClicked(conversation) }
        }

        override fun getItemCount() = conversations.size
    }

    /**
     * The holder is the View of its own cell presenter, which fills the name, initial, date,
     * preview and badge once a conversation is set.
     */
    private inner class ChatViewHolder(val binding: ActiveChatBinding) : RecyclerView.ViewHolder(binding.root), ActiveChatPresenter.View {

        /**
         * A new presenter is taken and subscribed when the holder is created. Holders are reused,
         * so bind only passes it the next conversation.
         */
        private val cellPresenter = activeChatPresenterProvider.get().also { it.subscribe(this) }

        fun bind(conversation: Conversation) {
            cellPresenter.setConversation(conversation)
        }

        override fun showName(name: String) {
            binding.name.text = name
        }

        override fun showInitial(initial: String) {
            binding.avatarLetter.text = initial
        }

        override fun showMessageDate(formattedDate: String) {
            binding.lastMessageDate.text = formattedDate
        }

        override fun showMessagePreview(message: String) {
            binding.messagePreview.text = message
        }

        /**
         * Past the presenter's limit, the badge shows a fixed string instead of a number.
         */
        override fun showMaxUnreadMessages() {
            binding.alertBadge.visibility = View.VISIBLE
            binding.alertBadge.setText(R.string.chats_max_unread)
        }

        override fun showUnreadCount(count: Int) {
            binding.alertBadge.visibility = View.VISIBLE
            binding.alertBadge.text = count.toString()
        }

        override fun hideUnreadCount() {
            binding.alertBadge.visibility = View.GONE
        }

        override fun showGenericError() = this@ChatsFragment.showGenericError()
    }

    companion object {
        private const val ARG_WAITING_FOR_APPROVAL = "waiting_for_approval"
        private const val ARG_DEACTIVATED = "deactivated"

        /**
         * Both flags go into the arguments, so they survive recreation and onViewCreated can read
         * them.
         */
        fun newInstance(waitingForApproval: Boolean, deactivated: Boolean) = ChatsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_WAITING_FOR_APPROVAL, waitingForApproval)
                putBoolean(ARG_DEACTIVATED, deactivated)
            }
        }
    }
}
