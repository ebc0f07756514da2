package app.serialization

import app.serialization.internal.RingBuffer
import u6.h_2

/**
 * Iterable over several kinds of sources; [kind] tells how [array] is turned into an iterator.
 */
class ArrayIterable(val array: Any, val kind: Int) : Iterable<Any?> {

    constructor(iteratorFactory: () -> Iterator<*>) : this(iteratorFactory, 6)

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (kind) {
        // Ring buffers and float and double arrays go through ArrayIterator. The other kinds use
        // the source's own iterator.
        0 -> ArrayIterator(array as RingBuffer)
        1 -> (array as Array<*>).iterator()
        2 -> (array as IntArray).iterator()
        3 -> (array as LongArray).iterator()
        4 -> ArrayIterator(array as FloatArray)
        5 -> ArrayIterator(array as DoubleArray)
        // The factory runs again on each call, and elements come paired with positions: (0,
        // first), (1, second).
        6 -> (array as () -> Iterator<*>).invoke().withIndex()
        else -> (array as h_2<*>).iterator()
    }
}
