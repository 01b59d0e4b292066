package com.selvivo.hero.ui.chats

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.chats.media.CameraCapturerCompat
import com.selvivo.hero.ui.chats.videocall.VideoCallActivity
import com.selvivo.hero.ui.home.MainActivity
import com.selvivo.hero.ui.transfer.CreateTransferRequestActivity
import com.selvivo.hero.ui.transfer.IncomingTransferRequestActivity
import com.selvivo.hero.ui.transfer.TransferRequestActivity
import com.selvivo.hero.ui.transfer.department.SelectDepartmentFilterActivity
import com.selvivo.hero.ui.transfer.note.AddTransferNoteActivity
import com.twilio.video.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

/**
 * J24, J25 and J26: alice calls Emma, the shopper, from her chat (Emma's side and the device's camera, microphone
 * and audio outputs done by the test); alice hands her chat with Emma over to ben (ben's
 * part done through the stand-in backend's hooks), and ben, signed in, receives such a request from alice as the
 * backend sends it over the socket.
 */
@RunWith(RobolectricTestRunner::class)
class CallsAndTransfersTest {

    private lateinit var backend: StubBackend

    @After
    fun stopBackend() {
        backend.shutdown()
        Screen.settle()
    }

    // region - J24 video call

    @Test
    fun aVideoCallAliceStartsConnectsWithHerCameraAndMicrophoneAndEmmaJoins() {
        val (_, call, room) = callEmma()
        val local = room.localParticipant!!
        assertEquals(1, local.videoTracks.size)
        assertEquals(1, local.audioTracks.size)
        room.connectRemoteParticipant(SHOPPER)
        Screen.waitFor { Screen.view<TextView>(call, "live").text.toString().takeIf { it == "Emma" } }
    }

    @Test
    fun muteAndSwitchCameraActOnTheCallsTracks() {
        val (_, call, room) = callEmma()
        room.connectRemoteParticipant(SHOPPER)
        Screen.waitFor { Screen.view<TextView>(call, "live").text.toString().takeIf { it == "Emma" } }
        val local = room.localParticipant!!
        // mute: the screen says so (then fades it out) and the microphone's track leaves the room
        Screen.reachable(call, Screen.view<View>(call, "toggleMicrophone")).performClick()
        assertTrue(call.getString(R.string.video_call_associate_on_mute) in Screen.texts(call))
        assertTrue(local.audioTracks.isEmpty())
        // the front camera, then the back one
        val camera = local.videoTracks.single().videoCapturer as CameraCapturerCompat
        assertEquals(CameraCapturerCompat.Source.FRONT_CAMERA, camera.cameraSource)
        Screen.click(call, "toggleCamera")
        assertEquals(CameraCapturerCompat.Source.BACK_CAMERA, camera.cameraSource)
    }

    /** J24: the audio button opens the sheet of the call's outputs; the phone's earpiece picked there turns the speaker off. */
    @Test
    fun theAudioSheetRoutesTheCallToThePhonesEarpiece() {
        val (_, call, _) = callEmma()
        val audio = call.getSystemService(AudioManager::class.java)
        assertTrue(audio.isSpeakerphoneOn)    // the speaker comes before the earpiece in the call's order
        Screen.click(call, "toggleAudio")
        Screen.clickText(call, call.getString(R.string.audio_device_earpiece))
        Screen.clickAny(call, "positive")
        assertFalse(audio.isSpeakerphoneOn)
    }

    /** J24: hanging up ends the call at the backend, closes the call screen, and the chat shows the ended call. */
    @Test
    fun hangingUpEndsTheCallOnBothSidesAndTheChatSaysSo() {
        val (chat, call, room) = callEmma()
        room.connectRemoteParticipant(SHOPPER)
        Screen.waitFor { Screen.view<TextView>(call, "live").text.toString().takeIf { it == "Emma" } }
        Screen.follow(call, 3)    // they talk for a few seconds
        Screen.click(call, "endCall")
        Screen.waitFor { videoCall()?.takeIf { it.get("videoCallStatus")?.asString == "ended" } }
        Screen.waitFor { call.takeIf { it.isFinishing } }
        Screen.waitFor { Screen.texts(chat).takeIf { chat.getString(R.string.chat_cell_video_call_ended) in it } }
        val length = Screen.view<TextView>(chat, "duration").text.toString()
        assertTrue(length, Regex("0:0[1-9]").matches(length))
    }

