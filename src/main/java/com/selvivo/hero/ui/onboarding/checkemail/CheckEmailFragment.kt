/*
 * Takes an email, checks it with CheckEmail in signing-in mode, and writes the next
 * OnboardingScreenState through UpdateOnboardingScreenState. The fragment does not navigate
 * itself. The check runs on the IO scheduler and its result is observed on the UI scheduler, with
 * a progress overlay covering the screen meanwhile. Success hides the keyboard. Failure logs, may
 * mark the field invalid, and shows a dialog. Subscriptions belong to the view and are cleared
 * when it is destroyed.
 */
package com.selvivo.hero.ui.onboarding.checkemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.CheckEmailBinding
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.getHeroError
import com.selvivo.hero.domain.interactor.onboarding.CheckEmail
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Sign-in, first step: the email. A valid address moves on to the password, or to single sign-on
 * when the address belongs to an SSO retailer.
 */
@AndroidEntryPoint(Fragment::class)
class CheckEmailFragment : Hilt_CheckEmailFragment() {

    private var _binding: CheckEmailBinding? = null
    /**
     * Valid only while the view exists; the getter throws after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject lateinit var checkEmail: CheckEmail
    @Inject lateinit var updateOnboardingScreenState: UpdateOnboardingScreenState
    @Inject @IO lateinit var ioScheduler: Scheduler
    @Inject @UI lateinit var uiScheduler: Scheduler

    /**
     * Cleared rather than disposed in onDestroyView, so it still accepts subscriptions if the view
     * is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CheckEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null email, stored as null by newInstance, leaves the field empty.
        arguments?.getString(ARG_EMAIL)?.let { binding.emailInput.setText(it) }
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                // Trimmed so stray spaces from the keyboard do not fail the check.
                submit(binding.emailInput.text.toString().trim())
            }
            // Consumes every editor action, not just done and next.
            true
        }
        binding.havingTrouble.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.trouble_signing_in)
                .setMessage(R.string.please_check_try_again)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private fun submit(email: String) {
        // Shown before the request and hidden on success or error by doOnTerminate.
        binding.progressOverlay.visibility = View.VISIBLE
        // Clears any invalid mark left by the previous attempt.
        binding.codeEntry.hideError()
        // The check and the state update run as one chain; an error from either reaches showError.
        checkEmail.execute(CheckEmail.Params(CheckEmail.Mode.SigningIn, email))
            .flatMapCompletable { response ->
                val ssoUrl = response.ssoDetails?.initUrl
                // An SSO retailer signs in through its own page; everyone else enters a password.
                updateOnboardingScreenState.execute(
                    if (response.sso && ssoUrl != null) OnboardingScreenState.InitiateSSO(ssoUrl, email)
                    else OnboardingScreenState.SignInEnterPassword(email)
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate { _binding?.progressOverlay?.visibility = View.GONE }
            .subscribe({ hideKeyboardFromFragment(this) }, ::showError)
            .let { disposables.add(it) }
    }

    private fun showError(throwable: Throwable) {
        Timber.e(throwable, "Unable to check email")
        // With the fragment detached the error is only logged.
        val context = context ?: return
        // Only InvalidEmail counts as a bad address; every other error is shown as a connection
        // problem.
        val invalid = getHeroError(throwable) is HeroError.InvalidEmail
        if (invalid) _binding?.codeEntry?.showError()
        AlertDialog.Builder(context)
            .setTitle(if (invalid) R.string.check_email_invalid_title else R.string.error_connection_issue_title)
            .setMessage(if (invalid) R.string.please_check_try_again else R.string.error_connection_issue_body)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing cancels any check still running, so its callbacks do not touch the released
        // binding.
        disposables.clear()
        _binding = null
    }

    companion object {
        private const val ARG_EMAIL = "email"

        /**
         * A null email is stored as a null string and reads back as null.
         */
        fun newInstance(email: String?) = CheckEmailFragment().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }
}
