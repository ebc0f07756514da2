/*
 * Runs image search end to end on a tall screen with native graphics. A 340x520 white bitmap with
 * a blue rectangle is hashed with CardHashUtils.perceptualHash and stored as a card's image_hash.
 * The same bitmap, as PNG bytes, is served by the content resolver for a content URI. The app then
 * picks that URI through the album chooser, crops, searches, and opens the matched card.
 */
package app.ui.imagesearch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.carddetail.CardDetailViewModelTest
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import imagehash.CardHashUtils
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.supabase.SupabaseStandIn
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** J11 from MainActivity: a picked photo, cropped, is hashed and matched against the cards' hashes; a match opens its card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2400dp")
class ImageSearchScreenTest {
    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun pickedPhotoFindsTheCardWithTheNearestHash() {
        // onboardedUser returns the username that app.signIn takes below.
        val user = CardDetailViewModelTest.onboardedUser()
        val photo = Bitmap.createBitmap(340, 520, Bitmap.Config.ARGB_8888).also { b ->
            Canvas(b).apply { drawColor(Color.WHITE); drawRect(40f, 60f, 200f, 300f, Paint().apply { color = Color.BLUE }) }
        }
        // Only the first of the three values, the card id, is used.
        val (cardId, _, _) = CardDetailViewModelTest.card(null, seriesName = "Pic")
        // Storing the photo's own hash gives this card a hash close to the one the search computes
        // from the picked photo.
        SupabaseStandIn.sql("UPDATE card SET image_hash = ? WHERE id = ?", CardHashUtils.perceptualHash(photo), cardId)
        val uri = Uri.parse("content://photos/card.png")
        // PNG is lossless and ignores the quality argument, so the decoded picture equals the
        // bitmap that was hashed.
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

        AppDriver().use { app ->
            shadowOf(app.activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
            app.signIn(user)
            app.awaitText("圖鑑")
            app.tap("圖鑑")
            app.tap("以圖搜卡")
            app.tap("新增正面")
            tapInPopup(app, "相簿")
            // No real picker runs: the intent the app started for a result is taken from the
            // shadow activity and answered with RESULT_OK and the URI.
            val pick = shadowOf(app.activity).nextStartedActivityForResult ?: error("no picker was started")
            shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
            // settle lets the app handle the result before the crop screen is awaited.
            app.settle()
            app.awaitText("裁切")
            app.tap("裁切")
            // the crop frame takes its corners from the first drawn frame: draw one, as a device would
            app.activity.window.decorView.let { v -> v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888))) }
            // This second tap comes after a frame has been drawn, so the crop frame has its
            // corners.
            app.tap("裁切")
            app.awaitText("完成")
            app.tap("完成")
            app.tap("搜尋")
            app.awaitText("張可能相同的小卡")
            app.tap("Yujin Drama A")
            app.awaitText("願望清單")
        }
    }

    /** Taps [text] in a window other than the activity's (the chooser is an AlertDialog, a root of its own). */
    private fun tapInPopup(app: AppDriver, text: String) {
        // Reads WindowManagerGlobal's private mViews field by reflection to get every window's
        // root view, dialogs included.
        @Suppress("UNCHECKED_CAST")
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(WindowManagerGlobal.getInstance()) as List<View>
        // Walks a view tree and collects each RootForTest it meets, without looking inside those
        // roots.
        fun roots(v: View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Takes the first merged semantics node whose text equals text exactly and which has a
        // click action; first throws NoSuchElementException if none matches.
        val node = views.flatMap { roots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null }
        // Invokes the click action directly rather than through a touch, then settles so the
        // dialog's choice is handled.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
    }
}
