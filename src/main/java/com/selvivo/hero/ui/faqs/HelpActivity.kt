/*
 * Shows a help or FAQ web page in a WebView that a subscribed HelpPresenter drives through its
 * View callbacks. onCreate binds the layout, subscribes the presenter and sets up the WebView with
 * JavaScript, DOM storage and a client that ends the loading state. When the presenter calls
 * loadFAQs, the session token goes into a cookie for the FAQ URL before the page loads. Back
 * presses go through the web history first.
 */
package com.selvivo.hero.ui.faqs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar

import com.selvivo.hero.databinding.HelpBinding
import com.selvivo.hero.presentation.faqs.HelpPresenter
import com.selvivo.hero.ui.library.extensions.fadeInSkeleton
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.views.BackgroundBlurView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber
import com.selvivo.hero.ui.library.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class HelpActivity : Hilt_HelpActivity(), HelpPresenter.View {

    @Inject
    lateinit var presenter: HelpPresenter

    private lateinit var binding: HelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter stays subscribed until onDestroy calls unsubscribe.
        presenter.subscribe(this)

        val toolbar: Toolbar = binding.toolbar
        toolbar.setupBackButton()
        setSupportActionBar(binding.toolbar)

        binding.webView.settings.javaScriptEnabled = true

        binding.webView.webViewClient = object : WebViewClient() {
            // This ends the loading state started by showLoading by hiding the progress view and
            // fading the web view in.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progress.visibility = View.GONE
                binding.webView.fadeInSkeleton()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                // Load errors are only logged at verbose level; nothing is retried and the
                // activity stays open.
                Timber.v("webview error: ${error?.errorCode} ${error?.description}")
            }
        }
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.settings.domStorageEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun loadFAQs(
        sessionToken: String,
        faqURL: String,
    ) {
        val cookieManager = CookieManager.getInstance()
        // Clearing every cookie first leaves only the token cookie for the request, and flush
        // stores it before loadUrl starts.
        cookieManager.removeAllCookie()
        cookieManager.setCookie(faqURL, "token=$sessionToken")
        cookieManager.flush()
        binding.webView.loadUrl(faqURL)
    }

    override fun showLoading() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun dismiss() {
        finish()
    }

    override fun onBackPressed() {
        // Back steps through the pages opened inside the WebView, and the activity handles back
        // only when there is no earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    companion object {
        fun getIntent(originContext: Context) =
            Intent(originContext, HelpActivity::class.java)
    }
}
