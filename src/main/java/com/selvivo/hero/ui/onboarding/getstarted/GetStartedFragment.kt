/*
 * Shows the onboarding start screen with create-account, sign-in and privacy-policy actions, each
 * forwarded to the injected presenter. The presenter is subscribed once the view exists and
 * unsubscribed when the view is destroyed, at the same point the view binding is released. It
 * calls back through showPrivacyPolicy to open the policy URL in another app.
 */
package com.selvivo.hero.ui.onboarding.getstarted

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvivo.hero.R
import com.selvivo.hero.databinding.GetStartedBinding
import com.selvivo.hero.presentation.onboarding.getstarted.GetStartedPresenter
import com.selvivo.hero.ui.developer.DeveloperActivity
import com.selvivo.hero.ui.library.extensions.fadeIn
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class GetStartedFragment : Hilt_GetStartedFragment(), GetStartedPresenter.View {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the non-null getter throws if
     * it is used outside that window.
     */
    private var _binding: GetStartedBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var presenter: GetStartedPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GetStartedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding and unsubscribing here pairs with the subscribe at the end of
        // onViewCreated, so the presenter does not call into a destroyed view.
        _binding = null
        presenter.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.fadeIn(200)

        val privacy = SpannableString(getString(R.string.get_started_privacy))
        val terms = getString(R.string.get_started_privacy_underline_start)

        // The underline is applied only when the start text is found in the privacy text. It then
        // runs from the first occurrence of that text to one character before the end of the
        // string, with no span flags.
        if (privacy.indexOf(terms) != -1) {
            privacy.setSpan(
                UnderlineSpan(),
                privacy.indexOf(getString(R.string.get_started_privacy_underline_start)),
                privacy.length - 1,
                0
            )
        }

        binding.privacyPolicy.text = privacy
        binding.privacyPolicy.setOnClickListener {
            presenter.privacyPolicyClicked()
        }

        binding.createAccount.setOnClickListener {
            presenter.createAccountClicked()
        }

        binding.signIn.setOnClickListener {
            presenter.signInClicked()
        }

        presenter.subscribe(this)
    }

    // Not attached to any view.
    private fun openDeveloperActivity(view: View?): Boolean {
        startActivity(
            Intent(
                requireContext(),
                DeveloperActivity::class.java
            )
        )
        return true
    }

    override fun showGenericError() {

    }

    override fun showPrivacyPolicy() {
        // Hands the URL from resources to whichever app handles ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))))
    }
}
