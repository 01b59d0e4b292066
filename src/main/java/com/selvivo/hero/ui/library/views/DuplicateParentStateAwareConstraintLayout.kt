package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

/**
 * A cell root whose pressed state reaches only the children that ask for it with
 * duplicateParentState, so a press on the cell does not highlight every button inside it.
 */
class DuplicateParentStateAwareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun dispatchSetPressed(pressed: Boolean) {
        children.filter { it.isDuplicateParentStateEnabled }.forEach { it.isPressed = pressed }
    }
}
