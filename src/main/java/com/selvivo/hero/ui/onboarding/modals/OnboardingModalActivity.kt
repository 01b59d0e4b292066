/*
 * Shows a swipeable set of tip pages for one onboarding section, chosen by the section passed in
 * the launch intent. onCreate binds the layout, subscribes to the presenter and hands it the
 * section. The presenter's View callbacks below each build a fixed list of Page values and pass it
 * to showPages, which installs a PagerAdapter over them. Each page inflates a shared modal layout,
 * fills in its text and optional image, and either advances or closes on its button. The presenter
 * is released in onDestroy.
 */
package com.selvivo.hero.ui.onboarding.modals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.PagerAdapter
import com.selvivo.hero.R
import com.selvivo.hero.databinding.OnboardingModalBinding
import com.selvivo.hero.databinding.PracticeModalBinding
import com.selvivo.hero.entities.onboarding.OnboardingModalSection
import com.selvivo.hero.presentation.onboarding.modals.OnboardingModalPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Explains a feature the first time its tab or screen opens (or from the tutorials menu): a pager
 * of tips for the section in the launch intent. "Got it" moves on; the last page closes the modal.
 */
@AndroidEntryPoint(BaseActivity::class)
class OnboardingModalActivity : Hilt_OnboardingModalActivity(), OnboardingModalPresenter.View {

    @Inject
    lateinit var presenter: OnboardingModalPresenter

    private lateinit var binding: OnboardingModalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects the presenter inside this call, so the presenter must not be used before
        // it.
        super.onCreate(savedInstanceState)
        binding = OnboardingModalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subscribing before init lets any reply to init reach this View.
        presenter.subscribe(this)
        // If the extra is missing or is not an OnboardingModalSection, the safe cast gives null
        // and the elvis falls back to Chats.
        val section = intent.getSerializableExtra(EXTRA_SECTION) as? OnboardingModalSection ?: OnboardingModalSection.Chats
        presenter.init(section)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun showVideoCallModal() = showPages(Page(R.string.onboarding_modal_video_call, R.drawable.img_onboarding_modal_video))

    override fun showContactsModal() = showPages(
        Page(R.string.onboarding_modal_contacts, R.drawable.img_onboarding_modal_contacts),
        Page(R.string.onboarding_modal_contacts_block, R.drawable.img_onboarding_modal_block)
    )

    /**
     * An image of 0 means the page has no picture, and instantiateItem hides the image view for
     * it.
     */
    override fun showCatalogModal() = showPages(Page(R.string.onboarding_modal_catalog, 0))

    override fun showArchiveModal() = showPages(Page(R.string.onboarding_modal_archive, 0))

    override fun showChatsModal() {
        // Defaults to 0 when the intent has no EXTRA_MAX_CHATS, which only getIntentChats adds.
        // The value fills the first page's placeholder, so 5 gives
        // getString(onboarding_modal_chats, 5).
        val maxChats = intent.getIntExtra(EXTRA_MAX_CHATS, 0)
        showPages(
            Page(R.string.onboarding_modal_chats, 0, maxChats),
            Page(R.string.onboarding_modal_chats_transfer, R.drawable.img_onboarding_modal_transfer),
            Page(R.string.onboarding_modal_chats_redirect, R.drawable.img_onboarding_modal_redirect)
        )
    }

    /**
     * text is a string resource, image is a drawable resource or 0 for none, and textArgument,
     * when set, is formatted into text.
     */
    private class Page(val text: Int, @DrawableRes val image: Int, val textArgument: Int? = null)

    /**
     * Replaces the pager's adapter outright, so a second call swaps in the whole new page set. The
     * anonymous adapter captures the pages array.
     */
    private fun showPages(vararg pages: Page) {
        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            // instantiateItem returns the page's root view as its key, so an identity check
            // matches each view to its key.
            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = pages[position]
                val pageBinding = PracticeModalBinding.inflate(LayoutInflater.from(container.context), container, false)
                pageBinding.toolbar.visibility = View.GONE
                // With an argument, the string is formatted with it; without one, it is read as
                // is.
                pageBinding.modalText.text = page.textArgument?.let { getString(page.text, it) } ?: getString(page.text)
                pageBinding.image.visibility = if (page.image == 0) View.GONE else View.VISIBLE
                if (page.image != 0) pageBinding.image.setImageResource(page.image)
                pageBinding.gotItButton.setOnClickListener {
                    // position is the page's own index, fixed when the page was built. With the
                    // two contacts pages, Got it on page 0 moves to page 1, and on page 1
                    // (lastIndex) it finishes the activity.
                    if (position == pages.lastIndex) finish() else binding.pager.currentItem = position + 1
                }
                container.addView(pageBinding.root)
                return pageBinding.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                // The key is the root view added in instantiateItem, so the cast holds.
                container.removeView(item as View)
            }
        }
    }

    companion object {
        private const val EXTRA_SECTION = "section"
        private const val EXTRA_MAX_CHATS = "max_chats"

        /**
         * The section travels as a Serializable extra and is read back in onCreate.
         */
        fun getIntent(context: Context, section: OnboardingModalSection) =
            Intent(context, OnboardingModalActivity::class.java).putExtra(EXTRA_SECTION, section)

        /**
         * This is the only builder that supplies the chat limit shown on the first chats page.
         */
        fun getIntentChats(context: Context, maxChats: Int) =
            getIntent(context, OnboardingModalSection.Chats).putExtra(EXTRA_MAX_CHATS, maxChats)

        fun getIntentContacts(context: Context) = getIntent(context, OnboardingModalSection.Contacts)

        fun getIntentCatalog(context: Context) = getIntent(context, OnboardingModalSection.Catalog)

        fun getIntentArchive(context: Context) = getIntent(context, OnboardingModalSection.Archive)
    }
}
