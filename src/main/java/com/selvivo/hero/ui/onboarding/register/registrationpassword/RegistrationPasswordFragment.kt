/*
 * Password step of registration, built as a passive view for RegistrationPasswordPresenter. The
 * fragment forwards show/hide clicks, text changes in both fields and the confirm field's editor
 * action to the presenter. The presenter answers through the View methods below to toggle
 * visibility, show progress and raise error dialogs. The presenter is subscribed in onViewCreated
 * and unsubscribed in onDestroyView, so it is tied to the view's lifetime, as is the binding.
 */
package com.selvivo.hero.ui.onboarding.register.registrationpassword

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.selvivo.hero.R
import com.selvivo.hero.databinding.RegistrationPasswordBinding
import com.selvivo.hero.presentation.onboarding.register.registrationpassword.RegistrationPasswordPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromFragment
import com.selvivo.hero.ui.library.keyboard.showKeyboardInFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.selvivo.hero.ui.library.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class RegistrationPasswordFragment : Hilt_RegistrationPasswordFragment<RegistrationPasswordPresenter.View>(), RegistrationPasswordPresenter.View {

    // Layout binding
    private var _binding : RegistrationPasswordBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; any use outside that
     * window throws.
     */
    private val binding: RegistrationPasswordBinding
        get() = _binding!!

    @Inject
    lateinit var presenter : RegistrationPasswordPresenter

    /**
     * Resolved on first use, which needs an attached context. These labels back the show/hide
     * toggles.
     */
    private val wordShow by lazy {
        getString(R.string.password_show)
    }
    private val wordHide by lazy {
        getString(R.string.word_hide)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RegistrationPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the binding releases the view hierarchy. Unsubscribing detaches the presenter so it
     * stops driving this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing before the text bindings matters because RxBinding's textChanges emits the
        // current text as soon as it is subscribed. The presenter must already hold its view when
        // that first value arrives.
        presenter.subscribe(this)

        with(binding) {
            passwordShow.setOnClickListener { presenter.toggleShowPassword() }
            confirmPasswordShow.setOnClickListener { presenter.toggleShowConfirmPassword() }

            // OR-ing adds underlining while keeping any paint flags already set.
            passwordShow.paintFlags = passwordShow.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            confirmPasswordShow.paintFlags = confirmPasswordShow.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            // RX Binding
            password.textChanges().subscribe { presenter.passwordChanged(it) }
            confirmPassword.textChanges().subscribe { presenter.confirmPasswordChanged(it) }
            // Any editor action on the confirm field submits, and it passes the current text of
            // both fields.
            confirmPassword.editorActionEvents().subscribe { presenter.register(password.text.toString(), confirmPassword.text.toString()) }
        }

    }

    /**
     * Runs each time the fragment becomes visible, so focus and keyboard come back after returning
     * from another screen. onStop hides the keyboard again.
     */
    override fun onStart() {
        super.onStart()
        binding.password.requestFocus()
        showKeyboardInFragment(this)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboardFromFragment(this)
    }

    /**
     * The label names the opposite action: while the password is visible, the button offers
     * "hide".
     */
    override fun showPassword() {
        binding.passwordTextInputLayout.showPassword()
        binding.passwordShow.text = wordHide
    }

    override fun hidePassword() {
        binding.passwordTextInputLayout.hidePassword()
        binding.passwordShow.text = wordShow
    }

    override fun showConfirmPassword() {
        binding.confirmPasswordTextInputLayout.showPassword()
        binding.confirmPasswordShow.text = wordHide
    }

    override fun hideConfirmPassword() {
        binding.confirmPasswordTextInputLayout.hidePassword()
        binding.confirmPasswordShow.text = wordShow
    }

    override fun setShowPasswordButtonVisible() {
        binding.passwordShow.visibility = View.VISIBLE
    }

    override fun setShowPasswordButtonGone() {
        binding.passwordShow.visibility = View.GONE
    }

    override fun setShowConfirmPasswordButtonVisible() {
        binding.confirmPasswordShow.visibility = View.VISIBLE
    }

    override fun setShowConfirmPasswordButtonGone() {
        binding.confirmPasswordShow.visibility = View.GONE
    }


    /**
     * Disabling the confirm field blocks its editor action, which is where submission starts,
     * while a request is running.
     */
    override fun showProgress() {
        with(binding) {
            progress.visibility = View.VISIBLE
            confirmPassword.isEnabled = false
            confirmPasswordShow.visibility = View.GONE
        }
    }

    /**
     * Always makes the confirm toggle visible again, even if setShowConfirmPasswordButtonGone hid
     * it before progress started.
     */
    override fun hideProgress() {
        with(binding) {
            progress.visibility = View.GONE
            confirmPassword.isEnabled = true
            confirmPasswordShow.visibility = View.VISIBLE
        }

    }

    /**
     * Marks both fields as errors and shows an alert. Its OK button has no listener, so it only
     * dismisses.
     */
    override fun showInvalidPassword() {
        binding.passwordTextInputLayout.showError()
        binding.confirmPasswordTextInputLayout.showError()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.register_password_invalid_title)
            .setMessage(R.string.register_password_dont_invalid_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Only the confirm field is marked, since the first password itself passed.
     */
    override fun showPasswordsDoNotMatch() {
        binding.confirmPasswordTextInputLayout.showError()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.register_password_dont_match_title)
            .setMessage(R.string.please_check_try_again)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showGenericError() {
    }

    /**
     * "Try again" asks the presenter to resubmit without passing the field texts. The dialog is
     * shown on the activity's fragment manager.
     */
    override fun showSubmitPasswordError() {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_submit_title), getString(R.string.create_password_unable_to_submit_message))
        dialog.setTryAgainCallback { _, _ -> presenter.resubmitRegister() }
        dialog.show(requireActivity().supportFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * Clears the error state on both fields together, matching showInvalidPassword, which sets
     * both.
     */
    override fun removeErrors() {
        binding.passwordTextInputLayout.hideError()
        binding.confirmPasswordTextInputLayout.hideError()
    }
}
