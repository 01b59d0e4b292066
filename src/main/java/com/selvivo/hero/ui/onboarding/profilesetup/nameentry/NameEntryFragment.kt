/*
 * Name step of profile setup. Two text fields are trimmed and sent to the presenter when Done is
 * pressed on the last-name field. The presenter reports back through the progress and error
 * callbacks. A name error marks both fields and shows an alert.
 */
package com.selvivo.hero.ui.onboarding.profilesetup.nameentry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import com.selvivo.hero.R
import com.selvivo.hero.databinding.NameEntryBinding
import com.selvivo.hero.presentation.onboarding.profilesetup.nameentry.NameEntryPresenter
import com.selvivo.hero.ui.onboarding.profilesetup.BaseProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Profile step: first and last name.
 */
@AndroidEntryPoint(BaseProfileFragment::class)
class NameEntryFragment : Hilt_NameEntryFragment(), NameEntryPresenter.View {

    private var _binding: NameEntryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject lateinit var presenter: NameEntryPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NameEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.subscribe(this)
        // Only the last-name field submits, and it returns true for every action, consuming it.
        // Both values are trimmed, so " Ana " becomes "Ana".
        binding.lastNameInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.submitName(binding.firstNameInput.text.toString().trim(), binding.lastNameInput.text.toString().trim())
            }
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.unsubscribe()
    }

    override fun showNameEntryError() {
        binding.firstNameTextInputLayout.showError()
        // The callback takes no arguments and so names no field, which is why both fields are
        // marked.
        binding.lastNameTextInputLayout.showError()
        showGenericError()
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * The title and message ask the user to check the input and try again.
     */
    override fun showGenericError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unable_to_submit_title)
            .setMessage(R.string.please_check_try_again)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
