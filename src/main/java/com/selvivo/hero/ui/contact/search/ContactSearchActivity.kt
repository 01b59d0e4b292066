/*
 * Opens the contact search as a Compose screen inside AppTheme. start launches it from any
 * context. The view model is made by the injected Provider inside a viewModels factory, so Hilt
 * supplies its dependencies while the activity keeps one instance across recreation.
 */
package com.selvivo.hero.ui.contact.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hosts the [ContactSearch] screen, whose view model lives as long as the screen.
 */
@AndroidEntryPoint(BaseActivity::class)
class ContactSearchActivity : Hilt_ContactSearchActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<ContactSearchViewModel>

    private val viewModel: ContactSearchViewModel by viewModels {
        viewModelFactory { initializer { viewModelProvider.get() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { ContactSearch(viewModel) } }
    }

    companion object {
        /**
         * A plain startActivity with no extras, so the search always opens empty.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactSearchActivity::class.java))
        }
    }
}
