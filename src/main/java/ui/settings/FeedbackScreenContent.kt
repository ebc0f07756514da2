package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * 回饋畫面內容組件
 * LazyColumn 主體內容
 * 
 * @param subject 許願主題狀態
 * @param message 許願內容狀態
 * @param uiState 回饋 UI 狀態
 * @param category 回饋類別狀態
 * @param viewModel 回饋 ViewModel
 * @param actions 回饋動作回調集合
 * @param paddingValues 內容內距
 */
@Composable
internal fun FeedbackScreenContent(
    viewModel: CoroutineScope,
    actions: FeedbackActions,
    subject: MutableState<String>,
    message: MutableState<String>,
    uiState: State<FeedbackUiState>,
    category: MutableState<ProfileItemModel>,
    paddingValues: PaddingValues
) {
    // paddingValues is applied outside the scrolling area. The 16dp contentPadding is inside it,
    // so the first and last items keep a margin but still scroll to the edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The same state holders are passed down, so edits made by these items update this
        // caller's fields.
        FeedbackListContent(category, subject, message, viewModel, actions, uiState, 0).invoke(this)
    }
}
