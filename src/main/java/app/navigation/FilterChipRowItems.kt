package app.navigation

import androidx.navigation.NavController

/** Fallback when a deep-linked feed can't be loaded: back to the main screen. */
class FilterChipRowItems(private val navController: NavController) {
    operator fun invoke() {
        navController.navigate("main") { launchSingleTop = true }
    }
}
