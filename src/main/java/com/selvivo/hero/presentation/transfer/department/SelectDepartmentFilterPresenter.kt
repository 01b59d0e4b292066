/*
 * withFilters seeds the chosen ids, subscribe loads the department filters and marks each one's
 * selectedInApp from those ids, and select and deselect change only the id set. doneClicked
 * returns the loaded filters whose ids are in the set, in the order they were loaded.
 */
package com.selvivo.hero.presentation.transfer.department

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.user.GetUserFilters
import com.selvivo.hero.entities.user.UserFilter
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

/**
 * Lists the department filters for a transfer search and hands back the ones chosen. Filters are
 * matched by id, since UserFilter's equality includes the mutable selectedInApp.
 */
class SelectDepartmentFilterPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val getUserFilters: GetUserFilters
) : BasePresenter<SelectDepartmentFilterPresenter.View>() {

    private var filters = listOf<UserFilter>()
    /**
     * A set, so selecting an id twice keeps one entry and one deselect removes it; the result's
     * order follows the loaded filters, not this set.
     */
    private val selectedIds = linkedSetOf<String>()

    /**
     * The caller's current choices, given before subscribe.
     */
    fun withFilters(filters: List<UserFilter>) {
        // Cleared first, so a second call replaces the earlier choices instead of adding to them.
        selectedIds.clear()
        selectedIds.addAll(filters.map { it.id })
    }

    override fun subscribe(view: View) {
        super.subscribe(view)
        view.showProgress()
        addToDisposables(
            getUserFilters.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { this.view?.hideProgress() }
                .subscribe({ result ->
                    filters = result.departmentFilters.onEach { it.selectedInApp = it.id in selectedIds }
                    // onEach changes the loaded filter objects in place, so the view gets the same
                    // instances that doneClicked later filters.
                    this.view?.showFilters(filters)
                }, { Timber.e(it, "Unable to load filters") })
        )
    }

    fun selectFilter(filter: UserFilter) {
        selectedIds.add(filter.id)
    }

    fun deselectFilter(filter: UserFilter) {
        selectedIds.remove(filter.id)
    }

    /**
     * Hands back the chosen filters, each flagged selectedInApp.
     */
    fun doneClicked() {
        // Chosen ids that are not among the loaded filters are dropped, and before the load ends
        // the list is empty, so an early done hands back nothing.
        view?.dismissWithFilters(filters.filter { it.id in selectedIds }.onEach { it.selectedInApp = true })
    }

    interface View : BaseView {
        fun showProgress()
        fun hideProgress()
        fun showFilters(filters: List<UserFilter>)
        fun dismissWithFilters(filters: List<UserFilter>)
    }
}
