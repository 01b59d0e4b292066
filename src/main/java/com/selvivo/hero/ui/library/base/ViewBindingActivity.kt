package com.selvivo.hero.ui.library.base

/**
 * A [BaseActivity] whose screen sets its content from a generated view binding (inflate, then
 * setContentView(binding.root)).
 */
abstract class ViewBindingActivity : BaseActivity()
