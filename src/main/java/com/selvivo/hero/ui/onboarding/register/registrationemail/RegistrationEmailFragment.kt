/*
 * Handles the second registration screen: it checks the email against the registration state the
 * invite-code step saved in the host. Depending on the response, it either switches to single
 * sign-on with the email and invite code, or saves the email into that state and moves to the
 * password screen. The request runs on the IO scheduler and is observed on the UI scheduler, with
 * progress hidden when it ends. Invalid-email errors are kept apart from connection errors.
 * Subscriptions are cleared together with the view.
 */
package com.selvivo.hero.ui.onboarding.register.registrationemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.RegistrationEmailBinding
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.getHeroError
import com.selvivo.hero.domain.interactor.onboarding.CheckEmail
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.domain.interactor.onboarding.UpdateRegistrationState
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.entities.onboarding.registration.RegistrationState
import com.selvivo.hero.ui.onboarding.OnboardingActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Account creation, second step: the email, added to the registration state the invite code
 * started. An address of an SSO retailer switches to single sign-on with the invite code.
 */
@AndroidEntryPoint(Fragment::class)
class RegistrationEmailFragment : Hilt_RegistrationEmailFragment() {

    private var _binding: RegistrationEmailBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var checkEmail: CheckEmail
    @Inject lateinit var updateRegistrationState: UpdateRegistrationState
    @Inject lateinit var updateOnboardingScreenState: UpdateOnboardingScreenState
    @Inject @IO lateinit var ioScheduler: Scheduler
    @Inject @UI lateinit var uiScheduler: Scheduler

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RegistrationEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DONE and NEXT both submit the trimmed text; every action is consumed.
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                submit(binding.emailInput.text.toString().trim())
            }
            true
        }
    }

    /**
     * If the host is not OnboardingActivity or holds no state, a default RegistrationState is
     * used, so whatever is sent carries only that default's invite code.
     */
    private fun submit(email: String) {
        // The host's presenter holds the registration state the invite code step saved.
        val state = (activity as? OnboardingActivity)?.presenter?.registrationState ?: RegistrationState()
        binding.progress.visibility = View.VISIBLE
        binding.emailTextInputLayout.hideError()
        checkEmail.execute(CheckEmail.Params(CheckEmail.Mode.Registering, email))
            .flatMapCompletable { response ->
                val ssoUrl = response.ssoDetails?.initUrl
                // Both the sso flag and a URL are required; a missing URL falls through to the
                // password path.
                if (response.sso && ssoUrl != null) {
                    updateOnboardingScreenState.execute(
                        OnboardingScreenState.InitiateSSO(ssoUrl, email, state.inviteCode)
                    )
                } else {
                    // copy keeps the invite code and profile steps and adds the email; the
                    // password screen is shown only after the save completes.
                    updateRegistrationState.execute(state.copy(email = email))
                        .andThen(updateOnboardingScreenState.execute(OnboardingScreenState.CreateAccountPassword))
                }
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate { _binding?.progress?.visibility = View.GONE }
            .subscribe({}, ::showError)
            .let { disposables.add(it) }
    }

    private fun showError(throwable: Throwable) {
        Timber.e(throwable, "Unable to check email")
        val context = context ?: return
        // Only InvalidEmail marks the field and uses the invalid-email title; any other error is
        // shown as a connection problem.
        val invalid = getHeroError(throwable) is HeroError.InvalidEmail
        if (invalid) _binding?.emailTextInputLayout?.showError()
        AlertDialog.Builder(context)
            .setTitle(if (invalid) R.string.registration_email_invalid_title else R.string.error_connection_issue_title)
            .setMessage(if (invalid) R.string.please_check_try_again else R.string.error_connection_issue_body)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing in-flight work here keeps the callbacks from reaching a destroyed view.
        disposables.clear()
        _binding = null
    }
}
