/*
 * Starts the profile setup when next is tapped. It loads the onboarding state, starts the setup at
 * the first profile step and then marks the onboarding screen as profile setup. All three steps
 * run as one Completable chain on the IO scheduler and are observed on the UI scheduler. While the
 * chain runs, the progress shows and next is disabled. On failure a retry dialog runs the whole
 * chain again. Running chains are held in a CompositeDisposable, which is cleared when the view is
 * destroyed.
 */
package com.selvivo.hero.ui.onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.WelcomeBinding
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.onboarding.GetOnboardingState
import com.selvivo.hero.domain.interactor.onboarding.StartProfileSetup
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.entities.onboarding.registration.ProfileSetupState
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.onboarding.OnboardingMenuListener
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * The milestone before the profile setup. Next starts the setup at the first of the profile steps
 * the onboarding state lists.
 */
@AndroidEntryPoint(Fragment::class)
class WelcomeFragment : Hilt_WelcomeFragment() {

    private var _binding: WelcomeBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var getOnboardingState: GetOnboardingState
    @Inject lateinit var startProfileSetup: StartProfileSetup
    @Inject lateinit var updateOnboardingScreenState: UpdateOnboardingScreenState
    @Inject @IO lateinit var ioScheduler: Scheduler
    @Inject @UI lateinit var uiScheduler: Scheduler

    /**
     * Set by newInstance. A fragment the system recreates loses it, so onViewCreated falls back to
     * the parent fragment and then to the activity.
     */
    private var menuListener: OnboardingMenuListener? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuListener = menuListener ?: (parentFragment as? OnboardingMenuListener) ?: (activity as? OnboardingMenuListener)
        menuListener?.showSignOutMenuItem()
        binding.next.setOnClickListener { startSetup() }
    }

    private fun startSetup() {
        binding.progress.visibility = View.VISIBLE
        // Disabling next before subscribing stops a second tap from starting a parallel chain.
        binding.next.isEnabled = false
        getOnboardingState.execute(null)
            .flatMapCompletable { state ->
                val steps = state.profileSteps.orEmpty()
                // An empty step list makes first() throw. RxJava turns that exception into an
                // error, so it ends in the retry dialog like any other failure.
                startProfileSetup.execute(ProfileSetupState(steps.first(), steps))
                    .andThen(updateOnboardingScreenState.execute(OnboardingScreenState.ProfileSetup))
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate {
                // Runs after both success and error. The nullable field is read so that a missing
                // view is skipped instead of throwing.
                _binding?.progress?.visibility = View.GONE
                _binding?.next?.isEnabled = true
            }
            .subscribe({}, {
                Timber.e(it, "Unable to start profile setup")
                val dialog = TryAgainOkayDialog.newInstance(getString(R.string.error_connection_issue_title), getString(R.string.error_connection_issue_body))
                dialog.setTryAgainCallback { _, _ -> startSetup() }
                dialog.show(parentFragmentManager, "TryAgainOkayDialog")
            })
            .let { disposables.add(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes running chains, so no callback reaches the destroyed view, and it leaves
        // the composite usable when the view is created again.
        disposables.clear()
        _binding = null
    }

    companion object {
        fun newInstance(menuListener: OnboardingMenuListener) = WelcomeFragment().apply {
            this.menuListener = menuListener
        }
    }
}
