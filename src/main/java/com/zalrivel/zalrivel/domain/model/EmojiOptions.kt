/*
 * Fixed list of fifty emoji choices, arranged ten per themed group.
 */
package com.zalrivel.zalrivel.domain.model

object EmojiOptions {
        /**
         * Some entries end in U+FE0F, the variation selector requesting emoji presentation, so
         * they span several chars and should be compared as whole strings.
         */
        val emojis = listOf(
            // Celebration & Achievement
            "🎂", "🎤", "💿", "🖊\uFE0F", "🧾", "🎬", "✨", "👥", "💃", "☕",
            // Activities & Games
            "🍽\uFE0F", "🎵", "🎪", "🎭", "🎨", "📺", "📱", "🎯", "🎳", "🎮",
            // Awards & Recognition
            "🏆", "🎖\uFE0F", "🥇", "🎊", "🎉", "🎈", "🎁", "💝", "🌟", "⭐",
            // Magic & Special
            "💫", "🔥", "💎", "🌈", "☀\uFE0F", "🌙", "⚡", "💖", "💕", "💗",
            // Miscellaneous
            "🖤", "🤍", "💜", "💙", "💚", "💛", "🧡", "❤\uFE0F", "📌", "📍"
        )
    }
