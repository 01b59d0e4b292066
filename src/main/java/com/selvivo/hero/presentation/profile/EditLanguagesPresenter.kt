/*
 * Loads the list of languages for a picker, keeps the user's current selection, and tells the view
 * what to show. start fetches languages on the IO scheduler, then replaces the cached lists and
 * applies the initial selection on the UI scheduler. setSelectedLanguages changes the selection
 * later. Both paths end in displayLanguages, which toggles the empty state and the done action
 * based on the list sizes. doneClicked returns the selection, or dismisses without one when
 * nothing is selected.
 */
package com.selvivo.hero.presentation.profile

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.CountryDataRepository
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class EditLanguagesPresenter @Inject constructor(@IO val ioScheduler: Scheduler,
                                                 @UI val uiScheduler: Scheduler,
                                                 val countryDataRepository: CountryDataRepository) : BasePresenter<EditLanguagesPresenter.View>() {

    private var selectedLanguages: List<Language> = emptyList()
    private val languages: ArrayList<Language> = ArrayList()
    /**
     * Holds a full copy of languages. This is the list passed to the view for display.
     */
    private val displayingLanguages: ArrayList<Language> = ArrayList()

    fun start(initialLanguages: List<Language>) {
        val disposable: Disposable = Single.fromCallable {
            return@fromCallable countryDataRepository.fetchLanguages()
        }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // Clearing before adding means a repeated start replaces the lists instead of
                    // appending to them.
                    languages.clear()
                    languages.addAll(it)
                    displayingLanguages.clear()
                    displayingLanguages.addAll(languages)
                    // The initial selection is applied only after the fetch succeeds. If the fetch
                    // fails, the selection is unchanged and only an error is shown.
                    selectedLanguages = initialLanguages
                    displayLanguages()
                }, {
                    Timber.e(it, "Failed to retrieve languages")
                    view?.showGenericError()
                })
        addToDisposables(disposable)
    }

    fun doneClicked() {
        // An empty selection never reaches dismissWithLanguages. The plain dismiss is used
        // instead.
        if (selectedLanguages.isNotEmpty()) {
            view?.dismissWithLanguages(this@EditLanguagesPresenter.selectedLanguages)
        } else {
            view?.dismiss()
        }
    }

    private fun displayLanguages() {
        if (displayingLanguages.isNotEmpty()) {
            view?.hideNoLanguages()
        } else {
            view?.showNoLanguages()
        }
        // The view gets the selection and the display list together, for example 2 selected out of
        // 40 loaded.
        view?.showLanguages(selectedLanguages, displayingLanguages)
        if (selectedLanguages.isNotEmpty()) {
            languageSelected()
        } else {
            noLanguagesSelected()
        }
    }

    fun setSelectedLanguages(languages: List<Language>) {
        // If this is called before start finishes, the view redraws with empty language lists and
        // shows the empty state. start's success handler later overwrites this selection with
        // initialLanguages.
        selectedLanguages = languages;
        displayLanguages()
    }

    fun languageSelected() {
        view?.showDone()
    }

    fun noLanguagesSelected() {
        view?.hideDone()
    }

    interface View : BaseView {
        fun showLanguages(userLanguages: List<Language>, languages: List<Language>)
        fun showNoLanguages()
        fun hideNoLanguages()
        fun showDone()
        fun hideDone()
        fun dismiss()
        fun dismissWithLanguages(languages: List<Language>)
    }
}
