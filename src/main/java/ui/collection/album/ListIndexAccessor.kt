package ui.collection.album

// Reads the item at the given index and assigns it no content type
class ListIndexAccessor(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside the list bounds.
        items[index]
        return null
    }
}
