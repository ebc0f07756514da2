/*
 * Describes a serializable class to kotlinx.serialization from the data in a DescriptorBuilder.
 * Element names, descriptors, annotations and optional flags are copied into parallel arrays
 * indexed by element position, and a name-to-index map backs getElementIndex. Equality compares
 * the serial name, the type parameter descriptors, the element count and each element's serial
 * name and kind. The hash combines only the serial name and the type parameters.
 */
package app.serialization

import Q6.f0_2
import Q6.l_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.CompositeDecoder.Companion.UNKNOWN_NAME

@ExperimentalSerializationApi
class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>?,
    builder: DescriptorBuilder
) : SerialDescriptor, l_2 {
    override val annotations: List<Annotation> =
        builder.annotations

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()

    override fun a(): Set<String> = elementNameSet

    val elementNames: Array<String> = builder.elementNames.toTypedArray()

    val elementDescriptors: Array<SerialDescriptor> =
        f0_2.c(builder.elementDescriptors)

    val elementAnnotations: Array<List<Annotation>> =
        builder.elementAnnotations.toTypedArray()

    val elementOptional: BooleanArray =
        builder.elementOptional.toBooleanArray()

    /**
     * If a name repeats, toMap keeps the last index for it.
     */
    val elementIndices: Map<String, Int> =
        elementNames.withIndex().map { it.value to it.index }.toMap()

    val typeParameterDescriptors: Array<SerialDescriptor> =
        f0_2.c(typeParameters)

    /**
     * This is computed on the first hashCode call. With no type parameters it equals 31 *
     * serialName.hashCode() + 1, because an empty array's content hash is 1.
     */
    val hashCodeLazy: Lazy<Int> = lazy { 31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode() }

    /**
     * Unknown names yield UNKNOWN_NAME instead of throwing, while the index-based getters below
     * throw ArrayIndexOutOfBoundsException for an index outside the builder-supplied arrays.
     */
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: UNKNOWN_NAME

    override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Element descriptors are matched only by serial name and kind, not by full equality, and
        // the other side is read through getElementDescriptor.
        for (i in 0 until elementsCount) {
            if (elementDescriptors[i].serialName != other.getElementDescriptor(i).serialName) return false
            if (elementDescriptors[i].kind != other.getElementDescriptor(i).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = hashCodeLazy.value

    /**
     * For a serial name Point with Int elements x and y, this yields "Point(x: kotlin.Int, y:
     * kotlin.Int)".
     */
    override fun toString(): String = (0 until elementsCount).joinToString(
        ", ",
        prefix = "$serialName(",
        postfix = ")"
    ) { i ->
        "${getElementName(i)}: ${getElementDescriptor(i).serialName}"
    }
}
