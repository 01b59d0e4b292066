/*
 * Fills ModalBottomSheet's hooks with the QR-code onboarding title, a two-paragraph message, a
 * Done label and an image. Its companion show() creates, wires and displays the sheet in one call.
 */
package com.selvivo.hero.ui.catalog

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

class QRCodeInfoBottomSheet : ModalBottomSheet() {

    companion object {
        fun show(fragmentManager: FragmentManager, positiveListener: () -> Unit) {
            QRCodeInfoBottomSheet().apply {
                setPositiveListener(positiveListener)
                // The string is the fragment tag that FragmentManager uses to register this sheet.
                show(fragmentManager, "QRCodeInfoBottomSheet")
            }
        }
    }

    override fun title(): String {
        return getString(R.string.catalog_qr_code_onboarding_title)
    }

    override fun message(): String {
        // The two subtitle strings are joined with a blank line so they appear as separate
        // paragraphs.
        return getString(R.string.catalog_qr_code_onboarding_subtitle1) + "\n\n" +
                getString(R.string.catalog_qr_code_onboarding_subtitle2)
    }

    override fun positiveButtonText(): String {
        return getString(R.string.word_done)
    }

    override fun imageRes(): Int {
        return R.drawable.ic_bottom_sheet_qr_info
    }
}
