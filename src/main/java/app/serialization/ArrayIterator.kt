/*
 * Reads elements one at a time from a source chosen by kind, with index as the shared cursor that
 * hasNext checks against the source length and next advances. Kinds 1 to 4 return byte, int, long
 * and short values as their unsigned counterparts. Kind 0 counts down through a RingBuffer. Kind 7
 * walks a ViewGroup's children and is the only kind whose remove does anything. The secondary
 * constructors fix kind for object, float and double arrays and for ring buffers.
 */
package app.serialization

import R4.f_2
import android.view.ViewGroup
import app.fandom.FandomTag
import app.serialization.internal.RingBuffer
import java.util.NoSuchElementException

/**
 * Iterator over several kinds of sources; [kind] tells how [array] is read.
 */
open class ArrayIterator(val array: Any, val kind: Int) : MutableIterator<Any?> {
    /**
     * For every kind except 0 this is the position of the next element; for kind 0 it is how many
     * elements remain.
     */
    var index = 0

    constructor(array: Array<*>) : this(array, 10)

    constructor(array: FloatArray) : this(array, 9)

    constructor(array: DoubleArray) : this(array, 8)

    /**
     * Starting at count makes hasNext true exactly count times.
     */
    constructor(buffer: RingBuffer) : this(buffer, 0) {
        index = buffer.count
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> index > 0
        1 -> index < (array as ByteArray).size
        2 -> index < (array as IntArray).size
        3 -> index < (array as LongArray).size
        4 -> index < (array as ShortArray).size
        5 -> index < (array as f_2<*>).size
        6 -> index < (array as FandomTag).size()
        7 -> index < (array as ViewGroup).childCount
        8 -> index < (array as DoubleArray).size
        9 -> index < (array as FloatArray).size
        else -> index < (array as Array<*>).size
    }

    override fun next(): Any? = when (kind) {
        0 -> {
            val buffer = array as RingBuffer
            // Walks the elements front to back while counting down.
            val remaining = index--
            buffer.elements[buffer.count - remaining]
        }
        1 -> {
            val current = index
            val bytes = array as ByteArray
            // Bounds are checked before advancing, so an exhausted call throws and leaves index
            // unchanged; a byte of -1 comes back as UByte 255.
            if (current >= bytes.size) throw NoSuchElementException(index.toString())
            index = current + 1
            bytes[current].toUByte()
        }
        2 -> {
            val current = index
            val ints = array as IntArray
            if (current >= ints.size) throw NoSuchElementException(index.toString())
            index = current + 1
            ints[current].toUInt()
        }
        3 -> {
            val current = index
            val longs = array as LongArray
            if (current >= longs.size) throw NoSuchElementException(index.toString())
            index = current + 1
            longs[current].toULong()
        }
        4 -> {
            val current = index
            val shorts = array as ShortArray
            if (current >= shorts.size) throw NoSuchElementException(index.toString())
            index = current + 1
            shorts[current].toUShort()
        }
        5 -> {
            // This kind relies on hasNext for its bounds check instead of catching an array
            // exception.
            if (!hasNext()) throw NoSuchElementException()
            (array as f_2<*>)[index++]
        }
        6 -> (array as FandomTag).get(index++)
        // index has already been advanced when a null child raises IndexOutOfBoundsException.
        7 -> (array as ViewGroup).getChildAt(index++) ?: throw IndexOutOfBoundsException()
        8 -> try {
            (array as DoubleArray)[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // The post-increment ran before the access threw, so stepping index back leaves the
            // cursor where it was after a failed call.
            index--
            throw NoSuchElementException(e.message)
        }
        9 -> try {
            (array as FloatArray)[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
        else -> try {
            (array as Array<*>)[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        when (kind) {
            // Pre-decrement removes the child that next just returned, so the following next reads
            // the child that shifted into that slot.
            7 -> (array as ViewGroup).removeViewAt(--index)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
