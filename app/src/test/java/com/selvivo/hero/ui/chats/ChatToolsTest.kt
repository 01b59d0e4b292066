/*
 * Robolectric tests that drive the tools of alice's chat with Emma through the app's real screens,
 * against a StubBackend served on port 8181. Every test starts with openChat, directly or through
 * openCamera, which starts the backend and signs alice in. The tests act through Screen's clicks,
 * taps and typing, then poll with Screen.waitFor until the backend or the screen shows the result.
 * Camera results are pushed into the CameraView's callbacks by reflection. The gallery photo comes
 * from DeviceMedia, registered under the MediaStore authority.
 */
package com.selvivo.hero.ui.chats

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.CalendarContract
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.selvivo.hero.R
import com.selvivo.hero.presentation.chats.media.CameraPresenter
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.chats.invite.InviteActivity
import com.selvivo.hero.ui.chats.invite.SelectLocationActivity
import com.selvivo.hero.ui.chats.media.CameraActivity
import com.selvivo.hero.ui.chats.media.MediaGalleryActivity
import com.selvivo.hero.ui.chats.media.PreviewMediaActivity
import com.selvivo.hero.ui.chats.response.CreateSavedReplyActivity
import com.selvivo.hero.ui.chats.response.SavedReplyActivity
import com.selvivo.hero.ui.chats.response.SavedReplyResultsActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * J18, J20, J21, J27 and J28: the tools of alice's open chat with Emma (reached as LiveChatTest reaches it: the Chats tab,
 * then the chat): an appointment, saved replies, handing over to support and managing the chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatToolsTest {

    /**
     * Assigned by openChat, so a fresh backend runs per test; stopBackend reads it, so every test
     * must reach openChat before anything can end it.
     */
    private lateinit var backend: StubBackend

    @After
    fun stopBackend() {
        // The backend is shut down first, then Screen.settle runs, so the next test can start its
        // own backend on the same port.
        backend.shutdown()
        Screen.settle()
    }

    @Test
    fun anAppointmentAtAStoreIsSentAsAnInvitationThatGoesIntoTheCalendar() {
        val chat = openChat()
        // Screen.click hands back the screen the click leads to, which the next line checks is the
        // invitation form.
        val invite = Screen.click(chat, "inputCalendar")
        assertTrue(invite is InviteActivity)
        Screen.click(invite, "inviteDate")
        (latestDialog() as DatePickerDialog).apply { datePicker.updateDate(2030, 5, 14) }.getButton(Dialog.BUTTON_POSITIVE).performClick()
        Screen.click(invite, "inviteStart")
        (latestDialog() as TimePickerDialog).apply { updateTime(15, 30) }.getButton(Dialog.BUTTON_POSITIVE).performClick()
        Screen.follow(invite, 1)

        val places = Screen.click(invite, "locationHint")
        assertTrue(Screen.dump(places), places is SelectLocationActivity)
        // the second of the stores (the first is alice's own, where the invitation starts)
        val list = Screen.view<RecyclerView>(places, "places")
        // getChildAt(1) stays null until the list has laid out a second row; waitFor is handed
        // that null-or-view block and its result is used as a view.
        val store = Screen.waitFor { list.getChildAt(1) }
        val name = store.findViewById<TextView>(R.id.placeName).text.toString()
        Screen.tap(places, store)
        Screen.returned(places, invite)
        // The chosen store's name, read from its row before the tap, must come back as the
        // invitation's first place line.
        assertEquals(name, Screen.view<TextView>(invite, "placeLine1").text.toString())
        Screen.clickText(invite, invite.getString(R.string.word_send))

        // Waits until the newest message in the Twilio conversation is authored by alice, i.e. the
        // invitation has arrived.
        val sent = Screen.waitFor { backend.chats.messages(TWILIO_SID).lastOrNull()?.takeIf { it.author == ALICE } }
        assertEquals("calendar-invite", sent.attributes.get("type").asString)
        // The store name is only searched for anywhere in the attributes' JSON text, not at a
        // fixed key.
        assertTrue(sent.attributes.toString(), name in sent.attributes.toString())
        // rowWith takes the last row holding an addToCalendar view, which is the newest invitation
        // cell.
        val cell = Screen.waitFor { rowWith(chat, R.id.addToCalendar) }
        Screen.tap(chat, cell.findViewById<View>(R.id.addToCalendar))
        // Screen.handedOut holds the intents the app sent out; the last one must be a calendar
        // insert for an event.
        assertEquals(Intent.ACTION_INSERT, Screen.handedOut.last().action)
        assertEquals(CalendarContract.Events.CONTENT_URI, Screen.handedOut.last().data)
    }

    @Test
    fun savedRepliesArePickedSearchedCreatedEditedAndDeleted() {
        val chat = openChat()
        val replies = Screen.click(chat, "inputSavedReply")
        assertTrue(replies is SavedReplyActivity)

        // create one, then edit it
        val create = Screen.click(replies, "add")
        Screen.type(create, "savedReplyTitle", "Opening hours")
        Screen.type(create, "savedReplyContent", "We open at 9")
        Screen.click(create, "save")
        Screen.returned(create, replies)
        // Re-reads the backend on each call, so the waits below see saves as they land; null until
        // a row with that title exists.
        fun created() = backend.rows("savedReplies").firstOrNull { it.get("title").asString == "Opening hours" }
        assertEquals("We open at 9", Screen.waitFor { created() }.get("content").asString)
        val edit = Screen.tap(replies, Screen.waitFor { replyRow(replies, "Opening hours")?.findViewById(R.id.edit) })
        assertTrue(edit is CreateSavedReplyActivity)
        Screen.type(edit, "savedReplyContent", "We open at 9 and close at 6")
        Screen.click(edit, "save")
        Screen.returned(edit, replies)
        // created() returns the first row titled "Opening hours", so this wait passes only once
        // that row carries the edited text.
        Screen.waitFor { created()?.get("content")?.asString?.takeIf { it.endsWith("at 6") } }

        // delete the own sign-off with a swipe
        swipeLeft(replies, replyRow(replies, "My sign-off")!!)
        // The comparison becomes true or null through takeIf, so waitFor keeps polling until the
        // row is gone.
        Screen.waitFor(10) { (backend.row("savedReplies", "sr3") == null).takeIf { it } }

        // search for the delivery reply and pick it: it goes into the composer and counts as used
        val search = Screen.view<Toolbar>(replies, "toolbar").menu.findItem(R.id.search)
        // The search item's view is expanded before it is queried; setQuery with true also submits
        // the query.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("deliv", true)
        // The submitted search leads on to the results screen, which the next line checks.
        val results = Screen.follow(replies, 2)
        assertTrue(Screen.dump(results), results is SavedReplyResultsActivity)
        Screen.tap(results, Screen.waitFor { replyRow(results, "Delivery") }.findViewById<View>(R.id.savedReplyContainer))
        // A seeded reply that does not match "deliv" must not appear in the results.
        assertTrue(replyRow(results, "Greeting") == null)
        Screen.clickText(results, results.getString(R.string.saved_reply_select))
        Screen.returned(results, replies)
        Screen.returned(replies, chat)
        // Selecting the reply puts its full content into the chat's composer.
        assertEquals(
            "Standard delivery takes 3-5 working days and is free over £50.",
            Screen.view<TextView>(chat, "inputText").text.toString()
        )
        // "\$used" is the literal key $used; the wait ends when sr2's use counter reads exactly 1.
        Screen.waitFor { backend.row("savedReplies", "sr2")?.get("\$used")?.takeIf { it.asInt == 1 } }
    }

    @Test
    fun aSavedReplyWithoutATitleCannotBeSaved() {
        val replies = Screen.click(openChat(), "inputSavedReply")
        val create = Screen.click(replies, "add")
        Screen.type(create, "savedReplyContent", "We open at 9")
        // Content alone leaves Save disabled; only the title switches it on in the next steps.
        assertFalse(Screen.view<View>(create, "save").isEnabled)
        Screen.type(create, "savedReplyTitle", "Opening hours")
        assertTrue(Screen.view<View>(create, "save").isEnabled)
    }

    @Test
    fun theChatIsHandedToCustomerSupport() {
        val chat = openChat()
        Screen.click(chat, "openChatManagement")
        Screen.clickText(chat, chat.getString(R.string.chat_management_bottom_sheet_transfer_to_support))
        // the prompt asks; nothing is transferred yet
        assertTrue(chat.getString(R.string.chat_transfer_support_confirm, "Emma") in Screen.texts(chat))
        (latestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        // Confirming the transfer closes the conversation at the backend.
        Screen.waitFor { backend.chats.isClosed(TWILIO_SID).takeIf { it } }
        // The hand-over leaves a message typed customer-service-redirect in the conversation.
        assertTrue(backend.chats.messages(TWILIO_SID).any { it.attributes.get("type")?.asString == "customer-service-redirect" })
        // the end-of-chat card says so
        val said = chat.getString(R.string.chat_transferred_support_message, "Emma")
        Screen.waitFor { Screen.texts(chat).takeIf { said in it } }
    }

    @Test
    fun aLiveAgentNotAvailableIsSaid() {
        // The seed is edited as plain text, so each replace only takes effect if the seed holds
        // exactly that key and spacing. Here live-agent routing is switched on and plain customer
        // support off.
        val chat = openChat(
            StubBackend.defaultSeed().replace("\"salesforceLiveAgent\": false", "\"salesforceLiveAgent\": true")
                .replace("\"customerSupportEnabled\": true", "\"customerSupportEnabled\": false")
        )
        // No live agent is online, so the transfer has no one to go to.
        backend.liveAgentsOnline(false)
        Screen.click(chat, "openChatManagement")
        Screen.clickText(chat, chat.getString(R.string.chat_management_bottom_sheet_transfer_to_support))
        (latestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        Screen.waitFor { Screen.texts(chat).takeIf { chat.getString(R.string.transfer_no_one_available) in it } }
        // The failed transfer leaves the chat open.
        assertFalse(backend.chats.isClosed(TWILIO_SID))
    }

    @Test
    fun endingTheChatAsksTheSurveyAndSendsTheAnswers() {
        val chat = openChat()
        Screen.click(chat, "openChatManagement")
        Screen.clickText(chat, chat.getString(R.string.chat_management_bottom_sheet_finish_chat))
        // Finishing closes the conversation first; the survey question appears after that.
        Screen.waitFor { backend.chats.isClosed(TWILIO_SID).takeIf { it } }
        Screen.waitFor { Screen.texts(chat).takeIf { "How did the chat end?" in it } }
        Screen.clickText(chat, "Sale")
        Screen.clickText(chat, "Stock check")
        // The answers are stored on the backend's conversation row under the literal key
        // $surveyAnswers.
        val answers = Screen.waitFor { backend.row("conversations", CONVERSATION)?.get("\$surveyAnswers") }
        assertTrue(answers.toString(), "Stock check" in answers.toString())
        Screen.waitFor { Screen.texts(chat).takeIf { it.any { text -> text == chat.getString(R.string.end_of_chat_thanks_for_feedback) } } }
        Screen.clickText(chat, chat.getString(R.string.word_got_it))
        // The thank-you card's button finishes the chat screen.
        assertTrue(chat.isFinishing)
    }

    @Test
    fun theShopperIsAddedToContactsAndAnAutoEndedChatSaysSo() {
        val chat = openChat()
        Screen.click(chat, "openChatManagement")
        Screen.clickText(chat, chat.getString(R.string.share_selection_add_to_contacts))
        (latestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        // Confirming the add-to-contacts prompt marks the Twilio conversation's attributes with
        // blackbookStatus "in-progress".
        Screen.waitFor { backend.chats.attributes(TWILIO_SID).get("blackbookStatus")?.asString?.takeIf { it == "in-progress" } }
        // asked again, the sheet says the invitation is on its way instead of offering it twice
        Screen.click(chat, "openChatManagement")
        val sent = chat.getString(R.string.add_contact_invite_sent)
        // Matched with endsWith, so text shown ahead of the invite-sent string on the same view
        // still passes.
        Screen.waitFor { Screen.texts(chat).takeIf { texts -> texts.any { it.endsWith(sent) } } }
        // Closes the management sheet before the chat is ended from the backend's side.
        Screen.back(chat)

        // Emma stops answering and the chat ends by itself
        backend.autoEnd(CONVERSATION)
        val said = chat.getString(R.string.auto_ended_chat_finished, "Emma")
        Screen.waitFor { Screen.texts(chat).takeIf { said in it } }
    }

    @Test
    fun aPhotoFromTheCameraIsPreviewedSentAndShown() {
        val (chat, camera) = openCamera()
        Screen.click(camera, "cameraButton")
        // the device's camera takes the picture and hands its bytes to the view, as the camera library's own engine does
        cameraHands(camera, PictureResult::class.java, "data", photo(), "dispatchOnPictureTaken")
        // Screen.reach waits for the preview screen that the taken picture leads to.
        val preview = Screen.reach<PreviewMediaActivity>(camera)
        Screen.click(preview, "useImage")
        Screen.returned(preview, camera)
        Screen.returned(camera, chat)

        // The wait is given 40 here, more than elsewhere, because the photo is uploaded before the
        // message appears.
        val sent = Screen.waitFor(40) { backend.chats.messages(TWILIO_SID).lastOrNull()?.takeIf { it.author == ALICE } }
        assertEquals("photo", sent.attributes.get("type").asString)
        // Only the prefix is checked, so any image subtype passes.
        assertTrue(sent.media!!.contentType, sent.media!!.contentType.startsWith("image/"))
        assertTrue(sent.media!!.size > 0)
        Screen.waitFor { photos(chat).takeIf { it.isNotEmpty() } }
    }

    @Test
    fun aPhotoFromTheGalleryIsSentAndShown() {
        // Registered before the chat opens, so the composer's gallery queries and reads hit
        // DeviceMedia instead of an empty store.
        Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)
        val chat = openChat()
        allowMedia()
        Screen.click(chat, "inputCamera")
        // the composer's gallery: the camera tile, then the device's photo
        val gallery = Screen.view<RecyclerView>(chat, "galleryView")
        // The photo tile is the first child that has a selectedOverlay view; the camera tile has
        // none.
        val photo = Screen.waitFor { (0 until gallery.childCount).map(gallery::getChildAt).firstOrNull { it.findViewById<View>(R.id.selectedOverlay) != null } }
        Screen.tap(chat, photo)
        // After the tap, some tile's selection overlay must be visible.
        assertTrue((0 until gallery.childCount).any { gallery.getChildAt(it).findViewById<View>(R.id.selectedOverlay)?.isShown == true })
        Screen.click(chat, "send")

        val sent = Screen.waitFor(40) { backend.chats.messages(TWILIO_SID).lastOrNull()?.takeIf { it.author == ALICE } }
        assertEquals("photo", sent.attributes.get("type").asString)
        // The sent size must equal DeviceMedia.PHOTO's length: the bytes read from the provider
        // reach the upload whole.
        assertEquals(DeviceMedia.PHOTO.size.toLong(), sent.media!!.size)
        Screen.waitFor { photos(chat).takeIf { it.isNotEmpty() } }
    }

    @Test
    fun aPhotoFromTheShopperOpensInTheMediaGallery() {
        val chat = openChat()
        // The shopper's photo arrives through the backend hook, keyed by the app-side conversation
        // id.
        backend.shopperSendsPhoto(CONVERSATION, photo())
        val image = Screen.waitFor { photos(chat).lastOrNull()?.findViewById<View>(R.id.image) }
        // once its file has come from Twilio, a tap shows it full screen under Emma's name
        val gallery = Screen.waitFor { Screen.tap(chat, image).takeIf { it is MediaGalleryActivity } }
        assertTrue(Screen.dump(gallery), "Emma" in Screen.texts(gallery))
        Screen.view<PhotoView>(gallery, "mediaGalleryImage")
    }

    /** J18: with the explicit filter on, a photo the filter flagged stays covered until "view anyway"; one it blocked offers no such button. */
    @Test
    fun flaggedPhotosFromTheShopperStayCoveredUntilViewedAnyway() {
        // Same text-replace rule as above: the seed must contain this exact key and spacing for
        // the filter to turn on.
        val chat = openChat(StubBackend.defaultSeed().replace("\"contentFilterExplicitMedia\": false", "\"contentFilterExplicitMedia\": true"))
        backend.shopperSendsPhoto(CONVERSATION, photo(), rating = "warning")
        // A "warning" rating leaves the photo covered by the content filter view.
        val flagged = Screen.waitFor { photos(chat).lastOrNull()?.takeIf { it.findViewById<View>(R.id.contentFilterView).isShown } }
        Screen.tap(chat, flagged.findViewById(R.id.contentFilterViewAnyway))
        assertFalse(flagged.findViewById<View>(R.id.contentFilterView).isShown)

        backend.shopperSendsPhoto(CONVERSATION, photo(), rating = "blocked")
        // The identity check rules out the earlier cell's view object, so a new, still-covered
        // cell is awaited.
        val blocked = Screen.waitFor { photos(chat).lastOrNull()?.takeIf { it !== flagged && it.findViewById<View>(R.id.contentFilterView).isShown } }
        // A "blocked" photo's cover offers no view-anyway button.
        assertFalse(blocked.findViewById<View>(R.id.contentFilterViewAnyway).isShown)
    }

    @Test
    fun aVideoFromTheCameraIsPreviewedAndSent() {
        val (chat, camera) = openCamera()
        // a swipe to the video mode, then record and stop
        Screen.view<ViewPager>(camera, "modePager").currentItem = CameraPresenter.Mode.Video.ordinal
        // Screen.follow gives the camera screen after the mode change; the first videoButton click
        // starts recording.
        Screen.click(Screen.follow(camera), "videoButton")
        Screen.follow(camera, 1)
        // the device's camera records into the file the app named, and hands it back when stopped
        val file = ReflectionHelpers.getField<File>(camera, "videoFile").apply { writeBytes(VIDEO) }
        // The second click stops recording.
        Screen.click(camera, "videoButton")
        cameraHands(camera, VideoResult::class.java, "file", file, "dispatchOnVideoTaken")
        val preview = Screen.reach<PreviewMediaActivity>(camera)
        // Screen.view finds the preview's player view, so video is previewed with a player.
        Screen.view<View>(preview, "playerView")
        Screen.click(preview, "useImage")
        Screen.returned(preview, camera)
        Screen.returned(camera, chat)

        val sent = Screen.waitFor(40) { backend.chats.messages(TWILIO_SID).lastOrNull()?.takeIf { it.author == ALICE } }
        assertEquals("video", sent.attributes.get("type").asString)
        assertEquals("video/mp4", sent.media!!.contentType)
        // VIDEO is 4 + 8 + 4 = 16 bytes, so the sent media size must be 16.
        assertEquals(VIDEO.size.toLong(), sent.media!!.size)
    }

    // region - helpers

    /** Signs alice in, opens the Chats tab and her chat with Emma. */
    private fun openChat(seed: String = StubBackend.defaultSeed()): Activity {
        // Starts the seeded backend on port 8181 and keeps it in the field for teardown.
        backend = StubBackend(seed).start(8181)
        Screen.boot()
        val main = Screen.signIn(ALICE_EMAIL)
        // Tapping the Chats tab first shows an explainer screen, which back closes.
        val explainer = Screen.clickText(main, main.getString(R.string.tab_chats))
        Screen.back(explainer)
        // Polls until the chat list has at least one row.
        val list = Screen.waitFor { Screen.view<ViewGroup>(main, "chatList").takeIf { it.childCount > 0 } }
        // The first row is taken as Emma's chat.
        val chat = Screen.tap(main, list.getChildAt(0))
        assertTrue(chat is ChatActivity)
        // Returns only once the seeded history's last message is on screen.
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Thanks!" in it } }
        return chat
    }

    /** Opens the chat's camera from the composer's gallery, the camera and media allowed: (chat, camera). */
    private fun openCamera(): Pair<Activity, Activity> {
        val chat = openChat()
        allowMedia()
        Screen.click(chat, "inputCamera")
        val camera = Screen.click(chat, "cameraIcon")
        assertTrue(Screen.dump(camera), camera is CameraActivity)
        return chat to camera
    }

    /** The camera's engine hands the camera view its [result] (a picture's or video's, with [field] = [value]) through [dispatch]. */
    private fun cameraHands(camera: Activity, result: Class<*>, field: String, value: Any, dispatch: String) {
        // Finds the nested class named Stub inside the result type, opens its no-argument
        // constructor and builds an instance.
        val stub = result.declaredClasses.first { it.simpleName == "Stub" }.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Sets the stub's field (the picture's data or the video's file) to the given value.
        ReflectionHelpers.setField(stub, field, value)
        // Calls the dispatch method on the CameraView's private mCameraCallbacks, passing the stub
        // as its own class so reflection finds the method.
        ReflectionHelpers.callInstanceMethod<Any>(
            ReflectionHelpers.getField<Any>(Screen.view<CameraView>(camera, "cameraView"), "mCameraCallbacks"), dispatch,
            ReflectionHelpers.ClassParameter(stub.javaClass, stub)
        )
    }

    /** The user allows the camera and the media when the app asks. */
    private fun allowMedia() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Waits for the most recent dialog that is showing; a dismissed latest dialog keeps the wait
     * going.
     */
    private fun latestDialog(): Dialog = Screen.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /**
     * Only the list's attached children are returned, so rows outside its laid-out area are not
     * seen.
     */
    private fun rows(chat: Activity): List<View> {
        val list = Screen.view<ViewGroup>(chat, "conversationsView")
        return (0 until list.childCount).map(list::getChildAt)
    }

    /**
     * The last matching row is the newest one shown.
     */
    private fun rowWith(chat: Activity, id: Int): View? = rows(chat).lastOrNull { it.findViewById<View>(id) != null }

    private fun replyRow(replies: Activity, title: String): View? {
        // Walks the view tree from the window's decor view. A RecyclerView's direct shown children
        // are matched on their title view; other groups are searched recursively until a non-null
        // match.
        fun find(v: View): View? = when {
            v is RecyclerView -> (0 until v.childCount).map(v::getChildAt)
                .firstOrNull { it.isShown && it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(replies.window.decorView)
    }

    /** A finger drags [row] leftwards across most of its list. */
    private fun swipeLeft(activity: Activity, row: View) {
        // Walks a finger over ten 9% steps of the list's width, starting 10px from its right edge
        // at the row's vertical middle. Example: a 1000px list goes 990, 900, 810 … 90, then lifts
        // at 90 after 120 ms. Screen.follow then advances the screen.
        val list = row.parent as RecyclerView
        val y = row.top + row.height / 2f
        val start = list.width - 10f
        val down = SystemClock.uptimeMillis()
        // All events share the down time; metaState 0 means no modifier keys.
        fun send(action: Int, x: Float, at: Long) = list.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, start, down)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, start - step * list.width * 0.09f, down + step * 10L)
        send(MotionEvent.ACTION_UP, start - list.width * 0.9f, down + 120)
        Screen.follow(activity, 5)
    }

    /** The chat's photo cells. */
    private fun photos(chat: Activity): List<View> {
        val list = Screen.view<ViewGroup>(chat, "conversationsView")
        // Photo cells are told apart from other rows by having a contentFilterViewAnyway view.
        return (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<View>(R.id.contentFilterViewAnyway) != null }
    }

    // endregion

    /** The device's media store (the host's part) holding a photo taken earlier: its row in the Files table and its file's bytes. */
    class DeviceMedia : ContentProvider() {
        override fun onCreate(): Boolean {
            // The stream for images item 1 matches the _ID 1 that query reports, so opening that
            // row's uri yields PHOTO.
            shadowOf(context!!.contentResolver).registerInputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) {
                ByteArrayInputStream(PHOTO)
            }
            return true
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
            // Every query gets this same single row, whatever the uri, selection or sort order.
            val row = mapOf(
                MediaStore.Files.FileColumns._ID to 1L, MediaStore.Files.FileColumns.MEDIA_TYPE to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                MediaStore.Files.FileColumns.MIME_TYPE to "image/jpeg", MediaStore.Files.FileColumns.SIZE to PHOTO.size.toLong(),
                MediaStore.Files.FileColumns.WIDTH to 40, MediaStore.Files.FileColumns.HEIGHT to 30,
                MediaStore.MediaColumns.BUCKET_ID to "camera", MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to "Camera"
            )
            // With no projection, all of the row's columns are returned; a requested column
            // missing from the row comes back null.
            val columns = projection ?: row.keys.toTypedArray()
            return MatrixCursor(columns).apply { addRow(columns.map { row[it] }) }
        }

        /**
         * The provider is read-only: inserts give no uri, and deletes and updates touch 0 rows.
         */
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Lazy, so the photo is encoded once and the same bytes feed both the stream and the
             * SIZE column.
             */
            val PHOTO: ByteArray by lazy { photo() }
        }
    }

    private companion object {
        /** What the camera's sensor gives: a small picture's encoded bytes. */
        fun photo(): ByteArray = ByteArrayOutputStream().also {
            // 40×30 matches DeviceMedia's WIDTH and HEIGHT; JPEG at quality 90.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()

        /** What the camera's recorder writes: an MP4 file's opening box (this host encodes no video). */
        val VIDEO = byteArrayOf(0, 0, 0, 16) + "ftypmp42".toByteArray() + byteArrayOf(0, 0, 0, 0)

        const val ALICE = "alice"    // her Twilio identity: message author, participant
        const val ALICE_EMAIL = "alice@selvivo.test"
        const val SHOPPER = "s1"
        const val CONVERSATION = "conv1"
        /**
         * backend.chats is keyed by this Twilio SID, while the backend's hooks and rows use
         * CONVERSATION.
         */
        const val TWILIO_SID = "CH00000000000000000000000000000001"
    }
}
