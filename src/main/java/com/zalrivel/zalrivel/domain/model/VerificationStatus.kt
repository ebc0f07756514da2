/*
 * Defines verification states, serialized under lowercase names, and parses free text into them
 * without throwing on bad input.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Verification status, serialized by its lowercase name.
 */
@Serializable
enum class VerificationStatus {
    @SerialName("pending")
    PENDING,

    @SerialName("verified")
    VERIFIED,

    @SerialName("returned")
    RETURNED,

    @SerialName("rejected")
    REJECTED;

    companion object {
        /**
         * Lowercases first, so "Verified" gives VERIFIED; null or any unrecognized string returns
         * null.
         */
        fun fromString(value: String?): VerificationStatus? {
            return when (value?.lowercase()) {
                "pending" -> PENDING
                "verified" -> VERIFIED
                "returned" -> RETURNED
                "rejected" -> REJECTED
                else -> null
            }
        }
    }
}
