package com.selvivo.hero.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageView
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.entities.remote.SocketConnectionState
import com.selvivo.hero.injected
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.media.PreviewMediaActivity
import com.selvivo.hero.ui.home.MainActivity
import com.selvivo.hero.ui.home.waiting.AssociateApprovedBottomSheet
import com.selvivo.hero.ui.home.waiting.DeactivatedFragment
import com.selvivo.hero.ui.onboarding.academy.AcademyActivity
import com.selvivo.hero.ui.onboarding.academy.AcademySplashFragment
import com.selvivo.hero.ui.onboarding.academy.FullscreenVideoActivity
import com.selvivo.hero.ui.onboarding.getstarted.GetStartedFragment
import com.selvivo.hero.ui.onboarding.onboardingcomplete.OnboardingCompleteFragment
import com.selvivo.hero.ui.onboarding.profilesetup.nameentry.NameEntryFragment
import com.selvivo.hero.ui.onboarding.resetpasswordcode.EnterPasswordResetCodeFragment
import com.selvivo.hero.ui.onboarding.welcome.WelcomeFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Launch, sign-in and onboarding jobs (J02-J09), walked from the launcher as a user walks them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    private val backend = StubBackend()

    @Before
    fun boot() {
        backend.start(8181)
        Screen.boot()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** J02: get-started -> email -> password -> MainActivity, with the socket joined to alice's rooms. */
    @Test
    fun anActiveAssociateSignsInWithEmailAndPassword() {
        val main = Screen.signIn("alice@selvivo.test")
        val socket: SocketApi = injected("provideSocketApiProvider")
        Screen.waitFor { socket.connectionState().takeIf { it == SocketConnectionState.Connected } }
        Screen.waitFor { backend.joinedRooms().takeIf { "associate/u1/availability" in it } }
        assertTrue(Screen.texts(main).contains("Hi Alice"))
        assertFalse(Screen.texts(main).any { it.contains("No internet connection") })
    }

    /** J09: the main menu's sign out reaches the backend, drops the session and starts the app over at get-started. */
    @Test
    fun signingOutFromTheMainMenuEndsTheSession() {
        val session: UserSessionPersister = injected("provideUserSessionPersisterProvider")
        val main = Screen.signIn("alice@selvivo.test")
        val token = session.getAuthToken()

        val menu = Screen.click(main, "menu")
        val next = Screen.waitFor { Screen.follow(Screen.clickText(menu, "Sign out"), 2) as? OnboardingActivity }

        assertNull(session.getAuthToken())
        assertTrue(Screen.waitFor { next.supportFragmentManager.findFragmentById(R.id.container) } is GetStartedFragment)
        val me = Request.Builder().url("http://127.0.0.1:8181/users/v3/me").header("Authorization", "Bearer $token").build()
        assertEquals(401, OkHttpClient().newCall(me).execute().use { it.code })
    }

    /** J09: a session the backend has ended (signed out on another device) signs the app out at its next request. */
    @Test
    fun aSessionTheBackendEndedSignsTheAppOut() {
        val session: UserSessionPersister = injected("provideUserSessionPersisterProvider")
        val main = Screen.signIn("alice@selvivo.test")
        val logout = Request.Builder().url("http://127.0.0.1:8181/associates/logout")
            .header("Authorization", "Bearer ${session.getAuthToken()}").patch("{}".toRequestBody()).build()
        OkHttpClient().newCall(logout).execute().close()

        val next = Screen.reach<OnboardingActivity>(Screen.click(main, "homeAvailability"))
        assertNull(session.getAuthToken())
        assertTrue(Screen.waitFor { next.supportFragmentManager.findFragmentById(R.id.container) } is GetStartedFragment)
    }

    /** J05: create account -> invite code -> email -> password -> into profile setup, signed in. */
    @Test
    fun aNewAssociateCreatesAnAccountWithAnInviteCode() {
        var screen = Screen.click(Screen.follow(Screen.launch(), 5), "createAccount")
        screen = Screen.done(Screen.type(screen, "codeEntryTextInput", "WELCOME1"), "codeEntryTextInput")
        screen = Screen.done(Screen.type(screen, "emailInput", "newbie@selvivo.test"), "emailInput")
        screen = Screen.type(Screen.type(screen, "password", "Hero12345!"), "confirmPassword", "Hero12345!")
        screen = Screen.done(screen, "confirmPassword") as OnboardingActivity

        Screen.waitFor { screen.supportFragmentManager.findFragmentById(R.id.container) as? WelcomeFragment }
        assertNotNull(injected<UserSessionPersister>("provideUserSessionPersisterProvider").getAuthToken())
    }

    /** J04: forgot password -> the emailed code (a wrong one is refused) -> a new password -> signed in with it. */
    @Test
    fun aForgottenPasswordIsResetWithTheEmailedCode() {
        var screen = Screen.clickText(Screen.click(passwordStep("ben@selvivo.test"), "forgotPassword"), "OK") as OnboardingActivity
        val code = Screen.waitFor { backend.resetCode("ben@selvivo.test") }
        screen = Screen.done(Screen.type(screen, "codeEntryTextInput", "000000"), "codeEntryTextInput") as OnboardingActivity
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.container) is EnterPasswordResetCodeFragment)

        val create = Screen.done(Screen.type(screen, "codeEntryTextInput", code), "codeEntryTextInput")
        Screen.reach<MainActivity>(Screen.done(Screen.type(Screen.type(create, "password", "Hero56789!"), "confirmPassword", "Hero56789!"), "confirmPassword"))
        assertEquals("Hero56789!", backend.user("ben@selvivo.test")!!.get("\$password").asString)
    }

    /** J08: onboarding complete -> waiting for approval (polled) -> the admin approves -> the approved sheet -> home. */
    @Test
    fun anAssociateWaitingForApprovalIsApproved() {
        val main = waitingForApproval()
        backend.approve("u8")

        val sheet = Screen.waitFor { main.supportFragmentManager.findFragmentByTag("AssociateApprovedBottomSheet") as? AssociateApprovedBottomSheet }
        Screen.tap(main, sheet.requireView().findViewById(R.id.positive))
        Screen.waitFor { backend.user("tom@selvivo.test")!!.get("\$onboarding").asString.takeIf { it == "onboard" } }
        assertTrue(Screen.texts(main).contains("Hi Tom"))
    }

    /** J08: deactivated while waiting -> the deactivated screen, whose sign out ends the session. */
    @Test
    fun aDeactivatedAssociateCanOnlySignOut() {
        val main = waitingForApproval()
        backend.deactivate("u8")

        val deactivated = Screen.waitFor { main.supportFragmentManager.findFragmentById(R.id.containerOverlay) as? DeactivatedFragment }
        val message = Screen.reachable(main, deactivated.requireView().findViewById<TextView>(R.id.message))
        assertEquals(main.getString(R.string.chats_deactivated), message.text.toString())
        Screen.reach<OnboardingActivity>(Screen.tap(main, deactivated.requireView().findViewById<View>(R.id.signOut)))
        assertNull(injected<UserSessionPersister>("provideUserSessionPersisterProvider").getAuthToken())
    }

    /** J06: welcome -> name (a blank one refused) -> store -> languages -> picture from the gallery -> employee id. */
    @Test
    fun aNewAssociateSetsUpTheirProfile() {
        var screen = Screen.click(Screen.done(Screen.type(passwordStep("nina@selvivo.test"), "passwordInput", "hero1234"), "passwordInput"), "next")
        val blank = Screen.done(Screen.type(screen, "lastNameInput", " "), "lastNameInput") as OnboardingActivity
        assertTrue(blank.supportFragmentManager.findFragmentById(R.id.container) is NameEntryFragment)
        screen = Screen.done(Screen.type(Screen.type(Screen.clickText(blank, "OK"), "firstNameInput", "Nina"), "lastNameInput", "Park"), "lastNameInput")
        screen = tapText(screen, "Selvivo Paris")
        // the chosen store's row shows its tick
        val stores = Screen.view<RecyclerView>(screen, "stores")
        val paris = (0 until stores.childCount).map(stores::getChildAt).first { it.findViewById<TextView>(R.id.store).text == "Selvivo Paris" }
        val tick = Screen.reachable(screen, paris.findViewById<View>(R.id.checkbox))
        assertTrue(tick.isShown && tick.width > 0 && tick.height > 0)
        screen = Screen.click(screen, "done")
        screen = Screen.click(tapText(screen, "Afrikaans"), "done")
        val done = Screen.done(Screen.type(Screen.click(pictureFromGallery(screen), "next"), "input", "E200"), "input") as OnboardingActivity

        Screen.waitFor { done.supportFragmentManager.findFragmentById(R.id.container) as? AcademySplashFragment }
        val nina = backend.user("nina@selvivo.test")!!
        assertEquals(listOf("Nina", "Park", "st2", "E200", "introduction"), listOf("firstName", "lastName", "storeId", "employeeId", "\$onboarding").map { nina.get(it).asString })
        assertTrue(nina.get("spokenLanguages").toString().contains("af"))
        assertTrue(nina.get("image").asString.contains("/media/files/"))
    }

    /** J03: an SSO email -> SSOActivity with the sign-in service's URL -> the service redirects back to the app -> signed in. */
    @Test
    fun anSsoAssociateSignsInThroughTheSignInService() {
        val onboarding = Screen.type(Screen.click(Screen.follow(Screen.launch(), 5), "signIn"), "emailInput", "omar@sso.selvivo.test")
        val url = Screen.done(onboarding, "emailInput").intent.getStringExtra("sso_url")!!

        // the browser: the sign-in service's page answers with the redirect to the app's scheme, which the system hands over
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }
        val main = Screen.reach<MainActivity>(Screen.newIntent(onboarding, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))))
        Screen.waitFor { Screen.texts(main).takeIf { "Hi Omar" in it } }
    }

    /** J03: the SSO invite code -> SSOActivity -> the sign-in service's page asks for the email and registers it -> profile setup. */
    @Test
    fun anSsoInviteRegistersThroughTheSignInService() {
        val onboarding = Screen.type(Screen.click(Screen.follow(Screen.launch(), 5), "createAccount"), "codeEntryTextInput", "SSOSTART")
        val url = Screen.done(onboarding, "codeEntryTextInput").intent.getStringExtra("sso_url")!!

        // the browser: the page's form asks who signs up, and its answer is redirected to the app's scheme
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        assertTrue(browser.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }.contains("name=\"email\""))
        val redirect = browser.newCall(Request.Builder().url("$url&email=rita@selvivo.test").build()).execute().use { it.header("Location")!! }
        Screen.returned(Screen.newIntent(onboarding, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))), onboarding)
        Screen.waitFor { (onboarding as OnboardingActivity).supportFragmentManager.findFragmentById(R.id.container) as? WelcomeFragment }
        assertNotNull(backend.user("rita@selvivo.test"))
    }

    /** J07: the Academy's splash -> its intro modules page by page (the video also full screen) -> the step completed at the backend; AcademyActivity shows them too. */
    @Test
    fun aNewAssociateCompletesTheAcademy() {
        var screen = Screen.click(Screen.done(Screen.type(passwordStep("lena@selvivo.test"), "passwordInput", "hero1234"), "passwordInput"), "next")
        Screen.waitFor { Screen.texts(screen).takeIf { "Welcome to Hero" in it } }
        // the intro video full screen: the player's button opens it, back returns to the module
        val video = Screen.tap(screen, screen.findViewById(R.id.exo_fullscreen))
        assertTrue(video is FullscreenVideoActivity)
        video.onBackPressed()
        Screen.returned(video, screen)
        screen = Screen.clickText(Screen.clickText(screen, "Next"), "Next")    // the intro video asks before it is skipped
        val academy = Screen.clickText(Screen.clickText(screen, "Next"), "Done") as OnboardingActivity

        Screen.waitFor { academy.supportFragmentManager.findFragmentById(R.id.container) as? OnboardingCompleteFragment }
        assertEquals("introductionComplete", backend.user("lena@selvivo.test")!!.get("\$onboarding").asString)
        val outside = Screen.start(Intent(academy, AcademyActivity::class.java))
        Screen.waitFor { Screen.texts(outside).takeIf { "Welcome to Hero" in it } }
    }

    /** Taps [text] once the screen shows it (a list may still wait for the backend's answer). */
    private fun tapText(activity: Activity, text: String): Activity {
        Screen.waitFor(10) { Screen.texts(activity).takeIf { text in it } }
        return Screen.clickText(activity, text)
    }

    /**
     * On the picture step: Upload -> the sheet's gallery choice -> the device's picker answers with a photo it holds ->
     * Use in the square crop: the step shows the picture.
     */
    private fun pictureFromGallery(step: Activity): Activity {
        // the host's part: the picked photo, served by the device's media provider, and the largest texture of the
        // GPU, which the crop view asks EGL for (this host has no GPU)
        val photo = Uri.parse("content://media/external/images/media/7")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        shadowOf(step.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png) }
        ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"), "mMaxTextureSize", 4096)

        Screen.clickAny(Screen.click(step, "uploadImage"), "upload")
        // the picker answers the request the sheet has just made (Robolectric hands out the newest request first)
        val asked = generateSequence { shadowOf(step).nextStartedActivityForResult }.toList()
        assertEquals(asked.map { it.intent }.toString(), Intent.ACTION_GET_CONTENT, asked.first().intent.action)
        val preview = Screen.answer(step, Activity.RESULT_OK, Intent().setData(photo), asked.first().intent)
        assertTrue(Screen.dump(preview), preview is PreviewMediaActivity)
        Screen.waitFor { preview.findViewById<CropImageView>(R.id.cropView).wholeImageRect }
        return Screen.returned(Screen.click(preview, "useImage"), step)
    }

    /** Get-started -> Sign in -> [email] (Done): the password step. */
    private fun passwordStep(email: String): Activity =
        Screen.done(Screen.type(Screen.click(Screen.follow(Screen.launch(), 5), "signIn"), "emailInput", email), "emailInput")

    /** tom (onboarding complete, not approved) signs in and finishes onboarding: MainActivity waiting for approval. */
    private fun waitingForApproval(): MainActivity {
        val complete = Screen.done(Screen.type(passwordStep("tom@selvivo.test"), "passwordInput", "hero1234"), "passwordInput")
        return Screen.reach(Screen.click(complete, "next"))
    }
}
