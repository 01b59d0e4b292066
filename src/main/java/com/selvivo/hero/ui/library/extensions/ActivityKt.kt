package com.selvivo.hero.ui.library.extensions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** The root of the layout set with setContentView. */
val Activity.rootView: View
    get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/** Closes the screen with its exit transition. */
fun Activity.closeActivity() {
    finishAfterTransition()
}

/** Makes [toolbar] the action bar, with an up arrow that closes the screen. */
fun AppCompatActivity.setupBackButton(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    toolbar.setupBackButton()
}

/** Makes [toolbar] the action bar, with a cross that closes the screen. */
fun AppCompatActivity.setupCancelButton(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    toolbar.setupCancelButton()
}

/** Starts the intent's screen as the only one of a new task. */
fun Intent.withClearTaskFlags(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
