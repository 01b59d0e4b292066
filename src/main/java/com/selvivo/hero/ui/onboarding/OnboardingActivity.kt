/*
 * Hosts the onboarding and sign-in flow in one container whose screen is swapped by fragment
 * transactions that the injected presenter requests through its View callbacks. User input is
 * forwarded to the presenter, which picks the next screen and calls back into methods such as
 * checkEmail or showProfileStep. This input covers system back, the toolbar up arrow, the done,
 * next and sign-out items, and SSO redirects and results. Registration and profile-setup state
 * live on the presenter and are mapped to parcelable models so they survive recreation; they are
 * put back on the presenter before it is subscribed. Menu visibility is held in boolean fields and
 * applied in onPrepareOptionsMenu after each invalidateOptionsMenu call.
 */
package com.selvivo.hero.ui.onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.selvivo.hero.R
import com.selvivo.hero.databinding.OnboardingBinding
import com.selvivo.hero.entities.onboarding.registration.ProfileSetupState
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.presentation.onboarding.OnboardingPresenter
import com.selvivo.hero.ui.home.MainActivity
import com.selvivo.hero.ui.library.dialog.ProgressDialog
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.fadeIn
import com.selvivo.hero.ui.library.extensions.fadeOutSkeleton
import com.selvivo.hero.ui.library.extensions.getColorCompat
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.onboarding.OnboardingStateModel
import com.selvivo.hero.ui.library.model.onboarding.registration.ProfileSetupStateModel
import com.selvivo.hero.ui.library.model.onboarding.registration.RegistrationStateModel
import com.selvivo.hero.ui.onboarding.academy.AcademyOnboardingFragment
import com.selvivo.hero.ui.onboarding.academy.AcademySplashFragment
import com.selvivo.hero.ui.onboarding.authorize.sso.SSOActivity
import com.selvivo.hero.ui.onboarding.checkemail.CheckEmailFragment
import com.selvivo.hero.ui.onboarding.getstarted.GetStartedFragment
import com.selvivo.hero.ui.onboarding.onboardingcomplete.OnboardingCompleteFragment
import com.selvivo.hero.ui.onboarding.password.EnterPasswordFragment
import com.selvivo.hero.ui.onboarding.profilesetup.BaseProfileFragment
import com.selvivo.hero.ui.onboarding.profilesetup.CustomFieldFragment
import com.selvivo.hero.ui.onboarding.profilesetup.languages.ChooseLanguagesFragment
import com.selvivo.hero.ui.onboarding.profilesetup.nameentry.NameEntryFragment
import com.selvivo.hero.ui.onboarding.profilesetup.picture.ChoosePictureFragment
import com.selvivo.hero.ui.onboarding.profilesetup.storeselection.StoreSelectionFragment
import com.selvivo.hero.ui.onboarding.register.invitecode.InviteCodeFragment
import com.selvivo.hero.ui.onboarding.register.registrationemail.RegistrationEmailFragment
import com.selvivo.hero.ui.onboarding.register.registrationpassword.RegistrationPasswordFragment
import com.selvivo.hero.ui.onboarding.resetpasswordcode.CreatePasswordFragment
import com.selvivo.hero.ui.onboarding.resetpasswordcode.EnterPasswordResetCodeFragment
import com.selvivo.hero.ui.onboarding.resetpasswordcode.PasswordResetSuccessfulFragment
import com.selvivo.hero.ui.onboarding.welcome.WelcomeFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import com.selvivo.hero.ui.library.base.ViewBindingActivity

/**
 * Hilt fills presenter and mapperFactory during super.onCreate, so neither injected field may be
 * touched before that call returns.
 */