    @Test
    fun anIncomingCallDeclinedFromItsBannerReachesTheBackend() {
        val chat = chatWithEmma(StubBackend())
        backend.shopperStartsVideoCall(CONVERSATION)
        Screen.clickNode(chat, "Decline call")
        Screen.waitFor { videoCall()?.takeIf { it.get("videoCallStatus")?.asString == "declined" } }
    }

    @Test
    fun anIncomingCallAcceptedFromItsBannerJoinsIt() {
        val chat = chatWithEmma(StubBackend())
        backend.shopperStartsVideoCall(CONVERSATION)
        val call = Screen.reach<VideoCallActivity>(Screen.clickNode(chat, "Accept call"))
        Screen.waitFor { videoCall()?.takeIf { it.get("videoCallStatus")?.asString == "accepted" } }
        Screen.waitFor { ReflectionHelpers.getField<Room?>(call, "room")?.takeIf { it.localParticipant != null } }
        Screen.waitFor { Screen.view<TextView>(call, "live").text.toString().takeIf { it == "Emma" } }
    }

    /** alice calls Emma from her chat (the confirmation answered OK); gives the chat and the call screen once its room connects. */
    private fun callEmma(): Triple<Activity, Activity, Room> {
        val chat = chatWithEmma(StubBackend())
        Screen.click(chat, "videoCall")
        val call = Screen.reach<VideoCallActivity>(Screen.clickText(chat, chat.getString(R.string.word_ok)))
        Screen.waitFor { videoCall()?.takeIf { it.get("videoCallStatus")?.asString == "started" } }
        val room = Screen.waitFor { ReflectionHelpers.getField<Room?>(call, "room")?.takeIf { it.localParticipant != null } }
        return Triple(chat, call, room)
    }

