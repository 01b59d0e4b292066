/*
 * Lets the user pick associates to transfer a conversation to, with all decisions made by an
 * injected presenter that calls back through the View methods below. The conversation arrives as a
 * parcelable extra and is mapped to a domain object and handed to the presenter before it
 * subscribes. Associates are listed by an adapter that keeps its own selection set and reports
 * each toggle to the presenter, which can overwrite that set through showSelectedAssociates.
 * Department filtering and the transfer note are handled by child screens launched for a result.
 * Their results are mapped back to domain objects for the presenter, and a finished transfer
 * request is returned to the caller.
 */
package com.selvivo.hero.ui.transfer

import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.CreateTransferRequestBinding
import com.selvivo.hero.databinding.TransferAssociateItemBinding
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.TransferUser
import com.selvivo.hero.entities.user.UserFilter
import com.selvivo.hero.presentation.transfer.CreateTransferRequestPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.addUniqueScrollListener
import com.selvivo.hero.ui.library.extensions.capitalise
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.ConversationModel
import com.selvivo.hero.ui.library.model.transfer.TransferRequestModel
import com.selvivo.hero.ui.library.model.user.UserFilterModel
import com.selvivo.hero.ui.library.recyclerviewhelpers.LoadMorePrompter
import com.selvivo.hero.ui.transfer.department.SelectDepartmentFilterActivity
import com.selvivo.hero.ui.transfer.note.AddTransferNoteActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AutoEndedActivity::class)
class CreateTransferRequestActivity : Hilt_CreateTransferRequestActivity(), CreateTransferRequestPresenter.View {

    companion object {
        const val EXTRA_CONVERSATION = "conversation"
        /**
         * Used both to read the note screen's result and to write this screen's own result to its
         * caller.
         */
        const val EXTRA_TRANSFER_REQUEST = "transfer_request"

        /**
         * Request codes that onActivityResult uses to tell the two child screens apart.
         */
        const val REQUEST_SELECT_DEPARTMENT_FILTERS = 1
        const val REQUEST_TRANSFER = 2
    }

    @Inject
    lateinit var presenter: CreateTransferRequestPresenter

    private lateinit var binding: CreateTransferRequestBinding

    override fun canShowTakeovers(): Boolean = false

    /**
     * Replaced on every showAssociates call; nullable so its own callback can look it up and
     * detach it from the list.
     */
    private var loadMorePrompter: LoadMorePrompter? = null

    class SelectedAssociateAdapter(val presenter: CreateTransferRequestPresenter) :
        RecyclerView.Adapter<SelectedAssociateAdapter.ViewHolder>() {

        /**
         * Keeps display order, while selectedAssociates holds ticks by TransferUser equality and
         * is kept in step with the presenter through selectAssociate and deselectAssociate.
         */
        private val associates = mutableListOf<TransferUser>()
        private val selectedAssociates = mutableSetOf<TransferUser>()

        /**
         * A new list clears all ticks, so the presenter has to push the selection again through
         * setSelectedAssociates.
         */
        fun setAssociates(associates: List<TransferUser>) {
            selectedAssociates.clear()
            this.associates.clear()
            this.associates.addAll(associates)
            notifyDataSetChanged()
        }

        fun setSelectedAssociates(selectedAssociates: List<TransferUser>) {
            if (selectedAssociates != this.selectedAssociates) {
                this.selectedAssociates.clear()
                this.selectedAssociates.addAll(selectedAssociates)
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder =
            ViewHolder(TransferAssociateItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))

        override fun getItemCount(): Int = associates.size

        /**
         * boundAssociate is set before updateSelected runs, because that method reads the row's
         * associate from it and not from position.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val associate = associates[position]
            holder.boundAssociate = associate
            holder.binding.name.text = holder.itemView.context.getString(
                R.string.create_transfer_associate_name,
                associate.firstName,
                associate.lastName
            )

            // A null image sets the default drawable directly; otherwise Glide shows the same
            // drawable while loading and on failure.
            associate.image?.let {
                Glide.with(holder.itemView.context).load(it)
                    .placeholder(R.drawable.ic_associate_default)
                    .error(R.drawable.ic_associate_default)
                    .into(holder.binding.avatar)
            } ?: holder.binding.avatar.setImageResource(R.drawable.ic_associate_default)

            // Clears the text when there is no location so a recycled row does not keep the
            // previous associate's location.
            associate.locationTitle?.let {
                holder.binding.locationAndDepartment.text = it
            } ?: run { holder.binding.locationAndDepartment.text = null }

            // The closure captures this bind's associate and is replaced on each rebind. It
            // toggles the local set, tells the presenter, then repaints only this row.
            holder.itemView.setOnClickListener {
                if (selectedAssociates.contains(associate)) {
                    selectedAssociates.remove(associate)
                    presenter.deselectAssociate(associate)
                } else {
                    selectedAssociates.add(associate)
                    presenter.selectAssociate(associate)
                }
                holder.updateSelected()
            }

            holder.updateSelected()
        }

        inner class ViewHolder(val binding: TransferAssociateItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            var boundAssociate: TransferUser? = null

            fun updateSelected() {
                // The associate is the one this row was last bound to, so the tick
                // matches whichever associate the row shows after rebinding.
                val associate = boundAssociate ?: return
                binding.checkbox.setImageResource(
                    if (selectedAssociates.contains(associate)) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox
                )
            }
        }
    }

    /**
     * Assigned in onCreate before presenter.subscribe, since presenter callbacks such as
     * showAssociates use it and a lateinit read before assignment throws.
     */
    lateinit var adapter: SelectedAssociateAdapter

    @Inject
    lateinit var mapperFactory: MapperFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CreateTransferRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setupCancelButton()
        setSupportActionBar(binding.toolbar)

        // API 33+ uses the typed lookup, older versions the deprecated one with a safe cast; a
        // missing or wrong-typed extra gives null and leaves presenter.conversation unset.
        val conversation = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_CONVERSATION, ConversationModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_CONVERSATION) as? ConversationModel
        }
        conversation?.let { presenter.conversation = mapperFactory.conversationMapper.reverseMap(it) }

