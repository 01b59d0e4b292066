/*
 * Shows the academy's intro modules in a ViewPager, one page per module, once the presenter
 * delivers them through showAcademy. Every page change pauses all pages and plays the shown one.
 * It also updates the host's paging dots and next item text through the OnboardingMenuListener.
 * doneClicked, called by the host, does one of four things: confirms a skip, advances a page,
 * completes, or closes. A page's full screen button opens FullscreenVideoActivity, and the
 * position it returns resumes the video on the current page.
 */
package com.selvivo.hero.ui.onboarding.academy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AcademyScreenBinding
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.presentation.onboarding.academy.AcademyOnboardingPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.onboarding.OnboardingMenuListener
import com.selvivo.hero.ui.onboarding.academy.intromodule.IntroPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The academy: intro modules one page each. The host's next item moves on, asking first where a
 * module wants it; on the last page it completes the onboarding step, or closes when the academy
 * was opened from home.
 */
@AndroidEntryPoint(Fragment::class)
class AcademyOnboardingFragment : Hilt_AcademyOnboardingFragment(), AcademyOnboardingPresenter.View {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: AcademyScreenBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var presenter: AcademyOnboardingPresenter
    @Inject lateinit var mapperFactory: MapperFactory

    private var menuListener: OnboardingMenuListener? = null
    /**
     * Without arguments, as from plain newInstance, this reads false, meaning the academy was
     * opened from home.
     */
    private val fromOnboarding get() = arguments?.getBoolean(ARG_FROM_ONBOARDING) ?: false
    private var introModules: List<IntroModule> = emptyList()
    /**
     * Created with the fragment, so it outlives each view and keeps its pages across view
     * recreation.
     */
    private val adapter = IntroPagerAdapter { module, position -> showFullscreen(module, position) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AcademyScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = pageShown(position)
        })
        presenter.setFromOnboarding(fromOnboarding)
        presenter.subscribe(this)
    }

    override fun onPause() {
        super.onPause()
        adapter.pauseItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.unsubscribe()
    }

    /** Called by the host when its next item is pressed. */
    fun doneClicked() {
        // Example with 3 modules, so lastIndex is 2. At page 0 or 1 the pager advances, after a
        // confirmation if the adapter asks for a skip alert on that page. At page 2 the academy
        // completes or closes. With no modules lastIndex is -1, so any press goes straight to the
        // last two branches.
        val position = binding.pager.currentItem
        when {
            position < introModules.lastIndex && adapter.showSkipAlert(position) -> confirmSkip(position)
            position < introModules.lastIndex -> binding.pager.currentItem = position + 1
            fromOnboarding -> presenter.completed()
            else -> presenter.closeClicked()
        }
    }

    /**
     * Asks before leaving the page. Next records in the adapter that the skip dialog was seen,
     * then advances. Cancel stays on the page.
     */
    private fun confirmSkip(position: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(introModules[position].title)
            .setPositiveButton(R.string.menu_next) { _, _ ->
                adapter.setSkipDialogViewed(position)
                binding.pager.currentItem = position + 1
            }
            .setNegativeButton(R.string.word_cancel, null)
            .show()
    }

    /**
     * Pausing everything first leaves only the selected page playing. Dots are 1-based: position 0
     * shows as step 1 of introModules.size.
     */
    private fun pageShown(position: Int) {
        adapter.pauseItems()
        adapter.playItem(position)
        menuListener?.setPagingDots(introModules.size, position + 1)
        menuListener?.setNextAcademyMenuText(
            getString(if (position == introModules.lastIndex) R.string.word_done else R.string.menu_next)
        )
    }

    /**
     * position is the playback position taken from the page, passed on to the full screen
     * activity.
     */
    private fun showFullscreen(module: IntroModule, position: Long) {
        val model = mapperFactory.introModuleMapper.map(module)
        startActivityForResult(
            FullscreenVideoActivity.newIntent(requireContext(), model, position),
            FullscreenVideoActivity.REQUEST_CODE_FULLSCREEN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FullscreenVideoActivity.REQUEST_CODE_FULLSCREEN && resultCode == Activity.RESULT_OK) {
            // A missing result or extra gives 0, so playback restarts from the beginning. It
            // resumes the page now current in the pager.
            val position = data?.getLongExtra(FullscreenVideoActivity.KEY_POSITION, 0L) ?: 0L
            adapter.playVideoWithPosition(binding.pager.currentItem, position)
        }
    }

    override fun showAcademy(introModules: List<IntroModule>) {
        this.introModules = introModules
        adapter.updateIntroModules(introModules)
        // onPageSelected does not fire for the first page, so pageShown is posted once the pager
        // has laid out its pages. _binding is checked because the view may be gone before the post
        // runs. An empty list leaves the dots and text untouched.
        if (introModules.isNotEmpty()) binding.pager.post { _binding?.let { pageShown(it.pager.currentItem) } }
    }

    /**
     * Retry reloads the module list.
     */
    override fun showAcademyLoadError() = showTryAgain { presenter.loadAcademy() }

    /**
     * Retry repeats the completion call.
     */
    override fun showAcademyCompleteError() = showTryAgain { presenter.completed() }

    private fun showTryAgain(retry: () -> Unit) {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_load_title), getString(R.string.error_connection_issue_body))
        dialog.setTryAgainCallback { _, _ -> retry() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * Hides sign-out and done; the academy moves on with the next item, which showNextButton
     * reveals.
     */
    override fun displayOnboardingMenu() {
        menuListener?.hideSignOutMenuItem()
        menuListener?.hideDoneMenuItem()
    }

    override fun showNextButton() {
        menuListener?.showNextAcademyItemMenuItem()
    }

    override fun dismiss() {
        // Finishes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun showGenericError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unable_to_load_title)
            .setMessage(R.string.generic_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private const val ARG_FROM_ONBOARDING = "from_onboarding"

        /**
         * The listener is kept in a field, not in arguments. A fragment the system recreates from
         * its arguments has none, and every menuListener?. call then does nothing.
         */
        fun newInstance(menuListener: OnboardingMenuListener) = AcademyOnboardingFragment().apply {
            this.menuListener = menuListener
        }

        /**
         * Only the from-onboarding flag goes into arguments, so it survives recreation while the
         * listener does not.
         */
        fun newInstanceFromOnboarding(menuListener: OnboardingMenuListener) = newInstance(menuListener).apply {
            arguments = Bundle().apply { putBoolean(ARG_FROM_ONBOARDING, true) }
        }
    }
}
