/*
 * Shows who is signed in and a sign-out button, while the presenter does the work and answers
 * through the View methods. The presenter is subscribed once the view exists and unsubscribed when
 * the view is destroyed, which brackets the time the binding is set. While signing out, the button
 * is disabled and a progress indicator is shown. A failure restores both and offers a dialog whose
 * try-again runs the sign-out again; a generic error is handled the same way.
 */
package com.selvivo.hero.ui.home.waiting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.DeactivatedBinding
import com.selvivo.hero.presentation.home.waiting.DeactivatedPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Overlay MainActivity puts over home once the associate is deactivated: who is signed in, and
 * signing out as the only way on.
 */
@AndroidEntryPoint(Fragment::class)
class DeactivatedFragment : Hilt_DeactivatedFragment(), DeactivatedPresenter.View {

    private var _binding: DeactivatedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    @Inject lateinit var presenter: DeactivatedPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DeactivatedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed only after the binding exists, so a callback such as showSignedInAs has views
        // to write to.
        presenter.subscribe(this)
        binding.signOut.setOnClickListener { presenter.signOutClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribed before _binding is set to null, so the presenter is detached before the
        // views go away.
        presenter.unsubscribe()
        _binding = null
    }

    override fun showSigningOut() {
        binding.progress.visibility = View.VISIBLE
        // Disabled so a second tap cannot start another sign-out while one is running.
        binding.signOut.isEnabled = false
    }

    override fun showSignOutError() {
        binding.progress.visibility = View.GONE
        binding.signOut.isEnabled = true
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.sign_out_error_title), getString(R.string.sign_out_error_message))
        // Try again calls the same presenter method as the button, so a retry follows the normal
        // sign-out path.
        dialog.setTryAgainCallback { _, _ -> presenter.signOutClicked() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * Any error the presenter reports is shown with the sign-out error dialog, and also re-enables
     * the button.
     */
    override fun showGenericError() = showSignOutError()

    override fun showSignedInAs(name: String) {
        binding.signedInAs.text = getString(R.string.deactivated_signed_in_as, name)
    }
}
