/*
 * Creates a view for the given context with fill-center scaling, passes an AvatarImage built from
 * the loader, view, position, lifecycle owner and callback to loader.a with the context's main
 * executor, and returns the view right away.
 */
package app.lambdas

import android.content.Context
import ui.calendar.AvatarImage

class ImageViewFactory(
    val lifecycleOwner: androidx.lifecycle.w_2,
    val position: Int,
    val callback: Function1<Any?, Any?>
) : Function1<Context, Any> {
    override fun invoke(ctx: Context): Any {
        val imageView =
            P.l_2(ctx).apply {
                scaleType = P.j_2.FILL_CENTER
            }
        val loader = O.d_2.b(ctx)
        val executor = m0.h_2.getMainExecutor(ctx)
        loader.a(AvatarImage(loader, imageView, position, lifecycleOwner, callback), executor)
        return imageView
    }
}
