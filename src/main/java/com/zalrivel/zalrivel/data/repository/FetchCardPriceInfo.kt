/*
 * Summarizes what collectors paid for one card. Acquisition prices from its collection rows, minus
 * nulls and values not above zero, become a PriceInfo of average, low, high and count, or null
 * when none remain or the request throws.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.ui.card.detail.PriceInfo
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns

suspend fun CollectionRepository.fetchCardPriceInfo(cardId: String): PriceInfo? {
    return try {
        Log.d("CollectionRepository", "fetchCardPriceInfo() called for card: $cardId")

        val prices = supabase.from("collection")
            .select(columns = Columns.list("acquisition_price")) {
                filter {
                    eq("card_id", cardId)
                }
            }
            .decodeList<PriceData>()
            .mapNotNull { it.acquisitionPrice }
            .filter { it > 0 }

        if (prices.isEmpty()) {
            Log.d("CollectionRepository", "No price data found for card: $cardId")
            return null
        }

        // For prices 10, 20 and 30 this gives avg 20.0, low 10.0, high 30.0 and count 3; the 0.0
        // fallbacks never apply here because the list is non-empty.
        val avg = prices.average()
        val low = prices.minOrNull() ?: 0.0
        val high = prices.maxOrNull() ?: 0.0

        val priceInfo = PriceInfo(
            avg,
            low,
            high,
            prices.size
        )

        Log.d("CollectionRepository", "Price info for card $cardId: avg=$avg, low=$low, high=$high, count=${prices.size}")
        priceInfo

    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error fetching price info for card: $cardId", e)
        null
    }
}
