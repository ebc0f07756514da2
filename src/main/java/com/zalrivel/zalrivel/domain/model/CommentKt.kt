/*
 * Converts a CommentResponse into a Comment, copying shared fields and giving display state fixed
 * starting values.
 */
@file:JvmName("CommentKt")

package com.zalrivel.zalrivel.domain.model

/**
 * Replies stay at their empty default, and isReply is true only when replyToCommentId is non-null,
 * so a null parent id marks a top-level comment.
 */
fun CommentResponse.toComment(): Comment {
    return Comment(
        id = this.id,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        content = this.content,
        userId = this.userId,
        feedId = this.feedId,
        replyToId = this.replyToCommentId,
        mediaUrl = this.mediaUrl,
        replyCount = 0, // Inicializamos en 0
        isPinned = false, // Inicializamos en false
        author = this.author, // Ya es UserProfile
        isReply = this.replyToCommentId != null,
        isExpanded = true,
        isDeleting = false
    )
}
