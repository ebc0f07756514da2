/*
 * Renders the edit-profile card as three stacked sections split by dividers: a name field beside a
 * round avatar, a bio field, and a tappable fandom row. The caller owns every MutableState and
 * FocusRequester passed to the class and shares them with the composable. Text input writes
 * straight back into nameState and bioState. The avatar reads pickedAvatarUri, avatarBusy and
 * profile to choose its image, and showAvatarMenu drives the dropdown that holds the avatar
 * actions. Calling the instance as a function, for example card(this), composes the whole card
 * inside the caller's layout.
 */
package app.profile

import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.zalrivel.zalrivel.domain.model.UserProfile
import launcher.LoginContent
import app.ui.theme.AppColors

/**
 * Content of the edit-profile card: name field with avatar, bio field and fandom selection row.
 */
class EditProfileCardContent(
    val nameFocusRequester: FocusRequester,
    val nameState: MutableState<String>,
    val profile: UserProfile?,
    val avatarBusy: MutableState<Boolean>,
    val pickedAvatarUri: MutableState<Uri?>,
    val showAvatarMenu: MutableState<Boolean>,
    val callbacks: LoginContent,
    val bioFocusRequester: FocusRequester,
    val bioState: MutableState<String>,
    val showFanPicker: MutableState<Boolean>,
    val selectedFans: MutableState<List<Any>>,
) {

    /**
     * Reading any of the held states here subscribes this composition to it, so a write from a
     * text field, the menu or the picker recomposes the card with the new values.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weight of 1 gives the label and field whatever width is left after the 16dp
                // spacer and the 60dp avatar.
                Column(modifier = Modifier.weight(1.0f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        "姓名",
                        color = AppColors.textSecondary(),
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Every keystroke is stored unchanged, with no trimming or length limit.
                    // nameFocusRequester can move focus here only while this field is composed.
                    // The unfocused border is transparent, so the field looks borderless until it
                    // has focus.
                    OutlinedTextField(
                        value = nameState.value,
                        onValueChange = nameEmitter@{ text ->
                            nameState.value = text
                        },
                        modifier = Modifier.fillMaxWidth().focusRequester(nameFocusRequester),
                        placeholder = EditProfilePlaceholders.namePlaceholder,
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedBorderColor = AppColors.accent,
                            unfocusedBorderColor = Color.Transparent
                        )
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                Box {
                    // The stored avatar is not shown while avatarBusy is set
                    val useProfileAvatar: String? =
                        if (avatarBusy.value || profile == null) null else profile.avatarUrl
                    // A picked local image takes priority over the stored URL. For example, with
                    // nothing picked, avatarBusy false and an avatarUrl present, the URL loads;
                    // with avatarBusy true and nothing picked, the model is null and Coil draws
                    // the fallback painter.
                    val modelArg: Any? = pickedAvatarUri.value ?: useProfileAvatar
                    val avatarBorder = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .border(1.dp, AppColors.borderColor(), CircleShape)
                    // With no keys, remember builds this click handler once and reuses the same
                    // object on every recomposition.
                    val openAvatarMenu = remember { CommentItem(showAvatarMenu, 3) }
                    val avatarClickable = avatarBorder.clickable(onClick = openAvatarMenu)
                    // While a picked URI is loading, the placeholder shows the stored avatar,
                    // unless avatarBusy or a missing profile turns that placeholder into null as
                    // well.
                    AsyncImage(
                        model = modelArg,
                        contentDescription = "Profile Avatar",
                        modifier = avatarClickable,
                        placeholder = rememberAsyncImagePainter(useProfileAvatar),
                        fallback = rememberAsyncImagePainter(null),
                        contentScale = ContentScale.Crop
                    )
                    // This read makes the menu recompose when showAvatarMenu changes;
                    // onDismissRequest is the remembered handler built from the same state.
                    val dropdownShown = showAvatarMenu.value
                    val avatarMenuDismiss = remember { CommentItem(showAvatarMenu, 4) }
                    DropdownMenu(
                        expanded = dropdownShown,
                        onDismissRequest = avatarMenuDismiss,
                        containerColor = AppColors.menuBackground()
                    ) {
                        // The menu's items are built from the callbacks, the profile and the
                        // shared avatar states, then run inside the DropdownMenu's ColumnScope.
                        ScreenContentLambda(callbacks, profile, showAvatarMenu, avatarBusy, pickedAvatarUri, 0)(this)
                    }
                }
            }

            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))

            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    "個人簡介",
                    color = AppColors.textSecondary(),
                    style = MaterialTheme.typography.labelSmall
                )
                // A fixed 100dp height with maxLines 4 lets the bio grow to four visible lines and
                // no further. As with the name, every edit is written straight into bioState.
                OutlinedTextField(
                    value = bioState.value,
                    onValueChange = bioEmitter@{ text ->
                        bioState.value = text
                    },
                    modifier = Modifier.fillMaxWidth().height(100.dp).focusRequester(bioFocusRequester),
                    placeholder = EditProfilePlaceholders.bioPlaceholder,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedBorderColor = AppColors.accent,
                        unfocusedBorderColor = Color.Transparent
                    ),
                    maxLines = 4
                )
            }

            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))

            // The clickable comes before the padding, so the whole padded area of the fandom
            // section reacts to taps.
            val openFanPicker = remember { CommentItem(showFanPicker, 5) }
            Column(
                modifier = Modifier.fillMaxWidth().clickable(onClick = openFanPicker).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    "粉籍",
                    color = AppColors.textSecondary(),
                    style = MaterialTheme.typography.labelSmall
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty selection shows the optional-choice prompt; any other size shows
                    // the selected entries in a horizontally scrolling row.
                    if (selectedFans.value.isEmpty()) {
                        Text(
                            "選擇你的粉籍 (選填)",
                            color = AppColors.textSecondary(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    } else {
                        val listArrangement = Arrangement.spacedBy(4.dp)
                        // Weight 1 lets the list take the free width, which keeps the chevron
                        // pinned to the right edge.
                        val listModifier = Modifier.weight(1.0f)
                        // The content object is remembered without keys, so the same one is reused
                        // across recompositions. The row itself exists only while selectedFans is
                        // non-empty.
                        val listContent = remember { SelectFandomAction(selectedFans, 4) }
                        LazyRow(
                            modifier = listModifier,
                            horizontalArrangement = listArrangement,
                            content = listContent
                        )
                    }
                    Icon(
                        Icons.Default.ChevronRight,
                        contentDescription = null,
                        tint = AppColors.textSecondary()
                    )
                }

                // This text tells the user to choose at most three entries; this composable
                // displays selectedFans as given and applies no count itself.
                Text(
                    "選擇你支持的偶像或團體類別 (最多3個)",
                    color = AppColors.textSecondary(),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
