/*
 * Turns a fixed loader into a Context-taking function that always returns it.
 */
package ui.calendar

import android.content.Context

class MediaLoaderLambda<T>(private val mediaLoader: T) : (Context) -> T {
    // The context is ignored; the captured loader is always handed back
    override fun invoke(context: Context): T = mediaLoader
}
