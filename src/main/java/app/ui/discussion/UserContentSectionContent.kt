/*
 * Renders the body of a post composer: a header with the author's avatar or initial, name,
 * optional fandom badge and a sharing caption, then a title field and a content field, each with a
 * length counter, then optional previews for an attached event, music and album. The state lives
 * with the caller: title and content arrive as parameters, and every edit goes out through
 * onTitleChange or onContentChange, so the caller must pass the new value back in for typing to
 * appear. Each preview's click lambda is passed straight through.
 */
package app.ui.discussion

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.Music
import com.zalrivel.zalrivel.domain.model.UserProfile

import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.components.PlaceholderContent

@Composable
fun ColumnScope.UserContentSectionContent(
    eventName: String?,
    eventDate: String?,
    onEventClick: () -> Unit,
    musicName: String?,
    music: Music?,
    onMusicClick: () -> Unit,
    albumName: String?,
    album: CollectionAlbum?,
    onAlbumClick: () -> Unit,
    userProfile: UserProfile?,
    isLoadingProfile: Boolean,
    content: String,
    onContentChange: (String) -> Unit,
    title: String,
    onTitleChange: (String) -> Unit,
) {
    // Everything below sits in one padded column, so the header, both fields and the previews
    // share the same 16dp inset.
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The safe call makes userProfile non-null inside this branch, which is why avatarUrl
            // is read without a second safe call. The card colour is the background behind the
            // cropped circle until the image is drawn.
            if (userProfile?.avatarUrl != null) {
                AsyncImage(
                    model = userProfile.avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(AppColors.card),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(AppColors.card),
                    contentAlignment = Alignment.Center,
                ) {
                    // First letter of the username; "?" while loading or when there is none
                    val initial = if (!isLoadingProfile && userProfile != null) {
                        // Only the first character is taken and its case is kept, so a username
                        // "abc" shows "a". A null or empty username gives null from firstOrNull
                        // and falls back to "?".
                        userProfile.username?.firstOrNull()?.toString() ?: "?"
                    } else {
                        "?"
                    }
                    Text(
                        text = initial,
                        color = AppColors.onPrimary,
                        style = AppTypography.label,
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The weight gives the name column all the row width left after the 40dp avatar and
            // the 12dp spacer.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The loading text wins even when a profile is already present. After that,
                    // only a null profile or a null username falls back to the default label.
                    Text(
                        text = if (isLoadingProfile)
                            "載入中..."
                        else
                            userProfile?.username ?: "使用者",
                        color = AppColors.onPrimary,
                        style = AppTypography.label,
                    )
                    // takeIf turns an empty fandom into null. Because the spacer is inside the
                    // same check, no gap is left when there is no badge.
                    val fandom = userProfile?.fandom?.takeIf { it.isNotEmpty() }
                    if (fandom != null) {
                        Spacer(modifier = Modifier.width(6.dp))
                        // The badge has a fixed 20dp height and a tint of surfaceHigh at 10%
                        // alpha. FandomLabel supplies its contents.
                        Surface(
                            modifier = Modifier.height(20.dp),
                            shape = RoundedCornerShape(8.dp),
                            color = AppColors.surfaceHigh.copy(alpha = 0.1f),
                        ) {
                            FandomLabel(fandom)
                        }
                    }
                }
                // This caption is always shown, whether or not the profile is loading.
                Text(
                    text = "公開分享",
                    color = AppColors.onSurfaceVariant,
                    style = AppTypography.caption,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Column {
            // The minimum height keeps the field tappable when it is empty. The decoration box
            // hands the current value and the inner field to PlaceholderContent, which draws the
            // field.
            BasicTextField(
                value = title,
                onValueChange = onTitleChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 24.dp),
                textStyle = AppTypography.subtitle.copy(color = AppColors.onPrimary),
                cursorBrush = SolidColor(AppColors.onPrimary),
                decorationBox = { innerTextField ->
                    PlaceholderContent(title, 2, innerTextField)
                },
            )
            // The counter only shows once the text nears its limit
            if (title.length > 80) {
                // From 81 to 100 characters the counter uses the warning colour, so 90 characters
                // shows "90/100". Lengths are String.length, so a character outside the Basic
                // Multilingual Plane counts as two.
                Spacer(modifier = Modifier.height(4.dp))
                // Input is never cut off at 100; the count keeps rising past it and turns to the
                // error colour, for example 101 characters shows "101/100". Limiting length is
                // left to onTitleChange.
                Text(
                    text = title.length.toString() + "/100",
                    modifier = Modifier.align(Alignment.End),
                    color = if (title.length > 100)
                        AppColors.error
                    else
                        AppColors.warning,
                    style = AppTypography.caption,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Column {
            // The content field follows the same hoisted pattern as the title, with a 200dp
            // minimum height giving it a large writing area from the start.
            BasicTextField(
                value = content,
                onValueChange = onContentChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 200.dp),
                textStyle = AppTypography.body.copy(color = AppColors.onPrimary),
                cursorBrush = SolidColor(AppColors.onPrimary),
                decorationBox = { innerTextField ->
                    PlaceholderContent(content, 3, innerTextField)
                },
            )
            // The spacer is inside this check, so an empty body leaves no trailing gap under the
            // field.
            if (content.length > 0) {
                Spacer(modifier = Modifier.height(8.dp))
                // Shown for any non-empty content. The colour is neutral up to 400, the warning
                // colour from 401 to 500, and the error colour above 500; for example 450 shows
                // "450/500" in the warning colour.
                Text(
                    text = content.length.toString() + "/500",
                    modifier = Modifier.align(Alignment.End),
                    color = if (content.length > 500)
                        AppColors.error
                    else if (content.length > 400)
                        AppColors.warning
                    else
                        AppColors.onSurfaceVariant,
                    style = AppTypography.caption,
                )
            }
        }
        // The event preview appears if either the name or the date is present, so either one may
        // still be null when EventActivityPreview receives it.
        if (eventName != null || eventDate != null) {
            Spacer(modifier = Modifier.height(16.dp))
            EventActivityPreview(eventName, eventDate, onEventClick)
        }
        // The argument order differs from the event call: the object comes first, then the name.
        // The preview shows when either one is non-null.
        if (musicName != null || music != null) {
            Spacer(modifier = Modifier.height(16.dp))
            MusicPreview(music, musicName, onMusicClick)
        }
        // As with music, the album object comes before its name. Previews always appear in the
        // order event, music, album, each with its own 16dp gap.
        if (albumName != null || album != null) {
            Spacer(modifier = Modifier.height(16.dp))
            CollectionAlbumPreview(album, albumName, onAlbumClick)
        }
    }
}
