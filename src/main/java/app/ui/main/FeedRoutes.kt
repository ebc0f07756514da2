package app.ui.main

/** Routes of the destinations MainScreen's NavHost declares for the feed, collection, journal and profile tabs. */
object FeedRoutes {
    const val FEED_SCREEN = "feed"
    const val COLLECTION_SCREEN = "collection"
    const val JOURNAL_SCREEN = "journal"
    const val PROFILE_SCREEN = "profile"
    const val AUDIO_RECORDING = "audio_recording"
    const val MUSIC_SELECTION = "music_selection"
}
