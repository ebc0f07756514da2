/*
 * Immutable value type for one track; artist, artwork and preview URLs may be null.
 */
package app.profile

data class MusicTrack(
    val id: String,
    val title: String,
    val artist: String?,
    val album: String,
    val artworkUrl: String?,
    val previewUrl: String?,
    val spotifyUrl: String,
    val durationMs: Int
)
