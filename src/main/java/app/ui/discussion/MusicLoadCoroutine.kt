/*
 * Loads one Music row by id from the Supabase music table and reports progress through three
 * caller-owned Compose states: the value, a loading flag and an error flag.
 */
package app.ui.discussion

import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.domain.model.Music
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns

// 根據 musicId 單獨載入音檔
class MusicLoadCoroutine(
    private val musicId: String?,
    private val supabase: SupabaseClient,
    private val musicState: MutableState<Music?>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) {
    suspend fun load(){
        // A value that is already loaded is kept, so repeated calls skip the query.
        if (musicState.value != null) return
        val id = musicId ?: return
        loadingState.value = true
        errorState.value = false
        try {
            val items = supabase.from("music")
                .select(Columns.ALL) {
                    filter {
                        eq("id", id)
                    }
                }
                .decodeList<Music>()
            // No matching row leaves the value null without an error, so a later call queries
            // again.
            musicState.value = items.firstOrNull()
            loadingState.value = false
        } catch (e: Exception) {
            errorState.value = true
            loadingState.value = false
        }
    }



}
