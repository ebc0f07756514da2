/*
 * Serializes to a JSON object holding only the is_onboarded flag.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingUpdate(
    @SerialName("is_onboarded") val isOnboarded: Boolean,
)
