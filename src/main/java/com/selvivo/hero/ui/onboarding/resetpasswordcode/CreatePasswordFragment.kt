/*
 * Handles the second step of a password reset: the user enters a new password twice, and the
 * presenter drives the screen. Text changes in both fields stream to the presenter. The presenter
 * answers by toggling visibility, the show/hide labels, error marks and progress. An editor action
 * on the confirm field submits both passwords together with the email and reset code from the
 * arguments. Those arguments must be set through newInstance, since requireArguments throws
 * without them.
 */
package com.selvivo.hero.ui.onboarding.resetpasswordcode

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.selvivo.hero.R
import com.selvivo.hero.databinding.CreatePasswordBinding
import com.selvivo.hero.presentation.onboarding.resetpasswordcode.CreatePasswordPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Password reset, second step: a new password (twice) for the reset code and email it is given.
 */
@AndroidEntryPoint(Fragment::class)
class CreatePasswordFragment : Hilt_CreatePasswordFragment(), CreatePasswordPresenter.View {

    private var _binding: CreatePasswordBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var presenter: CreatePasswordPresenter

    private val disposables = CompositeDisposable()
    /**
     * Lazy, so getString runs only once the fragment is attached; the value is then cached for the
     * fragment's lifetime.
     */
    private val wordShow by lazy { getString(R.string.password_show) }
    private val wordHide by lazy { getString(R.string.word_hide) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CreatePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes before the text streams start, because textChanges emits each field's current
        // text right away on subscribe.
        presenter.subscribe(this)
        val args = requireArguments()
        with(binding) {
            passwordShow.setOnClickListener { presenter.toggleShowPassword() }
            confirmPasswordShow.setOnClickListener { presenter.toggleShowConfirmPassword() }
            // OR-ing in the underline flag keeps the text's existing paint flags.
            passwordShow.paintFlags = passwordShow.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            confirmPasswordShow.paintFlags = confirmPasswordShow.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            disposables.add(password.textChanges().subscribe { presenter.passwordChanged(it) })
            disposables.add(confirmPassword.textChanges().subscribe { presenter.confirmPasswordChanged(it) })
            // Every editor action on the confirm field submits, whatever its action id. A missing
            // email or code argument is sent as an empty string.
            disposables.add(confirmPassword.editorActionEvents().subscribe {
                presenter.createPassword(
                    args.getString(ARG_EMAIL).orEmpty(),
                    password.text.toString(),
                    confirmPassword.text.toString(),
                    args.getString(ARG_CODE).orEmpty()
                )
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        _binding = null
        presenter.unsubscribe()
    }

    /**
     * Shares the try-again dialog of a failed submission.
     */
    override fun showResetPasswordError() = showSubmitPasswordError()

    override fun showCodeExpired() = showAlert(R.string.unable_to_submit_title, R.string.please_check_try_again)

    /**
     * Marks both fields, because the rule applies to the password typed in each.
     */
    override fun showInvalidPassword() {
        binding.passwordTextInputLayout.showError()
        binding.confirmPasswordTextInputLayout.showError()
        showAlert(R.string.register_password_invalid_title, R.string.register_password_dont_invalid_message)
    }

    override fun showPasswordsDoNotMatch() {
        binding.confirmPasswordTextInputLayout.showError()
        showAlert(R.string.register_password_dont_match_title, R.string.please_check_try_again)
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        // Disabling the confirm field, whose editor action submits, blocks a second submission
        // while the request runs.
        binding.confirmPassword.isEnabled = false
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
        binding.confirmPassword.isEnabled = true
    }

    override fun showSubmitPasswordError() {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_submit_title), getString(R.string.create_password_unable_to_submit_message))
        // Try again asks the presenter to send the last submission again.
        dialog.setTryAgainCallback { _, _ -> presenter.resubmitPassword() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    override fun removeErrors() {
        binding.passwordTextInputLayout.hideError()
        binding.confirmPasswordTextInputLayout.hideError()
    }

    /**
     * The label names the next action, so a shown password offers "hide" and a hidden one offers
     * "show".
     */
    override fun showConfirmPassword() {
        binding.confirmPasswordTextInputLayout.showPassword()
        binding.confirmPasswordShow.text = wordHide
    }

    override fun hideConfirmPassword() {
        binding.confirmPasswordTextInputLayout.hidePassword()
        binding.confirmPasswordShow.text = wordShow
    }

    override fun showPassword() {
        binding.passwordTextInputLayout.showPassword()
        binding.passwordShow.text = wordHide
    }

    override fun hidePassword() {
        binding.passwordTextInputLayout.hidePassword()
        binding.passwordShow.text = wordShow
    }

    override fun setShowPasswordButtonGone() {
        binding.passwordShow.visibility = View.GONE
    }

    override fun setShowPasswordButtonVisible() {
        binding.passwordShow.visibility = View.VISIBLE
    }

    override fun setShowConfirmPasswordButtonGone() {
        binding.confirmPasswordShow.visibility = View.GONE
    }

    override fun setShowConfirmPasswordButtonVisible() {
        binding.confirmPasswordShow.visibility = View.VISIBLE
    }

    override fun showGenericError() = showAlert(R.string.unable_to_load_title, R.string.generic_error)

    private fun showAlert(title: Int, message: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private const val ARG_CODE = "code"
        private const val ARG_EMAIL = "email"

        /**
         * Keeping the code and email in the arguments bundle lets them survive the fragment being
         * recreated.
         */
        fun newInstance(passwordResetCode: String, email: String) = CreatePasswordFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CODE, passwordResetCode)
                putString(ARG_EMAIL, email)
            }
        }
    }
}
