package com.selvivo.hero.ui.library.views

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Lets links in a TextView be tapped without giving the TextView a LinkMovementMethod, which
 * would take every touch: a touch on a link is handled here (the link opens on release), any other
 * touch falls through to the view's parent, so the list item around it still gets its clicks.
 */
class LinkMovementMethodOverride : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val textView = view as? TextView ?: return false
        val text = textView.text as? Spanned ?: return false
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false

        val layout = textView.layout ?: return false
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())

        val link = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        if (action == MotionEvent.ACTION_UP) link.onClick(textView)
        return true
    }
}
