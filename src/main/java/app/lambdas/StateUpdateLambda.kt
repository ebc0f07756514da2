/*
 * Updates or reads one shared MutableState, depending on mode. Most modes store the argument cast
 * to String or B.I_2, modes 3 and 4 store text only within a length limit, and mode 8 stores the
 * focus flag. Modes 5 and 7 read the state to attach a SurfaceView, and mode 6 reads it to set
 * layer alpha. All modes return Unit except mode 5, which returns the new SurfaceView.
 */
package app.lambdas

import android.content.Context
import android.view.SurfaceView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope

class StateUpdateLambda(val valueState: MutableState<Any?>, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? {
        when (mode) {
            0 -> valueState.value = arg0 as B.I_2
            1 -> valueState.value = arg0 as String
            2 -> valueState.value = arg0 as String
            3 -> {
                val f = arg0 as String
                // Input longer than 100 characters is dropped and the previous value stays, so a
                // 101-character paste leaves the state unchanged; mode 4 works the same way with a
                // 500-character limit.
                if (f.length <= 100) valueState.value = f
            }
            4 -> {
                val f = arg0 as String
                if (f.length <= 500) valueState.value = f
            }
            5 -> return SurfaceView(arg0 as Context).apply {
                setZOrderOnTop(false)
                holder.setFormat(-3)
                (valueState.value as h1.D_2?)?.f1(this)
                (valueState.value as h1.D_2?)?.let { player ->
                    player.n1()
                    player.B0 = 2
                    2.let { t -> player.c1(t, 4, t) }
                }
            }
            // The state must hold a Boolean here; false hides the layer through alpha 0 while it
            // keeps its place in the layout.
            6 -> (arg0 as GraphicsLayerScope).alpha = if (valueState.value as Boolean) 1f else 0f
            7 -> {
                val sv = arg0 as SurfaceView
                (valueState.value as h1.D_2?)?.f1(sv)
                (valueState.value as h1.D_2?)?.let { player ->
                    player.n1()
                    player.B0 = 2
                    2.let { t -> player.c1(t, 4, t) }
                }
            }
            8 -> valueState.value = (arg0 as FocusState).isFocused
            9 -> valueState.value = arg0 as String
            10 -> valueState.value = arg0 as String
            else -> valueState.value = arg0 as String
        }
        return Unit
    }
}
