/*
 * Turns four user-placed corner points over a bitmap into a 550×850 JPEG and passes its bytes to
 * onCropped. The main path scales the corners into bitmap pixels, builds a perspective matrix and
 * draws the warped image. If that path throws, a bounding-box crop scaled to the same size is
 * tried instead. Nothing happens when useCrop is false or no bitmap is loaded, and when both paths
 * fail the error is only logged.
 */
package app.lambdas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min

internal suspend fun PerspectiveCropJob(
    useCrop: Boolean,
    onCropped: (ByteArray) -> Unit,
    bitmapState: MutableState<Bitmap?>,
    topLeftState: MutableState<Offset>,
    topRightState: MutableState<Offset>,
    bottomRightState: MutableState<Offset>,
    bottomLeftState: MutableState<Offset>,
    canvasSizeState: MutableState<Size>
) {
    if (useCrop) {
        val realBitmap = bitmapState.value ?: return

        val tl = topLeftState.value
        val tr = topRightState.value
        val br = bottomRightState.value
        val bl = bottomLeftState.value

        try {
            // --- Perspective warp approach ---
            val outWidth = 550
            val outHeight = 850

            // Map crop corners from UI-space (the canvas they are placed on) to bitmap-space
            val viewW = canvasSizeState.value.width
            val viewH = canvasSizeState.value.height
            val scaleX = realBitmap.width.toFloat() / viewW
            val scaleY = realBitmap.height.toFloat() / viewH

            // Source quad in bitmap pixel coordinates (scaled directly from UI rect)
            val src = floatArrayOf(
                tl.x * scaleX, tl.y * scaleY,
                tr.x * scaleX, tr.y * scaleY,
                br.x * scaleX, br.y * scaleY,
                bl.x * scaleX, bl.y * scaleY
            )

            // Destination rectangle (target output dimensions)
            val dst = floatArrayOf(
                0f, 0f,
                outWidth.toFloat(), 0f,
                outWidth.toFloat(), outHeight.toFloat(),
                0f, outHeight.toFloat()
            )

            val matrix = Matrix()
            // With four point pairs setPolyToPoly solves a perspective transform that sends each
            // src point to the dst point at the same index.
            matrix.setPolyToPoly(src, 0, dst, 0, 4)

            val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
            }
            canvas.drawBitmap(realBitmap, matrix, paint)

            val outputStream = ByteArrayOutputStream()
            result.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            onCropped(outputStream.toByteArray())
            // The JPEG bytes have already been copied out, so the output bitmap's pixel memory can
            // be freed at once.
            result.recycle()
        } catch (e: Exception) {
            // Fallback: simple bounding-box crop if perspective warp fails
            Log.e("ManualCrop", "Perspective warp failed, falling back to simple crop", e)
            try {
                // The raw corner coordinates are used unscaled here. Coercion keeps the crop
                // origin inside the bitmap, and w and h stay at least 1, so createBitmap gets a
                // region in bounds: on a 100-px-wide bitmap, left 120 becomes 99 and right 150
                // becomes 100, giving w 1.
                val left = min(tl.x, br.x).toInt().coerceIn(0, realBitmap.width - 1)
                val right = max(tr.x, bl.x).toInt().coerceIn(1, realBitmap.width)
                val top = min(tl.y, tr.y).toInt().coerceIn(0, realBitmap.height - 1)
                val bottom = max(br.y, bl.y).toInt().coerceIn(1, realBitmap.height)

                val w = max(1, right - left)
                val h = max(1, bottom - top)

                val cropped = Bitmap.createBitmap(realBitmap, left, top, w, h)
                val scaled = Bitmap.createScaledBitmap(cropped, 550, 850, true)

                val outputStream = ByteArrayOutputStream()
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                onCropped(outputStream.toByteArray())

                // createScaledBitmap may return its input when the size already matches, so this
                // check keeps the same bitmap from being recycled twice.
                if (scaled != cropped) scaled.recycle()
                cropped.recycle()
            } catch (e2: Exception) {
                Log.e("ManualCrop", "Fallback crop also failed", e2)
            }
        }
    }
}
