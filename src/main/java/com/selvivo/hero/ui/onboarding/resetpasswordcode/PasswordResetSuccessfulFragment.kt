/*
 * Signs the associate in with the email and password this fragment was created with, and shows a
 * progress indicator while the presenter works. The presenter is attached from onViewCreated to
 * onDestroyView. It reports failure through showSignInError or showGenericError, and both lead to
 * the same retry dialog. The binding exists only during that same span, so any call that touches
 * the view must happen between those two points.
 */
package com.selvivo.hero.ui.onboarding.resetpasswordcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.PasswordResetSuccessfulFragmentBinding
import com.selvivo.hero.presentation.onboarding.resetpasswordcode.PasswordResetSuccessfulPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Password reset, done: shows the success and signs in with the new password straight away.
 */
@AndroidEntryPoint(Fragment::class)
class PasswordResetSuccessfulFragment : Hilt_PasswordResetSuccessfulFragment(), PasswordResetSuccessfulPresenter.View {

    private var _binding: PasswordResetSuccessfulFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    @Inject lateinit var presenter: PasswordResetSuccessfulPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PasswordResetSuccessfulFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.subscribe(this)
        binding.progress.visibility = View.VISIBLE
        val args = requireArguments()
        // requireArguments throws when the fragment has no arguments. A missing key reads as an
        // empty string, not null.
        presenter.signIn(args.getString(ARG_EMAIL).orEmpty(), args.getString(ARG_PASSWORD).orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.unsubscribe()
    }

    override fun showSignInError() {
        binding.progress.visibility = View.GONE
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.error_connection_issue_title), getString(R.string.error_connection_issue_body))
        dialog.setTryAgainCallback { _, _ ->
            binding.progress.visibility = View.VISIBLE
            // Try again shows the progress again and asks the presenter to resubmit the sign-in.
            presenter.resubmitSignIn()
        }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * Any other failure gets the same connection-issue dialog and the same retry path.
     */
    override fun showGenericError() = showSignInError()

    companion object {
        private const val ARG_EMAIL = "email"
        private const val ARG_PASSWORD = "password"

        fun newInstance(email: String, password: String) = PasswordResetSuccessfulFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_EMAIL, email)
                putString(ARG_PASSWORD, password)
            }
        }
    }
}
