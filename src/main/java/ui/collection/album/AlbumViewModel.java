/*
 * Exposes album screen state and keeps a Supabase client taken from
 * SupabaseService.Companion.getInstance when the view model is built. The constructor seeds a
 * CollectionAlbumUiState with no albums, not loading and no error into mutableUiState. It then
 * derives uiState from that same holder through asStateFlow.
 */
package ui.collection.album;

import com.zalrivel.zalrivel.data.remote.SupabaseService;

import io.github.jan.supabase.SupabaseClient;

import androidx.lifecycle.ViewModel;

public final class AlbumViewModel extends ViewModel {
    public final SupabaseClient supabase = SupabaseService.Companion.getInstance();
    public final kotlinx.coroutines.flow.MutableStateFlow<CollectionAlbumUiState> mutableUiState;
    public final kotlinx.coroutines.flow.StateFlow<CollectionAlbumUiState> uiState;

    public AlbumViewModel() {
        CollectionAlbumUiState collectionAlbumUiState = new CollectionAlbumUiState(kotlin.collections.CollectionsKt.emptyList(), false, null);
        kotlinx.coroutines.flow.MutableStateFlow<CollectionAlbumUiState> mutableStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(collectionAlbumUiState);
        this.mutableUiState = mutableStateFlow;
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableStateFlow);
    }
}
