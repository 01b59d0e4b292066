package com.selvivo.hero

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Uses the app as a person would, under Robolectric: the launcher, clicks, and what the screen shows. */
object Screen {
    /** Starts the activity the manifest marks ACTION_MAIN / CATEGORY_LAUNCHER, resolved by the PackageManager. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher activity"))
    }

    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The system shows the window once the activity is resumed; Robolectric leaves it hidden, and views that wait
        // for a visible window (the splash's logo animation) would never start.
        ReflectionHelpers.callInstanceMethod<Any>(
            activity.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        )
        return activity.also { idle() }
    }

    /** Clicks the view whose id is [idName]; if that starts an activity, returns the started one. */
    fun click(activity: Activity, idName: String): Activity {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        val view = activity.findViewById<View>(id) ?: error("no view with id '$idName' on ${activity.javaClass.simpleName}")
        check(view.performClick()) { "'$idName' is not clickable" }
        idle()
        return shadowOf(activity).nextStartedActivity?.let(::start) ?: activity
    }

    /** Visible texts, top to bottom: views (TextView, Button) and Compose nodes; clickable views as [id] text. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    fun dump(activity: Activity): String =
        "screen: ${activity.javaClass.name}\n" + texts(activity).joinToString("") { "  $it\n" }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is TextView && v.text.isNotBlank()) {
            val id = if (v.isClickable && v.id != View.NO_ID) "[${v.resources.getResourceEntryName(v.id)}] " else ""
            out += id + v.text
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
