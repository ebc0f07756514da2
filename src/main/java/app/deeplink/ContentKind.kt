package app.deeplink

/** The kind of content a creation action asks for. */
enum class ContentKind {
    JOURNAL,
    DISCUSSION,
    ACTIVITY
}
