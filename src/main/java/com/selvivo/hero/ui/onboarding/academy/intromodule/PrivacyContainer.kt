package com.selvivo.hero.ui.onboarding.academy.intromodule

import android.content.Intent
import android.net.Uri
import android.view.View
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AcademyIntroModuleBinding
import com.selvivo.hero.entities.onboarding.IntroModule
import `in`.uncod.android.bypass.Bypass

/**
 * Page for PRIVACY modules: text only, with a link to the privacy policy.
 */
class PrivacyContainer(
    val binding: AcademyIntroModuleBinding,
    private val introModule: IntroModule,
) : ModuleContainer(binding.root) {

    override fun bind() {
        binding.mediaContainer.visibility = View.GONE
        binding.title.text = introModule.title
        binding.body.text = Bypass(binding.root.context).markdownToSpannable(introModule.body)
        binding.privacy.visibility = View.VISIBLE
        binding.privacy.setOnClickListener {
            val context = it.context
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))))
        }
    }

    /** A text page: no media area to size, nothing to play, pause or release. */
    override fun setHeight() = Unit
    override fun play() = Unit
    override fun pauseIfPlaying() = Unit
    override fun unbind() = Unit
}
