/*
 * Writes a UserProfile to the Supabase "profile" table for the signed-in user. It reads the
 * current auth session and copies the profile's fields into a ProfileRepository.ProfileUpdate
 * payload. It then issues an update filtered to the row whose id equals the session user's id. On
 * success it returns the input profile carrying that id and the payload's updatedAt. With no
 * session, or on any exception, it logs and returns null.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.UserProfile
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from

/**
 * Atualiza o perfil do usuário no Supabase
 */
suspend fun ProfileRepository.updateUserProfile(profile: UserProfile): UserProfile? {
    return try {
        Log.d("ProfileRepository", "updateUserProfile: Starting update for profile: ${profile.username}")
        val authenticatedUser = supabase.auth.currentUserOrNull()
        if (authenticatedUser == null) {
            Log.e("ProfileRepository", "updateUserProfile: No authenticated user found")
            return null
        }
        
        // The row id comes from the session, so profile.id from the argument is never used to pick
        // the row.
        val profileId = authenticatedUser.id
        Log.d("ProfileRepository", "updateUserProfile: Authenticated user ID = $profileId")

        val profileUpdate = ProfileRepository.ProfileUpdate(
            username = profile.username,
            bio = profile.bio,
            fandoms = profile.fandoms,
            tags = profile.tags,
            avatarUrl = profile.avatarUrl,
            isPublic = profile.isPublic ?: true,
            music = profile.music,
            musicThumbnailUrl = profile.musicThumbnailUrl,
            musicProviderType = profile.musicProviderType,
            musicProviderUri = profile.musicProviderUri,
            musicTrackName = profile.musicTrackName,
            musicArtistName = profile.musicArtistName,
            musicProviderTrackId = profile.musicProviderTrackId,
            musicExternalUrl = profile.musicExternalUrl
        )
        
        Log.d("ProfileRepository", "updateUserProfile: Updating with data: username=${profileUpdate.username}, bio=${profileUpdate.bio}, avatarUrl=${profileUpdate.avatarUrl}")
        
        supabase.from("profile")
            .update(profileUpdate) {
                filter {
                    eq("id", profileId)
                }
            }

        Log.d("ProfileRepository", "updateUserProfile: Database update completed successfully")

        // updatedAt is taken from the sent payload rather than read back from the database after
        // the update.
        val updatedProfile = profile.copy(
            id = profileId,
            updatedAt = profileUpdate.updatedAt
        )

        Log.d("ProfileRepository", "updateUserProfile: Returning updated profile: ${updatedProfile.username}")
        updatedProfile
    } catch (e: Exception) {
        Log.e("ProfileRepository", "updateUserProfile: Error updating user profile", e)
        e.printStackTrace()
        null
    }
}
