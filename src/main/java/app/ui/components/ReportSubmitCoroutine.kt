/*
 * Submits a collection report by launching SubmitReportJob in the view model's scope, passing the
 * current text and the ids of whichever group, artist and series are selected.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReportSubmitCoroutine(
    private val viewModel: CollectionReportViewModel,
    private val group: Group?,
    private val artist: Artist?,
    private val series: Series?,
    private val content: MutableState<String>,
) {
    suspend operator fun invoke(coroutineScopeValue: CoroutineScope) {
        // Values are read once here: a missing selection passes a null id, and later edits to the
        // text do not reach the launched job.
        val groupId = group?.id
        val artistId = artist?.id
        val seriesId = series?.id
        val value = content.value
        viewModel.viewModelScope.launch(
            block = SubmitReportJob(
                viewModel,
                value,
                groupId,
                artistId,
                seriesId,
                null,
            ),
        )
    }
}
