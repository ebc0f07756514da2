/*
 * Decodes a post with an optional nested AuthorResponse; id, timestamps, user_id and content must
 * be present, while media, counts and author default when absent.
 */
package com.zalrivel.zalrivel.services

import kotlinx.serialization.Serializable

@Serializable
data class CollectionPostResponse(
    val id: String,
    val created_at: String,
    val updated_at: String,
    val user_id: String,
    val content: String,
    val media_urls: List<String>? = null,
    val push_count: Int = 0,
    val comment_count: Int = 0,
    val author: AuthorResponse? = null
)
