/*
 * Shows a moderator icon that opens a dialog listing groups decoded from admin-groups JSON, but
 * only when that JSON is supplied. ModeratorBadge keeps three remembered states: whether the
 * dialog is open, the decoded groups and a loading flag. Opening the dialog starts a
 * LaunchedEffect that parses the JSON through parseAdminGroupsJson and stores the groups that have
 * names. ModeratorBadgePopup then renders those groups as GroupRow entries, showing a spinner, an
 * empty message or the list depending on those states.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.ui.components.ManagedGroup
import com.zalrivel.zalrivel.R.drawable as AppDrawables
import kotlinx.serialization.json.Json
import app.ui.theme.AppColors

/**
 * One line in the popup list, which is a 24 dp circular avatar followed by the full name filling
 * the rest of the width; when there is no avatar URL, a grey circle with the name's first
 * character takes the avatar's place.
 */
@Composable
fun GroupRow(group: ManagedGroup) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val avatarUrl = group.avatarUrl
        // A null or zero-length URL falls back to the placeholder, while a blank but non-empty URL
        // is still handed to AsyncImage.
        if (avatarUrl != null && avatarUrl.length != 0) {
            AsyncImage(
                model = group.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Placeholder avatar showing the first character of the group name
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Color.Gray.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center,
            ) {
                // take(1) returns an empty string for an empty name, which leaves the circle
                // without a letter.
                Text(
                    text = group.name.take(1),
                    color = AppColors.onPlaceholder,
                    fontSize = 10.sp,
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = group.name,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary(),
            fontSize = 14.sp,
        )
    }
}

@Composable
fun ModeratorBadge(adminGroupsJson: String?, modifier: Modifier = Modifier) {
    // These survive recomposition, and groupNames keeps the list from the last opening until the
    // next opening replaces it.
    var showPopup by remember { mutableStateOf(false) }
    var groupNames by remember { mutableStateOf<List<ManagedGroup>>(emptyList()) }
    var loadingNames by remember { mutableStateOf(false) }

    // Only a non-null JSON string makes the icon clickable; with null the icon looks the same but
    // can never open the popup. A non-null blank string still opens it, and the popup then shows
    // the empty message.
    if (adminGroupsJson != null) {
        Icon(
            painter = painterResource(id = AppDrawables.zalrivel_light_stick),
            contentDescription = "萌主",
            tint = AppColors.primary,
            modifier = modifier
                .size(18.dp)
                .clickable { showPopup = true }
        )
    } else {
        Icon(
            painter = painterResource(id = AppDrawables.zalrivel_light_stick),
            contentDescription = "萌主",
            tint = AppColors.primary,
            modifier = modifier.size(18.dp)
        )
    }

    if (showPopup) {
        // Remembered so Dialog gets the same dismiss lambda on every recomposition; both this
        // lambda and the popup's callback only close the dialog.
        val onDismiss = remember { { showPopup = false } }
        Dialog(onDismissRequest = onDismiss) {
            ModeratorBadgePopup(
                groups = groupNames,
                isLoading = loadingNames,
                onDismiss = { showPopup = false },
            )
        }
    }

    // Keyed on showPopup, so the effect restarts on every open and every close. Only the open case
    // does work, and it re-reads the JSON each time the popup appears.
    LaunchedEffect(showPopup) {
        if (showPopup) {
            val menuItems = parseAdminGroupsJson(adminGroupsJson)
            // Empty or unreadable JSON clears any list kept from an earlier opening.
            if (menuItems.isEmpty()) {
                groupNames = emptyList()
                loadingNames = false
                return@LaunchedEffect
            }
            loadingNames = true
            try {
                // Entries with blank names are dropped; for example, names "A" and " " give one
                // row and a header count of 1.
                groupNames = menuItems.filter { it.name.isNotBlank() }
            } finally {
                loadingNames = false
            }
        }
    }
}

/**
 * Loading is checked before emptiness, so the spinner takes precedence over the empty message, and
 * the header count uses groups.size in every state.
 */
@Composable
fun ModeratorBadgePopup(groups: List<ManagedGroup>, isLoading: Boolean, onDismiss: () -> Unit) {
    Card(
        modifier = Modifier
            .width(240.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = AppDrawables.zalrivel_light_stick),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.primary,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "萌主 (${groups.size})",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.primary,
                )
            }
            if (isLoading) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("加载中...", fontSize = 12.sp, color = AppColors.textSecondary())
                }
            } else if (groups.isEmpty()) {
                Text("暂无管理群组", fontSize = 12.sp, color = AppColors.textSecondary())
            } else {
                // verticalScroll lets the list scroll when it is taller than the space the dialog
                // gives it.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    groups.forEach { group ->
                        GroupRow(group)
                    }
                }
            }
        }
    }
}

/**
 * With ignoreUnknownKeys, entries may carry fields that ManagedGroup lacks without failing the
 * whole decode.
 */
private val adminGroupsFormat = Json { ignoreUnknownKeys = true }

/** The groups in the admin-groups JSON array; none when the JSON is absent or cannot be read. */
private fun parseAdminGroupsJson(json: String?): List<ManagedGroup> =
    if (json.isNullOrBlank()) {
        emptyList()
    } else {
        // Any decoding failure yields an empty list, so bad JSON shows the empty message instead
        // of throwing.
        runCatching { adminGroupsFormat.decodeFromString<List<ManagedGroup>>(json) }.getOrDefault(emptyList())
    }
