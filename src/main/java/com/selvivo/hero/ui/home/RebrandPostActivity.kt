/*
 * Shows a rebrand post built from six Markdown string resources, with a feedback link in the
 * footer, as the View of a StarRatingPresenter. The presenter drives the screen through
 * showFooter, showGiveFeedback and close. A tap on the footer link goes to
 * presenter.feedbackClicked, which can call back showGiveFeedback with a template that is filled
 * in and sent to NavigationHelper.sendFeedback. The toolbar's home button goes to
 * presenter.closeClicked instead of finishing the activity directly.
 */
package com.selvivo.hero.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.selvivo.hero.R
import com.selvivo.hero.databinding.RebrandPostBinding
import com.selvivo.hero.presentation.home.insights.starrating.StarRatingPresenter
import com.selvivo.hero.ui.NavigationHelper
import com.selvivo.hero.ui.library.extensions.setupBorderedCancelButton
import com.selvivo.hero.ui.library.extensions.setLinkMovementMethod
import com.selvivo.hero.ui.library.extensions.withClickableSpan

import dagger.hilt.android.AndroidEntryPoint

import io.noties.markwon.Markwon

import javax.inject.Inject
import com.selvivo.hero.ui.library.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class RebrandPostActivity : Hilt_RebrandPostActivity(), StarRatingPresenter.View {

    @Inject
    lateinit var presenter: StarRatingPresenter

    private lateinit var binding: RebrandPostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RebrandPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The title is hidden, so the toolbar shows only the bordered cancel button.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val toolbar: Toolbar = binding.toolbar
        toolbar.setupBorderedCancelButton()

        // Subscribing after the binding is set means presenter callbacks that touch views find
        // them ready.
        presenter.subscribe(this)

        setMarkdown()
    }

    private fun setMarkdown() {
        // One Markwon instance with the default setup renders all six sections.
        val markwon = Markwon.builder(this)
            .build()
        markwon.setMarkdown(binding.section1, getString(R.string.rebrand_post_body_1))
        markwon.setMarkdown(binding.section2, getString(R.string.rebrand_post_body_2))
        markwon.setMarkdown(binding.section3, getString(R.string.rebrand_post_body_3))
        markwon.setMarkdown(binding.section4, getString(R.string.rebrand_post_body_4))
        markwon.setMarkdown(binding.section5, getString(R.string.rebrand_post_body_5))
        markwon.setMarkdown(binding.section6, getString(R.string.rebrand_post_body_6))
    }

    override fun showFooter() {
        val feedbackText = binding.footerSubtitle.context.getString(R.string.stories_footer_subtitle_feedback)
        // The feedback sentence follows the posts footer after one space, and withClickableSpan
        // gets that feedback text along with the click action.
        val footerText = "${binding.footerSubtitle.context.getString(R.string.posts_footer)} $feedbackText"
        val feedbackSpannable = SpannableString(footerText)
        feedbackSpannable.withClickableSpan(feedbackText) {
            presenter.feedbackClicked()
        }
        binding.footerSubtitle.text = feedbackSpannable
        // A TextView needs a link movement method for taps on a clickable span to reach it.
        binding.footerSubtitle.setLinkMovementMethod()
    }

    override fun showGiveFeedback(autoFilledContent: String) {
        binding.root.context.apply {
            val sendFeedbackSubject = getString(R.string.send_feedback_title)
            // The placeholders are swapped by plain string replace, not by format, so a template
            // "%1s: %2s" becomes the feedback title, a colon, then the do-not-delete message.
            val subjectFilled = autoFilledContent.replace("%1s", sendFeedbackSubject)
            val sendFeedbackMessage = getString(R.string.send_feedback_do_not_delete)
            startActivity(
                NavigationHelper.sendFeedback(this, subjectFilled.replace("%2s", sendFeedbackMessage)),
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Close is left to the presenter, which decides when to call close.
            android.R.id.home -> {
                presenter.closeClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun close() {
        // Any exit transition runs before the activity finishes.
        supportFinishAfterTransition()
    }

    override fun blurView() = binding.blurView

    companion object {
        fun getIntent(originContext: Context) =
            Intent(originContext, RebrandPostActivity::class.java)
    }
}
