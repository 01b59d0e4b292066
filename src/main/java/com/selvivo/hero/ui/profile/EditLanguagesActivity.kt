/*
 * Lets the associate pick languages. The incoming language models are mapped to domain languages
 * and handed to the presenter. The presenter then drives the list, the empty message and the done
 * action through the View methods. Each tap in the list sends the adapter's whole current
 * selection back to the presenter. Done asks the presenter to finish, which returns the chosen
 * languages, mapped back to models, with RESULT_OK. Up finishes without setting a result.
 */
package com.selvivo.hero.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.EditLanguagesBinding
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.presentation.profile.EditLanguagesPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.language.LanguageModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Picks the languages the associate speaks, for EditProfileActivity: the current ones come in and
 * the chosen ones go back under the "languages" extra.
 */
@AndroidEntryPoint(BaseActivity::class)
class EditLanguagesActivity : Hilt_EditLanguagesActivity(), EditLanguagesPresenter.View {

    @Inject
    lateinit var presenter: EditLanguagesPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: EditLanguagesBinding
    private val adapter = LanguagesAdapter()
    /**
     * Read by onPrepareOptionsMenu. The done item stays hidden until the presenter calls showDone.
     */
    private var doneVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditLanguagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The whole selection is sent on every change, not just the language that was tapped.
        adapter.languageSelectedListener = { presenter.setSelectedLanguages(adapter.selectedLanguages()) }
        binding.languages.layoutManager = LinearLayoutManager(this)
        binding.languages.adapter = adapter

        // Subscribing before start attaches the view before the presenter receives the initial
        // languages.
        presenter.subscribe(this)
        // The typed overload is used from Android 13 on. A missing extra gives an empty list.
        val languageModels: List<LanguageModel> =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra(EXTRA_LANGUAGES, LanguageModel::class.java)
            else intent.getParcelableArrayListExtra<LanguageModel>(EXTRA_LANGUAGES)) ?: emptyList()
        presenter.start(mapperFactory.languageMapper.map(languageModels))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.edit_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.done)?.isVisible = doneVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                presenter.doneClicked()
                true
            }

            android.R.id.home -> {
                // Up finishes without setResult, so the caller receives RESULT_CANCELED.
                dismiss()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showLanguages(userLanguages: List<Language>, languages: List<Language>) {
        adapter.setLanguages(languages)
        adapter.setSelectedLanguages(userLanguages)
    }

    override fun showNoLanguages() {
        binding.noSearchResults.visibility = View.VISIBLE
    }

    override fun hideNoLanguages() {
        binding.noSearchResults.visibility = View.GONE
    }

    override fun showDone() {
        doneVisible = true
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which applies
        // the new flag.
        invalidateOptionsMenu()
    }

    override fun hideDone() {
        doneVisible = false
        invalidateOptionsMenu()
    }

    override fun dismiss() {
        finish()
    }

    override fun dismissWithLanguages(languages: List<Language>) {
        // Domain languages are mapped back to parcelable models and wrapped in an ArrayList, as
        // this extra requires.
        val data = Intent().putParcelableArrayListExtra(EXTRA_LANGUAGES, ArrayList(mapperFactory.languageMapper.reverseMap(languages)))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        /** The key EditProfileActivity writes and reads back. */
        private const val EXTRA_LANGUAGES = "languages"
    }
}
