/*
 * Renders the form for creating a custom type: a header with a close icon, a single name field, an
 * emoji chooser with an optional inline picker, a live preview, and a back/confirm button pair.
 * The function holds no state of its own. It reads text, emoji and picker visibility from
 * CustomTypeState and sends every user action out through a callback. The parent must apply those
 * callbacks to the state and pass the new state back in, or nothing on screen changes.
 * Whitespace-trimmed name text is the single condition that both shows the preview and enables
 * confirmation.
 */
package ui.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrivel.zalrivel.domain.model.CustomTypeState
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Typing, emoji selection and picker dismissal arrive only as callbacks. onBackClick is shared by
 * the header close icon and the "返回" button, so both leave the sheet the same way.
 */
@Composable
internal fun ColumnScope.CustomTypeCreatorSheetContent(
    customTypeState: CustomTypeState,
    onBackClick: () -> Unit,
    onTextChange: (String) -> Unit,
    onEmojiPickerClick: () -> Unit,
    onEmojiSelected: (String) -> Unit,
    onEmojiPickerDismiss: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    // These dp constants are reused across unrelated roles. For example,
    // previewTextVerticalSpacing (12.dp) also sets the gap and corner radius of the bottom
    // buttons, and smallPadding (8.dp) is the emoji chip's corner radius, so editing one changes
    // several places.
    val cornerRadius = 12.dp
    val smallPadding = 8.dp
    val horizontalPadding = 20.dp
    val headerButtonIconSize = 32.dp
    val sectionVerticalSpacing = 16.dp
    val fieldVerticalSpacing = 8.dp
    val previewTextVerticalSpacing = 12.dp

    val primaryColor = AppColors.primary
    // Trimming means a name of only spaces, such as "   ", counts as empty. Such a name hides the
    // preview and disables confirm, even though the text field still shows the raw spaces.
    val hasCustomText = customTypeState.customTypeText.trim().isNotEmpty()

    // padding(horizontalPadding) applies 20.dp on all four sides, not just horizontally. spacedBy
    // inserts 16.dp between each present section, and the preview section drops out entirely when
    // there is no name.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(sectionVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the title to the start and the close button to the end of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "自訂類型",
                style = AppTypography.titleLarge.copy(fontSize = 20.sp),
                color = AppColors.onSurface,
            )
            // The icon button is constrained to 32.dp square and calls the same back handler as
            // the bottom-left button.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.size(headerButtonIconSize),
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "關閉",
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(fieldVerticalSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = "類型名稱", style = AppTypography.labelLarge, color = AppColors.onSurface)
            // This is a controlled field. It displays customTypeState.customTypeText, and each
            // edit goes to onTextChange untrimmed, so the parent decides what is stored. Trimming
            // happens only when deciding validity and when rendering the preview.
            OutlinedTextField(
                value = customTypeState.customTypeText,
                onValueChange = onTextChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("例如：洗車提醒") },
                maxLines = 1,
                textStyle = AppTypography.bodyLarge.copy(color = AppColors.onSurface),
                shape = RoundedCornerShape(cornerRadius),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = primaryColor,
                    unfocusedBorderColor = AppColors.onSurfaceVariant.copy(alpha = 0.3f),
                    cursorColor = primaryColor,
                ),
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(previewTextVerticalSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "選擇 Emoji", style = AppTypography.labelLarge, color = AppColors.onSurface)

                // Unlike the name, the emoji is not trimmed here. Any non-empty string selects the
                // "change emoji" chip.
                val hasEmoji = customTypeState.customTypeEmoji.isNotEmpty()
                if (hasEmoji) {
                    // When an emoji is set, a neutral-colored chip shows it next to a hint.
                    // Tapping the chip opens the picker again through the same callback as the
                    // empty-state chip.
                    Surface(
                        onClick = onEmojiPickerClick,
                        shape = RoundedCornerShape(smallPadding),
                        color = AppColors.surface,
                        border = BorderStroke(1.dp, AppColors.onSurfaceVariant.copy(alpha = 0.2f)),
                    ) {
                        Row(
                            modifier = Modifier.padding(
                                horizontal = 12.dp,
                                vertical = 10.dp,
                            ),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            EmojiIcon(
                                emoji = customTypeState.customTypeEmoji,
                                size = AppTypography.titleMedium.fontSize,
                            )
                            Text(
                                text = "輕按改其他 emoji",
                                style = AppTypography.bodySmall,
                                color = AppColors.onSurfaceVariant,
                            )
                        }
                    }
                } else {
                    // With no emoji, a primary-tinted chip shows a fixed 😊 placeholder and a bold
                    // prompt. The placeholder is display text only and is never written into the
                    // state.
                    Surface(
                        onClick = onEmojiPickerClick,
                        shape = RoundedCornerShape(smallPadding),
                        color = primaryColor.copy(alpha = 0.1f),
                        border = BorderStroke(1.dp, primaryColor.copy(alpha = 0.3f)),
                    ) {
                        Row(
                            modifier = Modifier.padding(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            Text(
                                text = "😊",
                                modifier = Modifier.padding(end = 8.dp),
                            )
                            Text(
                                text = "選擇一個 Emoji",
                                style = AppTypography.labelMedium,
                                color = primaryColor,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
            }

            // Picker visibility comes entirely from state. Tapping a chip only calls
            // onEmojiPickerClick, so the card appears only after the parent sets showEmojiPicker
            // to true.
            val showEmojiPicker = customTypeState.showEmojiPicker
            if (showEmojiPicker) {
                Card(
                    shape = RoundedCornerShape(cornerRadius),
                    colors = CardDefaults.cardColors(containerColor = AppColors.surface),
                    border = BorderStroke(1.dp, AppColors.onSurfaceVariant.copy(alpha = 0.1f)),
                ) {
                    // Selection and dismissal are passed straight through. Closing the picker
                    // after a choice, if wanted, is up to the parent handling these callbacks.
                    EmojiPickerContainer(
                        onEmojiSelected = onEmojiSelected,
                        onDismiss = onEmojiPickerDismiss,
                    )
                }
            }
        }

        // The preview depends only on the trimmed name, not on the emoji. A name with no emoji
        // still produces a preview.
        if (hasCustomText) {
            Column(
                verticalArrangement = Arrangement.spacedBy(fieldVerticalSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "預覽",
                    style = AppTypography.titleSmall,
                    color = AppColors.onSurfaceVariant,
                )
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    color = primaryColor.copy(alpha = 0.1f),
                    border = BorderStroke(1.dp, primaryColor.copy(alpha = 0.3f)),
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The emoji is passed as stored, so an empty string reaches EmojiIcon when
                        // no emoji has been chosen yet.
                        EmojiIcon(emoji = customTypeState.customTypeEmoji)
                        // The preview shows the trimmed name, for example "  洗車  " becomes "洗車".
                        // This matches the value that enabled the confirm button.
                        Text(
                            text = customTypeState.customTypeText.trim(),
                            style = AppTypography.labelMedium,
                            color = AppColors.onSurfaceVariant,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }

        // Both buttons use weight(1f), so they split the row width equally after the 12.dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(previewTextVerticalSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // This button behaves exactly like the header close icon, since both invoke
            // onBackClick.
            OutlinedButton(
                onClick = onBackClick,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(previewTextVerticalSpacing),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.onSurfaceVariant),
                border = BorderStroke(1.dp, AppColors.onSurfaceVariant.copy(alpha = 0.3f)),
            ) {
                Text("返回")
            }
            // Confirm is enabled only while the trimmed name is non-empty. An emoji is not
            // required, so a name alone is enough to invoke onConfirmClick.
            Button(
                onClick = onConfirmClick,
                enabled = hasCustomText,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(previewTextVerticalSpacing),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (hasCustomText) primaryColor else AppColors.onSurfaceVariant.copy(alpha = 0.3f),
                    contentColor = if (hasCustomText) AppColors.onPrimary else AppColors.onSurfaceVariant,
                ),
            ) {
                Text("確認")
            }
        }
    }
}
