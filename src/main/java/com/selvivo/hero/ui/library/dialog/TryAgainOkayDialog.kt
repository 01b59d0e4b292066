/*
 * Builds an alert dialog whose buttons depend on a Type stored in the arguments by one of the four
 * factory methods. The try-again and cancel callbacks are kept in fields set through setters and
 * are read only when onCreateDialog runs, so they must be set before the dialog is shown. Only the
 * title, message, action label and type go into the arguments. Each type wires the callbacks to
 * different buttons, and outside taps never cancel the dialog.
 */
package com.selvivo.hero.ui.library.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.base.BaseDialog
import timber.log.Timber

/**
 * Dialog showing a message and listening to a "Try again" click, "OK", or "Cancel" click.
 */
class TryAgainOkayDialog : BaseDialog() {
  companion object {
    const val TAG = "TryAgainOkayDialog"
    const val CUSTOM_TAG = "TryAgainCustomDialog"
    /**
     * Argument keys shared by the factories and onCreateDialog.
     */
    private const val EXTRA_TITLE = "extra_title"
    private const val EXTRA_MESSAGE = "extra_message"
    private const val EXTRA_ACTION = "extra_action"
    private const val EXTRA_DIALOG_TYPE = "extra_dialog_type"

    /**
     * Creates a new instance of the dialog with [title] and [message] shown.
     */
    fun newInstance(title: String, message: String): TryAgainOkayDialog = TryAgainOkayDialog().apply {
      arguments = Bundle().apply {
        putString(EXTRA_TITLE, title)
        putString(EXTRA_MESSAGE, message)
        putSerializable(EXTRA_DIALOG_TYPE, Type.DEFAULT)
      }
    }

    /**
     * Produces a single OK button, which is wired to the cancel callback rather than the try-again
     * one.
     */
    fun newInstanceConfirmOnly(title: String, message: String): TryAgainOkayDialog = TryAgainOkayDialog().apply {
      arguments = Bundle().apply {
        putString(EXTRA_TITLE, title)
        putString(EXTRA_MESSAGE, message)
        putSerializable(EXTRA_DIALOG_TYPE, Type.CONFIRM_ONLY)
      }
    }

    /**
     * Produces a single "try again" button, and the dialog can be cancelled with back.
     */
    fun newInstanceTryAgainOnly(title: String, message: String): TryAgainOkayDialog = TryAgainOkayDialog().apply {
      arguments = Bundle().apply {
        putString(EXTRA_TITLE, title)
        putString(EXTRA_MESSAGE, message)
        putSerializable(EXTRA_DIALOG_TYPE, Type.TRY_AGAIN_ONLY)
      }
    }

    /**
     * The action text becomes the positive button label; if it is missing, onCreateDialog falls
     * back to the OK string.
     */
    fun newInstanceCustomAction(title: String, message: String, action: String): TryAgainOkayDialog = TryAgainOkayDialog().apply {
      arguments = Bundle().apply {
        putString(EXTRA_TITLE, title)
        putString(EXTRA_MESSAGE, message)
        putString(EXTRA_ACTION, action)
        putSerializable(EXTRA_DIALOG_TYPE, Type.CUSTOM_ACTION)
      }
    }
  }

  /**
   * When a callback is null, its button gets no listener; clicking it still dismisses the dialog
   * but runs no code.
   */
  private var cancelCallback: ((DialogInterface, Int) -> Unit)? = null
  private var tryAgainCallback: ((DialogInterface, Int) -> Unit)? = null

  fun setCancelCallback(callback: (DialogInterface, Int) -> Unit) { cancelCallback = callback }
  fun setTryAgainCallback(callback: (DialogInterface, Int) -> Unit) { tryAgainCallback = callback }

  /**
   * Enum values are Serializable, which lets the factories store the type with putSerializable.
   */
  enum class Type { CONFIRM_ONLY, TRY_AGAIN_ONLY, CUSTOM_ACTION, DEFAULT }

  private var alert: AlertDialog? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val title = arguments?.getString(EXTRA_TITLE)
    val message = arguments?.getString(EXTRA_MESSAGE)
    // The dialog must be built through a factory, because a missing type makes this cast throw.
    val type = arguments?.getSerializable(EXTRA_DIALOG_TYPE) as Type

    // Throws through !! when lifecycleActivity is null.
    val builder = lifecycleActivity?.let {
      AlertDialog.Builder(it)
        .setTitle(title)
        .setMessage(message)
    }!!
    // DEFAULT gives retry and cancel and is not cancellable; CONFIRM_ONLY gives OK only and is not
    // cancellable; CUSTOM_ACTION gives a custom label and cancel and is cancellable;
    // TRY_AGAIN_ONLY gives try again only and is cancellable.
    when (type) {
      Type.DEFAULT -> {
        builder
          .setCancelable(false)
          .setPositiveButton(R.string.word_retry, tryAgainCallback?.let { callback -> DialogInterface.OnClickListener { dialogInterface, i -> callback(dialogInterface, i) } })
          .setNegativeButton(R.string.word_cancel, cancelCallback?.let { callback -> DialogInterface.OnClickListener { dialogInterface, i -> callback(dialogInterface, i) } })
          .setOnCancelListener { cancelCallback?.let { callback -> DialogInterface.OnClickListener { dialogInterface, i -> callback(dialogInterface, i) } } }
      }
      Type.CONFIRM_ONLY -> {
        builder
          .setCancelable(false)
          .setPositiveButton(R.string.word_ok, cancelCallback?.let { callback -> DialogInterface.OnClickListener { dialogInterface, i -> callback(dialogInterface, i) } })
          .setOnCancelListener { cancelCallback?.let { callback -> DialogInterface.OnClickListener { dialogInterface, i -> callback(dialogInterface, i) } } }
      }

      Type.CUSTOM_ACTION -> {
        builder
          .setCancelable(true)
          .setPositiveButton(
            arguments?.getString(EXTRA_ACTION) ?: getString(R.string.word_ok),
            tryAgainCallback?.let { callback -> DialogInterface.OnClickListener { dialogInterface, i -> callback(dialogInterface, i) } }
          )
          .setNegativeButton(R.string.word_cancel, cancelCallback?.let { callback -> DialogInterface.OnClickListener { dialogInterface, i -> callback(dialogInterface, i) } })
          .setOnCancelListener { cancelCallback?.let { callback -> DialogInterface.OnClickListener { dialogInterface, i -> callback(dialogInterface, i) } } }
      }
      Type.TRY_AGAIN_ONLY -> {
        builder
          .setCancelable(true)
          .setPositiveButton(R.string.word_try_again, tryAgainCallback?.let { callback -> DialogInterface.OnClickListener { dialogInterface, i -> callback(dialogInterface, i) } })
          .setOnCancelListener { Timber.v("CANCEL") }
      }
    }
    // The created dialog is kept in alert as well as returned to the fragment.
    alert = builder.create()
    val dialog = alert
    dialog!!
    // Outside taps never cancel the dialog, even for the cancellable types; for those, only the
    // back button cancels.
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }
}
