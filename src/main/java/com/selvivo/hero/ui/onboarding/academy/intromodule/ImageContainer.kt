/*
 * Shows a static intro page. The media container becomes visible, Glide loads the module's media
 * URL into the image view, and the title and Markdown body are filled in. play, pauseIfPlaying and
 * unbind do nothing because this page has no player.
 */
package com.selvivo.hero.ui.onboarding.academy.intromodule

import android.content.res.Resources
import android.view.View
import com.bumptech.glide.Glide
import com.selvivo.hero.databinding.AcademyIntroModuleBinding
import com.selvivo.hero.entities.onboarding.IntroModule
import `in`.uncod.android.bypass.Bypass

class ImageContainer(
    val binding: AcademyIntroModuleBinding,
    private val introModule: IntroModule,
) : ModuleContainer(binding.root) {

    override fun bind() {
        binding.mediaContainer.visibility = View.VISIBLE
        Glide.with(binding.root.context)
            .load(introModule.mediaUrl)
            .into(binding.mediaImage)
        binding.mediaImage.visibility = View.VISIBLE

        binding.title.text = introModule.title
        binding.body.text = Bypass(binding.root.context).markdownToSpannable(introModule.body)
    }

    override fun setHeight() {
        val playerLP = binding.mediaContainer.layoutParams
        val width = Resources.getSystem().displayMetrics.widthPixels
        // Two thirds of the full display width, using integer division; for example, 1080 px gives
        // 720 and 1000 px gives 666.
        val height = width * 2 / 3
        playerLP.height = height
        binding.mediaContainer.layoutParams = playerLP
    }

    override fun play() {}
    override fun pauseIfPlaying() {}
    override fun unbind() {}
}
