/*
 * Profile setup step whose title, subtitle and single text field come from a retailer-defined
 * ProfileStep. The host hands in the step before the view exists. onViewCreated subscribes the
 * presenter and forwards the step, and the keyboard's Done submits the trimmed text. A failure
 * either marks the field and offers a retry, or falls back to a generic alert.
 */
package com.selvivo.hero.ui.onboarding.profilesetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import com.selvivo.hero.R
import com.selvivo.hero.databinding.CustomFieldFragmentBinding
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.presentation.onboarding.profilesetup.CustomFieldPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.mapper.MapperFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Profile step the retailer defines (an employee ID, for example): one text field with the step's
 * own copy.
 */
@AndroidEntryPoint(BaseProfileFragment::class)
class CustomFieldFragment : Hilt_CustomFieldFragment(), CustomFieldPresenter.View {

    private var _binding: CustomFieldFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject lateinit var presenter: CustomFieldPresenter
    @Inject lateinit var mapperFactory: MapperFactory

    /**
     * Null until setProfileStep is called; it is kept only in this field, not in the arguments.
     */
    private var profileStep: ProfileStep? = null

    /** The step is handed to the presenter once it is injected, in onViewCreated. */
    fun setProfileStep(profileStep: ProfileStep) {
        this.profileStep = profileStep
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CustomFieldFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.subscribe(this)
        // If no step was set, the presenter is not given one.
        profileStep?.let { presenter.setProfileStep(it) }
        // Returns true for every action, so the keyboard's default handling never runs. Only Done
        // submits, with surrounding spaces trimmed, so "  A123 " becomes "A123".
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) presenter.submit(binding.input.text.toString().trim())
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.unsubscribe()
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * There is no dedicated message; the generic alert is reused.
     */
    override fun showUnableToContinueSetup() = showGenericError()

    override fun showUnableToSubmitID() {
        // Marks the field, then lets the user retry through presenter.resubmit or close the
        // dialog.
        binding.customFieldTextInputLayout.showError()
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_submit_title), getString(R.string.please_check_try_again))
        dialog.setTryAgainCallback { _, _ -> presenter.resubmit() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    override fun showProfileStepCopy(copy: ProfileStep.Copy) {
        binding.title.text = copy.title
        binding.subtitle.text = copy.subtitle
    }

    override fun showGenericError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unable_to_load_title)
            .setMessage(R.string.generic_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
