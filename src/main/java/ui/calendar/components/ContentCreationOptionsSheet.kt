/*
 * Displays a centered modal for picking which kind of content to create.
 * ContentCreationOptionsSheet owns the option list and a one-shot flag, wraps everything in a
 * Dialog and hands both to OptionsDialogContent. That function turns the flag into fade and scale
 * animations and lays out one ContentTypeButton per option. Taps flow back through the two
 * callbacks: the scrim and the Dialog's own dismiss request call only onDismiss, while a button
 * calls onDismiss and then onOptionSelected.
 */
package ui.calendar.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.deeplink.ContentTab
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Shows the three creation choices in a dialog. Picking one calls onDismiss and then
 * onOptionSelected with that type, so a dismiss that clears the choice runs before it. Dismissing otherwise calls only onDismiss.
 */
@Composable
fun ContentCreationOptionsSheet(
    onDismiss: () -> Unit,
    onOptionSelected: (ContentTab) -> Unit
) {
    // Flipped once after the first composition to start the enter animation
    val animateIn = remember { mutableStateOf(false) }
    // Running once, after the first frame, is what makes the animations play. animateFloatAsState
    // starts at the target it sees on first composition (0 or 0.85 here), so a flag created as
    // true would show the card at full size at once.
    LaunchedEffect(Unit) {
        animateIn.value = true
    }

    // Built once per sheet and kept across recompositions; list order is the left-to-right order
    // of the buttons.
    val options = remember {
        listOf(
            ContentTypeOption(ContentTab.MUSIC, "討論", Icons.Default.Forum, AppColors.primary),
            ContentTypeOption(ContentTab.PHOTO,      "日誌", Icons.Default.Photo,         AppColors.journalAccent),
            ContentTypeOption(ContentTab.LOCATION,  "活動", Icons.Default.Event,         AppColors.activityAccent)
        )
    }

    // Besides the scrim tap below, the Dialog calls onDismiss itself on a back press or a tap
    // outside its window.
    Dialog(onDismissRequest = onDismiss) {
        OptionsDialogContent(
            onDismiss = onDismiss,
            options = options,
            onOptionSelected = onOptionSelected,
            animateIn = animateIn
        )
    }
}

@Composable
private fun OptionsDialogContent(
    onDismiss: () -> Unit,
    options: List<ContentTypeOption>,
    onOptionSelected: (ContentTab) -> Unit,
    animateIn: MutableState<Boolean>
) {

    // The three animations share one flag but differ in length. The backdrop is done at 200ms, the
    // card finishes fading at 220ms, and the card keeps growing from 85% to full size until 280ms.
    val backdropAlpha by animateFloatAsState(
        targetValue = if (animateIn.value) 1f else 0f,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
        label = "backdropAlpha"
    )
    val cardScale by animateFloatAsState(
        targetValue = if (animateIn.value) 1f else 0.85f,
        animationSpec = tween(durationMillis = 280, easing = FastOutSlowInEasing),
        label = "cardScale"
    )
    val cardAlpha by animateFloatAsState(
        targetValue = if (animateIn.value) 1f else 0f,
        animationSpec = tween(durationMillis = 220, easing = FastOutSlowInEasing),
        label = "cardAlpha"
    )

    // Acts as the scrim and the tap-to-close area. Its alpha layer also applies to everything
    // inside it, so the card's visible opacity is backdropAlpha times cardAlpha. Null interaction
    // source and indication mean the tap shows no ripple. The card has no click handler of its
    // own, so a tap on its blank area also reaches this one and dismisses.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { alpha = backdropAlpha }
            .clickable(interactionSource = null, indication = null) { onDismiss() },
        contentAlignment = Alignment.Center
    ) {

        // matchParentSize fills the parent without affecting its measurement, and being drawn
        // first puts the card on top of a 72% white wash.
        Box(modifier = Modifier.matchParentSize().background(Color.White.copy(alpha = 0.72f)))

        // Modifier order matters here. The 28dp margin sits outside the graphics layer, so scaling
        // pivots on the card's own center. Clip comes before the gradient, so the gradient gets
        // rounded corners. The inner padding comes last, so it lies inside the painted area.
        Box(
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .graphicsLayer { scaleX = cardScale; scaleY = cardScale; alpha = cardAlpha }
                .clip(RoundedCornerShape(28.dp))
                .background(
                    Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.90f), Color.White.copy(alpha = 0.78f)))
                )
                .padding(top = 12.dp, bottom = 14.dp, start = 18.dp, end = 18.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.widthIn(min = 280.dp, max = 320.dp).padding(horizontal = 1.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "選擇內容類型",
                    style = AppTypography.title,
                    color = AppColors.textPrimary(),
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                Text(
                    text = "選擇要建立的社群內容類別",
                    style = AppTypography.caption,
                    fontSize = 13.sp,
                    color = AppColors.textSecondary(),
                    modifier = Modifier.padding(bottom = 10.dp)
                )

                // Each button gets weight 1f, so they share the width equally after the two 10dp
                // gaps; a 300dp row gives each (300 − 20) / 3 ≈ 93.3dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    options.forEach { option ->
                        ContentTypeButton(
                            option = option,
                            onClick = { onDismiss(); onOptionSelected(option.type) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}

/**
 * One tappable tile: a tinted icon square above a single-line title, with the title also used as
 * the icon's content description. Clip comes before clickable, so the press ripple follows the
 * 12dp corners. The 2dp padding comes after clickable, so it still counts as touch area.
 */
@Composable
fun ContentTypeButton(
    option: ContentTypeOption,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .widthIn(min = 64.dp, max = 80.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The square's background is the accent color at 15% alpha, while the icon uses the full
        // accent color.
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(option.color.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(imageVector = option.icon, contentDescription = option.title, modifier = Modifier.size(22.dp), tint = option.color)
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = option.title,
            style = AppTypography.caption.copy(fontSize = 12.sp, fontWeight = FontWeight.Medium),
            color = AppColors.textPrimary(),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
