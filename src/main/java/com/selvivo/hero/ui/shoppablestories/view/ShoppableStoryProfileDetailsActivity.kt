/*
 * Shows a read-only profile details screen for a story creator and acts as the View for
 * ShoppableStoryProfileDetailsPresenter. getIntent packs the creator and an optional avatar URL
 * into the intent. onCreate reads them back, maps the creator and passes both to the presenter.
 * The show* callbacks fill in the text fields, the language line and the images. subscribe runs
 * before setProfileDetails, so the view is attached before the presenter gets data. Toolbar home
 * and back both go through presenter.closeClicked, and only dismiss finishes the activity.
 */
package com.selvivo.hero.ui.shoppablestories.view

import com.selvivo.hero.ui.library.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShoppableStoryProfileDetailsBinding
import com.selvivo.hero.domain.feature.countrycode.BundledAssetProvider
import com.selvivo.hero.presentation.shoppablestories.view.ShoppableStoryProfileDetailsPresenter
import com.selvivo.hero.ui.library.extensions.setup
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryCreatorModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class ShoppableStoryProfileDetailsActivity : Hilt_ShoppableStoryProfileDetailsActivity(),
                                             ShoppableStoryProfileDetailsPresenter.View {

    /**
     * Assigned in onCreate, so any access before inflate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShoppableStoryProfileDetailsBinding
    /**
     * Hilt fills these fields during super.onCreate, so they are usable from the next line of
     * onCreate onward.
     */
    @Inject lateinit var presenter: ShoppableStoryProfileDetailsPresenter
    @Inject lateinit var mapperFactory: MapperFactory
    @Inject lateinit var bundledAssetProvider: BundledAssetProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ShoppableStoryProfileDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarMargin(binding.toolbar)
        setSupportActionBar(binding.toolbar)
        // The profile picture is read-only on this screen
        with(binding.profileHeader) {
            changeProfilePicture.isGone = true
            profilePicture.foreground = null
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setupCancelButton()

        presenter.subscribe(this)

        // API 33 and later use the typed overload. Older versions use the untyped call with a safe
        // cast, so a missing or wrong-typed extra gives null instead of throwing.
        val creator = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_CREATOR, ShoppableStoryCreatorModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_CREATOR) as? ShoppableStoryCreatorModel
        }
        // With no valid creator the presenter never receives details, and the screen keeps its
        // layout defaults.
        creator?.let {
            // The avatar may be null.
            presenter.setProfileDetails(intent.getStringExtra(
                EXTRA_AVATAR), mapperFactory.shoppableStoryCreatorMapper.map(it))
        }
    }

    override fun showProfileDetails(
        name: String,
        storeName: String,
        email: String,
        department: String,
        location: String
    ) {
        binding.collapsingToolbar.title = name
        binding.email.text = email
        binding.department.text = department
        binding.location.text = location
    }

    override fun showOneSpokenLanguages(spokenLanguage: String) {
        binding.languages.text = spokenLanguage
    }

    override fun showTwoSpokenLanguages(
        firstLanguage1: String,
        secondLanguage: String
    ) {
        // Fills the two placeholders of the string resource with the two language names, in order.
        binding.languages.text =
            getString(R.string.shoppable_story_two_languages, firstLanguage1, secondLanguage)
    }

    override fun showMultipleSpokenLanguages(
        firstLanguage: String,
        secondLanguage: String,
        moreCount: Int
    ) {
        // moreCount is passed as the third format argument after the two named languages.
        binding.languages.text =
            getString(R.string.shoppable_story_multiple_languages, firstLanguage, secondLanguage, moreCount)
    }

    override fun showProfileImage(url: String) {
        with(binding.profileHeader) {
            Glide
                .with(profilePicture)
                .load(url)
                .placeholder(R.drawable.ic_associate_default)
                .error(R.drawable.ic_associate_default)
                .into(profilePicture)
        }
        // The background reuses the same URL, so it is set only when a profile image exists.
        // showNoProfileImage leaves it untouched.
        showBackgroundImage(url)
    }

    override fun showNoProfileImage() {
        binding.profileHeader.profilePicture.setImageResource(R.drawable.ic_associate_default)
    }

    private fun showBackgroundImage(url: String) {
        with(binding.profileHeader) {
            Glide.with(backgroundImage).load(url).into(backgroundImage)
            // The blur view is made visible and fully opaque and keeps updating. It blurs
            // headerContent with radius 10 and clears each frame with the window background.
            blurView.apply {
                isVisible = true
                alpha = 1.0f
                setBlurAutoUpdate(true)
            }.setupWith(headerContent)
                .setFrameClearDrawable(window.decorView.background)
                .setBlurRadius(10f)
            // Fades the overlay to 0.3 alpha over 300 ms on top of the blur.
            blurViewOverlay.animate()
                .alpha(0.3f)
                .setDuration(300)
                .start()
        }
    }

    override fun dismiss() {
        // Plays a return transition if one was set up, otherwise it simply finishes.
        supportFinishAfterTransition()
    }

    /**
     * Home is handed to the presenter instead of finishing directly, so closing happens only once
     * dismiss is called back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            presenter.closeClicked()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is not called, so back never finishes the activity by itself.
     */
    override fun onBackPressed() {
        presenter.closeClicked()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view so the presenter stops calling into a destroyed activity.
        presenter.unsubscribe()
    }

    companion object {

        private const val EXTRA_CREATOR = "creator"
        private const val EXTRA_AVATAR = "avatar"

        /**
         * The extra keys must match those read in onCreate. A null avatar is stored as is and
         * reaches the presenter as null.
         */
        fun getIntent(
            context: Context?,
            avatar: String?,
            creator: ShoppableStoryCreatorModel
        ): Intent {
            val intent = Intent(context, ShoppableStoryProfileDetailsActivity::class.java)
            intent.run {
                putExtra(EXTRA_AVATAR, avatar)
                putExtra(EXTRA_CREATOR, creator)
            }
            return intent
        }
    }
}
