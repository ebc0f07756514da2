package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.User
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for authentication operations
 */
class AuthRepository {

    private val supabase: SupabaseClient = SupabaseService.getInstance()

    /**
     * Sign in with Google ID token
     */
    suspend fun signInWithGoogle(idToken: String): User = withContext(Dispatchers.IO) {
        // This must finish before the user is read below, because the user comes from the session
        // this sign-in sets.
        supabase.auth.signInWith(IDToken) {
            this.idToken = idToken
            this.provider = Google
        }

        // Get the current user after sign in
        val userInfo = supabase.auth.currentUserOrNull()
        // When no user is signed in after sign-in, a User is still returned, with id set to an
        // empty string and the other fields null.
        User(
            id = userInfo?.id ?: "",
            email = userInfo?.email,
            createdAt = userInfo?.createdAt?.toString(),
            updatedAt = userInfo?.updatedAt?.toString()
        )
    }

    /**
     * Sign out the current user
     */
    suspend fun signOut() = withContext(Dispatchers.IO) {
        supabase.auth.signOut()
    }

    /**
     * Get the current authenticated user
     */
    suspend fun getCurrentUser(): User? = withContext(Dispatchers.IO) {
        // Unlike signInWithGoogle, this returns null when there is no user.
        supabase.auth.currentUserOrNull()?.let {
            User(
                id = it.id,
                email = it.email,
                createdAt = it.createdAt?.toString(),
                updatedAt = it.updatedAt?.toString()
            )
        }
    }

    /**
     * The current user as a Result; a failure only when reading it throws
     */
    suspend fun currentUser(): Result<User?> = runCatching { getCurrentUser() }

    /**
     * Check if user is logged in
     */
    suspend fun isUserLoggedIn(): Boolean = withContext(Dispatchers.IO) {
        supabase.auth.currentUserOrNull() != null
    }

    /**
     * Refresh the user session
     */
    suspend fun refreshSession() = withContext(Dispatchers.IO) {
        supabase.auth.refreshCurrentSession()
    }
}
