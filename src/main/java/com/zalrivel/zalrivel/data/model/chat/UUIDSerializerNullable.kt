/*
 * Puts UUIDSerializer inside the library's nullable adapter. Optional UUID fields then encode null
 * as JSON null and decode JSON null back to null.
 */
package com.zalrivel.zalrivel.data.model.chat

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a UUID that may be absent: its text form, or null.
 */
object UUIDSerializerNullable : KSerializer<UUID?> {
    /**
     * The nullable adapter handles null itself and sends every non-null value through
     * UUIDSerializer's string form.
     */
    private val delegate = UUIDSerializer.nullable

    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: UUID?) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): UUID? = delegate.deserialize(decoder)
}
