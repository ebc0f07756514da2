package app.resources

import com.zalrivel.zalrivel.R

/** Font resources the album covers are titled in (res/font). */
object FontResources {
    val mantousans_regular: Int = R.font.mantousans_regular
}
