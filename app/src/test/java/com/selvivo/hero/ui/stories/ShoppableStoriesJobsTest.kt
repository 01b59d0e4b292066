package com.selvivo.hero.ui.stories

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.injected
import com.selvivo.hero.service.ShoppableStoriesService
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.media.gallery.FullGalleryActivity
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.library.model.conversations.MediaItemParcelModel
import com.selvivo.hero.ui.shoppablestories.creation.ShoppableStoriesCaptureActivity
import com.selvivo.hero.ui.shoppablestories.creation.ShoppableStoriesMediaEditionActivity
import com.selvivo.hero.ui.shoppablestories.creation.ShoppableStoriesPreviewMediaActivity
import com.selvivo.hero.ui.shoppablestories.creation.ShoppableStoriesSubmitActivity
import com.selvivo.hero.ui.shoppablestories.creation.assignstory.ShoppableStoriesAssignStoryBottomSheet
import com.selvivo.hero.ui.shoppablestories.view.ShoppableStoriesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * Shoppable stories (J47, J48): alice makes a story from Home's rail, the backend refusing its first upload, and watches
 * her own story, which the backend's moderator turned down.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppableStoriesJobsTest {

    private val backend = StubBackend()

    @Before
    fun boot() {
        backend.start(8181)
        Screen.boot()
    }

    @After
    fun stopBackend() = Screen.settle().also { backend.shutdown() }

    /**
     * J47: Home's rail -> capture -> a clip from the gallery -> preview -> trim, brighten, flip, assign to Ben -> submit;
     * the upload service's upload is refused, Home offers the retry, and the retry posts the story to Ben's group.
     */
    @Test
    fun aStoryIsMadeEditedAssignedAndUploadedAfterARetry() {
        backend.setStoreHours("st1", "00:00", "23:59")
        allowCaptureAndStorage()
        backend.refuseStoryUploads(true)
        val main = Screen.signIn(ALICE_EMAIL)
        shows(main, main.getString(R.string.shoppable_stories_your_story), "Ben Carter")

        val capture = Screen.clickText(main, main.getString(R.string.shoppable_stories_add_story))
        assertTrue(capture is ShoppableStoriesCaptureActivity)
        val preview = pickAClip(capture)

        val editor = Screen.click(preview, "next")
        assertTrue(editor is ShoppableStoriesMediaEditionActivity)
        Screen.click(editor, "trimmingButton")
        drag(Screen.view(editor, "trimmerRangeSeekbar"), 0.25f)
        Screen.click(editor, "save")
        Screen.click(editor, "brightnessButton")
        Screen.click(Screen.click(editor, "increaseBrightness"), "increaseBrightness")
        Screen.click(editor, "save")
        Screen.click(editor, "flipButton")
        Screen.click(editor, "avatar")
        val ben = Screen.waitFor {
            (editor as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ShoppableStoriesAssignStoryBottomSheet>()
                .firstOrNull()?.view?.let { sheet -> textView(sheet, "Ben Carter") }
        }
        Screen.tap(editor, ben)

        val submitted = Screen.click(editor, "submit")
        assertTrue(submitted is ShoppableStoriesSubmitActivity)
        val cache: PendingShoppableStoryCache = injected("pendingShoppableStoryCacheProvider")
        Screen.runStartedService(ShoppableStoriesService::class.java)
        val failed = Screen.waitFor { cache.getAllFailedShoppableStoryId().firstOrNull() }
        val story = cache.getPendingShoppableStoryById(failed)
        assertEquals(listOf(true, true, 8000L, "u2"), listOf(story.addedFromGallery, story.shouldFlipHorizontally, story.trimEndTime, story.assignToAssociateId))
        assertEquals(2000.0, story.trimStartTime!!.toDouble(), 100.0)
        assertEquals(0.2f, story.brightness!!, 0.001f)

        // done: the submit screen, the editor and the capture close; Home offers the failed upload again
        Screen.returned(Screen.click(submitted, "done"), editor)
        Screen.returned(editor, preview)
        Screen.returned(preview, capture)
        shows(main, main.getString(R.string.home_story_upload_failed_title))
        backend.refuseStoryUploads(false)
        Screen.clickText(main, main.getString(R.string.word_retry))
        Screen.runStartedService(ShoppableStoriesService::class.java)
        val items = Screen.waitFor { backend.row("shoppableStories", "ssg1")!!.getAsJsonArray("items").takeIf { it.size() == 2 } }
        val posted = items[1].asJsonObject
        assertEquals(listOf("pending", ALICE), listOf(posted.get("moderationStatus").asString, posted.get("\$creator").asString))
        Screen.waitFor { cache.takeIf { !it.hasFailedShoppableStory && it.getAllPendingShoppableStorySubmissions().isEmpty() } }
    }

    /** J47: rotated with the colleagues sheet open, the editor comes back without the sheet, whose choice it no longer hears. */
    @Test
    fun theColleaguesSheetClosesWhenTheEditorIsRotated() {
        allowCaptureAndStorage()
        val main = Screen.signIn(ALICE_EMAIL)
        val editor = Screen.click(pickAClip(Screen.clickText(main, main.getString(R.string.shoppable_stories_add_story))), "next")
        Screen.click(editor, "avatar")
        val rotated = Screen.follow(Screen.recreate(editor)) as FragmentActivity
        assertTrue(rotated.supportFragmentManager.fragments.none { it is ShoppableStoriesAssignStoryBottomSheet })
    }

    /**
     * J48: the moderator turned alice's story down; Home's rail opens it, it plays with its status and its tagged dress,
     * whose tap opens the product; the moderator's feedback shows, and removing the story hides it at the backend.
     */
    @Test
    fun ownStoryShowsItsModerationItsProductAndIsRemoved() {
        // the display's frames come as the clock moves on (the player's frame-release Choreographer would otherwise
        // move the clock on at each frame it asks for, playing the 20 s story through in a moment)
        ShadowChoreographer.setPaused(true)
        backend.moderateStory("ss2", "unapproved", "The products are hard to see", "reason_1")
        val main = Screen.signIn(ALICE_EMAIL)
        val rail = Screen.view<RecyclerView>(main, "homeShoppableStories")
        val tile = Screen.waitFor { (0 until rail.childCount).map(rail::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.name)?.text == main.getString(R.string.shoppable_stories_your_story) } }
        val own = Screen.tap(main, tile)
        assertTrue(own is ShoppableStoriesActivity)
        shows(own, own.getString(R.string.not_accepted_banner), own.getString(R.string.shoppable_story_review_only_you_can_see_reviewed))

        val product = Screen.tap(own, Screen.view(own, "taggedProduct1"))
        assertTrue(product is ProductDetailActivity)
        shows(product, "Midi Wrap Dress")
        product.finish()
        Screen.click(Screen.follow(own), "reviewStatusButton")
        shows(own, "The products are hard to see", own.getString(R.string.shoppable_story_rejected_reason_1))
        Screen.clickText(own, own.getString(R.string.shoppable_story_remove_story_dialog_remove))    // the sheet's Remove
        Screen.clickText(own, own.getString(R.string.shoppable_story_remove_story_dialog_remove))    // the dialog's Remove
        Screen.waitFor { backend.row("shoppableStories", "ssg2")!!.getAsJsonArray("items")[0].asJsonObject.get("\$hidden")?.asBoolean?.takeIf { it } }
    }

    /** The finger drags the trimmer's start handle to [toFraction] of the clip. */
    /** The associate allowed the camera, microphone and storage when the app asked. */
    private fun allowCaptureAndStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO)

    /** From the capture screen, the associate picks a clip in the gallery; its preview opens. */
    private fun pickAClip(capture: Activity): ShoppableStoriesPreviewMediaActivity {
        val gallery = Screen.click(capture, "uploadContainer")
        assertTrue(gallery is FullGalleryActivity)
        // the device's media store: the clip the associate picks in the gallery
        val clip = File(gallery.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(8192) { it.toByte() }) }
        val picked = MediaItemParcelModel(clip.toURI().toString(), MediaItem.Type.Video, "video/mp4", 8000L, clip.length(), true)
        // the gallery hands the pick back and closes
        gallery.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("uris", arrayListOf(picked)))
        gallery.finish()
        return Screen.reach(Screen.returned(gallery, capture))
    }

    private fun drag(slider: RangeSlider, toFraction: Float) {
        val y = slider.height / 2f
        val from = slider.trackSidePadding.toFloat()
        val to = slider.trackSidePadding + slider.trackWidth * toFraction
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEachIndexed { i, (action, x) -> slider.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, action, x, y, 0)) }
        Screen.follow(slider.context as Activity, 1)
    }

    private fun textView(v: View, text: String): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textView(g.getChildAt(it), text) } }

    /** Waits until the screen (with its dialogs and sheets) shows every one of [texts]. */
    private fun shows(activity: Activity, vararg texts: String) {
        runCatching { Screen.waitFor { Screen.texts(activity).takeIf { it.containsAll(texts.toList()) } } }
            .getOrElse { error("missing ${texts.filter { it !in Screen.texts(activity) }} on\n${Screen.dump(activity)}") }
    }

    private companion object {
        const val ALICE = "u1"
        const val ALICE_EMAIL = "alice@selvivo.test"
    }
}
