package app.deeplink

/** The creation screen chosen from the content creation sheet. */
enum class ContentTab {
    COLLECTION,
    PHOTO,
    MUSIC,
    LOCATION
}
