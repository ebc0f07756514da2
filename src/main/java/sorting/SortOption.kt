package sorting

/** The journal tab's order: its feeds come newest first. */
enum class SortOption {
    LATEST
}
