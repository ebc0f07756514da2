/*
 * Takes the ids of the selected group, artist and series, which are null when that selection is
 * null, along with the current text. It then calls sendReport from a coroutine in the ViewModel's
 * scope.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series
import kotlinx.coroutines.launch

/**
 * 入力内容と選択中のグループ・アーティスト・シリーズの ID で回報を送信する
 */
fun submitReport(
    viewModel: CollectionReportViewModel,
    group: Group?,
    artist: Artist?,
    series: Series?,
    contentState: MutableState<String>
) {
    val collectionId = group?.id
    val artistId = artist?.id
    val seriesId = series?.id
    // The content is read once, here, so any edits made after this call do not change what is
    // sent.
    val content = contentState.value
    
    viewModel.viewModelScope.launch {
        viewModel.sendReport(content, collectionId, artistId, seriesId)
    }
}
