package ui.settings

/** The theme the user chose in settings; SYSTEM follows the device's dark-mode setting. */
enum class ThemeMode {
	LIGHT,
	DARK,
	SYSTEM,
}
