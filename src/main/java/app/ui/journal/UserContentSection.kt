/*
 * Draws the top of the journal composer: the user's avatar (or an initial when there is no avatar
 * URL), a name line that reflects loading, and a caption field with a placeholder and a length
 * counter. The class keeps no state of its own; everything it shows comes from the constructor
 * values. Each edit is passed back through onCaptionChange, so the caller owns the caption and
 * must supply the updated text to a new instance for the field to change.
 */
package app.ui.journal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.UserProfile
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Holds read-only inputs for a single render; it is rebuilt with new values rather than updated.
 */
class UserContentSection(
    private val userProfile: UserProfile?,
    private val isLoading: Boolean,
    private val caption: String,
    private val onCaptionChange: (String) -> Unit
) {
    /**
     * Declared as a member extension, so a caller needs both this instance and a ColumnScope
     * receiver to call it. The counter's align(Alignment.End) comes from the inner Column's own
     * scope.
     */
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 使用者頭像和名稱
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A non-null avatarUrl also proves that userProfile is non-null, so the next line
                // reads it without a safe call.
                if (userProfile?.avatarUrl != null) {
                    AsyncImage(
                        model = userProfile.avatarUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Fallback avatar, used when the profile is null or has no avatar URL.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(AppColors.surfaceVariant),
                        contentAlignment = Alignment.Center
                    ) {
                        // A username of "Mia" gives "M". A null profile, a null username or an
                        // empty username all give "?".
                        val firstChar = userProfile?.username?.firstOrNull()?.toString() ?: "?"
                        Text(
                            firstChar,
                            color = AppColors.onSurface,
                            style = AppTypography.labelLarge
                        )
                    }
                }
                
                // 使用者名稱和分享文案
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The loading state wins even if a profile is already present. When loading is
                    // done and there is no profile or username, a generic label is shown instead.
                    val displayName = if (isLoading) "載入中..." else (userProfile?.username ?: "使用者")
                    Text(
                        displayName,
                        color = AppColors.onSurfaceVariant,
                        style = AppTypography.labelLarge
                    )
                    // This subtitle is fixed and does not depend on any state.
                    Text(
                        "分享日誌",
                        color = AppColors.onSurface,
                        style = AppTypography.titleMedium
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // 文案輸入區域
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // A controlled field: it always shows caption, and typing only calls
                    // onCaptionChange. If the caller ignores the callback, the typed text never
                    // appears. The field is at least 120dp tall.
                    BasicTextField(
                        value = caption,
                        onValueChange = { onCaptionChange(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 120.dp),
                        textStyle = AppTypography.bodyLarge.copy(color = AppColors.onSurfaceVariant),
                        cursorBrush = SolidColor(AppColors.onSurfaceVariant),
                        decorationBox = { innerTextField ->
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The placeholder shows only while caption is empty. It sits in a
                                // Column above the editable text, so the two stack rather than
                                // overlap.
                                if (caption.isEmpty()) {
                                    Text(
                                        "和誰一起去...",
                                        color = AppColors.outline,
                                        style = AppTypography.bodyLarge
                                    )
                                }
                                // The decoration box must call innerTextField for the editable
                                // text and cursor to be drawn.
                                innerTextField()
                            }
                        }
                    )
                }
                
                // The counter counts UTF-16 chars and does not block input. At 100 chars it shows
                // "100/100" in the normal color; at 101 it shows "101/100" in the error color.
                Spacer(modifier = Modifier.height(12.dp))
                
                // 字數統計
                Text(
                    "${caption.length}/100",
                    modifier = Modifier.align(Alignment.End),
                    color = if (caption.length > 100) AppColors.error else AppColors.onSurface,
                    style = AppTypography.titleMedium
                )
            }
        }
    }
}
