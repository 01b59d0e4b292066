package com.selvivo.hero.ui.chats

import android.app.Activity
import com.selvivo.hero.ObjectBoxNative
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.transfer.IncomingTransferRequestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * J26: ben, signed in, receives alice's request to take over her chat with Emma as the backend sends it over the
 * socket (alice's part done through the stand-in backend's requestTransfer hook).
 */
@RunWith(RobolectricTestRunner::class)
class CallsAndTransfersTest {

    private lateinit var backend: StubBackend

    @After
    fun stopBackend() {
        backend.shutdown()
        Screen.settle()
    }

    @Test
    fun acceptingATransferFromAliceOpensHerChatWithEmmaForBen() {
        val request = incomingTransfer(StubBackend())
        assertTrue(Screen.texts(request).contains("\"Could you help Emma with menswear?\" - Alice"))
        val chat = Screen.reach<ChatActivity>(Screen.clickText(request, request.getString(R.string.word_accept)))
        assertEquals(BEN, backend.row("conversations", CONVERSATION)!!.get("\$agent").asString)
        assertEquals("accepted", backend.transfersOf(CONVERSATION).single().get("outcome").asString)
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Hi, do you have the linen blazer in size M?" in it } }
    }

    @Test
    fun declineAndGoUnavailableReachesTheBackend() {
        val request = incomingTransfer(StubBackend())
        Screen.click(request, "decline")
        Screen.clickText(request, request.getString(R.string.decline_bottom_sheet_decline_and_go_unavailable))
        val transfer = Screen.waitFor { backend.transfersOf(CONVERSATION).single().takeIf { it.has("\$declined") } }
        assertEquals(listOf(BEN), transfer.getAsJsonArray("\$declined").map { it.asString })
        assertEquals("declined", transfer.get("outcome").asString)
        assertEquals(false, backend.user(BEN_EMAIL)!!.get("available").asBoolean)
        Screen.waitFor { request.isFinishing.takeIf { it } }
    }

    @Test
    fun aRequestThatEndsMeanwhileShowsAsEnded() {
        val request = incomingTransfer(StubBackend(StubBackend.defaultSeed().replace("\"transferSeconds\": 120", "\"transferSeconds\": 4")))
        Screen.waitFor { Screen.texts(request).takeIf { request.getString(R.string.incoming_transfer_request_ended) in it } }
        Screen.click(request, "close")
        Screen.waitFor { request.isFinishing.takeIf { it } }
    }

    /** Signs ben in, then alice asks him to take over her chat with Emma; gives the request screen that opens. */
    private fun incomingTransfer(backend: StubBackend): Activity {
        this.backend = backend.start(8181)
        Screen.boot()
        ObjectBoxNative.assume()    // the request's read flag is kept in the app's store
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val main = Screen.signIn(BEN_EMAIL)
        backend.requestTransfer(ALICE, CONVERSATION, "Could you help Emma with menswear?", BEN)
        return Screen.reach<IncomingTransferRequestActivity>(main)
    }

    private companion object {
        const val ALICE = "u1"
        const val BEN = "u2"
        const val BEN_EMAIL = "ben@selvivo.test"
        const val CONVERSATION = "conv1"
    }
}
