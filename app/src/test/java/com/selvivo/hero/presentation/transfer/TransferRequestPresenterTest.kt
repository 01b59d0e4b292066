/*
 * Runs TransferRequestPresenter's countdown for a pending transfer request. The request was
 * created 30 seconds ago and expires in 90, so showWaiting should report a 120-second total and
 * about 90 seconds left. Ending the countdown should then show the expired state, naming the live
 * chat's conversation starter. Trampoline schedulers keep all the work on the test thread.
 */
package com.selvivo.hero.presentation.transfer

import com.selvivo.hero.domain.fake
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.transfer.CancelTransferRequest
import com.selvivo.hero.domain.interactor.transfer.GetTransferRequestAssociates
import com.selvivo.hero.domain.interactor.transfer.OutgoingTransferRequestChanges
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.presentation.recordingView
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransferRequestPresenterTest {

    /**
     * The fake API answers only users, with an empty list, and any other call fails the test.
     */
    private val heroApi = fake<HeroApi> { name, _ -> if (name == "users") emptyList<Any>() else error("unexpected $name") }
    private val recorder = recordingView<TransferRequestPresenter.View>()
    /**
     * "Maya", set as the conversation starter here, is the name that showExpired is expected to
     * carry.
     */
    private val liveChatRepository = LiveChatRepository(heroApi).apply { setConversationStarter("Maya") }
    private val presenter = TransferRequestPresenter(
        Schedulers.trampoline(), Schedulers.trampoline(), GetTransferRequestAssociates(heroApi),
        OutgoingTransferRequestChanges(fake(), heroApi), CancelTransferRequest(heroApi), fake(),
        TrackingRepository(fake(), UserRepository(heroApi, fake()), fake(), fake()), liveChatRepository
    )

    @Test
    fun theCountdownRunsFromTheTimeLeftAndItsEndShowsTheRequestFailed() {
        // now is read before the presenter reads its own clock, so the time left it computes can
        // be at most 90000 and only a little less.
        val now = System.currentTimeMillis()
        presenter.transferRequest = TransferRequest(
            "r1", "c1", listOf("a1"), null, "", TransferRequest.Outcome.Pending,
            Date(now - 30_000), Date(now + 90_000), true, "me"
        )
        // The recorder's lifecycle is CREATED, so subscribing runs onLifecycleCreate.
        presenter.subscribe(recorder.view)

        val waiting = recorder.calls.single { it.startsWith("showWaiting(") }
        // A call recorded as "showWaiting(120000, 89990)" is stripped to "120000, 89990" and split
        // into the two longs 120000 and 89990.
        val (total, left) = waiting.removeSurrounding("showWaiting(", ")").split(", ").map { it.toLong() }
        assertEquals(120_000L, total)
        // The 5-second margin allows for the time that passes between now and the presenter's own
        // clock reading.
        assertTrue(left in 85_000L..90_000L)

        // Clearing the log leaves only the calls made by countdownComplete, which are then
        // compared in order.
        recorder.calls.clear()
        presenter.countdownComplete()
        assertEquals(listOf("showExpired(Maya)", "hideWaiting()", "hideAccepted()"), recorder.calls)
    }
}
