/*
 * Wraps the SupabaseClient that SupabaseService.Companion.getInstance returns when the repository
 * is built, keeping it in client for the repository's lifetime.
 */
package app.collection;

import com.zalrivel.zalrivel.data.remote.SupabaseService;

import io.github.jan.supabase.SupabaseClient;

/**
 * Data layer for Supabase operations.
 */
public final class SupabaseRepository {

    public final SupabaseClient client;

    public SupabaseRepository() {
        this.client = SupabaseService.Companion.getInstance();
    }
}
