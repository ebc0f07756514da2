/*
 * Lays out the upload-event screen as one scrolling column of eight fixed sections in order, from
 * image through description to the interaction card, each its own lazy item.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The invoke operator lets callers write UploadEventListContent(paddingValues) as if it were a
 * composable function.
 */
object UploadEventListContent {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
// The given padding applies first, then a 16 dp side inset; sections sit 24 dp apart, with 24 dp
// above the first and below the last.
LazyColumn(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp),
contentPadding = PaddingValues(vertical = 24.dp),
verticalArrangement = Arrangement.spacedBy(24.dp)
) {
// Event image
item { EventImageSection() }

// Event title
item { EventTitleSection() }

// Host information
item { EventHostSection() }

// Date and time
item { EventDateTimeSection() }

// Location/address
item { EventLocationSection() }

// Price
item { EventPriceSection() }

// Description
item { EventDescriptionSection() }

// Interaction options
item { EventInteractionCard() }
}
    }
}
