package app.ui.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clips the content to rounded corners of the given radius (a Float or Int radius is in dp). */
fun Modifier.roundedCorners(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

fun Modifier.roundedCorners(radius: Float): Modifier = roundedCorners(radius.dp)

fun Modifier.roundedCorners(radius: Int): Modifier = roundedCorners(radius.dp)
