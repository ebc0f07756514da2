package com.zalrivel.zalrivel.data.remote

import io.github.jan.supabase.SupabaseClient

/**
 * The app's Supabase client under the name the link preview reads it by; the same client as
 * SupabaseService.getInstance().
 */
object SupabaseConfig {
    fun getInstance(): SupabaseClient = SupabaseService.getInstance()
}