    /**
     * The device's part for a call (camera and microphone allowed, a front and a back camera, an earpiece and a
     * loudspeaker, the ringtone playable) and Emma's browser supporting calls; then alice signs in and opens her chat.
     */
    private fun chatWithEmma(backend: StubBackend): Activity {
        this.backend = backend.start(8181)
        Screen.boot()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { RINGTONE }
        Screen.cameras()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, true)
        shadowOf(app.getSystemService(AudioManager::class.java))
            .setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()))
        backend.chats.mergeAttributes(TWILIO_SID, JsonObject().apply { addProperty("webRTCSupport", true) })
        return openChat(Screen.signIn(ALICE_EMAIL))
    }

    /** The call the backend holds for the chat with Emma. */
    private fun videoCall(): JsonObject? = backend.row("conversations", CONVERSATION)?.getAsJsonObject("\$videoCall")

    // endregion

    // region - J25 transfer a chat

    @Test
    fun aTransferAskedOfBenWithANoteIsHandedOverWhenHeAccepts() {
        val (chat, waiting) = transferToBen(StubBackend(), "Emma needs menswear advice")
        val transfer = backend.transfersOf(CONVERSATION).single()
        assertEquals(listOf(BEN), transfer.getAsJsonArray("requested").map { it.asString })
        assertEquals("Emma needs menswear advice", transfer.get("note").asString)

        backend.acceptTransfer(BEN, CONVERSATION)
        Screen.waitFor { Screen.texts(waiting).takeIf { "Ben accepted the transfer" in it } }
        assertFalse(waiting.getString(R.string.transfer_waiting) in Screen.texts(waiting))
        assertEquals(BEN, backend.row("conversations", CONVERSATION)!!.get("\$agent").asString)
        Screen.click(waiting, "done")
        // the chat says it was handed over, then closes: its Got it is hidden while the dialog's pro tip loads, and the
        // dialog goes by itself after ten seconds
        Screen.waitFor { Screen.texts(chat).takeIf { "Your chat with Emma was transferred" in it } }
        Screen.waitFor(30) { chat.isFinishing.takeIf { it } }
        // the chat is Ben's now: alice's Chats list no longer holds it
        val main = Screen.started(MainActivity::class.java)!!
        assertEquals(main.getString(R.string.chats_empty), Screen.view<TextView>(main, "emptyMessage").text.toString())
    }

    @Test
    fun aTransferNobodyAcceptsShowsAsExpired() {
        // long enough for the waiting screen to show it waits first, on a busy machine too
        val (_, waiting) = transferToBen(StubBackend(StubBackend.defaultSeed().replace("\"transferSeconds\": 120", "\"transferSeconds\": 40")), "Anyone free?")
        Screen.waitFor(60) { Screen.texts(waiting).takeIf { waiting.getString(R.string.transfer_expired, "Emma") in it } }
        assertFalse(waiting.getString(R.string.transfer_waiting) in Screen.texts(waiting))
        Screen.waitFor(30) { backend.transfersOf(CONVERSATION).single().get("outcome")?.asString?.takeIf { it == "expired" } }
    }

    @Test
    fun cancellingTheWaitingTransferReachesTheBackend() {
        val (_, waiting) = transferToBen(StubBackend(), "Back in five")
        Screen.click(waiting, "cancel")
        Screen.waitFor { backend.transfersOf(CONVERSATION).single().get("outcome")?.asString?.takeIf { it == "cancelled" } }
        Screen.waitFor { waiting.isFinishing.takeIf { it } }
        assertEquals(ALICE, backend.row("conversations", CONVERSATION)!!.get("\$agent").asString)
    }

    /**
     * Signs alice in, opens her chat with Emma and transfers it from the chat menu: the menswear department chosen, ben
     * picked, [note] written, sent.
     * Gives the chat and the waiting screen.
     */
    private fun transferToBen(backend: StubBackend, note: String): Pair<Activity, Activity> {
        this.backend = backend.start(8181)
        Screen.boot()
        val chat = openChat(Screen.signIn(ALICE_EMAIL))
        Screen.click(chat, "openChatManagement")
        val create = Screen.reach<CreateTransferRequestActivity>(Screen.clickText(chat, chat.getString(R.string.word_transfer)))
        // alice's own department is chosen at first; ben works in menswear
        Screen.waitFor { Screen.view<TextView>(create, "department").text.toString().takeIf { it == "Womenswear" } }
        val departments = Screen.reach<SelectDepartmentFilterActivity>(Screen.click(create, "departmentFilter"))
        Screen.clickText(departments, "Womenswear")
        Screen.clickText(departments, "Menswear")
        departments.onBackPressed()
        Screen.returned(departments, create)
        Screen.waitFor { Screen.view<TextView>(create, "department").text.toString().takeIf { it == "Menswear" } }
        val list = Screen.view<ViewGroup>(create, "associates")
        val ben = Screen.waitFor {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.name).text.toString() == "Ben Carter" }
        }
        Screen.tap(create, ben)
        val noteScreen = Screen.reach<AddTransferNoteActivity>(Screen.click(create, "viewSelection"))
        Screen.type(noteScreen, "noteInput", note)
        Screen.click(noteScreen, "send")
        Screen.returned(noteScreen, create)
        val waiting = Screen.reach<TransferRequestActivity>(Screen.returned(create, chat))
        Screen.waitFor { Screen.texts(waiting).takeIf { waiting.getString(R.string.transfer_waiting) in it } }
        return chat to waiting
    }

    // endregion

    /** From MainActivity: the Chats tab (its explainer closed with back), then the chat with Emma. */
    private fun openChat(main: Activity): Activity {
        val explainer = Screen.clickText(main, main.getString(R.string.tab_chats))
        Screen.back(explainer)
        val chat = Screen.tap(main, Screen.waitFor { Screen.view<ViewGroup>(main, "chatList").getChildAt(0) })
        assertTrue(chat is ChatActivity)
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Thanks!" in it } }
        return chat
    }

    // region - J26 receive a transfer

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
        ShadowMediaPlayer.setMediaInfoProvider { RINGTONE }
        val main = Screen.signIn(BEN_EMAIL)
        backend.requestTransfer(ALICE, CONVERSATION, "Could you help Emma with menswear?", BEN)
        return Screen.reach<IncomingTransferRequestActivity>(main)
    }

    // endregion

    private companion object {
        const val ALICE = "u1"
        const val ALICE_EMAIL = "alice@selvivo.test"
        const val BEN = "u2"
        const val BEN_EMAIL = "ben@selvivo.test"
        const val CONVERSATION = "conv1"
        const val TWILIO_SID = "CH00000000000000000000000000000001"
        const val SHOPPER = "s1"

        /**
         * What the device's player reads of the sounds: ten minutes long, so no sound ends within a test. The call's
         * ringtone loops until Emma joins; Robolectric's MediaPlayer doubles its queued playback messages at each end of
         * a looping sound, and with its default one-second sound a call Emma never joined filled the main looper's
         * queue with millions of messages (a test of 5 minutes, most of it spent scanning that queue).
         */
        val RINGTONE = ShadowMediaPlayer.MediaInfo(600_000, 0)
    }
}
