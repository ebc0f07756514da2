/*
 * Lets kotlinx.serialization write java.time.Instant as its ISO-8601 string and read it back, as
 * ChatMember.createdAt does.
 */
package com.zalrivel.zalrivel.data.model.chat

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant {
        // Text that Instant.parse cannot read as an ISO instant throws DateTimeParseException, and
        // that fails decoding of the whole enclosing object.
        return Instant.parse(decoder.decodeString())
    }
}
