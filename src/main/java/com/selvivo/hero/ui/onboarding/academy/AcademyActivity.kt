/*
 * Hosts the academy tutorial. It inflates a screen with a toolbar and paging dots, then adds an
 * AcademyOnboardingFragment into R.id.content and gives that fragment a menu listener. Of that
 * listener's callbacks, only the paging dots one does anything. Tracking brackets the activity's
 * life: a tutorial start is recorded in onCreate and a tutorial end in onDestroy.
 */
package com.selvivo.hero.ui.onboarding.academy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AcademyTutorialScreenBinding
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import com.selvivo.hero.ui.onboarding.OnboardingMenuListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.selvivo.hero.ui.library.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class AcademyActivity : Hilt_AcademyActivity() {
    private var academyFragment: AcademyOnboardingFragment? = null
    private lateinit var binding: AcademyTutorialScreenBinding

    @Inject
    lateinit var trackingRepository: TrackingRepository

    /**
     * Every callback except setPagingDots is a no-op, so menu requests coming from the fragment
     * have no visible effect on this screen.
     */
    private val listener = object : OnboardingMenuListener {
        override fun enableDoneMenuItem() {}
        override fun hideSignOutMenuItem() {}
        override fun showSignOutMenuItem() {}
        override fun hideDoneMenuItem() {}
        override fun showDoneMenuItem() {}
        override fun disableDoneMenuItem() {}
        override fun showNextAcademyItemMenuItem() {}
        override fun hideNextAcademyItemMenuItem() {}
        override fun setNextAcademyMenuText(text: String) {}
        override fun setMilestoneBackground(@DrawableRes imageRes: Int) {}

        // Reads the lateinit binding, so it only works once onCreate has inflated it; the fragment
        // is added after that point.
        override fun setPagingDots(totalSteps: Int, stepNumber: Int) {
            binding.pagingDots.setDotCount(totalSteps)
            binding.pagingDots.setFilledDots(stepNumber)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AcademyTutorialScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        academyFragment = AcademyOnboardingFragment.newInstance(listener)

        // replace keeps at most one fragment in R.id.content. commitAllowingStateLoss lets the
        // commit go through even after state was saved, but the transaction can then be lost on
        // restore.
        academyFragment?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment, "AcademyOnboardingFragment")
                .commitAllowingStateLoss()
            trackingRepository.trackStartTutorial()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs for every destroyed instance, including one torn down for recreation, so each
        // onCreate and onDestroy pair records one start and one end.
        trackingRepository.trackEndTutorial()
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    companion object {
        fun getIntent(originContext: Context) = Intent(originContext, AcademyActivity::class.java)
    }
}
