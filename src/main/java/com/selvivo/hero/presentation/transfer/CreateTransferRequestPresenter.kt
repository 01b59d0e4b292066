/*
 * Lets the user pick associates to receive a conversation, filtered by department. subscribe shows
 * the conversation starter's name and loads the user filters; the preselected ones seed
 * departmentFilters, which starts searchUsers. If loading the filters fails, the search starts
 * with no filters. Each search clears the selection, updates the department label and fetches a
 * page of users through filterUsers, working on the IO scheduler and delivering on the UI
 * scheduler. Confirming hands the conversation and selection to the view's transfer note, and the
 * view reports back through departmentFiltersUpdated and transferRequestCreated.
 */
package com.selvivo.hero.presentation.transfer

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.user.FilterUsers
import com.selvivo.hero.domain.interactor.user.GetUserFilters
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.TransferUser
import com.selvivo.hero.entities.user.UserFilter
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

class CreateTransferRequestPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val filterUsers: FilterUsers,
    private val getUserFilters: GetUserFilters,
    private val liveChatRepository: LiveChatRepository
) : BasePresenter<CreateTransferRequestPresenter.View>() {

    /**
     * Must be assigned before confirmClicked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var conversation: Conversation
    /**
     * Page requested by the next search: reset to 0 unless nextPage is true, and incremented after
     * each successful response, so it is 0 for the first search and 1 for the following nextPage
     * search.
     */
    private var page: Int = 0
    private val selectedAssociates = arrayListOf<TransferUser>()
    private val departmentFilters = arrayListOf<UserFilter>()


    override fun subscribe(view: View) {
        super.subscribe(view)

        view.displayTitleWithName(liveChatRepository.getConversationStarter())
        view.showProgress()
        getFilters()
    }

    private fun getFilters() {
        val disposable = getUserFilters.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ result ->
                if (result.departmentFilters.isNotEmpty()) {
                    view?.showDepartmentsFilters()
                }

                // Only filters the result marks selected are kept, each flagged selectedInApp. An
                // empty list still triggers a search with no filters.
                departmentFiltersUpdated(result.departmentFilters.filter { it.selected }.onEach { it.selectedInApp = true})
            }, { e ->
                Timber.e(e, "Unable to load filters")

                searchUsers()
            })
        disposeOnDestroy(disposable)
    }

    fun selectAssociate(associate: TransferUser) {
        // Duplicates, judged by equals, are ignored, so the confirmation count matches the
        // distinct selection.
        if (!selectedAssociates.contains(associate)) {
            selectedAssociates.add(associate)
            updateStateForSelection()
        }
    }

    fun deselectAssociate(associate: TransferUser) {
        // Removing an associate that is not selected still refreshes the count shown.
        selectedAssociates.remove(associate)
        updateStateForSelection()
    }

    fun selectedDepartmentClicked() {
        view?.changeDepartmentFilter(departmentFilters)
    }

    fun confirmClicked() {
        // With nothing selected, the click does nothing.
        if (selectedAssociates.isNotEmpty()) {
            view?.let {
                it.showTransferNote(conversation, selectedAssociates)
            }
        }
    }

    fun departmentFiltersUpdated(departmentFilters: List<UserFilter>) {
        // The elements are copied into the presenter's own list before searching.
        this.departmentFilters.clear()
        this.departmentFilters.addAll(departmentFilters)
        searchUsers()
    }

    fun transferRequestCreated(transferRequest: TransferRequest) {
        view?.dismissWithTransferRequest(transferRequest)
    }

    fun searchUsers(nextPage: Boolean = false) {
        if (!nextPage) {
            page = 0
        }

        // Only Department-type filters count toward the label. For example, two department filters
        // plus one other filter give 2, so the label shows the first department's name with a
        // count of 2.
        val departmentCount = departmentFilters.count { it.type == UserFilter.Type.Department }
        when (departmentCount) {
            0 -> view?.displayAllDepartmentFilters()
            1 -> view?.let {
                val filter = departmentFilters.first { it.type == UserFilter.Type.Department }
                it.displayDepartmentFilter(filter.name)
            }
            else -> view?.let {
                val filter = departmentFilters.first { it.type == UserFilter.Type.Department }
                it.displayDepartmentFilterCount(filter.name, departmentCount)
            }
        }


        // Every search clears the selection, including next-page loads.
        selectedAssociates.clear()
        updateStateForSelection()
        view?.showSelectedAssociates(listOf())
        view?.hideTeamUnavailable()
        view?.hideAssociates()

        val disposable = filterUsers.execute(FilterUsers.Params(departmentFilters, page))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideProgress() }
            .subscribe({ result ->
                if (result.response.isEmpty()) {
                    view?.hideAssociates()
                    // This branches on the number of filters of every type, not on the department
                    // count used for the label.
                    when (departmentFilters.size) {
                        0 -> view?.showNoOneAvailable()
                        1 -> view?.showTeamUnavailable()
                        else -> view?.showTeamsUnavailable()
                    }
                } else {
                    // The last argument is computed before page++, so it is true when the page
                    // just loaded is at or past lastPage: page 2 with lastPage 2 gives true.
                    view?.showAssociates(result.response, result.totalCount, page >= result.lastPage)
                }
                // Also advances after an empty result.
                page++
            }, { e ->
                Timber.e(e, "Unable to search for users")
                view?.showGenericError()
            })
        disposeOnDestroy(disposable)
    }

    private fun updateStateForSelection() {
        view?.showSelectionConfirmation(selectedAssociates.size)
    }

    interface View : BaseView, LifecycleOwner {
        fun dismiss()
        fun dismissWithTransferRequest(transferRequest: TransferRequest)
        fun displayTitleWithName(name: String)
        fun showProgress()
        fun hideProgress()
        fun showDepartmentsFilters()
        fun showAssociates(associates: List<TransferUser>, totalCount: Int, loadMore: Boolean)
        fun hideAssociates()
        fun showSelectedAssociates(selectedAssociates: List<TransferUser>)
        fun showTeamUnavailable()
        fun showTeamsUnavailable()
        fun showNoOneAvailable()
        fun hideTeamUnavailable()
        fun displayAllDepartmentFilters()
        fun displayDepartmentFilter(filterName: String)
        fun displayDepartmentFilterCount(name: String, count: Int)
        fun changeDepartmentFilter(departmentFilters: List<UserFilter>)
        fun showSelectionConfirmation(count: Int)
        fun showTransferNote(conversation: Conversation, requestedAssociates: List<TransferUser>)
    }
}
