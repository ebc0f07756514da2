/*
 * Builds the GIF search bottom sheet in Jetpack Compose. SybeZaScreen reads the view model's UI
 * state, runs a remembered effect once, and opens a nearly full-height modal sheet whose body is
 * handed to SybeZaScreenContent together with the state, focus manager, coroutine scope and both
 * callbacks. The remaining composables are building blocks: a title row with a close button, a
 * rounded card around SybeZaBarContent, and two rows of fixed suggestion chips. Each chip passes
 * its own label string to onSuggestionClick.
 */
package app.sybeza

import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.getValue

/**
 * GIF 搜尋 BottomSheet 展示層入口。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SybeZaScreen(
    onGifSelected: (String, String) -> Unit,
    onDismiss: () -> Unit,
    viewModel: SybeZaViewModel = viewModel()
) {
    // Delegating with by reads the collected value, so every new state emitted by uiState
    // recomposes this function and passes the fresh value down to the sheet content.
    val uiState by viewModel.uiState.collectAsState()
    // The focus manager is read from the composition local here, outside the sheet, and handed to
    // the content as a plain parameter.
    val focusManagerValue = androidx.compose.ui.platform.LocalFocusManager.current
    // This scope is bound to this composition and is cancelled when the screen leaves it, so
    // coroutines launched from the content do not outlive the sheet.
    val coroutineScopeValue = rememberCoroutineScope()
    // Keyed on viewModel, the effect object is created once per view model instance rather than on
    // every recomposition.
    val closeEffect = remember(viewModel) { SybeZaScreenEffect(viewModel) }

    // With Unit as the key, the effect runs once when the screen enters composition and is not
    // restarted by later recompositions.
    LaunchedEffect(Unit) {
        closeEffect()
    }

    // skipPartiallyExpanded makes the sheet open straight to its expanded state with no half-open
    // stop, and dragHandle = null draws no handle bar. The height is capped at 95% of the
    // available height.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxHeight(0.95f),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.accent(),
        dragHandle = null
    ) {
        SybeZaScreenContent(
            onDismiss = onDismiss,
            viewModel = viewModel,
            focusManager = focusManagerValue,
            coroutineScope = coroutineScopeValue,
            uiState = uiState,
            onGifSelected = onGifSelected
        )
    }
}

@Composable
fun SybeZaHeader(
    onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "搜尋 GIF",
            style = AppTypography.title,
            color = AppColors.onSurface()
        )
        // The close button calls onDismiss directly, the same callback the sheet gets as
        // onDismissRequest.
        TextButton(
            onClick = onDismiss,
            colors = ButtonDefaults.textButtonColors(
                contentColor = AppColors.primary
            )
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "關閉",
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

@Composable
fun SybeZaBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onClear: () -> Unit
) {
    // The two padding calls stack: 16dp on the left and right, then 8dp below the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.card()
        )
    ) {
        SybeZaBarContent(
            query = query,
            onQueryChange = onQueryChange,
            onSearch = onSearch,
            onClear = onClear
        )
    }
}

@Composable
fun SybeZaSuggestions(
    onSuggestionClick: (String) -> Unit
) {
    // These literal strings are both the chip labels and the exact text passed to
    // onSuggestionClick, for example "happy" for the first chip.
    val emotionList = listOf("happy", "sad", "love", "angry", "excited", "cry", "laugh")
    val kpopList = listOf("NewJeans", "aespa", "IVE", "SEVENTEEN", "Stray Kids", "ENHYPEN", "LE SSERAFIM")
    Column(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // horizontalScroll comes before padding, so the 16dp inset belongs to the scrolled content
        // and moves with the chips. Each row gets its own scroll state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The click lambda is remembered per label and callback, so each chip keeps the same
            // onClick instance until one of them changes.
            emotionList.forEach { emotion ->
                val chipClickValue = remember(emotion, onSuggestionClick) {
                    { onSuggestionClick(emotion) }
                }
                SuggestionChip(
                    label = emotion,
                    onClick = chipClickValue
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            kpopList.forEach { kpop ->
                val chipClickValue = remember(kpop, onSuggestionClick) {
                    { onSuggestionClick(kpop) }
                }
                SuggestionChip(
                    label = kpop,
                    onClick = chipClickValue
                )
            }
        }
    }
}

@Composable
fun SuggestionChip(
    label: String,
    onClick: () -> Unit
) {
    // Keyed on onClick, the wrapper lambda stays the same instance across recompositions while the
    // caller's callback is unchanged.
    val clickValue = remember(onClick) {
        { onClick() }
    }
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = clickValue),
        color = AppColors.tint().copy(alpha = 0.1f)
    ) {
        Text(text = label)
    }
}
