/*
 * Holds an artist record decoded by kotlinx.serialization and derives display values from the
 * birthday text, split on hyphens into year, month and day parts.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Calendar

@Serializable
data class Artist(
    val id: String,
    @SerialName("uploader_id") val uploaderId: String? = null,
    val name: String,
    val tags: List<String>? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val verified: Boolean? = false,
    @SerialName("group_id") val groupId: String? = null,
    val birthday: String? = null
) {
    /**
     * Turns a three-part value such as 1990-04-12 into 1990.04.12 and returns any other shape
     * unchanged.
     */
    val formattedBirthday: String?
        get() {
            val b = birthday ?: return null
            return try {
                val parts = b.split("-")
                if (parts.size == 3) {
                    "${parts[0]}.${parts[1]}.${parts[2]}"
                } else {
                    b
                }
            } catch (e: Exception) {
                b
            }
        }

    /**
     * Subtracts only calendar years, so birth year 1990 in year 2020 gives 30 even before that day
     * arrives.
     */
    val age: Int?
        get() {
            val b = birthday ?: return null
            return try {
                val parts = b.split("-")
                if (parts.size == 3) {
                    // A non-numeric year throws NumberFormatException, which the catch below turns
                    // into null.
                    val year = parts[0].toInt()
                    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                    currentYear - year
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
}
