/*
 * Renders an error section with a retry action as a lazy-list item, reading the message from
 * shared UI state.
 */
package app.carddetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.groupdetail.ErrorSection

/**
 * 顯示錯誤訊息
 */
class CardTitleItem(
    private val viewModel: CardDetailViewModel,
    private val state: State<CardDetailUiState>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Falls back to a fixed message when the state carries no error text.
        val errorMsg = state.value.errorMessage ?: "載入失敗"
        // Keyed on the view model so recomposition reuses one retry action and only builds a new
        // one if the view model changes.
        val onRetry = remember(viewModel) { ViewModelLaunchAction(viewModel, 0) }
        ErrorSection(errorMsg, onRetry, Modifier.padding(20.dp))
    }
}
