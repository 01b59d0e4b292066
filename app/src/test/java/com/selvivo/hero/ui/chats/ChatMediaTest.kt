package com.selvivo.hero.ui.chats

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.selvivo.hero.R
import com.selvivo.hero.Screen
import com.selvivo.hero.stubs.backend.StubBackend
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.chats.media.CameraActivity
import com.selvivo.hero.ui.chats.media.PreviewMediaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream

/**
 * J18: photos in alice's open chat with Emma (reached as ChatToolsTest reaches it): the composer's camera, the preview,
 * and the photo sent to the backend and shown in the chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {

    private lateinit var backend: StubBackend

    @After
    fun stopBackend() {
        backend.shutdown()
        Screen.settle()
    }

    @Test
    fun aPhotoFromTheCameraIsPreviewedSentAndShown() {
        val chat = openChat()
        // the user allows the camera when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        Screen.click(chat, "inputCamera")
        val camera = Screen.click(chat, "cameraIcon")
        assertTrue(Screen.dump(camera), camera is CameraActivity)
        Screen.click(camera, "cameraButton")
        // the device's camera takes the picture and hands its bytes to the view, as the camera library's own engine does
        val picture = PictureResult::class.java.declaredClasses.first { it.simpleName == "Stub" }
            .getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        ReflectionHelpers.setField(picture, "data", photo())
        val cameraView = Screen.view<CameraView>(camera, "cameraView")
        ReflectionHelpers.callInstanceMethod<Any>(
            ReflectionHelpers.getField<Any>(cameraView, "mCameraCallbacks"), "dispatchOnPictureTaken",
            ReflectionHelpers.ClassParameter(picture.javaClass, picture)
        )
        val preview = Screen.reach<PreviewMediaActivity>(camera)
        Screen.click(preview, "useImage")
        Screen.returned(preview, camera)
        Screen.returned(camera, chat)

        val sent = Screen.waitFor(40) { backend.chats.messages(TWILIO_SID).lastOrNull()?.takeIf { it.author == ALICE } }
        assertEquals("photo", sent.attributes.get("type").asString)
        assertTrue(sent.media!!.contentType, sent.media!!.contentType.startsWith("image/"))
        assertTrue(sent.media!!.size > 0)
        Screen.waitFor { photos(chat).takeIf { it.isNotEmpty() } }
    }

    // region - helpers

    /** Signs alice in, opens the Chats tab and her chat with Emma. */
    private fun openChat(): Activity {
        backend = StubBackend(StubBackend.defaultSeed()).start(8181)
        Screen.boot()
        val main = Screen.signIn(ALICE_EMAIL)
        val explainer = Screen.clickText(main, main.getString(R.string.tab_chats))
        (explainer as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        val list = Screen.waitFor { Screen.view<ViewGroup>(main, "chatList").takeIf { it.childCount > 0 } }
        val chat = Screen.tap(main, list.getChildAt(0))
        assertTrue(chat is ChatActivity)
        Screen.waitFor { Screen.texts(chat).takeIf { "[messageText] Thanks!" in it } }
        return chat
    }

    /** The chat's photo cells. */
    private fun photos(chat: Activity): List<View> {
        val list = Screen.view<ViewGroup>(chat, "conversationsView")
        return (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<View>(R.id.contentFilterViewAnyway) != null }
    }

    /** What the camera's sensor gives: a small picture's encoded bytes. */
    private fun photo(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    // endregion

    private companion object {
        const val ALICE = "u1"
        const val ALICE_EMAIL = "alice@selvivo.test"
        const val TWILIO_SID = "CH00000000000000000000000000000001"
    }
}
