package com.zalrivel.zalrivel.data.repository

/**
 * Joins a query parameter key with one of its filters for an `or` expression;
 * parenthesized filters are appended without a dot.
 */
class CollectionRepositoryFetchRelatedSeriesFilter(
    private val param: Pair<String, *>
) : Function1<String, CharSequence> {
    /**
     * With key "and", filter "(a.eq.1)" gives "and(a.eq.1)" and "x.eq.2" gives "and.x.eq.2".
     */
    override fun invoke(filter: String): CharSequence {
        val needsParens = filter.startsWith("(") && filter.endsWith(")")
        val separator = if (needsParens) "" else "."
        return "${param.first}$separator$filter"
    }
}
