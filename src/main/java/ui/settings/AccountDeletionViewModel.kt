/*
 * Backs an account-deletion settings screen through one SettingsUiState flow, which coroutines
 * started in init fill and keep updating, including the app version and a profile refresh on each
 * auth session status. deleteAccount removes the signed-in user's profile row, signs out, wipes
 * the local settings DataStore and refreshes, with isLoading set for the whole run. The
 * companion's recursive helpers delete or measure a file tree.
 */
package ui.settings

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

class AccountDeletionViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val appContext = application.applicationContext

    val dataStore = appContext.settingsDataStore
    /**
     * All writes go through update on this flow, and uiState exposes it read-only; the starting
     * values stand until init's coroutines update them.
     */
    @JvmField
    val mutableUiState = MutableStateFlow(
        SettingsUiState(false, false, ThemeMode.SYSTEM, "台北 GMT+8", true, "計算中...", "1.0.0", false)
    )
    val uiState: StateFlow<SettingsUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            CollectDataState(this@AccountDeletionViewModel)(this)
        }
        // The appearance row follows the theme store, which MainActivityContent applies.
        viewModelScope.launch { LoadPreferencesData(this@AccountDeletionViewModel)(this) }
        viewModelScope.launch {
            val versionName = appContext.packageManager
                .getPackageInfo(appContext.packageName, 0)
                .versionName
            // versionName can be null, in which case the existing appVersion is kept.
            mutableUiState.update { it.copy(appVersion = versionName ?: it.appVersion) }
        }
        viewModelScope.launch {
            // collect does not return while the session flow is open, so this coroutine refreshes
            // on each emitted status until the ViewModel is cleared.
            SupabaseService.getInstance().auth.sessionStatus.collect {
                refreshProfile()
            }
        }
    }

    fun refreshProfile() {
        viewModelScope.launch {
            // Each call launches a new coroutine that takes only the current DataStore snapshot,
            // not later changes.
            SettingsRefreshCollector(this@AccountDeletionViewModel, 0).emit(dataStore.data.first())
        }
    }

    suspend fun deleteAccount() {
        mutableUiState.update { it.copy(isLoading = true) }

        try {
            val supabase = SupabaseService.getInstance()
            val currentUser = supabase.auth.currentUserOrNull()

            // With no signed-in user the remote steps are skipped and only local data is cleared.
            if (currentUser != null) {
                // 1. 刪除資料庫中的個人資料
                supabase.from("profile").delete {
                    filter {
                        eq("id", currentUser.id)
                    }
                }

                // 2. 登出 Supabase
                supabase.auth.signOut()
            }

            // 3. 清除所有本機 DataStore 儲存
            dataStore.edit { it.clear() }

            refreshProfile()

        } catch (e: Exception) {
            throw e
        } finally {
            // Runs on success and failure alike, so an exception reaches the caller with isLoading
            // already reset.
            mutableUiState.update { it.copy(isLoading = false) }
        }
    }

    companion object {
        // 遞迴刪除檔案或資料夾
        @JvmStatic
        fun deleteRecursive(file: File): Boolean {
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    for (child in files) {
                        deleteRecursive(child)
                    }
                }
            }
            // Child results are ignored; if any child survives, the directory stays non-empty and
            // this delete returns false.
            return file.delete()
        }

        // 計算檔案或資料夾的總大小（位元組）
        @JvmStatic
        fun calculateSize(file: File): Long {
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    var size = 0L
                    for (child in files) {
                        // Example: files of 100 and 50 bytes plus a subfolder holding 25 bytes sum
                        // to 175.
                        size += if (child.isFile) child.length() else calculateSize(child)
                    }
                    return size
                }
            } else if (file.isFile) {
                return file.length()
            }
            // Reached for missing paths and for directories whose listFiles returns null.
            return 0L
        }
    }
}
