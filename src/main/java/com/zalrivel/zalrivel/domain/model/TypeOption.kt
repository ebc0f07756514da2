package com.zalrivel.zalrivel.domain.model

/**
 * One type choice: the label shown, and the bracketed text stored as the item's type ("custom" for
 * the entry that opens the custom-type sheet).
 */
data class TypeOption(val label: String, val value: String)
