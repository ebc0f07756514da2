/*
 * Builds a full-size lazy column padded by the given insets, with 16 dp of extra space at the
 * bottom of its content.
 */
package ui.calendar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c2.E_2
import app.profile.MultiLambda

class CommentDetailContent2(
    private val uiState: State<Any>,
    private val actions: E_2,
    private val screenKey: String
) {


    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = PaddingValues(bottom = 16.dp),
            content = remember(uiState, screenKey, actions) { MultiLambda(screenKey, uiState, actions, 2) }
        )
    }

}