@AndroidEntryPoint(ViewBindingActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity(), OnboardingPresenter.View, OnboardingMenuListener {

    companion object {
        /**
         * One request code serves both SSO launches, from handleSSOResponse and initiateSSO, and
         * onActivityResult reacts to no other code.
         */
        private const val REQUEST_AUTHORIZE_SSO = 0
        /**
         * Fragment tags, each passed to replace and usually to addToBackStack; profile steps build
         * their own tag from TAG_PROFILE_STEP plus the step's screen name.
         */
        private const val TAG_WELCOME = "welcome"
        private const val TAG_GET_STARTED = "get_started"
        private const val TAG_CHECK_EMAIL = "check_email"
        private const val TAG_ENTER_PASSWORD_RESET_CODE = "TAG_ENTER_PASSWORD_RESET_CODE"
        private const val TAG_PASSWORD_RESET_SUCCESSFUL = "TAG_PASSWORD_RESET_SUCCESSFUL"
        private const val TAG_CREATE_PASSWORD = "create_password"
        private const val TAG_ENTER_PASSWORD = "enter_password"
        private const val TAG_ENTER_INVITE_CODE = "enter_invite_code"
        private const val TAG_REGISTRATION_EMAIL = "registration_email"
        private const val TAG_REGISTRATION_PASSWORD = "registration_password"
        private const val TAG_ONBOARDING_COMPLETE = "onboarding_complete"
        private const val TAG_PROFILE_STEP = "profile_setup"
        private const val TAG_ACADEMY_SPLASH = "TAG_ACADEMY_SPLASH"
        private const val TAG_ACADEMY = "TAG_ACADEMY"

        /**
         * Key of an optional OnboardingStateModel extra; its mere presence also makes onCreate
         * skip presenter.start and only report the back stack depth.
         */
        const val EXTRA_ONBOARDING_STATE = "onboarding_state"
    }

    private lateinit var binding: OnboardingBinding

    @Inject lateinit var presenter: OnboardingPresenter

    @Inject lateinit var mapperFactory: MapperFactory

    /**
     * Kept so hideSigningOut can dismiss the dialog that showSigningOut opened; null until the
     * first sign-out attempt.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Menu flags read only in onPrepareOptionsMenu; every setter below flips one and invalidates
     * the menu so the change is applied.
     */
    private var signOutMenuItemDisplayed = false
    private var doneMenuItemEnabled = false
    private var doneMenuItemDisplayed = false
    private var nextAcademyMenuItemDisplayed = false
    /**
     * Label for the academy next button, used only while that item is displayed.
     */
    private var nextButtonText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the toolbar and any presenter callback touch its views.
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTopAndBottomBarMargin(binding.toolbar)
        setupToolbar()

        // Only on recreation: each key is optional, and a missing or mismatched value gives null
        // and leaves the presenter field as it was.
        savedInstanceState?.apply {
            // API 33 and later use the typed overload; older versions use the untyped call plus a
            // safe cast, which yields null instead of throwing for a value of another type.
            val registrationStateModel = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable("registrationState", RegistrationStateModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("registrationState") as? RegistrationStateModel
            }
            registrationStateModel?.let {
                presenter.registrationState = mapperFactory.registrationStateMapper.reverseMap(it)
            }
            val profileSetupStateModel = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable("profileSetupState", ProfileSetupStateModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("profileSetupState") as? ProfileSetupStateModel
            }
            profileSetupStateModel?.let {
                presenter.profileSetupState = mapperFactory.profileSetupStateMapper.reverseMap(it)
            }
        }

        // The intent extra is read only on a fresh launch; after recreation the restored presenter
        // state is used instead.
        if (savedInstanceState == null) {
            val onboardingStateModel = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(EXTRA_ONBOARDING_STATE, OnboardingStateModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_ONBOARDING_STATE) as? OnboardingStateModel
            }
            onboardingStateModel?.let {
                presenter.existingOnboardingState = mapperFactory.onboardingStateMapper.reverseMap(it)
            }
        }

        // Subscribing comes after the state assignments above, so the presenter already holds
        // restored or passed-in state when it is attached.
        presenter.subscribe(this)

        // With saved state or the onboarding extra, the presenter is only told the stack depth and
        // the flow is not restarted; an SSO redirect in the same intent is then not handled here.
        if (savedInstanceState != null || intent.hasExtra(EXTRA_ONBOARDING_STATE)) {
            presenter.viewStackChanged(supportFragmentManager.backStackEntryCount)
        } else {
            // A launch whose data host equals the sso_result_host resource is an SSO redirect;
            // every other fresh launch starts the flow from the beginning.
            if (intent.data?.host == getString(R.string.sso_result_host)) {
                handleSSOResponse(intent)
            } else {
                presenter.start()
            }
        }

        // Registered after the first navigation, so only later pushes and pops reach the
        // presenter; for example, adding CheckEmail to an empty stack reports 1 and popping it
        // reports 0.
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            var lastCount = 0

            override fun onBackStackChanged() {
                lastCount = supportFragmentManager.backStackEntryCount
                presenter.viewStackChanged(lastCount)
            }
        })
    }

    /**
     * The up arrow starts enabled; updateBackButton and hideBackButton toggle it later, and the
     * title is hidden because each fragment draws its own.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Handles an SSO redirect delivered to this running instance; any other new intent is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.data?.host == getString(R.string.sso_result_host)) {
            handleSSOResponse(intent)
        }
    }

    /**
     * A success state with a sessionToken opens SSOActivity with that token; a success without a
     * token does nothing, and any other state shows the failure dialog.
     */
    private fun handleSSOResponse(intent: Intent) {
        if (intent.data?.getQueryParameter("state") == "success") {
            intent.data?.let {
                it.getQueryParameter("sessionToken")?.let { token ->
                    val intent = Intent(this, SSOActivity::class.java)
                    intent.putExtra("token", token)
                    startActivityForResult(intent, REQUEST_AUTHORIZE_SSO)
                }
            }
        } else {
            showSSOFailed()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a cancelled SSOActivity, falls through with no action.
        when (requestCode) {
            // result codes returned by SSOActivity: 5 on success, 6 on failure
            REQUEST_AUTHORIZE_SSO -> when (resultCode) {
                5 -> presenter.ssoAuthenticationComplete()
                6 -> showSSOFailed()
            }
        }
    }

    /**
     * Each state is saved only when non-null, under the same keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.registrationState?.let {
            outState.putParcelable(
                "registrationState",
                mapperFactory.registrationStateMapper.map(it)
            )
        }
        presenter.profileSetupState?.let {
            outState.putParcelable(
                "profileSetupState",
                mapperFactory.profileSetupStateMapper.map(it)
            )
        }
    }

    /**
     * Also runs on configuration-change recreation; the new instance subscribes again in its own
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    /**
     * System back is routed to the presenter, which decides whether to call goBack.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        presenter.backButtonPressed()
    }

    override fun setDefaultBackground() {
        binding.root.setBackgroundColor(getColorCompat(R.color.background_default))
    }

    /**
     * Not added to the back stack and not animated, so this transaction adds no entry and the
     * stack-change listener is not triggered by it.
     */
    override fun getStarted() {
        binding.root.setBackgroundColor(getColorCompat(R.color.sky_lighter))
        if (topFragment() !is GetStartedFragment) {
            hideBackButton()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, GetStartedFragment(), TAG_GET_STARTED)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The type guard keeps repeated presenter calls from stacking the same screen twice; the entry
     * is tagged so a pop returns to the previous screen with the pop animation.
     */
    override fun checkEmail(email: String?) {
        if (topFragment() !is CheckEmailFragment) {
            supportFragmentManager
                .beginTransaction()
                .slideFragment()
                .replace(R.id.container, CheckEmailFragment.newInstance(email), TAG_CHECK_EMAIL)
                .addToBackStack(TAG_CHECK_EMAIL)
                .commitAllowingStateLoss()
        }
    }

    override fun showEnterPasswordResetCode(email: String) {
        if (topFragment() !is EnterPasswordResetCodeFragment) {
            supportFragmentManager
                .beginTransaction()
                .slideFragment()
                .replace(R.id.container, EnterPasswordResetCodeFragment.newInstance(email), TAG_ENTER_PASSWORD_RESET_CODE)
                .addToBackStack(TAG_ENTER_PASSWORD_RESET_CODE)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The back arrow is hidden here even though the screen is still pushed onto the back stack.
     */
    override fun showPasswordResetSuccessful(email: String, password: String) {
        if (topFragment() !is PasswordResetSuccessfulFragment) {
            hideBackButton()
            supportFragmentManager
                .beginTransaction()
                .slideFragment()
                .replace(R.id.container, PasswordResetSuccessfulFragment.newInstance(email, password), TAG_PASSWORD_RESET_SUCCESSFUL)
                .addToBackStack(TAG_PASSWORD_RESET_SUCCESSFUL)
                .commitAllowingStateLoss()
        }
    }

    override fun signInPassword(email: String) {
        if (topFragment() !is EnterPasswordFragment) {
            supportFragmentManager
                .beginTransaction()
                .slideFragment()
                .replace(R.id.container, EnterPasswordFragment.newInstance(email), TAG_ENTER_PASSWORD)
                .addToBackStack(TAG_ENTER_PASSWORD)
                .commitAllowingStateLoss()
        }
    }

    override fun enterInviteCode() {
        if (topFragment() !is InviteCodeFragment) {
            supportFragmentManager
                .beginTransaction()
                .slideFragment()
                .replace(R.id.container, InviteCodeFragment(), TAG_ENTER_INVITE_CODE)
                .addToBackStack(TAG_ENTER_INVITE_CODE)
                .commitAllowingStateLoss()
        }
    }

    override fun registerEmail() {
        if (topFragment() !is RegistrationEmailFragment) {
            supportFragmentManager
                .beginTransaction()
                .slideFragment()
                .replace(R.id.container, RegistrationEmailFragment(), TAG_REGISTRATION_EMAIL)
                .addToBackStack(TAG_REGISTRATION_EMAIL)
                .commitAllowingStateLoss()
        }
    }

    override fun registerPassword() {
        if (topFragment() !is RegistrationPasswordFragment) {
            supportFragmentManager
                .beginTransaction()
                .slideFragment()
                .replace(R.id.container, RegistrationPasswordFragment(), TAG_REGISTRATION_PASSWORD)
                .addToBackStack(TAG_REGISTRATION_PASSWORD)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Welcome replaces the top without a back stack entry, so the listener will not fire; pending
     * transactions are executed first so topFragment already returns WelcomeFragment when the
     * presenter is told the depth.
     */
    override fun showWelcome() {
        if (topFragment() !is WelcomeFragment) {
            supportFragmentManager.beginTransaction()
                .slideFragment()
                .replace(R.id.container, WelcomeFragment.newInstance(this), TAG_WELCOME)
                .commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
            presenter.viewStackChanged(supportFragmentManager.backStackEntryCount)
        }
    }

    /**
     * Paging dots are set directly from the arguments, e.g. step 2 of 5 shows five dots with two
     * filled.
     */
    override fun showProfileStep(profileStep: ProfileStep, stepNumber: Int, totalSteps: Int) {
        binding.pagingDots.setDotCount(totalSteps)
        binding.pagingDots.setFilledDots(stepNumber)

        // need unique tags for popping the backstack correctly
        val tag = "$TAG_PROFILE_STEP(${profileStep.screenName})"

        // The done item is hidden on every step change; a step that needs it must have the
        // presenter show it again.
        hideDoneMenuItem()

        // Compared by tag rather than by type because several steps share CustomFieldFragment; two
        // custom steps with different screen names get distinct tags and entries, while a repeat
        // call for the step on top adds nothing.
        if (topFragment()?.tag != tag) {
            val profileStepFragment = getProfileFragment(profileStep)
            // Stored on the fragment so updatePagingDots can read it back after a pop returns to
            // this step.
            profileStepFragment.setStepNumber(stepNumber)
            supportFragmentManager
                .beginTransaction()
                .slideFragment()
                .replace(R.id.container, profileStepFragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Four local screens are matched by screen name; any other name becomes a CustomFieldFragment
     * that carries the whole step.
     */
    private fun getProfileFragment(profileStep: ProfileStep): BaseProfileFragment {
        return when(profileStep.screenName) {
            ProfileStep.LocalScreen.FullName.screenName -> NameEntryFragment()
            ProfileStep.LocalScreen.StoreSelector.screenName -> StoreSelectionFragment.newInstance(this)
            ProfileStep.LocalScreen.Languages.screenName -> ChooseLanguagesFragment.newInstance(this)
            ProfileStep.LocalScreen.ProfilePicture.screenName -> ChoosePictureFragment()
            else -> CustomFieldFragment().apply {
                setProfileStep(profileStep)
            }
        }
    }

    override fun showAcademySplash() {
        if (topFragment() !is AcademySplashFragment) {
            supportFragmentManager.beginTransaction()
                .slideFragment()
                .replace(
                    R.id.container,
                    AcademySplashFragment.newInstance(this),
                    TAG_ACADEMY_SPLASH
                )
                .addToBackStack(TAG_ACADEMY_SPLASH)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Works in two stages: from any screen other than the splash, only the splash is pushed; a
     * later call made while the splash is on top replaces it with the academy screen.
     */
    override fun showAcademy() {
        if (topFragment() !is AcademyOnboardingFragment) {
            if (topFragment() !is AcademySplashFragment) {
                showAcademySplash()
            } else {
                supportFragmentManager.beginTransaction()
                    .slideFragment()
                    .replace(
                        R.id.container,
                        AcademyOnboardingFragment.newInstanceFromOnboarding(this),
                        TAG_ACADEMY
                    )
                    .addToBackStack(TAG_ACADEMY)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun createPassword(passwordResetCode: String, email: String) {
        // The fragment is built even when the guard then skips it.
        val fragment = CreatePasswordFragment.newInstance(passwordResetCode, email)
        if (topFragment() !is CreatePasswordFragment) {
            supportFragmentManager
                .beginTransaction()
                .slideFragment()
                .replace(R.id.container, fragment, TAG_CREATE_PASSWORD)
                .addToBackStack(TAG_CREATE_PASSWORD)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The presenter is marked complete even when the completion screen is already on top; this
     * screen is pushed without the slide animation.
     */
    override fun onboardingComplete(autoApproved: Boolean) {
        presenter.setOnboardingComplete()
        if (topFragment() !is OnboardingCompleteFragment) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, OnboardingCompleteFragment.newInstance(autoApproved, this), TAG_ONBOARDING_COMPLETE)
                .addToBackStack(TAG_ONBOARDING_COMPLETE)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Each exit below starts a MainActivity variant and finishes this activity, so back cannot
     * return to onboarding.
     */
    override fun showDeactivated() {
        startActivity(MainActivity.getDeactivatedIntent(this))
        finish()
    }

    override fun showApproval() {
        startActivity(MainActivity.getWaitingIntent(this))
        finish()
    }

    override fun showHome() {
        // The presenter is notified before the home screen is launched.
        presenter.onOpenHome()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * The URL travels under the "sso_url" key, and the outcome comes back through onActivityResult
     * with the shared request code.
     */
    override fun initiateSSO(url: String) {
        val intent = Intent(this, SSOActivity::class.java)
        intent.putExtra("sso_url", url)
        startActivityForResult(intent, REQUEST_AUTHORIZE_SSO)
    }

    /**
     * Not cancelable, so only OK closes it; the presenter learns whether any screen exists, which
     * is false when a fresh deep-link launch failed before any fragment was added.
     */
    override fun showSSOFailed() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.onboarding_sso_failed))
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                presenter.ssoFailedAcknowledged(topFragment() != null)
            }
            .show()
    }

    /**
     * Both conditions must hold: a depth of 0 hides the arrow, and so does a depth of 2 with
     * WelcomeFragment on top.
     */
    override fun updateBackButton(stackCount: Int) {
        if (canGoBack() && stackCount > 0) {
            showBackButton()
        } else {
            hideBackButton()
        }
    }

    /**
     * Dots show only for profile-step fragments; the total comes from the state's step list and
     * the filled count comes from the step number stored on the fragment.
     */
    override fun updatePagingDots(profileSetupState: ProfileSetupState) {
        val fragment = topFragment()
        if (fragment is BaseProfileFragment) {
            binding.pagingDots.visibility = View.VISIBLE
            binding.pagingDots.setDotCount(profileSetupState.profileSteps.size)
            binding.pagingDots.setFilledDots(fragment.getStepNumber())
        } else {
            binding.pagingDots.visibility = View.GONE
        }
    }

    /**
     * On screens that block back navigation the activity finishes; elsewhere the default handling
     * pops the back stack, or finishes when it is empty.
     */
    override fun goBack() {
        if (!canGoBack()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * True when the container is empty or holds any screen other than these three.
     */
    private fun canGoBack(): Boolean {
        val fragment = topFragment()
        return fragment !is AcademySplashFragment &&
                fragment !is WelcomeFragment &&
                fragment !is OnboardingCompleteFragment
    }

    private fun showBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun hideBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * The fragment currently in the container, or null before the first screen is added.
     */
    private fun topFragment() = supportFragmentManager.findFragmentById(R.id.container)

    /**
     * The enter and exit animators apply to forward navigation and the pop animators to back pops;
     * it must be chained before replace to affect that operation.
     */
    private fun FragmentTransaction.slideFragment() = setCustomAnimations(
        R.animator.enter,
        R.animator.exit,
        R.animator.pop_enter,
        R.animator.pop_exit
    )

    /**
     * Sign-out and next use custom action views, so their clicks go to these listeners rather than
     * to onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.onboarding, menu)

        menu.findItem(R.id.signOut)?.apply {
            actionView = LayoutInflater.from(this@OnboardingActivity).inflate(R.layout.sign_out_button, null)
            actionView?.setOnClickListener {
                presenter.signOutPressed()
            }
        }
        menu.findItem(R.id.next)?.apply {
            actionView = LayoutInflater.from(this@OnboardingActivity).inflate(R.layout.next_button, null)
            actionView?.setOnClickListener {
                presenter.nextPressed()
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The up arrow is routed the same way as system back, and done is handled by the presenter.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                presenter.backButtonPressed()
                true
            }
            R.id.done -> {
                presenter.donePressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The next item's action view was set in onCreateOptionsMenu, and its label is refreshed only
     * while the item is shown; returning true keeps the menu displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.signOut)?.isVisible = signOutMenuItemDisplayed

        menu?.findItem(R.id.done)?.apply {
            isVisible = doneMenuItemDisplayed
            isEnabled = doneMenuItemEnabled
        }

        menu?.findItem(R.id.next)?.apply {
            isVisible = nextAcademyMenuItemDisplayed
            if (nextAcademyMenuItemDisplayed) {
                actionView!!.findViewById<AppCompatTextView>(R.id.nextButtonText).apply {
                    text = nextButtonText
                }
            }
        }
        return true
    }

    /**
     * Only the languages and store-selection screens react to done; on any other top screen the
     * press is ignored.
     */
    override fun doneMenuItemPressed() {
        when (val fragment = topFragment()) {
            is ChooseLanguagesFragment -> fragment.doneClicked()
            is StoreSelectionFragment -> fragment.doneClicked()
        }
    }

    /**
     * Only the academy screen reacts to next.
     */
    override fun nextPressed() {
        when (val fragment = topFragment()) {
            is AcademyOnboardingFragment -> fragment.doneClicked()
        }
    }

    override fun hideMenuItems() {
        hideSignOutMenuItem()
        hideDoneMenuItem()
        hideNextAcademyItemMenuItem()
    }

    override fun showDoneMenuItem() {
        doneMenuItemDisplayed = true
        invalidateOptionsMenu()
    }

    override fun hideDoneMenuItem() {
        doneMenuItemDisplayed = false
        invalidateOptionsMenu()
    }

    override fun enableDoneMenuItem() {
        doneMenuItemEnabled = true
        invalidateOptionsMenu()
    }

    override fun disableDoneMenuItem() {
        doneMenuItemEnabled = false
        invalidateOptionsMenu()
    }

    override fun showNextAcademyItemMenuItem() {
        nextAcademyMenuItemDisplayed = true
        invalidateOptionsMenu()
    }

    /**
     * Hiding this item also hides the paging dots.
     */
    override fun hideNextAcademyItemMenuItem() {
        nextAcademyMenuItemDisplayed = false
        binding.pagingDots.visibility = View.GONE
        invalidateOptionsMenu()
    }

    /**
     * Stored and shown at the next menu preparation, and only if the next item is displayed.
     */
    override fun setNextAcademyMenuText(text: String) {
        nextButtonText = text
        invalidateOptionsMenu()
    }

    /**
     * clearAnimation stops any fade still running before the new image fades in.
     */
    override fun setMilestoneBackground(imageRes: Int) {
        binding.milestoneBg.apply {
            setImageResource(imageRes)
            clearAnimation()
            fadeIn(200)
        }
    }

    override fun showSignOutMenuItem() {
        signOutMenuItemDisplayed = true
        invalidateOptionsMenu()
    }

    /**
     * Hiding sign-out also fades the milestone background out, so the two are always hidden
     * together.
     */
    override fun hideSignOutMenuItem() {
        binding.milestoneBg.apply {
            clearAnimation()
            fadeOutSkeleton(200, 200)
        }
        signOutMenuItemDisplayed = false
        invalidateOptionsMenu()
    }

    override fun showSigningOut() {
        // The reference is kept so hideSigningOut can dismiss this dialog.
        progressDialog = ProgressDialog.show(supportFragmentManager, getString(R.string.signing_out))
    }

    override fun hideSigningOut() {
        progressDialog?.dismiss()
    }

    /**
     * Unlike showProfileStep, this also makes the dots visible.
     */
    override fun setPagingDots(totalSteps: Int, stepNumber: Int) {
        binding.pagingDots.setDotCount(totalSteps)
        binding.pagingDots.setFilledDots(stepNumber)
        binding.pagingDots.visibility = View.VISIBLE
    }

    /**
     * Try again repeats the sign-out request through the presenter, which may show this dialog
     * again on another failure.
     */
    override fun showSignOutError() {
        val title = getString(R.string.sign_out_error_title)
        val message = getString(R.string.sign_out_error_message)
        val tryAgainOkayDialog = TryAgainOkayDialog.newInstance(title, message)
        run {
            tryAgainOkayDialog.setTryAgainCallback { _, _ ->
                presenter.signOutPressed()
            }
        }
        tryAgainOkayDialog.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun shouldSetFullscreenFlagsOnCreate(): Boolean = true
}
