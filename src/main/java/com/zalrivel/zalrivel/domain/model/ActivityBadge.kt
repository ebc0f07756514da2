/*
 * Fixed two-value set of activity badges, ordered as declared.
 */
package com.zalrivel.zalrivel.domain.model

enum class ActivityBadge {
    JOINED,
    UPLOADED
}
