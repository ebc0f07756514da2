/*
 * Loads one card's details into the view model's state. It sets the loading flag, selects every
 * card row with its joined artists, decodes the rows and keeps the one whose id equals the view
 * model's cardId, mapping it to a Card with fallback values. On a match it publishes the card and
 * starts the secondary loaders as children of the receiver scope. If nothing matches or anything
 * throws, it clears the loading flag and sets an error message.
 */
package app.carddetail

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CardArtist
import com.zalrivel.zalrivel.ui.card.detail.CardWithArtistsResponse
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

/**
 * Load coroutine for card detail data.
 * Fetches card via Supabase and updates UI state.
 * Launches background coroutines for the loaded card.
 * @receiver Scope in which the background coroutines are launched
 * @param viewModel The card detail view model
 */
internal suspend fun CoroutineScope.cardDetailLoadCoroutine(viewModel: CardDetailViewModel) {
    try {
        // Clearing errorMessage here means a repeated load drops an earlier failure before the new
        // result arrives.
        viewModel.mutableState.update { it.copy(isLoading = true, errorMessage = null) }

        // The card_artist join keeps cards that have no card_artist row, so such cards still reach
        // the lookup below.
        val result = viewModel.supabaseClient.from("card")
            .select(
                columns = Columns.list(
                    "id", "name", "type", "media_urls", "verified",
                    "series_id", "album_id", "created_at", "uploader_id", "status",
                    "card_artist(artist_id, artist:artist_id(id, name, avatar_url))"
                )
            )

        // All cards are decoded and the matching one is picked on the client
        val responses = viewModel.json.decodeFromString(
            ListSerializer(CardWithArtistsResponse.serializer()),
            result.data
        )

        // firstOrNull takes the first row with a matching id and ignores any later duplicates. An
        // empty list or no match gives null, which leads to the not-found branch. Null columns get
        // defaults: a missing media_urls becomes a one-item placeholder list, and a null verified
        // becomes false.
        val foundCard = responses.firstOrNull { it.id == viewModel.cardId }
            ?.let { response ->
                Card(
                    id = response.id,
                    name = response.name,
                    mediaUrls = response.media_urls ?: listOf("https://via.placeholder.com/280x430"),
                    verified = response.verified ?: false,
                    albumId = response.album_id,
                    seriesId = response.series_id,
                    type = response.type ?: "標準卡",
                    createdAt = response.created_at,
                    artists = response.card_artist?.map {
                        // A null card_artist leaves artists null rather than an empty list.
                        CardArtist(
                            id = it.artist.id,
                            name = it.artist.name,
                            avatarUrl = it.artist.avatar_url
                        )
                    },
                    uploaderId = response.uploader_id
                )
            }

        if (foundCard != null) {
            viewModel.mutableState.update {
                it.copy(
                    card = foundCard,
                    isLoading = false
                )
            }
            // The card is shown before any of the background work below has started.
            Log.d("CardDetailViewModel", "Card loaded immediately: ${foundCard.name}")

            // Launch background coroutines for secondary data
            launch {
                saveCard(viewModel, foundCard)
            }
            // Each launch returns at once, so these jobs run concurrently in no fixed order. An
            // exception thrown inside them is not caught by the catch block below.
            launch {
                checkUploaderStatus(viewModel, foundCard)
            }
            launch {
                updateCard(viewModel)
            }
            launch {
                cardDetailRefreshCoroutine(viewModel)
            }
            launch {
                // cardStartupCoroutine launches its own work again in viewModelScope, so that work
                // is not a child of the receiver scope.
                cardStartupCoroutine(viewModel, foundCard)
            }
            launch {
                cardDetailSyncCoroutine(viewModel)
            }
            launch {
                cardDetailReloadCoroutine(viewModel)
            }
        } else {
            Log.e("CardDetailViewModel", "Card not found")
            // copy keeps whatever card the state already held, so an earlier card stays in place
            // next to the error.
            viewModel.mutableState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "無法載入小卡資料"
                )
            }
        }
    } catch (e: Exception) {
        Log.e("CardDetailViewModel", "Error loading card details", e)
        // A string template renders a null exception message as the text null.
        viewModel.mutableState.update {
            it.copy(
                isLoading = false,
                errorMessage = "載入失敗: ${e.message}"
            )
        }
    }
}
