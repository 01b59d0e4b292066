/*
 * Languages step of profile setup, reusing EditLanguagesPresenter and LanguagesAdapter. The
 * adapter reports its selection map to the presenter, which turns the host's done item on or off
 * through showDone and hideDone. The host calls doneClicked, and the presenter answers with
 * dismiss or dismissWithLanguages. dismissWithLanguages saves the languages and completes the step
 * on the IO scheduler, with a retry dialog on failure. The menu listener comes from newInstance or
 * from the parent fragment or activity.
 */
package com.selvivo.hero.ui.onboarding.profilesetup.languages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChooseLanguagesOnboardingBinding
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.onboarding.CompleteProfileStep
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.presentation.profile.EditLanguagesPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.onboarding.OnboardingMenuListener
import com.selvivo.hero.ui.onboarding.profilesetup.BaseProfileFragment
import com.selvivo.hero.ui.profile.LanguagesAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Profile step: the languages the associate speaks, from the same list and presenter as the
 * profile's language editor. The host's done item saves them and completes the step.
 */
@AndroidEntryPoint(BaseProfileFragment::class)
class ChooseLanguagesFragment : Hilt_ChooseLanguagesFragment(), EditLanguagesPresenter.View {

    private var _binding: ChooseLanguagesOnboardingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject lateinit var presenter: EditLanguagesPresenter
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var completeProfileStep: CompleteProfileStep
    @Inject @IO lateinit var ioScheduler: Scheduler
    @Inject @UI lateinit var uiScheduler: Scheduler

    /**
     * Passed in through newInstance rather than the arguments, so onViewCreated falls back to the
     * parent fragment, then the activity.
     */
    private var menuListener: OnboardingMenuListener? = null
    private val adapter = LanguagesAdapter()
    /**
     * Holds the save chain. It is cleared with the view, so an unfinished save is disposed along
     * with it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChooseLanguagesOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuListener = menuListener ?: (parentFragment as? OnboardingMenuListener) ?: (activity as? OnboardingMenuListener)
        // Receives the whole selection map and keeps only the keys marked true. {A: true, B:
        // false} sends [A] and calls languageSelected; an all-false map sends an empty list and
        // calls noLanguagesSelected.
        adapter.languageSelectedListener = { selected ->
            presenter.setSelectedLanguages(selected.filterValues { it }.keys.toList())
            if (selected.containsValue(true)) presenter.languageSelected() else presenter.noLanguagesSelected()
        }
        binding.languages.layoutManager = LinearLayoutManager(requireContext())
        binding.languages.adapter = adapter
        // Makes the done item visible; whether it is enabled then follows showDone and hideDone.
        menuListener?.showDoneMenuItem()
        presenter.subscribe(this)
        // Starts with no languages preselected.
        presenter.start(emptyList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        _binding = null
        presenter.unsubscribe()
    }

    /** Called by the host when its done item is pressed. */
    fun doneClicked() = presenter.doneClicked()

    override fun showLanguages(userLanguages: List<Language>, languages: List<Language>) {
        // The full list goes in first, then the selection for the user's languages.
        adapter.setLanguages(languages)
        adapter.setSelectedLanguages(userLanguages)
    }

    override fun showNoLanguages() {
        binding.noSearchResults.visibility = View.VISIBLE
    }

    override fun hideNoLanguages() {
        binding.noSearchResults.visibility = View.GONE
    }

    override fun showDone() {
        menuListener?.enableDoneMenuItem()
    }

    override fun hideDone() {
        menuListener?.disableDoneMenuItem()
    }

    override fun dismiss() {
        // Only disables the done item; this path does not complete the step.
        menuListener?.disableDoneMenuItem()
    }

    override fun dismissWithLanguages(languages: List<Language>) {
        // fromCallable defers the repository call until subscription, so it runs on ioScheduler.
        // andThen completes the Languages step only after the save succeeds. The success callback
        // is empty.
        Completable.fromCallable { userRepository.updateLanguages(languages) }
            .andThen(completeProfileStep.execute(CompleteProfileStep.Params(ProfileStep.LocalScreen.Languages.screenName)))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({}, {
                // A failure in either the save or the step completion lands here. Retry runs the
                // whole chain again with the same languages.
                Timber.e(it, "Unable to save languages")
                val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_submit_title), getString(R.string.error_connection_issue_body))
                dialog.setTryAgainCallback { _, _ -> dismissWithLanguages(languages) }
                dialog.show(parentFragmentManager, "TryAgainOkayDialog")
            })
            .let { disposables.add(it) }
    }

    override fun showGenericError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unable_to_load_title)
            .setMessage(R.string.generic_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        /**
         * The listener is set on the instance, not saved in the arguments.
         */
        fun newInstance(menuListener: OnboardingMenuListener) = ChooseLanguagesFragment().apply {
            this.menuListener = menuListener
        }
    }
}