        adapter = SelectedAssociateAdapter(presenter)
        binding.associates.adapter = adapter
        binding.associates.layoutManager = LinearLayoutManager(this@CreateTransferRequestActivity)

        binding.confirmSelectionView.setConfirmClickListener {
            presenter.confirmClicked()
        }
        binding.departmentFilter.setOnClickListener {
            presenter.selectedDepartmentClicked()
        }

        // Capitalises the label's layout text at runtime.
        binding.departmentLabel.text = binding.departmentLabel.text.toString().capitalise()

        notificationSection(NotificationType.SECTION_CHAT_MODAL)

        // The spinner this starts is stopped in showSelectedAssociates.
        binding.swipeRefresh.setOnRefreshListener { presenter.searchUsers() }

        // Subscribed last, once the conversation, adapter and listeners are in place, because the
        // presenter may call View methods at once.
        presenter.subscribe(this)
    }

    /**
     * Detaches the view so the presenter stops calling into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun displayTitleWithName(name: String) {
        title = getString(R.string.create_transfer_title, name)
    }

    override fun displayDepartmentFilter(filterName: String) {
        binding.department.text = filterName
    }

    /**
     * Shows the first name plus how many more are selected: "Sales" with count 3 gives "Sales +
     * 2", while count 1 shows "Sales" alone.
     */
    override fun displayDepartmentFilterCount(name: String, count: Int) {
        binding.department.text = if (count == 1) {
            name
        } else {
            "$name + ${count - 1}"
        }
    }

    override fun displayAllDepartmentFilters() {
        binding.department.text = getString(R.string.create_transfer_all_departments)
    }

    override fun showNoOneAvailable() {
        binding.teamUnavailable.text = getString(R.string.transfer_no_one_available)
        binding.teamUnavailable.visibility = View.VISIBLE
    }

    override fun showTeamUnavailable() {
        binding.teamUnavailable.text = getString(R.string.transfer_team_unavailable)
        binding.teamUnavailable.visibility = View.VISIBLE
    }

    override fun showTeamsUnavailable() {
        binding.teamUnavailable.text = getString(R.string.transfer_teams_unavailable)
        binding.teamUnavailable.visibility = View.VISIBLE
    }

    override fun hideTeamUnavailable() {
        binding.teamUnavailable.visibility = View.GONE
    }

    override fun changeDepartmentFilter(departmentFilters: List<UserFilter>) {
        // Current filters are mapped to parcelable models and wrapped in an ArrayList so they fit
        // in the intent; the chosen ones come back under "selected_filters".
        startActivityForResult(
            SelectDepartmentFilterActivity.getIntent(
                this@CreateTransferRequestActivity,
                ArrayList(mapperFactory.userFilterMapper.reverseMap(departmentFilters))
            ),
            REQUEST_SELECT_DEPARTMENT_FILTERS
        )
    }

    override fun showSelectionConfirmation(count: Int) {
        binding.confirmSelectionView.setCount(count)
    }

    /**
     * The note screen reads its input under the literal keys "associates" and "conversation", and
     * replies under EXTRA_TRANSFER_REQUEST.
     */
    override fun showTransferNote(conversation: Conversation, requestedAssociates: List<TransferUser>) {
        val mappedConversation = mapperFactory.conversationMapper.map(conversation)
        val mappedRequestedAssociates = mapperFactory.transferUserMapper.map(requestedAssociates)
        startActivityForResult(
            Intent(this, AddTransferNoteActivity::class.java).apply {
                putParcelableArrayListExtra(
                    "associates",
                    ArrayList(mappedRequestedAssociates)
                )
                putExtra("conversation", mappedConversation)
            },
            REQUEST_TRANSFER
        )
    }

    /**
     * Shows the list and, when more exist than are loaded, installs a prompter set to fire at the
     * last item index.
     */
    override fun showAssociates(associates: List<TransferUser>, totalCount: Int, loadMore: Boolean) {
        binding.associates.visibility = View.VISIBLE
        binding.teamUnavailable.visibility = View.GONE

        // The subtitle shows totalCount, not the number of rows loaded.
        binding.toolbar.subtitle = getString(R.string.create_transfer_online, totalCount)
        adapter.setAssociates(associates)
        // When triggered, the prompter removes itself from the list before calling
        // searchUsers(true), so it requests at most one further page until the next showAssociates
        // installs a new one.
        loadMorePrompter = LoadMorePrompter(associates.size - 1) {
            loadMorePrompter?.let {
                binding.associates.removeOnScrollListener(it)
            }
            presenter.searchUsers(true)
        }
        // Paging is only armed while rows are missing: 20 loaded of 45 adds the listener, 45 of 45
        // does not.
        if (adapter.itemCount < totalCount) {
            binding.associates.addUniqueScrollListener(loadMorePrompter!!)
        }
    }

    /**
     * Also ends the swipe-refresh spinner, so a refresh is treated as done once the selection is
     * pushed.
     */
    override fun showSelectedAssociates(selectedAssociates: List<TransferUser>) {
        adapter.setSelectedAssociates(selectedAssociates)
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    override fun hideAssociates() {
        binding.associates.visibility = View.GONE
        binding.associates.visibility = View.GONE
    }

    override fun dismiss() {
        finish()
    }

    override fun showDepartmentsFilters() {
        binding.departmentFilter.visibility = View.VISIBLE
    }

    /**
     * The domain request is mapped back to its parcelable model and returned with RESULT_OK to
     * whichever screen launched this one.
     */
    override fun dismissWithTransferRequest(transferRequest: TransferRequest) {
        val mappedTransferRequest = mapperFactory.transferRequestMapper.reverseMap(transferRequest)
        val data = Intent().apply {
            putExtra(EXTRA_TRANSFER_REQUEST, mappedTransferRequest)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Non-OK results from the filter screen and other unhandled codes are ignored, so the
     * presenter's state is left as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_DEPARTMENT_FILTERS && resultCode == RESULT_OK) {
            // A missing intent or filter list gives null here, and the presenter is then not told
            // anything.
            mapFilters(data, this@CreateTransferRequestActivity, "selected_filters")?.let {
                presenter.departmentFiltersUpdated(it)
            }
        } else if (requestCode == REQUEST_TRANSFER && resultCode == RESULT_OK) {
            if (data == null) return
            val transferRequest = if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra(EXTRA_TRANSFER_REQUEST, TransferRequestModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<Parcelable>(EXTRA_TRANSFER_REQUEST) as? TransferRequestModel
            }
            // A missing or wrong-typed extra is dropped; otherwise the presenter receives the
            // domain request and decides what to do next.
            transferRequest?.let { presenter.transferRequestCreated(mapperFactory.transferRequestMapper.map(it)) }
        } else if (requestCode == REQUEST_TRANSFER && resultCode == 5) {
            // Custom result code returned by the transfer note screen
            finish()
        }
    }

    /**
     * Returns null when data or the list is absent; view is used only to reach its mapperFactory.
     */
    private fun mapFilters(data: Intent?, view: CreateTransferRequestActivity, params: String) = data?.let {
        if (Build.VERSION.SDK_INT >= 33) {
            data.getParcelableArrayListExtra<UserFilterModel>(
                params, UserFilterModel::class.java
            )
        } else {
            data.getParcelableArrayListExtra<UserFilterModel>(params)
        }?.let {
            view.mapperFactory.userFilterMapper.map(it)
        }
    }
}
