package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Placeholder renderers for text field decoration boxes.
 * Each one shows its placeholder text only while the input is empty,
 * then draws the inner text field.
 */

/**
 * Discussion content placeholder.
 */
fun discussionContentPlaceholder(input: String): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The lambda captures input when it is built, so it must be rebuilt with the current
            // field value on each change. Otherwise the hint stays up or stays hidden. Only a
            // truly empty string shows the hint: a lone space hides it.
            if (input.isEmpty()) {
                Text(
                    text = "聊聊時事、心情、想法...",
                    style = AppTypography.contentPlaceholder,
                    color = AppColors.textSecondary().copy(alpha = 0.7f)
                )
            }
            // innerTextField is emitted after the placeholder so the Box draws the field, with its
            // text and cursor, on top of the hint. The field also stays present while the hint
            // shows, so it can take focus and input.
            innerTextField()
        }
    }

/**
 * NoteInput Specific Placeholder
 */
fun noteInputPlaceholder(input: String): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Same rule as the other placeholders: the hint shows only while input is empty, and
            // the field is drawn after it.
            if (input.isEmpty()) {
                Text(
                    text = "分享你的想法、問題或觀點...",
                    style = AppTypography.placeholder,
                    color = AppColors.textSecondary().copy(alpha = 0.7f)
                )
            }
            innerTextField()
        }
    }

/**
 * Event/activity search placeholder.
 */
fun feedSearchPlaceholder(input: String): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (input.isEmpty()) {
                Text(
                    text = "搜尋活動或聚會...",
                    style = AppTypography.placeholder,
                    color = AppColors.textSecondary()
                )
            }
            innerTextField()
        }
    }

/**
 * GIF Search Placeholder
 */
fun sybeZaPlaceholder(input: String): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (input.isEmpty()) {
                Text(
                    text = "搜尋 GIF",
                    style = AppTypography.placeholder,
                    color = AppColors.textSecondary()
                )
            }
            innerTextField()
        }
    }

/**
 * Feed content search placeholder, drawn without a wrapping box.
 */
fun feedContentSearchPlaceholder(input: String): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        if (input.isEmpty()) {
            // Without a wrapping Box, the placeholder and the field are not stacked here. Their
            // relative placement falls to the layout the caller puts this decoration in.
            Text(
                text = "搜尋日誌、音樂、討論內容",
                style = AppTypography.placeholder,
                color = AppColors.textSecondary()
            )
        }
        innerTextField()
    }

/**
 * Button content showing the given label.
 */
fun emptyStateButtonContent(label: String): @Composable RowScope.() -> Unit =
    {
        Text(label)
    }

/**
 * Group search placeholder.
 */
fun groupSearchPlaceholder(input: String): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (input.isEmpty()) {
                Text(
                    text = "搜尋團體...",
                    style = AppTypography.placeholder,
                    color = AppColors.textSecondary()
                )
            }
            innerTextField()
        }
    }

/**
 * Journal content placeholder.
 */
fun journalContentPlaceholder(input: String): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (input.isEmpty()) {
                Text(
                    text = "分享你此刻的想法和感受...",
                    style = AppTypography.placeholder,
                    color = AppColors.textSecondary().copy(alpha = 0.7f)
                )
            }
            innerTextField()
        }
    }

/**
 * Journal topic input placeholder.
 */
fun journalTopicPlaceholder(input: String): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (input.isEmpty()) {
                Text(
                    text = "例如: 演唱會, 日常, 旅行...",
                    style = AppTypography.placeholder,
                    color = AppColors.textSecondary().copy(alpha = 0.7f)
                )
            }
            innerTextField()
        }
    }
