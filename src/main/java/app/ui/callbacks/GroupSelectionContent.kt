/*
 * Builds a searchable group picker: a single-line text field above a height-capped lazy list whose
 * rows ContentBuilder produces from the filter, the groups and the selected ids. The field shows
 * queryState.value, and that same MutableState object goes to the trailing icon, the change
 * handler and the list builder, so all of them share one query. Changing the query recomposes the
 * field, and the trailing icon appears or disappears with it.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.CardSelectLambda
import app.profile.ContentBuilder
import app.profile.ExpandedChangeHandler
import app.layout.LayoutHelpers
import com.zalrivel.zalrivel.domain.model.Group

class GroupSelectionContent(
    val queryState: MutableState<String>,
    val onItemClick: (String) -> Unit,
    val filter: String,
    val groups: List<Group>,
    val selectedGroupIds: Set<String>,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A trailing icon is only shown once something has been typed
            val trailingIcon =
                if (queryState.value.isNotEmpty()) CardSelectLambda(queryState, 11) else null
            OutlinedTextField(
                value = queryState.value,
                onValueChange = ExpandedChangeHandler(queryState, 15),
                placeholder = GroupItemLabels.PlaceholderLambda,
                leadingIcon = GroupItemLabels.LeadingIconLambda,
                trailingIcon = trailingIcon,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            LayoutHelpers.spacer(8f, Modifier)
            // heightIn caps the list at 400 dp, so a long group list scrolls inside the picker
            // instead of pushing the page down. A short list takes only the height its rows need.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp),
                content =
                    ContentBuilder(
                        queryState = queryState,
                        onItemClick = onItemClick,
                        filter = filter,
                        groups = groups,
                        selectedGroupIds = selectedGroupIds,
                    ),
            )
        }
    }
}
