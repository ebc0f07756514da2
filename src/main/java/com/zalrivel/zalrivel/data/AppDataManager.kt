/*
 * Keeps one shared, cached copy of the group, series and artist lists read from Supabase tables
 * and publishes each as a read-only StateFlow. loadInitialData fills the three lists once, one
 * table after another, with reduced column sets. refreshData reloads all three at the same time
 * with every column. Each loader keeps only verified rows and catches its own errors, so a failed
 * table leaves its previous list in place. isLoading stays true for the length of either load and
 * is reset in a finally block.
 */
package com.zalrivel.zalrivel.data

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppDataManager private constructor() {
    private val supabase = SupabaseService.getInstance()
    
    private val _groups = MutableStateFlow<List<Group>>(emptyList())
    val groups: StateFlow<List<Group>> = _groups.asStateFlow()
    
    private val _series = MutableStateFlow<List<Series>>(emptyList())
    val series: StateFlow<List<Series>> = _series.asStateFlow()
    
    private val _artists = MutableStateFlow<List<Artist>>(emptyList())
    val artists: StateFlow<List<Artist>> = _artists.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    /**
     * Set only after the staged load finishes its three steps; loaders do not rethrow, so it is
     * set even when a table failed to load.
     */
    private val _isInitialDataLoaded = MutableStateFlow(false)
    val isInitialDataLoaded: StateFlow<Boolean> = _isInitialDataLoaded.asStateFlow()
    
    companion object {
        private const val TAG = "AppDataManager"
        
        @Volatile
        private var instance: AppDataManager? = null
        
        fun getInstance(): AppDataManager {
            // The first null check skips the lock once an instance exists; the second check,
            // inside synchronized, lets only one of two racing threads create it, and @Volatile
            // makes the stored reference visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: AppDataManager().also { instance = it }
            }
        }
    }
    
    suspend fun loadInitialData() {
        // Any call after a completed staged load returns at once without touching isLoading; only
        // refreshData loads again.
        if (_isInitialDataLoaded.value) {
            Log.d(TAG, "Initial data already loaded")
            return
        }
        
        _isLoading.value = true
        Log.d(TAG, "Starting staged initial data load...")
        
        try {
            // Этап 1: Основные данные (группы и серии)
            loadGroups(useMinimalColumns = true)
            // The steps run in order with 200 ms pauses, so the staged load takes at least 400 ms
            // plus the three fetch times.
            delay(200) // Небольшая задержка
            
            loadSeries(useMinimalColumns = true)
            delay(200) // Небольшая задержка
            
            // Этап 2: Дополнительные данные (артисты)
            loadArtists(useMinimalColumns = true)
            
            _isInitialDataLoaded.value = true
            Log.d(TAG, "Staged initial data load completed")
        } catch (e: Exception) {
            Log.e(TAG, "Error loading initial data", e)
        } finally {
            _isLoading.value = false
        }
    }
    
    suspend fun refreshData() {
        _isLoading.value = true
        try {
            // coroutineScope returns only after all three child loads finish; with no catch here,
            // anything that escapes goes to the caller after the finally resets isLoading.
            coroutineScope {
                val groupsDeferred = async { loadGroups() }
                val seriesDeferred = async { loadSeries() }
                val artistsDeferred = async { loadArtists() }
                
                // All three requests are already running, so the order of the awaits does not
                // change the total time.
                groupsDeferred.await()
                seriesDeferred.await()
                artistsDeferred.await()
            }
            Log.d(TAG, "Data refresh completed")
        } finally {
            _isLoading.value = false
        }
    }
    
    private suspend fun loadGroups(useMinimalColumns: Boolean = false) {
        try {
            // The staged load asks for this short list of columns, while refresh asks for
            // Columns.ALL.
            val columns = if (useMinimalColumns) {
                Columns.list("id", "name", "verified", "avatar_url", "fandom", "priority", "uploader_id")
            } else {
                Columns.ALL
            }
            
            // Only rows whose verified equals true are kept, so unverified rows never reach
            // observers.
            val result = supabase.from("group").select(columns = columns).decodeList<Group>().filter { it.verified == true }
            
            // The whole list is replaced; if the fetch throws, this line is skipped and observers
            // keep the old list, which starts empty.
            _groups.value = result
            Log.d(TAG, "Loaded ${result.size} groups")
        } catch (e: Exception) {
            Log.e(TAG, "Error loading groups", e)
        }
    }
    
    private suspend fun loadSeries(useMinimalColumns: Boolean = false) {
        try {
            val columns = if (useMinimalColumns) {
                // Same pattern as groups, but the short column list for series also includes the
                // timestamps.
                Columns.list("id", "name", "group_id", "verified", "avatar_url", "created_at", "updated_at")
            } else {
                Columns.ALL
            }
            
            val result = supabase.from("series").select(columns = columns).decodeList<Series>().filter { it.verified == true }
            
            _series.value = result
            Log.d(TAG, "Loaded ${result.size} series")
        } catch (e: Exception) {
            Log.e(TAG, "Error loading series", e)
        }
    }
    
    private suspend fun loadArtists(useMinimalColumns: Boolean = false) {
        try {
            val columns = if (useMinimalColumns) {
                // Artists use the smallest column set; filtering, assignment and error handling
                // work as for groups.
                Columns.list("id", "name", "group_id", "verified", "avatar_url")
            } else {
                Columns.ALL
            }
            
            val result = supabase.from("artist").select(columns = columns).decodeList<Artist>().filter { it.verified == true }
            
            _artists.value = result
            Log.d(TAG, "Loaded ${result.size} artists")
        } catch (e: Exception) {
            Log.e(TAG, "Error loading artists", e)
        }
    }
}
