/*
 * Holds one search state holder, seeded with null, R4.B_2.x and false and exposed as both uiState
 * and uiStateFlow, plus the Supabase client from SupabaseService.
 */
package app.ui.components;

import com.zalrivel.zalrivel.data.remote.SupabaseService;
import io.github.jan.supabase.SupabaseClient;

public final class CollectionAlbumSearchViewModel extends androidx.lifecycle.d0_2 {
    public final B6.r0 uiState = B6.u_2.c(new CollectionAlbumSearchState(null, R4.B_2.x, false));
    public final B6.r0 uiStateFlow = uiState;
    public final SupabaseClient supabase = SupabaseService.Companion.getInstance();
}
