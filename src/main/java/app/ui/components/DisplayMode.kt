package app.ui.components

/** How many fandom chips FandomList shows: COMPACT shows the first few and a "+n" chip. */
enum class DisplayMode {
    COMPACT,
    FULL,
}

/** One chip of FandomList: a fandom name, or the "+n" chip that stands for the names left out. */
data class DisplayedChip(
    val text: String,
    val style: ChipStyle,
    val isMoreChip: Boolean = false,
)

private const val COMPACT_CHIP_COUNT = 2

/**
 * FULL gives every name in the default style. COMPACT gives the first names in the compact style
 * and, when names are left out, one more chip counting them.
 */
fun calculateDisplayedChips(fandoms: List<String>, displayMode: DisplayMode): List<DisplayedChip> =
    when (displayMode) {
        DisplayMode.FULL -> fandoms.map { DisplayedChip(it, ChipStyle.Default) }
        DisplayMode.COMPACT -> {
            val shown = fandoms.take(COMPACT_CHIP_COUNT).map { DisplayedChip(it, ChipStyle.Compact) }
            val hidden = fandoms.size - shown.size
            if (hidden > 0) shown + DisplayedChip("+$hidden", ChipStyle.Compact, isMoreChip = true) else shown
        }
    }
