/*
 * Shows a blocking progress dialog with an optional message. The companion's show creates the
 * dialog, stores the message on the instance and shows it under TAG. onCreateDialog then builds an
 * AlertDialog that neither the back button nor an outside tap can cancel.
 */
package com.selvivo.hero.ui.library.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.databinding.ProgressDialogBinding
import com.selvivo.hero.ui.library.base.BaseDialog

class ProgressDialog : BaseDialog() {
  companion object {
    const val TAG = "ProgressDialog"

    fun show(fragmentManager: FragmentManager, message: String? = null): ProgressDialog {
      return ProgressDialog().apply {
        // A null message leaves the field unset, so the message view keeps its layout-defined
        // visibility.
        message?.run { this@apply.message = this }
      }.also {
        it.show(fragmentManager, TAG)
      }
    }
  }

  private var message: String? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = AlertDialog.Builder(context)
    val bindings = ProgressDialogBinding.inflate(LayoutInflater.from(builder.context))
    builder.setView(bindings.root)

    // Setup loading screen
    builder.setCancelable(false)
    // The message view is made visible only when a message was given.
    message?.let {
      bindings.message.text = it
      bindings.message.visibility = View.VISIBLE
    }
    return builder.create()
      .apply {
        setCanceledOnTouchOutside(false)
      }
  }

  fun isShowing(): Boolean {
    // Returns false before onCreateDialog has produced a dialog, because dialog is then null.
    return dialog?.isShowing == true
  }
}
