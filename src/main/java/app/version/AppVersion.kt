package app.version

import app.version.base.Version

class AppVersion(
    vararg numbers: Int
) : Version(*numbers) {
    
    companion object {
        /**
         * Version 1.0.7, given as separate number parts.
         */
        val CURRENT = AppVersion(
            1,
            0,
            7
        )

        init {
            // An empty version is built once when the class loads.
            AppVersion()
        }
    }
}
