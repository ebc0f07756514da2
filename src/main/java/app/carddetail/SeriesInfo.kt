/*
 * Holds a series' id, display name, optional avatar and optional group.
 */
package app.carddetail

data class SeriesInfo(val id: String, val name: String, val avatarUrl: String?, val groupId: String?)
