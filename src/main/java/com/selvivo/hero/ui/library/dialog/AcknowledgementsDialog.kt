/*
 * Shows a page bundled in the app's assets in a WebView inside a dialog. The page is loaded when
 * the view is created; the WebView is destroyed and the binding dropped when the view goes, so the
 * dialog holds no view outside that span.
 */
package com.selvivo.hero.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.selvivo.hero.databinding.AcknowledgementsBinding

/**
 * The open-source licences of the libraries the app uses, from the page bundled in the assets.
 */
class AcknowledgementsDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: AcknowledgementsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AcknowledgementsBinding.inflate(inflater, container, false)
        _binding = binding
        binding.webview.loadUrl(PAGE)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the WebView before the binding reference is cleared; the safe calls skip this
        // when no view was created.
        _binding?.webview?.destroy()
        _binding = null
    }

    private companion object {
        const val PAGE = "file:///android_asset/acknowledgements.html"
    }
}
