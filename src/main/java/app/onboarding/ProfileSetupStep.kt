package app.onboarding

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import coil.compose.AsyncImage

/** Onboarding's second step: the avatar (picked from the device's images) and the username. */
@Composable
fun ProfileSetupStep(
    username: String,
    avatarUri: Uri?,
    onUsernameChange: (String) -> Unit,
    onAvatarSelected: (Uri?) -> Unit,
    errorMessage: String?,
    modifier: Modifier = Modifier
) {
    // The launcher is remembered across recompositions so the picker's result still reaches this
    // callback; a cancelled pick yields null and is dropped here, so cancelling never clears an
    // avatar the caller already holds.
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) onAvatarSelected(uri)
    }
    // The avatar slot, the username field and the optional error line stack centred with 16 dp
    // between them.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Box(
            modifier = Modifier
                .size(96.dp)
                .clip(CircleShape)
                .background(AppColors.surfaceVariant)
                .clickable { pickAvatar.launch("image/*") },
            contentAlignment = Alignment.Center
        ) {
            // The step keeps no image state of its own, so the slot shows whatever Uri the caller
            // passes back after onAvatarSelected.
            if (avatarUri != null) {
                // Crop fills the whole circle with the image instead of letterboxing it inside the
                // 96 dp box.
                AsyncImage(model = avatarUri, contentDescription = "頭像", modifier = Modifier.size(96.dp), contentScale = ContentScale.Crop)
            } else {
                Icon(Icons.Filled.Person, contentDescription = "選擇頭像", tint = AppColors.onSurfaceVariant)
            }
        }
        OutlinedTextField(
            value = username,
            onValueChange = onUsernameChange,
            label = { Text("使用者名稱") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The step does no validation itself; the caller decides the message, and nothing is drawn
        // while it is null.
        errorMessage?.let { Text(it, style = AppTypography.bodySmall, color = AppColors.error) }
    }
}
