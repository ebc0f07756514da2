/*
 * Holds one search state holder, seeded with null, an empty list and false and exposed as both uiState
 * and uiStateFlow, plus the Supabase client from SupabaseService.
 */
package app.ui.components;

import com.zalrivel.zalrivel.data.remote.SupabaseService;
import io.github.jan.supabase.SupabaseClient;

public final class CollectionAlbumSearchViewModel extends androidx.lifecycle.ViewModel {
    public final kotlinx.coroutines.flow.MutableStateFlow<CollectionAlbumSearchState> uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(CollectionAlbumSearchState.Companion.create(null, kotlin.collections.CollectionsKt.emptyList(), false));
    public final kotlinx.coroutines.flow.MutableStateFlow<CollectionAlbumSearchState> uiStateFlow = uiState;
    public final SupabaseClient supabase = SupabaseService.Companion.getInstance();
}
