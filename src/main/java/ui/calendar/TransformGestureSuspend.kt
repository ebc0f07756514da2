package ui.calendar

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 偵測變形手勢（平移、縮放、旋轉），交由 TransformHandler 處理。
 */
internal suspend fun PointerInputScope.TransformGestureSuspend(delta: Float, scale: (Any?, Any?) -> Unit, maxScale: Float) = detectTransformGestures(onGesture = TransformHandler(scale, delta, maxScale))
