/*
 * Exposes album screen state and keeps a Supabase client taken from
 * SupabaseService.Companion.getInstance when the view model is built. The constructor seeds a
 * CollectionAlbumUiState from null, R4.B_2.x and false and wraps it with B6.u_2.c into
 * mutableUiState. It then derives uiState from that same holder through B6.u_2.g.
 */
package ui.collection.album;

import com.zalrivel.zalrivel.data.remote.SupabaseService;

import io.github.jan.supabase.SupabaseClient;

import androidx.lifecycle.ViewModel;

public final class AlbumViewModel extends ViewModel {
    public static final CardColorsHolder Companion = new CardColorsHolder();
    public final SupabaseClient supabase = SupabaseService.Companion.getInstance();
    public final B6.r0 mutableUiState;
    public final B6.d0_2 uiState;

    public AlbumViewModel() {
        CollectionAlbumUiState collectionAlbumUiState = new CollectionAlbumUiState(null, R4.B_2.x, false);
        B6.r0 mutableStateFlow = B6.u_2.c(collectionAlbumUiState);
        this.mutableUiState = mutableStateFlow;
        this.uiState = B6.u_2.g(mutableStateFlow);
    }
}
