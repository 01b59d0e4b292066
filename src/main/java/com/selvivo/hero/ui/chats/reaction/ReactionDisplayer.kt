package com.selvivo.hero.ui.chats.reaction

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import com.selvivo.hero.R
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.ui.library.extensions.getTopRelativeToScreen

/**
 * Reaction Displayer is responsible to handle the data to display in
 * emoji card.
 */
class ReactionDisplayer {

  interface Listener {
    fun onDismiss()

    fun onReactionSelected(reaction: Reaction)
  }

  private lateinit var context: Context

  private lateinit var listener: Listener

  private lateinit var viewToHighlight: View

  private lateinit var reactions: List<Reaction>

  private lateinit var reactionView: ReactionView

  private lateinit var popupWindow: PopupWindow

  private val reactionListener = object : ReactionAdapter.ReactionListener {
    override fun onReactionSelected(reaction: Reaction) {
      listener.onReactionSelected(reaction)
      // Dismissing here also fires the dismiss listener, so the caller gets onReactionSelected and
      // then onDismiss.
      popupWindow.dismiss()
    }
  }

  private fun createReactionView(): ReactionView {
    val reactionView = ReactionView(context)
    reactionView.initWithReactions(reactionListener, reactions)
    return reactionView
  }

  fun display() {
    reactionView = createReactionView()
    popupWindow = createPopupWindow()
    show(popupWindow)
  }

  private fun createPopupWindow(): PopupWindow {
    val popup = PopupWindow(reactionView, MATCH_PARENT, WRAP_CONTENT)
    // Runs on every dismissal, whether from a selection, an outside touch or the back key.
    popup.setOnDismissListener { listener.onDismiss() }
    return popup
  }

  private fun show(popup: PopupWindow) {
    popup.run {
      isOutsideTouchable = true
      isFocusable = true
      animationStyle = R.style.ReactionPopupWindowAnimation
      // A background drawable lets outside touches dismiss the popup on older platform versions.
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      showAtLocation(viewToHighlight, Gravity.NO_GRAVITY, 0, yOffset())
    }
  }

  /**
   * Places the popup above the view's top edge: a top at 800px with a 120px offset gives y = 680.
   */
  private fun yOffset(): Int {
    val y = viewToHighlight.getTopRelativeToScreen().y
    return y - context.resources.getDimensionPixelOffset(R.dimen.reaction_height_offset)
  }

  companion object {
    /**
     * Displays the emoji card.
     *
     * @param[context] the context in which the func was called
     * @param[listener] will contain the result action of the dialog
     * @param[viewToHighlight] is the view at whose position the emoji view will be shown
     * @param[reactions] a list of [Reaction] that will be shown in the view
     */
    fun display(context: Context,
        listener: Listener,
        viewToHighlight: View,
        reactions: List<Reaction>) {
      // All four lateinit fields must be set before display(); reading any unset one throws
      // UninitializedPropertyAccessException.
      ReactionDisplayer().apply {
        this.context = context
        this.listener = listener
        this.viewToHighlight = viewToHighlight
        this.reactions = reactions
      }.display()
    }
  }
}
