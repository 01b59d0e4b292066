/*
 * Handles the first step of a password reset: the user enters the emailed code, which is sent to
 * the presenter together with the email from the arguments. The presenter reports progress and
 * outcomes: a wrong code marks the field, while expired codes, repeated wrong codes and failed
 * submissions open dialogs. The alternative action returns to sign-in. The presenter is subscribed
 * for the lifetime of the view.
 */
package com.selvivo.hero.ui.onboarding.resetpasswordcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.EnterResetPasswordCodeFragmentBinding
import com.selvivo.hero.presentation.onboarding.resetpasswordcode.EnterPasswordResetCodePresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Password reset, first step: the code emailed to [ARG_EMAIL].
 */
@AndroidEntryPoint(Fragment::class)
class EnterPasswordResetCodeFragment : Hilt_EnterPasswordResetCodeFragment(), EnterPasswordResetCodePresenter.View {

    private var _binding: EnterResetPasswordCodeFragmentBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var presenter: EnterPasswordResetCodePresenter

    /**
     * Read from the arguments on each access; a missing value gives an empty string, and a
     * fragment without arguments throws.
     */
    private val email: String get() = requireArguments().getString(ARG_EMAIL).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EnterResetPasswordCodeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes before the listeners, so the first submission already has an attached view.
        presenter.subscribe(this)
        with(binding.codeEntryView.binding) {
            // Only DONE submits the trimmed code; every action is consumed.
            codeEntryTextInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.submitClicked(codeEntryTextInput.text.toString().trim(), email)
                }
                true
            }
            // The alternative goes back to signing in.
            alternativeAction.setOnClickListener { presenter.goToLogin() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.unsubscribe()
    }

    override fun showResetPasswordError() {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_submit_title), getString(R.string.please_check_try_again))
        // Try again asks the presenter to send the last code again.
        dialog.setTryAgainCallback { _, _ -> presenter.resubmitCode() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    override fun showCodeExpired() = showAlert(R.string.unable_to_submit_title, R.string.please_check_try_again)

    /**
     * Shown when the presenter reports several wrong codes, using the sign-in trouble title.
     */
    override fun showMultipleIncorrectCodes() = showAlert(R.string.trouble_signing_in, R.string.please_check_try_again)

    override fun showIncorrectCode() {
        // Only the field is marked; no dialog opens for a single wrong code.
        binding.codeEntryView.binding.codeEntry.showError()
    }

    override fun showProgress() {
        binding.codeEntryView.binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.codeEntryView.binding.progress.visibility = View.GONE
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
        private const val ARG_EMAIL = "email"

        /**
         * The email goes into the arguments bundle so it survives recreation; the email getter
         * reads it back from there.
         */
        fun newInstance(email: String) = EnterPasswordResetCodeFragment().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }
}
