/*
 * Lists one entry per onboarding section, plus an FAQ link, and opens OnboardingModalActivity for
 * the entry that is tapped. Taps only report to the presenter. The presenter drives the screen
 * back through hideIntro, showModal and showHelp. The presenter is subscribed in onCreate and
 * released in onDestroy.
 */
package com.selvivo.hero.ui.onboarding.modals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selvivo.hero.databinding.TutorialsBinding
import com.selvivo.hero.entities.onboarding.OnboardingModalSection
import com.selvivo.hero.presentation.onboarding.modals.TutorialsPresenter
import com.selvivo.hero.ui.faqs.HelpActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.setupBorderedCancelButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The home menu's tutorials: one intro per feature the retailer has on, each opening that
 * feature's onboarding modal, and the FAQ.
 */
@AndroidEntryPoint(BaseActivity::class)
class TutorialsActivity : Hilt_TutorialsActivity(), TutorialsPresenter.View {

    @Inject
    lateinit var presenter: TutorialsPresenter

    private lateinit var binding: TutorialsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setupBorderedCancelButton()

        presenter.subscribe(this)

        binding.chatsIntro.setOnClickListener { presenter.introClicked(OnboardingModalSection.Chats) }
        binding.contactsIntro.setOnClickListener { presenter.introClicked(OnboardingModalSection.Contacts) }
        binding.catalogIntro.setOnClickListener { presenter.introClicked(OnboardingModalSection.Catalog) }
        binding.archiveIntro.setOnClickListener { presenter.introClicked(OnboardingModalSection.Archive) }
        binding.videoCallIntro.setOnClickListener { presenter.introClicked(OnboardingModalSection.VideoCall) }
        binding.faqLabel.setOnClickListener { presenter.faqClicked() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    /**
     * Hides an entry's row together with its divider. ShoppableStories has no row, so nothing
     * changes for it. Because this when is an expression with no else, a new section will not
     * compile until it is mapped here.
     */
    override fun hideIntro(section: OnboardingModalSection) {
        val views = when (section) {
            OnboardingModalSection.Chats -> listOf(binding.chatsIntro, binding.chatsDivider)
            OnboardingModalSection.Contacts -> listOf(binding.contactsIntro, binding.contactsDivider)
            OnboardingModalSection.Catalog -> listOf(binding.catalogIntro, binding.catalogDivider)
            OnboardingModalSection.Archive -> listOf(binding.archiveIntro, binding.archiveDivider)
            OnboardingModalSection.VideoCall -> listOf(binding.videoCallIntro, binding.videoCallDivider)
            OnboardingModalSection.ShoppableStories -> emptyList()
        }
        views.forEach { it.visibility = View.GONE }
    }

    override fun showModal(section: OnboardingModalSection) {
        // Uses the plain getIntent for every section, Chats included, so no EXTRA_MAX_CHATS is
        // sent.
        startActivity(OnboardingModalActivity.getIntent(this, section))
    }

    override fun showHelp() {
        startActivity(HelpActivity.getIntent(this))
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun getIntent(context: Context) = Intent(context, TutorialsActivity::class.java)
    }
}
