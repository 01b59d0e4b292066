/*
 * Second sign-in step. It shows the email from the arguments, takes the password, and asks the
 * presenter to sign in when the keyboard action fires. Password visibility and the forgot-password
 * flow also go through the presenter, which answers through the View callbacks here. The keyboard
 * subscription lives in a CompositeDisposable that is cleared with the view. The presenter is
 * subscribed in onViewCreated and released in onDestroyView.
 */
package com.selvivo.hero.ui.onboarding.password

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.selvivo.hero.R
import com.selvivo.hero.databinding.EnterPasswordBinding
import com.selvivo.hero.databinding.ForgotPasswordDialogMessageBinding
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.presentation.onboarding.password.EnterPasswordPresenter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Sign-in, second step: the password for the email entered on the step before, with "forgot
 * password" to have a reset code emailed.
 */
@AndroidEntryPoint(Fragment::class)
class EnterPasswordFragment : Hilt_EnterPasswordFragment(), EnterPasswordPresenter.View {

    private var _binding: EnterPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject lateinit var presenter: EnterPasswordPresenter
    @Inject @UI lateinit var uiScheduler: Scheduler

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can hold the next
     * view's subscription.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read once, on first use, from the arguments; an absent argument becomes an empty string
     * instead of null.
     */
    private val email by lazy { requireArguments().getString(ARG_EMAIL).orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EnterPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.subscribe(this)
        with(binding) {
            subtitle.text = email
            // ORs the underline flag into the existing paint flags, so the show/hide toggle reads
            // as a link.
            passwordShow.paintFlags = passwordShow.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            passwordShow.setOnClickListener { presenter.toggleShowPassword() }
            forgotPassword.setOnClickListener { presenter.forgotPasswordClicked(email) }
            // Any editor action on the password field, not only Done, triggers sign-in with the
            // field's current text.
            disposables.add(passwordInput.editorActionEvents()
                .observeOn(uiScheduler)
                .subscribe { presenter.signInClicked(email, passwordInput.text.toString()) })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the keyboard subscription together with the view it listens to.
        disposables.clear()
        _binding = null
        presenter.unsubscribe()
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        binding.passwordInput.isEnabled = false
    }

    override fun hideProgress() {
        // Uses the nullable binding, so a call that arrives after onDestroyView does nothing
        // instead of throwing.
        _binding?.progress?.visibility = View.GONE
        _binding?.passwordInput?.isEnabled = true
    }

    override fun removeErrors() = binding.passwordTextInputLayout.hideError()

    override fun showInvalidCredentials() {
        binding.passwordTextInputLayout.showError()
        showAlert(R.string.trouble_signing_in, R.string.please_check_try_again)
    }

    override fun showSignInError() =
        showAlert(R.string.error_connection_issue_title, R.string.error_connection_issue_body)

    override fun showPassword() {
        binding.passwordTextInputLayout.showPassword()
        // The toggle label names the action it will take next.
        binding.passwordShow.setText(R.string.word_hide)
    }

    override fun hidePassword() {
        binding.passwordTextInputLayout.hidePassword()
        binding.passwordShow.setText(R.string.password_show)
    }

    /**
     * Names the address the reset code goes to; only OK sends it.
     */
    override fun showForgotPasswordDialog(email: String) {
        val message = ForgotPasswordDialogMessageBinding.inflate(layoutInflater)
        message.emailAddress.text = email
        // The dialog is shown directly; the email is fixed into the positive button's callback
        // when it is built.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.trouble_signing_in)
            .setView(message.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.sendResetCodeConfirmed(email) }
            .setNegativeButton(R.string.word_cancel, null)
            .show()
    }

    override fun showGenericError() = showAlert(R.string.unable_to_load_title, R.string.generic_error)

    /**
     * A plain alert whose single OK only closes it.
     */
    private fun showAlert(title: Int, message: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private const val ARG_EMAIL = "email"

        /**
         * The email goes in the arguments, which the framework restores when the fragment is
         * recreated.
         */
        fun newInstance(email: String) = EnterPasswordFragment().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }
}
