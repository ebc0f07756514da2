package com.zalrivel.zalrivel.host

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/**
 * The start command's host (README): runs the real ZalrivelApplication and MainActivity under Robolectric with the
 * stand-ins up, performs the user's steps given in -Dsteps, and after each prints the screen's text (and a toast) and writes a PNG
 * of it to target/screens/. Not a test: surefire's default includes leave it out; run it with -Dtest=StartHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a common phone's screen
class StartHost {
    private var toasts = 0
    private var answered: ShadowActivity.PermissionsRequest? = null

    @Test
    fun start() {
        StandIns.start(System.getProperty("data") ?: "stubs/servers/data/start-data.sql")
        // the client keeps its session in the JVM's preferences: the start begins signed out, as a new install does
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        if (link != null) { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(link) }
        System.getProperty("deepLinkExtra")?.takeIf { it.isNotBlank() }?.let { intent.putExtra("deepLink", it) }
        var app = AppDriver(intent = intent).apply { strict = true }
        var n = 0
        show(app, n++, "start")
        for (step in (System.getProperty("steps") ?: "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> app.tap(arg)
                "press" -> app.press(arg)
                "switch" -> app.toggle(arg)
                "ime" -> app.ime()
                "pull" -> app.pull(arg)
                "touch" -> { val (x, y) = arg.split(',').map { it.trim().toFloat() }; app.touch(x, y) }
                "pick" -> app.answer(Intent().setData(Uri.fromFile(picture(app.activity, arg))))
                "grant" -> grant(app, if ('.' in arg) arg else "android.permission.$arg")
                "restart" -> { app.close(); app = AppDriver().apply { strict = true } }
                "type" -> { val (label, text) = arg.split('=', limit = 2); app.type(label, text) }
                "back" -> app.back()
                "scroll" -> app.scrollTo(arg)
                "signin" -> when (arg) { "cancel" -> app.signIn(arg, null); "refused" -> app.signIn(arg, "not-a-token"); else -> app.signIn(arg) }
                "link" -> app.link(arg)
                "push" -> StandIns.push(arg)
                "notification" -> app.controller.newIntent(StandIns.notificationIntent(app.activity) ?: error("no notification was posted"))
                "wait" -> Thread.sleep((arg.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                else -> error("unknown step: $step")
            }
            app.settle()
            show(app, n++, step)
        }
        app.close()
    }

    /** The image file [arg] names, else the app's drawable of that name (app_logo if none) drawn to a PNG, as a gallery's photo. */
    private fun picture(context: Context, arg: String): File = File(arg).takeIf { it.isFile } ?: File("target/picked.png").also { file ->
        val drawable = context.getDrawable(context.resources.getIdentifier(arg.ifEmpty { "app_logo" }, "drawable", context.packageName))!!
        val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 512, 512); drawable.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The user allows [permission]: granted, and the app's request for it (if one waits) answered. */
    private fun grant(app: AppDriver, permission: String) {
        shadowOf(app.activity.application).grantPermissions(permission)
        val asked = shadowOf(app.activity).lastRequestedPermission?.takeIf { it !== answered && permission in it.requestedPermissions } ?: return
        answered = asked
        val results = asked.requestedPermissions.map { app.activity.checkSelfPermission(it) }.toIntArray()
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
    }

    private fun show(app: AppDriver, n: Int, step: String) {
        println("=== screen after [$step] ===")
        app.texts().forEach { println(it) }
        if (ShadowToast.shownToastCount() > toasts) { toasts = ShadowToast.shownToastCount(); println("=== toast: ${ShadowToast.getTextOfLatestToast()} ===") }
        val v = app.activity.window.decorView
        val bitmap = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        try { v.draw(canvas) } catch (e: IllegalStateException) { app.layoutFailure(e) }
        // the popups over it, where their windows stand: centred (dialogs) or at their offset (sheets, menus)
        for (p in app.popups()) {
            val (x, y) = app.origin(p)
            canvas.save(); canvas.translate(x.toFloat(), y.toFloat())
            try { p.draw(canvas) } catch (e: IllegalStateException) { app.layoutFailure(e) }
            canvas.restore()
        }
        val file = File("target/screens/%02d.png".format(n)).apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== picture: ${file.path} ===")
    }
}
