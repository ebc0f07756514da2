package ui.collection.album

/** The two steps of the album creation sheet: choose a cover, then name the album. */
enum class AlbumCreationStep { SETUP, PREVIEW }

/** The two steps of the album settings sheet: edit the cover, then the name. */
enum class AlbumSettingsStep { SETUP, PREVIEW }
