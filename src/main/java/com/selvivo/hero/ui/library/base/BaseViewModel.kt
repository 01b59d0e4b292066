package com.selvivo.hero.ui.library.base

import androidx.lifecycle.ViewModel

/**
 * Base of the view models of the Compose screens.
 */
abstract class BaseViewModel : ViewModel()
