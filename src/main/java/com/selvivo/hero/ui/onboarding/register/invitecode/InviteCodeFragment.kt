/*
 * Handles the first registration screen by calling domain interactors directly instead of going
 * through a presenter. A code submitted from the keyboard's done action is checked. The response
 * either switches the onboarding screen state to single sign-on, carrying the code, or saves a
 * fresh registration state and moves to the email screen. Work runs on the IO scheduler and
 * results come back on the UI scheduler. The progress indicator is hidden when the chain ends, and
 * failures are sorted into invalid-code and connection dialogs. Every subscription lives in one
 * container that is cleared with the view.
 */
package com.selvivo.hero.ui.onboarding.register.invitecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.InviteCodeFragmentBinding
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.getHeroError
import com.selvivo.hero.domain.interactor.onboarding.CheckInviteCode
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.domain.interactor.onboarding.UpdateRegistrationState
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.entities.onboarding.registration.RegistrationState
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Account creation, first step: the invite code. A valid code starts the registration state (code
 * and profile steps) and moves on to the email, or to single sign-on for an SSO retailer.
 */
@AndroidEntryPoint(Fragment::class)
class InviteCodeFragment : Hilt_InviteCodeFragment() {

    private var _binding: InviteCodeFragmentBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var checkInviteCode: CheckInviteCode
    @Inject lateinit var updateRegistrationState: UpdateRegistrationState
    @Inject lateinit var updateOnboardingScreenState: UpdateOnboardingScreenState
    @Inject @IO lateinit var ioScheduler: Scheduler
    @Inject @UI lateinit var uiScheduler: Scheduler

    /**
     * Cleared in onDestroyView, which disposes requests still in flight; clear rather than dispose
     * keeps the container usable if the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = InviteCodeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.codeEntryView.binding) {
            // Consumes every editor action by returning true, but only DONE submits, with the code
            // trimmed.
            codeEntryTextInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) submit(codeEntryTextInput.text.toString().trim())
                true
            }
            // The alternative is signing in with an existing account.
            alternativeAction.setOnClickListener {
                // Switches the onboarding flow to sign-in. No views are touched here, so there is
                // no observeOn; a failure is only logged.
                updateOnboardingScreenState.execute(OnboardingScreenState.SignInEnterEmail())
                    .subscribeOn(ioScheduler)
                    .subscribe({}, { Timber.e(it) })
                    .let { disposables.add(it) }
            }
        }
    }

    private fun submit(code: String) {
        val entry = binding.codeEntryView.binding
        entry.progress.visibility = View.VISIBLE
        entry.codeEntry.hideError()
        // The progress indicator is shown and the old error cleared before the request, and the
        // check itself starts at subscribe.
        checkInviteCode.execute(code)
            .flatMapCompletable { response ->
                val ssoUrl = response.ssoDetails?.initUrl
                // Both conditions are needed: sso must be exactly true (null counts as false) and
                // a URL must exist. For example, sso true with no ssoDetails takes the
                // registration path.
                if (response.sso == true && ssoUrl != null) {
                    updateOnboardingScreenState.execute(OnboardingScreenState.InitiateSSO(ssoUrl, inviteCode = code))
                } else {
                    // Starts a new registration state from just the code and the response's
                    // profile steps; andThen moves to the email screen only after that save
                    // completes.
                    updateRegistrationState.execute(RegistrationState(inviteCode = code, profileSteps = response.profileSteps))
                        .andThen(updateOnboardingScreenState.execute(OnboardingScreenState.CreateAccountEmail))
                }
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate { _binding?.codeEntryView?.binding?.progress?.visibility = View.GONE }
            .subscribe({}, ::showError)
            .let { disposables.add(it) }
    }

    private fun showError(throwable: Throwable) {
        Timber.e(throwable, "Unable to check invite code")
        // Without a context, the failure is logged and nothing is shown.
        val context = context ?: return
        // Only an InvalidInviteCode error marks the field and asks the user to check the code;
        // every other error is shown as a connection problem.
        val invalid = getHeroError(throwable) is HeroError.InvalidInviteCode
        if (invalid) _binding?.codeEntryView?.binding?.codeEntry?.showError()
        AlertDialog.Builder(context)
            .setTitle(if (invalid) R.string.unable_to_submit_title else R.string.error_connection_issue_title)
            .setMessage(if (invalid) R.string.please_check_try_again else R.string.error_connection_issue_body)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        _binding = null
    }
}
