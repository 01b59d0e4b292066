/*
 * Runs a screen whose behaviour is driven by an injected presenter. onCreate inflates the layout,
 * sets up the toolbar with a bordered cancel button, and then subscribes itself as the presenter's
 * view. The presenter then calls back into the view methods to show the footer, launch feedback,
 * close the screen or hand over the blur view. User actions, such as the feedback link and the
 * toolbar home button, are passed back to the presenter instead of being handled here.
 */
package com.selvivo.hero.ui.home.insights.starrating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.MenuItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.StarRatingBinding
import com.selvivo.hero.presentation.home.insights.starrating.StarRatingPresenter
import com.selvivo.hero.ui.NavigationHelper
import com.selvivo.hero.ui.library.extensions.setLinkMovementMethod
import com.selvivo.hero.ui.library.extensions.setupBorderedCancelButton
import com.selvivo.hero.ui.library.extensions.withClickableSpan
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.selvivo.hero.ui.library.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class StarRatingActivity : Hilt_StarRatingActivity(), StarRatingPresenter.View {
  companion object {
    fun getIntent(originContext: Context): Intent {
      return Intent(originContext, StarRatingActivity::class.java)
    }
  }

  @Inject
  lateinit var presenter: StarRatingPresenter

  private lateinit var binding: StarRatingBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = StarRatingBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    binding.toolbar.setupBorderedCancelButton()
    // Subscribe only after binding is assigned, because the view callbacks read the lateinit
    // binding and would throw if the presenter called them earlier.
    presenter.subscribe(this)
  }

  override fun showFooter() {
    val feedbackText = binding.footerSubtitle.context.getString(R.string.stories_footer_subtitle_feedback)
    // Builds the text as posts_footer, one space, then the feedback text; only the feedback part
    // becomes clickable and forwards to the presenter.
    val footerText = SpannableString(binding.footerSubtitle.context.getString(R.string.posts_footer).plus(" ").plus(feedbackText))
    footerText.withClickableSpan(feedbackText) {
      presenter.feedbackClicked()
    }
    binding.footerSubtitle.text = footerText
    binding.footerSubtitle.setLinkMovementMethod()
  }

  override fun showGiveFeedback(autoFilledContent: String) {
    with(binding.root.context) {
      val feedbackTitle = getString(R.string.send_feedback_title)
      // These are literal text replacements of "%1s" and "%2s" in the presenter-supplied content,
      // not String.format, so only those exact tokens are substituted.
      val feedbackMessage = autoFilledContent
        .replace("%1s", feedbackTitle)
        .replace("%2s", getString(R.string.send_feedback_do_not_delete))
      startActivity(NavigationHelper.sendFeedback(this, feedbackMessage))
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar home/up button is routed to the presenter and consumed by returning true; the
      // presenter decides whether to call close().
      android.R.id.home -> {
        presenter.closeClicked()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun close() {
    // Finishes the activity and runs a shared-element exit transition if one is set.
    supportFinishAfterTransition()
  }

  override fun blurView(): BackgroundBlurView {
    return binding.blurView
  }
}
