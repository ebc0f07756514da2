package app.groups

/**
 * Filter showing a single group
 */
data class SpecificGroup(val groupId: String): GroupFilterType2()
