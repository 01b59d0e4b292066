package com.selvivo.hero.ui.library.extensions

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.selvivo.hero.R

// region - Navigation buttons: each closes the toolbar's screen as back does

fun Toolbar.setupBackButton() = setupNavigation(androidx.appcompat.R.drawable.abc_ic_ab_back_material, androidx.appcompat.R.string.abc_action_bar_up_description)

fun Toolbar.setupCancelButton() = setupNavigation(R.drawable.ic_close, R.string.word_cancel)

fun Toolbar.setupBorderedCancelButton() = setupNavigation(R.drawable.ic_cancel_circle_fill, R.string.word_cancel)

/** The cross in white, for toolbars over dark content such as the camera. */
fun Toolbar.setupWhiteCancelButton() {
    setupCancelButton()
    navigationIcon?.mutate()?.setTint(Color.WHITE)
}

private fun Toolbar.setupNavigation(@DrawableRes icon: Int, description: Int) {
    setNavigationIcon(icon)
    setNavigationContentDescription(description)
    setNavigationOnClickListener { context.findActivity()?.onBackPressed() }
}

// endregion
