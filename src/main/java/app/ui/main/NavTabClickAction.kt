package app.ui.main

/** What tapping a bottom-bar tab does. */
enum class NavTabClickAction {
    OPEN_MENU,
    NAVIGATE_TO_ROUTE
}
