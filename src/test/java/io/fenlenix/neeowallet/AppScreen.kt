package io.fenlenix.neeowallet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.stubserver.StubServer
import io.fenlenix.neeowallet.ui.base.MainActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Test helper: starts MainActivity as the launcher would and reads what the screen shows, over
 * every window (the activity and the dialogs above it).
 */
object AppScreen {

    private var server: StubServer? = null

    /** Starts the backend replacement and points the app's custom-URL setting at it. */
    fun startServer(): StubServer {
        val started = StubServer.start(0)
        server?.stop()
        server = started
        val preferences = GlobalContext.get().koin.get<PreferencesDao>()
        preferences.isCustomUrl = true
        preferences.customUrl = "127.0.0.1:${started.port()}"
        return started
    }

    fun start(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    fun idle(seconds: Long = 1) {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 200)) }
    }

    /** The root views of the windows now shown, bottom first. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isShown }
            .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
    }

    /** Visible texts of every window, in drawing order. */
    fun texts(): List<String> = windows().flatMap { textsOf(it) }

    private fun textsOf(view: View): List<String> = when {
        !view.isShown -> emptyList()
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
