/*
 * Shows the milestone screen before the academy and hands the start button to the presenter's
 * startClicked. The presenter drives progress and errors back through this view. While progress
 * shows, the start button is disabled. Both a start failure and a generic error offer a retry of
 * the same start. The sign-out item is shown on the host's menu as soon as the view exists.
 */
package com.selvivo.hero.ui.onboarding.academy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AcademySplashBinding
import com.selvivo.hero.presentation.onboarding.academy.AcademySplashPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.onboarding.OnboardingMenuListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The milestone before the academy; start moves onboarding on to the academy modules.
 */
@AndroidEntryPoint(Fragment::class)
class AcademySplashFragment : Hilt_AcademySplashFragment(), AcademySplashPresenter.View {

    private var _binding: AcademySplashBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var presenter: AcademySplashPresenter

    private var menuListener: OnboardingMenuListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AcademySplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps a listener passed to newInstance. After the system recreates the fragment that
        // field is null, so it falls back to the parent fragment, then the activity. If neither
        // implements OnboardingMenuListener, menu calls are skipped.
        menuListener = menuListener ?: (parentFragment as? OnboardingMenuListener) ?: (activity as? OnboardingMenuListener)
        menuListener?.showSignOutMenuItem()
        presenter.subscribe(this)
        binding.next.setOnClickListener { presenter.startClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.unsubscribe()
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        // Disabling the button stops a second start while one is in progress; hideProgress
        // re-enables it.
        binding.next.isEnabled = false
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
        binding.next.isEnabled = true
    }

    override fun showStartAcademyError() {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_load_title), getString(R.string.error_connection_issue_body))
        // Retry repeats the same start request.
        dialog.setTryAgainCallback { _, _ -> presenter.startClicked() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * Same dialog as a start failure, so its retry also restarts the academy.
     */
    override fun showGenericError() = showStartAcademyError()

    companion object {
        fun newInstance(menuListener: OnboardingMenuListener) = AcademySplashFragment().apply {
            this.menuListener = menuListener
        }
    }
}
