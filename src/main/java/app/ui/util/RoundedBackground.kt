package app.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** [modifier] with a [color] background whose corners are rounded by [cornerRadius] dp. */
fun roundedBackground(cornerRadius: Float, modifier: Modifier, color: Color): Modifier =
    modifier.background(color, RoundedCornerShape(cornerRadius.dp))
