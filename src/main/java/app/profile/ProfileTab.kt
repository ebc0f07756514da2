package app.profile

/** The sub-tabs of a profile, in the order ProfileTabBar shows them: journals, posts, collection, events, stats. */
enum class ProfileTab { Gallery, Article, Library, Events, Stats }
