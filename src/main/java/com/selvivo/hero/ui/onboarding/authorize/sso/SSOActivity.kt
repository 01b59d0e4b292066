/*
 * Drives single sign-on for SSOPresenter. It routes the intent extras to the presenter, which
 * calls back with initializeSSO, showSigningIn, openInBrowser or one of the dismisses. A token
 * extra wins over a URL extra. The web view hands navigations to the app's scheme to the presenter
 * instead of loading them. Only the two authorization dismisses set a result. Plain dismiss leaves
 * the activity's default result, RESULT_CANCELED.
 */
package com.selvivo.hero.ui.onboarding.authorize.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.selvivo.hero.R
import com.selvivo.hero.databinding.SsoBinding
import com.selvivo.hero.presentation.onboarding.authorize.sso.SSOPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Single sign-on. Started with `sso_url`, it opens the retailer's sign-in page in a web view and
 * catches the redirect to the app scheme; started with `token` (the browser redirect the
 * onboarding screen received), it signs in with it. Result 5 means signed in, 6 failed.
 */
@AndroidEntryPoint(BaseActivity::class)
class SSOActivity : Hilt_SSOActivity(), SSOPresenter.View {

    private lateinit var binding: SsoBinding

    @Inject lateinit var presenter: SSOPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SsoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Up goes through the presenter rather than finishing directly.
        binding.toolbar.setNavigationOnClickListener { presenter.closeClicked() }

        // The presenter is subscribed before it receives the extras, so this view is attached when
        // it acts on them.
        presenter.subscribe(this)
        val token = intent.getStringExtra(EXTRA_TOKEN)
        val url = intent.getStringExtra(EXTRA_SSO_URL)
        // With neither extra, nothing is started.
        if (token != null) presenter.setToken(token) else if (url != null) presenter.setSSOUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun showSigningIn() {
        // The web view is hidden while the token is exchanged; only the spinner and message
        // remain.
        binding.webView.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.loggingIn.visibility = View.VISIBLE
    }

    override fun dismiss() {
        finish()
    }

    override fun dismissWithAuthorization() {
        // The result must be set before finish to reach the caller.
        setResult(RESULT_SSO_SUCCESS)
        finish()
    }

    override fun dismissWithFailedAuthorization() {
        setResult(RESULT_SSO_FAILED)
        finish()
    }

    override fun openInBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun initializeSSO(ssoUrl: String, appScheme: String) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // The redirect to the app's own scheme carries the outcome; the presenter reads it.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Exact scheme match only. Returning true keeps the web view from trying to load
                // the app-scheme URL; other navigations return false and load in place.
                if (request.url.scheme == appScheme) {
                    presenter.handleCallbackUrl(url)
                    return true
                }
                return false
            }
        }
        binding.webView.loadUrl(ssoUrl)
    }

    override fun showGenericError() {
        // Not cancelable. Its only way out is OK, which always ends with the failed result.
        AlertDialog.Builder(this)
            .setTitle(R.string.error_connection_issue_title)
            .setMessage(R.string.error_connection_issue_body)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismissWithFailedAuthorization() }
            .setCancelable(false)
            .show()
    }

    private companion object {
        const val EXTRA_SSO_URL = "sso_url"
        const val EXTRA_TOKEN = "token"
        /**
         * 5 and 6 differ from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell
         * success, failure and a plain close apart.
         */
        const val RESULT_SSO_SUCCESS = 5
        const val RESULT_SSO_FAILED = 6
    }
}
