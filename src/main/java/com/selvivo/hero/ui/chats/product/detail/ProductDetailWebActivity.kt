/*
 * Shows a product's web page in a WebView, with the title and URL passed as intent extras that
 * newIntent writes under private keys. onCreate puts the name in the title bar, turns on
 * JavaScript and DOM storage, and loads the URL with a custom User-Agent header. The close button
 * finishes the activity.
 */
package com.selvivo.hero.ui.chats.product.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductDetailWebBinding
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_ProductDetailWebActivity as a subclass of AutoEndedActivity, so injection
 * and that base class's behaviour come from the generated parent.
 */
@AndroidEntryPoint(AutoEndedActivity::class)
class ProductDetailWebActivity : Hilt_ProductDetailWebActivity() {
  lateinit private var binding: ProductDetailWebBinding

  companion object {
    private const val EXTRA_NAME = "extra_name"
    private const val EXTRA_URL = "extra_url"

    /**
     * Callers should start this screen through this method so the extras use the same keys that
     * onCreate reads back.
     */
    fun newIntent(context: Context, name: String, url: String): Intent {
      return Intent(context, ProductDetailWebActivity::class.java).apply {
        putExtra(EXTRA_NAME, name)
        putExtra(EXTRA_URL, url)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ProductDetailWebBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // If the name extra is missing, the text is set to null and the title stays empty.
    binding.titleText.text = intent.getStringExtra(EXTRA_NAME)

    binding.webView.settings.domStorageEnabled = true
    binding.webView.settings.javaScriptEnabled = true

    // A plain WebViewClient keeps link navigation inside this WebView instead of handing the URL
    // to another app.
    binding.webView.webViewClient = WebViewClient()
    // A missing URL extra gives an empty string instead of null.
    val url = intent.getStringExtra(EXTRA_URL) ?: ""
    // Extra headers passed to loadUrl apply only to this request, not to pages the user navigates
    // to later.
    binding.webView.loadUrl(url, mapOf("User-Agent" to "Hero - ${resources.getString(R.string.app_name)} - 5.8.7"))

    binding.close.setOnClickListener { finish() }
  }
}
