/*
 * Final onboarding screen. It plays or pauses a milestone animation depending on whether the
 * associate was auto-approved, and its next button asks the presenter to finish onboarding. The
 * auto-approved flag comes from the arguments. The menu listener comes either from newInstance or
 * from a parent fragment or activity. Progress disables the button while a finish request runs,
 * and a failure shows a dialog whose retry repeats the finish.
 */
package com.selvivo.hero.ui.onboarding.onboardingcomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.OnboardingCompleteBinding
import com.selvivo.hero.presentation.onboarding.onboardingcomplete.OnboardingCompletePresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.onboarding.OnboardingMenuListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The last onboarding milestone: pre-approved associates go straight in, the others wait for
 * their approval.
 */
@AndroidEntryPoint(Fragment::class)
class OnboardingCompleteFragment : Hilt_OnboardingCompleteFragment(), OnboardingCompletePresenter.View {

    private var _binding: OnboardingCompleteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject lateinit var presenter: OnboardingCompletePresenter

    /**
     * Set by newInstance but not stored in the arguments, so after recreation onViewCreated looks
     * it up again.
     */
    private var menuListener: OnboardingMenuListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OnboardingCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps a listener that is already set. Otherwise it tries the parent fragment first, then
        // the activity, and stays null if neither implements OnboardingMenuListener.
        menuListener = menuListener ?: (parentFragment as? OnboardingMenuListener) ?: (activity as? OnboardingMenuListener)
        menuListener?.hideSignOutMenuItem()
        presenter.subscribe(this)
        // requireArguments throws when there are no arguments; newInstance always sets them.
        presenter.init(requireArguments().getBoolean(ARG_AUTO_APPROVED))
        binding.next.setOnClickListener { presenter.finishClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view, so any later binding access throws.
        _binding = null
        presenter.unsubscribe()
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        // Disabling next keeps a second finish request from starting while one is running.
        binding.next.isEnabled = false
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
        binding.next.isEnabled = true
    }

    override fun setPreApproved() {
        binding.milestoneAnimView.playAnimation()
    }

    override fun setWaitingToBeApproved() {
        binding.milestoneAnimView.pauseAnimation()
    }

    override fun showCompleteOnboardingError() {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_submit_title), getString(R.string.error_connection_issue_body))
        // Retry simply reissues finishClicked.
        dialog.setTryAgainCallback { _, _ -> presenter.finishClicked() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * Shows the same retry dialog as a failed finish.
     */
    override fun showGenericError() = showCompleteOnboardingError()

    companion object {
        private const val ARG_AUTO_APPROVED = "auto_approved"

        fun newInstance(autoApproved: Boolean, menuListener: OnboardingMenuListener) = OnboardingCompleteFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_AUTO_APPROVED, autoApproved) }
            this.menuListener = menuListener
        }
    }
}
