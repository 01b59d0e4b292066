package com.selvivo.hero

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Choreographer
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.geometry.Rect as ComposeRect
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.test.platform.app.InstrumentationRegistry
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.FirebaseApp
import com.selvivo.hero.ui.home.MainActivity
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Uses the app as a person would, under Robolectric: the launcher, clicks, typing, and what the screen shows. */
object Screen {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The window manager of the test's process: Robolectric gives each test a new one. */
    private var windowManager: WindowManagerGlobal? = null

    /**
     * An earlier test's windows go with its process: left added, a frame one of them still asks for would draw on a
     * canvas Robolectric has since released.
     */
    private fun forgetEarlierWindows() {
        windowManager?.takeIf { it !== WindowManagerGlobal.getInstance() }?.let { earlier ->
            ReflectionHelpers.getField<List<Any>>(earlier, "mRoots").forEach { ReflectionHelpers.setField(it, "mAdded", false) }
        }
        windowManager = WindowManagerGlobal.getInstance()
    }

    /** Set by [leave]: the app is in the background, and [follow] resumes no screen until the app starts one again. */
    private var away = false

    /** Starts the activity the manifest marks ACTION_MAIN / CATEGORY_LAUNCHER, resolved by the PackageManager. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher activity"))
    }

    /** The system's part for a new screen: the one beneath is paused, and stopped once the new one covers it (unless translucent). */
    fun start(intent: Intent): Activity {
        forgetEarlierWindows()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controllers.removeAll { it.get().application !== RuntimeEnvironment.getApplication() }    // an earlier test's process
        val beneath = controllers.toList().onEach { it.downTo(Lifecycle.State.STARTED) }
        val controller = Robolectric.buildActivity(type, intent).setup().also { controllers += it }
        val activity = controller.get()
        away = false
        val see = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent))
        if (!see.getBoolean(0, false) && !see.getBoolean(1, false)) beneath.forEach { it.downTo(Lifecycle.State.CREATED) }
        see.recycle()
        return activity.also { shown(it); idle() }
    }

    /**
     * The system shows the window once the activity is resumed; Robolectric leaves it hidden, and views that wait for a
     * visible window (the splash's logo animation) would never start.
     */
    private fun shown(activity: Activity) = ReflectionHelpers.callInstanceMethod<Any>(
        activity.window.decorView.parent, "dispatchAppVisibility",
        ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true)
    )

    /** Clicks the view whose id is [idName] and lets the app act on it for [seconds] ([follow]). */
    fun click(activity: Activity, idName: String, seconds: Long = 2): Activity {
        val view = reachable(activity, view<View>(activity, idName))
        enabled(activity, "'$idName'") { view.isEnabled }
        check(view.performClick()) { "'$idName' is not clickable" }
        return follow(activity, seconds)
    }

    /**
     * A tap on a disabled view or Compose node does nothing on a phone: it must be enabled, or become so within a few
     * seconds (a node that reports disabled until it is laid out); otherwise the step fails with the screen's dump.
     */
    private fun enabled(activity: Activity, what: Any, isEnabled: () -> Boolean) {
        runCatching { waitFor(3) { isEnabled().takeIf { it } } }.getOrElse { error("$what is disabled; " + dump(activity)) }
    }

    /**
     * What a user can touch: [view] must lie in the newest live activity's window or in a window above it (a dialog, a
     * sheet, a popup), not on a screen another covers; it is brought into sight where a scrolling parent can bring it,
     * and must then lie at least partly within its window and not be fully transparent; otherwise the step fails with
     * the screen's dump.
     */
    fun <V : View> reachable(activity: Activity, view: V): V {
        uncovered(activity, view.rootView, view)
        fun opaque() = generateSequence<View>(view) { it.parent as? View }.all { it.alpha > 0f }
        // frames first: what moves as its window is drawn (a pager turning a page) comes to rest
        val reached = runCatching {
            waitFor(3) {
                draw(view.rootView)
                view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
                idle()
                view.takeIf { it.getGlobalVisibleRect(Rect()) && opaque() }
            }
        }
        reached.getOrNull()?.let { return it }
        val opaque = opaque()
        val at = IntArray(2).also(view::getLocationInWindow)
        val name = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else (view as? TextView)?.text ?: view.javaClass.simpleName
        error("'$name' at (${at[0]}, ${at[1]}), ${view.width}x${view.height}" + (if (opaque) "" else ", fully transparent,") +
            " is out of reach in a window of ${view.rootView.width}x${view.rootView.height}; " + dump(activity))
    }

    /**
     * Clicks the item or view that shows [text] in the topmost window that shows it (a popup menu's, a dialog's, the
     * activity's): of several there (a prompt's title and its button), one a user can tap.
     */
    fun clickText(activity: Activity, text: String, seconds: Long = 2): Activity {
        // the screen may still be waiting for what shows it (home's tabs, just after sign-in)
        val view = runCatching { waitFor(10) { topmost { v -> v is TextView && v.text.toString() == text } } }
            .getOrElse { throw IllegalStateException("nothing shows '$text'; " + dump(activity), it) }
        return tap(activity, view, seconds)
    }

    /**
     * Of the shown views [match] finds in the topmost window that has one, the one a user would tap: within sight and
     * tappable (itself, a parent or its list), else tappable (a scroll away), else the first.
     */
    private fun topmost(match: (View) -> Boolean): View? = windows().reversed().firstNotNullOfOrNull { window ->
        fun tappable(v: View) = generateSequence(v) { it.parent as? View }.any { it.isClickable || it.parent is AdapterView<*> }
        val all = mutableListOf<View>().also { all -> visit(window) { if (it.isShown && match(it)) all += it } }
        all.firstOrNull { tappable(it) && it.getGlobalVisibleRect(Rect()) } ?: all.firstOrNull(::tappable) ?: all.firstOrNull()
    }

    /**
     * Presses the back key on [activity], as on a phone: the key goes to the focused window, a shown dialog or focusable
     * popup above the activity (which closes it), or else reaches the activity's own onBackPressed.
     */
    fun back(activity: Activity): Activity {
        val windows = windows()
        val above = windows.drop(windows.indexOf(activity.window.decorView) + 1).lastOrNull {
            it.isShown && (it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0
        }
        if (above == null) activity.onBackPressed()
        else listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { above.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        return follow(activity)
    }

    /**
     * [root] (of [what]) must be the newest live activity's window, one above it, or one of its own dialogs (which the
     * system keeps above it, even when shown again before it on a recreation): a covered screen can't be touched.
     */
    private fun uncovered(activity: Activity, root: View, what: Any) {
        val top = opened().lastOrNull { !it.isFinishing } ?: return
        val windows = windows()
        val gone = opened().filter { it.isFinishing }.map { it.window.decorView }
        val owner = generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }
        if ((root in windows.drop(windows.indexOf(top.window.decorView).coerceAtLeast(0)) || owner === top) && root !in gone) return
        error("$what lies on a screen under ${top.javaClass.simpleName}, out of reach; " + dump(activity))
    }

    /**
     * A tap on [touched] lands on the list item around it, or else on the nearest clickable view around it; the app
     * then has [seconds] ([follow]).
     */
    fun tap(activity: Activity, touched: View, seconds: Long = 2): Activity {
        reachable(activity, touched)
        var item: View = touched
        while (item.parent is View && item.parent !is AdapterView<*>) item = item.parent as View
        val list = item.parent as? AdapterView<*>
        if (list != null) list.performItemClick(item, list.getPositionForView(item), list.getItemIdAtPosition(list.getPositionForView(item)))
        else {
            var view = touched
            while (!view.isClickable) view = view.parent as? View ?: error("nothing clickable around $touched")
            enabled(activity, (touched as? TextView)?.text?.let { "'$it'" } ?: view) { view.isEnabled }
            view.performClick()
        }
        return follow(activity, seconds)
    }

    /** Signs in from the launcher as a user does: get-started -> Sign in -> email (Done) -> password (Done). */
    fun signIn(email: String, password: String = "hero1234"): Activity {
        var screen = click(follow(launch(), 5), "signIn")
        screen = done(type(screen, "emailInput", email), "emailInput")
        screen = done(type(screen, "passwordInput", password), "passwordInput")
        return runCatching { reach<MainActivity>(screen, 60) }
            .getOrElse { throw IllegalStateException("not signed in within a minute; " + dump(screen) + it.message, it) }
    }

    /** Types [text] into the field whose id is [idName], as the keyboard would. */
    fun type(activity: Activity, idName: String, text: String): Activity {
        reachable(activity, view<TextView>(activity, idName)).apply { requestFocus(); setText(text) }
        return follow(activity)
    }

    /** Presses the keyboard's Done key on the field whose id is [idName]. */
    fun done(activity: Activity, idName: String): Activity {
        reachable(activity, view<TextView>(activity, idName)).onEditorAction(EditorInfo.IME_ACTION_DONE)
        return follow(activity)
    }

    @Suppress("UNCHECKED_CAST")
    fun <V : View> view(activity: Activity, idName: String): V {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        // the screen may still be waiting for the backend's answer that shows it
        return runCatching { waitFor(10) { activity.findViewById<View>(id)?.takeIf { it.isShown } as V? } }
            .getOrElse { error("no view with id '$idName' on " + dump(activity)) }
    }

    /**
     * Gives the app [seconds] of time (its main looper and the backend's answers), starting each activity it opens
     * (several at once in the order the app gave them, the last on top) and doing the system's part for each that
     * finishes ([system]); returns the last one started, or [activity].
     */
    fun follow(activity: Activity, seconds: Long = 2): Activity {
        var top = activity
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().reversed()
                .forEach { if (it.component != null) top = start(it) else handedOut += it }
            system()
            Thread.sleep(20)
        }
        return top
    }

    /**
     * The system's part once screens have finished: each is paused; the newest live screen beneath is restarted, gets
     * the result of each it started for a result (before its resume) and is resumed, unless the user has left the
     * app or a screen the app started is about to cover it; then the finished ones are stopped and destroyed.
     */
    private fun system() {
        val finished = controllers.filter { it.get().isFinishing && it.state != Lifecycle.State.DESTROYED }
        finished.forEach { it.downTo(Lifecycle.State.STARTED) }
        val codes = ReflectionHelpers.getField<Map<Intent.FilterComparison, Any>>(shadowOf(InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap")
        // a result goes to the screen that started its screen: the newest live one beneath it
        finished.filter { codes[Intent.FilterComparison(it.get().intent)]?.let { c -> ReflectionHelpers.getField<Int>(c, "requestCode") >= 0 } == true }
            .forEach { done -> controllers.take(controllers.indexOf(done)).lastOrNull { !it.get().isFinishing }?.let { results.getOrPut(it.get()) { mutableListOf() } += done.get() } }
        val top = controllers.lastOrNull { !it.get().isFinishing }
        val starting = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component != null    // goes on top at the next follow
        if (top != null && !away && !starting && (top.state != Lifecycle.State.RESUMED || top.get() in results)) {
            top.downTo(Lifecycle.State.STARTED)
            if (top.state == Lifecycle.State.CREATED) top.restart()
            results.remove(top.get())?.forEach { shadowOf(top.get()).receiveResult(it.intent, shadowOf(it).resultCode, shadowOf(it).resultIntent) }
            arriving.remove(top.get())?.let { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(top.get(), it) }
            top.resume().topActivityResumed(true)
        }
        finished.forEach { it.downTo(Lifecycle.State.DESTROYED) }
    }

    /** Finished screens started for a result, by the screen whose return their result waits for. */
    private val results = mutableMapOf<Activity, MutableList<Activity>>()

    /** Intents for screens that come back to the front ([newIntent]). */
    private val arriving = mutableMapOf<Activity, Intent>()

    private val ActivityController<out Activity>.state get() = (get() as LifecycleOwner).lifecycle.currentState

    /** Takes the activity down to [state] through the calls the system makes: pause, stop, destroy. */
    private fun ActivityController<out Activity>.downTo(state: Lifecycle.State) {
        if (this.state == Lifecycle.State.RESUMED && state < Lifecycle.State.RESUMED) pause()
        if (this.state == Lifecycle.State.STARTED && state < Lifecycle.State.STARTED) stop()
        if (this.state == Lifecycle.State.CREATED && state < Lifecycle.State.CREATED) destroy()
    }

    /**
     * Runs the main looper until [read] gives a value (the app's background work answers on it), with the system's
     * part for screens that finish meanwhile ([system]).
     */
    fun <T : Any> waitFor(seconds: Long = 20, read: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            system()
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("nothing came within $seconds s; the process ${ProcessLifecycleOwner.get().lifecycle.currentState}, " +
            controllers.joinToString { "${it.get().javaClass.simpleName} ${it.state}" } +
            controllers.lastOrNull { it.state == Lifecycle.State.RESUMED }?.let { "\n" + dump(it.get()) }.orEmpty() + errors() + lastLines() + threads())
    }

    /** The app's last errors in the device's log (a failure the app only logs leaves the screen as it was). */
    private fun errors() = ShadowLog.getLogs().filter { it.type >= Log.ERROR }.takeLast(5).joinToString("") { e ->
        "\nlogged ${e.tag}: ${e.msg}" + e.throwable?.let { "\n" + Log.getStackTraceString(it).lines().take(12).joinToString("\n") }.orEmpty()
    }

    /** The app's last lines in the device's log, of any level: how far it got. */
    private fun lastLines() = ShadowLog.getLogs().takeLast(20).joinToString("") { "\nlog ${it.type} ${it.tag}: ${it.msg.take(200)}" }

    /**
     * The stacks of the threads in the app's code, and of the pools its work and the socket's events run on (RxJava's,
     * OkHttp's, the stand-in backend's): where a wait that never ends is held, and what holds up what it waits for.
     */
    private fun threads() = Thread.getAllStackTraces().entries
        .filter { (thread, stack) -> listOf("Rx", "OkHttp", "MockWebServer").any(thread.name::startsWith) || stack.any { it.className.startsWith("com.selvivo.hero.") } }
        .joinToString("") { (thread, stack) -> "\n${thread.name} (${thread.state})" + stack.take(25).joinToString("") { "\n\tat $it" } }

    /** The device's cameras, as Camera2 lists them: a back one ("0") and a front one ("1"). */
    fun cameras() {
        val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT).forEach { (id, facing) ->
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(cameras).addCamera(id, characteristics)
        }
    }

    /**
     * The host's part before the app is used: the device creates the manifest's content providers at process start
     * (androidx.startup's initializers such as the process lifecycle, Firebase; Robolectric's tests skip them), binds
     * the services they bind to, has its keystore, and reports its active network as reaching the internet; the user
     * allows notifications when the app asks.
     */
    fun boot() {
        forgetEarlierWindows()
        controllers.clear()
        results.clear()
        arriving.clear()
        away = false
        DeviceKeyStore.install()
        FirebaseApp.clearInstancesForTest()    // a new process: Firebase is set up again for this app
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Firebase Sessions binds to its own service (Robolectric answers bindService with no binder).
        val sessions = ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService")
        val service = Robolectric.buildService(Class.forName(sessions.className).asSubclass(Service::class.java)).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(sessions, service.onBind(Intent().setComponent(sessions)))
        // androidx.startup and the process lifecycle keep one instance per JVM, which the first test's application
        // started: a new process starts them anew, with no activity of an earlier one counted as started
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(process))
            .forEach { (field, value) -> ReflectionHelpers.setField(process, field, value) }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
            }
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // Compose's main dispatcher is made once per JVM with the Choreographer of its day, which Robolectric replaces
        // for each test (a new process): it takes this one, with nothing of the last test's left waiting
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        ReflectionHelpers.setField(ui, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(ReflectionHelpers.getField(ui, "frameClock"), "choreographer", Choreographer.getInstance())
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { ReflectionHelpers.setField(ui, it, false) }
        listOf("toRunTrampolined", "toRunOnFrame").forEach { ReflectionHelpers.getField<MutableList<*>>(ui, it).clear() }
    }

    /** Visible texts, top to bottom: views (TextView, Button) and Compose nodes; clickable views as [id] text. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { out ->
        collect(activity.window.decorView, out)
        windows().filter { it != activity.window.decorView }.forEach { collect(it, out) }    // dialogs, popups
    }

    /** The windows shown, oldest first: the activities' and the dialogs', sheets' and popups' above them. */
    @Suppress("UNCHECKED_CAST")
    fun windows() = ReflectionHelpers.getField<Any>(WindowManagerGlobal.getInstance(), "mViews") as List<View>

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

    /**
     * The system's part for a screen started for a result: [code] and [data] go back to [caller] as the answer to
     * [request], by default the last intent started for a result (a picker or browser that another app answers).
     */
    fun answer(caller: Activity, code: Int, data: Intent?, request: Intent? = null): Activity {
        val asked = request ?: generateSequence { shadowOf(caller).nextStartedActivityForResult }.last().intent
        shadowOf(caller).receiveResult(asked, code, data)
        return follow(caller)
    }

    /**
     * [finished], which [caller] started (for a result or not), has ended: [caller] is shown again, with the result
     * ([system]); gives the screen then on top (one [caller] opened on the result, or [caller]).
     */
    fun returned(finished: Activity, caller: Activity): Activity {
        waitFor { finished.isFinishing.takeIf { it } }
        follow(caller)
        return opened().last { !it.isFinishing }
    }

    /**
     * The system's part for an intent to the single-task [activity] (a redirect to the app's scheme): the screens over
     * it finish, and it gets the intent as it comes back to the front, before its resume ([system]).
     */
    fun newIntent(activity: Activity, intent: Intent): Activity {
        opened().dropWhile { it !== activity }.drop(1).forEach { it.finish() }
        controllers.first { it.get() === activity }.downTo(Lifecycle.State.STARTED)
        arriving[activity] = intent
        return follow(activity)
    }

    /** Follows the app from [activity] until an activity of type [T] is on top (the newest live one). */
    inline fun <reified T : Activity> reach(activity: Activity, seconds: Long = 20): T {
        var top = activity
        return waitFor(seconds) { top = follow(top, 1); top as? T ?: opened().lastOrNull { !it.isFinishing } as? T }
    }

    /** The user leaves the app (the Home key): every activity still started is paused and stopped. */
    fun leave() {
        away = true
        controllers.forEach { it.downTo(Lifecycle.State.CREATED) }
    }

    /**
     * Clicks the Compose node that shows or is described by [text] in any window (a bottom sheet's, the activity's):
     * the clickable one around it, else a clickable beside it (a check box).
     */
    fun clickNode(activity: Activity, text: String): Activity {
        val around = generateSequence(node(activity, text)) { it.parent }
        val target = around.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: around.firstNotNullOfOrNull { a -> a.descendants().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            ?: error("nothing clickable around '$text'")
        fun now() = nodes().firstOrNull { it.second.id == target.id }?.second
        enabled(activity, "'$text'") { frame(activity); now()?.config?.contains(SemanticsProperties.Disabled) == false }
        reachable(activity, now() ?: target).config[SemanticsActions.OnClick].action!!.invoke()
        return follow(activity)
    }

    /**
     * Gives the screens [seconds] to answer what is still on its way (the backend going away at a test's end) while their
     * windows can still draw: a late answer would otherwise redraw them in the next test, whose graphics hold no canvas.
     */
    fun settle(seconds: Long = 3) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // then the windows go, as they do when the process ends: what still comes later can't redraw them in the next test
        windows().toList().forEach { runCatching { WindowManagerGlobal.getInstance().removeView(it, true) } }
    }

    /** Intents the app handed to other apps (email, browser), oldest first: [follow] keeps them for a test to read. */
    val handedOut = mutableListOf<Intent>()

    /**
     * Clicks the shown view whose id is [idName] in the topmost window that has one (a bottom sheet's, a dialog's, the
     * activity's): of several (a pager's pages), the one within sight.
     */
    fun clickAny(activity: Activity, idName: String): Activity {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        val view = reachable(activity, waitFor(10) { topmost { it.id == id } })
        enabled(activity, "'$idName'") { view.isEnabled }
        check(view.performClick()) { "'$idName' is not clickable" }
        return follow(activity)
    }

    /** Types [text] into the Compose text field showing [label] and, with [ime], presses its keyboard action (search, done). */
    fun typeNode(activity: Activity, label: String, text: String, ime: Boolean = false): Activity {
        val field = generateSequence(node(activity, label)) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: error("no text field shows '$label'")
        reachable(activity, field).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        follow(activity, 1)
        if (ime) field.config[SemanticsActions.OnImeAction].action!!.invoke()
        return follow(activity)
    }

    /** Swipes the Compose node that shows [text] from its right edge leftwards across most of the screen, as a finger does. */
    fun swipeNode(activity: Activity, text: String): Activity {
        val (root, node) = nodes().firstOrNull { (_, n) -> n.shows(text) } ?: error("no Compose node shows '$text'")
        reachable(activity, node)
        val y = node.boundsInRoot.center.y
        val from = root.view.width * 0.9f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also {
            it.source = InputDevice.SOURCE_TOUCHSCREEN
            root.view.dispatchTouchEvent(it)
            it.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, from)
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            touch(MotionEvent.ACTION_MOVE, from - step * from * 0.08f)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        touch(MotionEvent.ACTION_UP, from * 0.2f)
        return follow(activity)
    }

    /** Every shown Compose node, topmost window first, with the root that draws it. */
    private fun nodes(): List<Pair<ViewRootForTest, SemanticsNode>> = windows().reversed().flatMap { window ->
        mutableListOf<ViewRootForTest>().also { roots -> visit(window) { if (it is ViewRootForTest && it.isShown) roots += it } }
            .flatMap { r -> r.semanticsOwner.unmergedRootSemanticsNode.let { listOf(it) + it.descendants() }.map { r to it } }
    }

    /**
     * A Compose node a user can touch: a scrolling parent brings it into sight, and it must then lie at least partly
     * within its root; otherwise the step fails with the screen's dump.
     */
    private fun reachable(activity: Activity, node: SemanticsNode): SemanticsNode {
        generateSequence(node.parent) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }?.let { list ->
            val (inner, outer) = node.boundsInRoot to list.boundsInRoot
            val by = if (inner.bottom > outer.bottom) minOf(inner.bottom - outer.bottom, inner.top - outer.top) else minOf(inner.top - outer.top, 0f)
            if (by != 0f) list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, by).also { follow(activity, 1) }
        }
        val root = nodes().first { it.second.layoutInfo === node.layoutInfo }.first.view
        uncovered(activity, root.rootView, "'${node.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: node.id}'")
        if (node.boundsInRoot.overlaps(ComposeRect(0f, 0f, root.width.toFloat(), root.height.toFloat()))) return node
        error("'${node.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: node.id}' at ${node.boundsInRoot} is out of reach in a root of ${root.width}x${root.height}; " + dump(activity))
    }

    private fun node(activity: Activity, text: String): SemanticsNode =
        runCatching { waitFor(10) { frame(activity); nodes().firstOrNull { (_, n) -> n.shows(text) }?.second } }.getOrElse { error("nothing shows '$text'") }

    private fun SemanticsNode.shows(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true ||
            config.getOrNull(SemanticsProperties.EditableText)?.text == text

    private fun SemanticsNode.descendants(): List<SemanticsNode> = children.flatMap { listOf(it) + it.descendants() }

    private fun visit(v: View, each: (View) -> Unit) {
        each(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i), each)
    }

    /**
     * The display's part: draws [activity]'s window once, as the device does for each frame. A Compose screen lays out
     * what changed (rows a list received) only when its window is drawn, and this host draws no frames by itself.
     */
    fun frame(activity: Activity): Activity = activity.also { draw(it.window.decorView) }

    private fun draw(window: View) {
        if (window.width > 0 && window.height > 0) window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * A finger put on [view] at ([fromX], [y]) (the view's own coordinates), drawn to [toX] over 160 ms and lifted:
     * a swipe, or a tap when [fromX] is [toX].
     */
    fun swipe(activity: Activity, view: View, y: Float, fromX: Float, toX: Float): Activity {
        reachable(activity, view)
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
            .also { view.dispatchTouchEvent(it); it.recycle() }
        send(android.view.MotionEvent.ACTION_DOWN, fromX)
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            send(android.view.MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10)
        }
        send(android.view.MotionEvent.ACTION_UP, toX)
        return follow(activity)
    }

    /** The system recreates [activity], as on a rotation: its state is saved, and the new one restores it. */
    fun recreate(activity: Activity): Activity = controllers.single { it.get() === activity }.recreate().get().also { shown(it); idle() }

    /** The app's process ends: every activity still alive is destroyed, so none of its screens draws again later. */
    fun end() = controllers.reversed().forEach { runCatching { it.downTo(Lifecycle.State.DESTROYED) } }

    /**
     * The system's part for a service the app asked to start: waits for the start of [type] among the services started
     * and runs its onCreate and onStartCommand with the app's intent.
     */
    fun <S : Service> runStartedService(type: Class<S>): S {
        val start = waitFor {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
                .firstOrNull { it.component?.className == type.name }
        }
        return Robolectric.buildService(type, start).create().startCommand(0, 1).get()
    }

    /** Every activity started so far, oldest first: the one on top and those beneath it (a list under its chat). */
    fun opened(): List<Activity> = controllers.map { it.get() }

    /**
     * The activity of [type] the app started last that is still alive, on top or not (the app may start several at
     * once: a screen over the list that back returns to).
     */
    fun <T : Activity> started(type: Class<T>): T? = opened().lastOrNull { type.isInstance(it) && !it.isFinishing }?.let(type::cast)
}
