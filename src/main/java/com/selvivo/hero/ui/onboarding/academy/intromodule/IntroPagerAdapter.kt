/*
 * Pages through a list of IntroModules, building a ModuleContainer for each page according to its
 * module type. Live containers are remembered by position so the host can play, pause or resume
 * them. Only IntroContainer receives the full-screen callback. updateIntroModules swaps the list,
 * and because getItemPosition always answers POSITION_NONE, every existing page is destroyed and
 * rebuilt on each change.
 */
package com.selvivo.hero.ui.onboarding.academy.intromodule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.selvivo.hero.databinding.AcademyIntroModuleBinding
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.onboarding.ModuleType

class IntroPagerAdapter(
    private val fullScreenCallback: (IntroModule, Long) -> Unit,
) : PagerAdapter() {
    private val introModules = mutableListOf<IntroModule>()
    /**
     * Holds only pages between instantiateItem and destroyItem; lookups for any other position
     * return null.
     */
    private val viewRefMap = mutableMapOf<Int, ModuleContainer>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val module = introModules[position]
        val pagerBinding = AcademyIntroModuleBinding.inflate(LayoutInflater.from(container.context))

        val moduleContainer = when (module.type) {
            ModuleType.INTRO -> IntroContainer(pagerBinding, module, fullScreenCallback)
            ModuleType.LOOPING -> LoopingContainer(pagerBinding, module)
            ModuleType.IMAGE -> ImageContainer(pagerBinding, module)
            ModuleType.PRIVACY -> PrivacyContainer(pagerBinding, module)
        }

        viewRefMap[position] = moduleContainer
        moduleContainer.bind()

        container.addView(moduleContainer.containerView)

        moduleContainer.setHeight()

        // The page view itself is the key object, which isViewFromObject matches by equality.
        return moduleContainer.containerView
    }

    override fun getCount() = introModules.size

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Unbinding before removal lets a LoopingContainer release its player while its page still
        // exists.
        getCurrentModuleContainer(position)?.unbind()
        container.removeView(`object` as View)
        viewRefMap.remove(position)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun updateIntroModules(insights: List<IntroModule>) {
        introModules.clear()
        introModules.addAll(insights)
        notifyDataSetChanged()
    }

    fun getCurrentModuleContainer(position: Int) = viewRefMap[position]

    fun showSkipAlert(position: Int): Boolean {
        // An empty list answers false; otherwise position must be a valid index. The alert shows
        // once per module, since setSkipDialogViewed marks the module skipped.
        return if (introModules.size == 0) {
            false
        } else {
            val module = introModules[position]
            module.showSkipAlert && !module.skipped
        }
    }

    fun pauseItems() {
        viewRefMap.forEach {
            it.value.pauseIfPlaying()
        }
    }

    fun playItem(position: Int) {
        viewRefMap[position]?.play()
    }

    fun playVideoWithPosition(currentItem: Int, position: Long) {
        (viewRefMap[currentItem]
            as IntroContainer).resumeAtPosition(position)
    }

    fun setSkipDialogViewed(position: Int) {
        // Positions past the end of the list are ignored.
        if (introModules.size > position) {
            introModules[position].skipped = true
        }
    }
}
