/*
 * Checks that CreatePasswordPresenter rejects a bad password pair before it calls the backend, and
 * that a good pair resets the password and moves onboarding on. A fake HeroApi records the
 * arguments of each resetPassword call, a recording view logs the presenter's view calls, and a
 * BehaviorSubject holds the latest onboarding screen state. Both schedulers are trampoline, so
 * each createPassword call finishes before the next line runs.
 */
package com.selvivo.hero.presentation.onboarding

import com.selvivo.hero.domain.fake
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.domain.usecases.PasswordVerifier
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.presentation.onboarding.resetpasswordcode.CreatePasswordPresenter
import com.selvivo.hero.presentation.recordingView
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreatePasswordPresenterTest {

    private val resets = mutableListOf<String>()
    /**
     * A BehaviorSubject keeps its last value, so the test can read the final screen state through
     * value after the calls.
     */
    private val screenStates = BehaviorSubject.create<OnboardingScreenState>()
    /**
     * Any other HeroApi method fails the test, so a reset is the only backend call these entries
     * may cause.
     */
    private val heroApi = fake<HeroApi> { name, args ->
        if (name == "resetPassword") resets += args!!.joinToString() else error("unexpected $name")
    }
    private val recorder = recordingView<CreatePasswordPresenter.View>()
    private val presenter = CreatePasswordPresenter(
        Schedulers.trampoline(), Schedulers.trampoline(), PasswordVerifier(),
        UpdateOnboardingScreenState(screenStates), heroApi, fake()
    ).also { it.subscribe(recorder.view) }

    @Test
    fun entriesAreCheckedBeforeAnythingIsSentAndAGoodPairMovesOnboardingOn() {
        presenter.createPassword("ann@shop.com", "abcdefg1", "abcdefg2", "123456")
        // The second pair matches but has no digit, and the test expects PasswordVerifier to
        // reject it as invalid.
        presenter.createPassword("ann@shop.com", "abcdefgh", "abcdefgh", "123456")
        assertTrue(resets.isEmpty())
        assertEquals(listOf("showPasswordsDoNotMatch", "showInvalidPassword"),
            recorder.names().filter { it.startsWith("showPass") || it.startsWith("showInvalid") })
        // The test expects each rejected entry to end with hideProgress, so there are two in all.
        assertEquals(2, recorder.names().count { it == "hideProgress" })

        presenter.createPassword("ann@shop.com", "abcdefg1", "abcdefg1", "123456")
        // joinToString separates the four arguments with ", ", so the one recorded call reads as
        // email, password, confirmation, code.
        assertEquals(listOf("ann@shop.com, abcdefg1, abcdefg1, 123456"), resets)
        assertEquals(OnboardingScreenState.PasswordResetSuccessful("ann@shop.com", "abcdefg1"), screenStates.value)
    }
}
