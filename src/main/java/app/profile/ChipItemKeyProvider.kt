/*
 * Indexing first makes an out-of-range index throw instead of returning null.
 */
package app.profile

// Content type for the item at index: the item is looked up, every item shares the null type
internal fun ChipItemKeyProvider(items: List<*>, index: Int): Any? {
    items[index]
    return null
}
