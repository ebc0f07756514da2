package app.version

import app.version2.BinaryVersion

class AppVersion(
    vararg numbers: Int
) : BinaryVersion(*numbers) {
    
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
