/*
 * Shows a bottom sheet for picking several fandoms, along with the card that draws each fandom
 * entry. The sheet keeps its own copy of the selection. On first composition it loads chat groups
 * once: subscribed groups when a user is signed in, official groups otherwise. When a fandom is
 * expanded, its groups are fetched on demand and merged into a cache. The selection, the expanded
 * id and the group lists go to ButtonContents together with the dismiss and confirm callbacks.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.service.FandomManager
import com.zalrivel.zalrivel.data.service.FandomWithGroups
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.launch

/**
 * Wraps FandomItemContent in a rounded card and passes every argument through unchanged. The only
 * logic here is the card's container colour, which depends on isSelected.
 */
@Composable
fun FandomItem(
    fandom: FandomWithGroups,
    isSelected: Boolean,
    isExpanded: Boolean,
    isLoading: Boolean,
    selectedGroupIds: List<String>,
    onToggle: (FandomWithGroups) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            // Selected fandoms get a light tint of the primary color
            containerColor = if (isSelected) AppColors.primary.copy(alpha = 0.1f) else AppColors.backgroundLight
        )
    ) {
        FandomItemContent(
            isExpanded = isExpanded,
            onToggle = onToggle,
            fandom = fandom,
            isSelected = isSelected,
            selectedGroupIds = selectedGroupIds,
            isLoading = isLoading
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MultipleFandomSelectionSheet(
    selectedFandoms: List<FandomWithGroups>,
    onDismiss: () -> Unit,
    onConfirm: (List<FandomWithGroups>) -> Unit
) {
    // Seeded from selectedFandoms only once, because remember has no key. A later change to the
    // parameter does not reset the local selection.
    var selected by remember { mutableStateOf(selectedFandoms) }
    // Starts blank, and the loading effect below returns early for a blank id, so nothing is
    // fetched until a fandom is expanded.
    var expandedFandomId by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    val fandomManager = remember { FandomManager.shared }

    var officialChatGroups by remember { mutableStateOf<List<FandomWithGroups>>(emptyList()) }
    var searchResults by remember { mutableStateOf<List<FandomWithGroups>>(emptyList()) }
    var loadedFandomGroups by remember { mutableStateOf<List<FandomWithGroups>>(emptyList()) }
    val client = remember { SupabaseService.instance }
    // Read on every recomposition, but the effect below runs once, so only the user at first
    // composition decides which groups load.
    val currentUser = client.auth.currentUserOrNull()

    // Keyed on Unit, so it runs once when the sheet enters composition.
    LaunchedEffect(Unit) {
        val userId = currentUser?.id
        if (userId != null) {
            officialChatGroups = fandomManager.getSubscribedChatGroups(userId)
        } else {
            officialChatGroups = fandomManager.getOfficialChatGroups(emptyList())
        }
    }

    // Restarts each time expandedFandomId changes. The fetch is launched in the remembered scope,
    // so it outlives that restart.
    LaunchedEffect(expandedFandomId) {
        val fandomId = expandedFandomId
        // Only ids prefixed with "fandom_" are fetched. For example, "fandom_abc" passes this
        // check and yields the logical id "abc".
        if (fandomId.isBlank() || !fandomId.startsWith("fandom_") || fandomId in officialChatGroups.map { it.id }) {
            return@LaunchedEffect
        }
        val logicalId = fandomId.removePrefix("fandom_")
        // Skips the network call when either list already holds groups for this logical id, so
        // expanding the same fandom again does not fetch again.
        if (officialChatGroups.any { it.logicalFandomId == logicalId } ||
            loadedFandomGroups.any { it.logicalFandomId == logicalId }
        ) {
            return@LaunchedEffect
        }
        // A failed search is swallowed by runCatching and leaves the cache unchanged. A successful
        // one is merged, and distinctBy keeps the first copy of any repeated id.
        coroutineScope.launch {
            runCatching {
                fandomManager.searchAndCreateFandomGroups(logicalId)
            }.onSuccess { result ->
                loadedFandomGroups = (loadedFandomGroups + result).distinctBy { it.id }
            }
        }
    }

    // skipPartiallyExpanded opens the sheet fully, with no half-height state.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.backgroundLight
    ) {
            ButtonContents(
                selected = selected,
                expandedFandomId = expandedFandomId,
                officialChatGroups = officialChatGroups,
                loadedFandomGroups = loadedFandomGroups,
                searchResults = searchResults,
                onDismiss = onDismiss,
                onConfirm = onConfirm
            )
        }
}
