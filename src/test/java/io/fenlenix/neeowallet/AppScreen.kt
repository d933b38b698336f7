package io.fenlenix.neeowallet

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Checkable
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.stubserver.StubServer
import io.fenlenix.neeowallet.ui.base.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.io.File
import java.time.Duration

/**
 * Test helper: starts MainActivity as the launcher would and reads what the screen shows, over
 * every window (the activity and the dialogs above it).
 */
object AppScreen {

    private var server: StubServer? = null

    /** The activity that start() built last. */
    lateinit var activity: ActivityController<MainActivity>
        private set

    /** Starts the backend replacement, its data file changed by [edit], and points the app's custom-URL setting at it. */
    fun startServer(edit: ((JsonObject) -> Unit)? = null): StubServer {
        edit?.let {
            val data = JsonParser.parseString(StubServer::class.java.getResource("/currencies.json")!!.readText()).asJsonObject.also(it)
            System.setProperty("stubserver.data", File.createTempFile("currencies", ".json").apply { deleteOnExit(); writeText(data.toString()) }.path)
        }
        val started = try { StubServer.start(0) } finally { System.clearProperty("stubserver.data") }
        server?.stop()
        server = started
        pointAtServer()
        return started
    }

    /** Points the app's custom-URL setting at the server (or a proxy's port); a wiped app has lost it. */
    fun pointAtServer(port: Int = server!!.port()) {
        preferences().isCustomUrl = true
        preferences().customUrl = "127.0.0.1:$port"
    }

    fun preferences() = GlobalContext.get().koin.get<PreferencesDao>()

    /** A call to the server's v1 API as a client makes it, with the app's access token unless another is given. */
    fun api(method: String, path: String, token: String? = preferences().accessToken, body: String? = null): String {
        val request = Request.Builder().url("http://127.0.0.1:${server!!.port()}/api/v1/core/$path")
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", it) }
        OkHttpClient().newCall(request.build()).execute().use {
            val text = it.body!!.string()
            check(it.isSuccessful) { "$method $path: ${it.code} $text" }
            return text
        }
    }

    /** The server's JSON answer to a GET, or to a POST of this body (a map, sent as JSON). */
    fun json(path: String, body: Any? = null, token: String? = preferences().accessToken): JsonObject =
        JsonParser.parseString(api(if (body == null) "GET" else "POST", path, token, body?.let { Gson().toJson(it) })).asJsonObject

    fun stopServer() {
        server?.stop()
        server = null
    }

    fun start(): ActivityController<MainActivity> {
        // The app's errors go to Timber: print them with the test's output.
        ShadowLog.stream = System.out
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        startProviders()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    /** Closes the activity and starts the app's activity again, as a returning user would. */
    fun restart(): ActivityController<MainActivity> {
        activity.pause().stop().destroy()
        return start()
    }

    fun back() {
        activity.get().onBackPressed()
        idle()
    }

    private var providersStartedFor: Any? = null

    /**
     * Creates the merged manifest's content providers (Firebase, androidx.startup's WorkManager and
     * Picasso), highest initOrder first, once per application: a device does so before the app runs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        if (providersStartedFor === app) return
        providersStartedFor = app
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority) }
    }

    /** Runs the main looper while background work (network, database) goes on for real. */
    fun idle(seconds: Long = 1) {
        repeat(5) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 200))
        }
    }

    /** Idles until the condition holds, failing after the timeout. */
    fun waitUntil(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!runCatching(condition).getOrDefault(false)) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what: ${texts()}")
            idle()
        }
    }

    fun waitForText(text: String, timeoutMs: Long = 30_000) = waitUntil("\"$text\"", timeoutMs) { text in texts() }

    /** The root views of the windows now shown, bottom first. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isShown }
            .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
    }

    /** The shown view with this id, searched from the top window down. */
    fun <T : View> view(id: Int): T {
        windows().reversed().forEach { root ->
            root.findViewById<T>(id)?.takeIf { it.isShown }?.let { return it }
        }
        throw AssertionError("no shown view ${name(id)} on screen: ${texts()}")
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Clicks the shown view whose text is this, from the top window down. */
    fun clickText(text: String) {
        val match = windows().reversed().firstNotNullOfOrNull { findText(it, text) }
            ?: throw AssertionError("no \"$text\" on screen: ${texts()}")
        match.performClick()
        idle()
    }

    /** Clicks a shown chip (or other checkable) with this text that isn't checked yet; plain text such as the phrase typed so far is passed over. */
    fun clickUnchecked(text: String) {
        val match = windows().reversed().firstNotNullOfOrNull { findText(it, text, uncheckedOnly = true) }
            ?: throw AssertionError("no unchecked \"$text\" on screen: ${texts()}")
        match.performClick()
        idle()
    }

    /** Taps the shown text as a finger would: the click goes to its nearest clickable ancestor. */
    fun tap(text: String) {
        val match = windows().reversed().firstNotNullOfOrNull { findText(it, text) }
            ?: throw AssertionError("no \"$text\" on screen: ${texts()}")
        generateSequence(match) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    /** The view and all the views inside it. */
    fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    fun findText(view: View, text: String, uncheckedOnly: Boolean = false): View? = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> null
        view is TextView && view.text?.toString() == text && (!uncheckedOnly || view is Checkable && !view.isChecked) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text, uncheckedOnly) }
        else -> null
    }

    private fun name(id: Int) = runCatching {
        org.robolectric.RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)
    }.getOrDefault(id.toString())

    /** Visible texts of every window, in drawing order. */
    fun texts(): List<String> = windows().flatMap { textsOf(it) }

    private fun textsOf(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws every window onto one bitmap and writes it as a PNG. */
    fun screenshot(file: File) {
        val roots = windows()
        val base = roots.first()
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEach { root ->
            canvas.save()
            canvas.translate(((base.width - root.width) / 2).toFloat().takeIf { root !== base } ?: 0f,
                ((base.height - root.height) / 2).toFloat().takeIf { root !== base } ?: 0f)
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
