/*
 * Turns one incoming value into an effect or object tied to the Context, with mode choosing which.
 * Most modes show a long toast, one builds a TagViewModel, one opens a link, and one registers a
 * memory monitor and returns a handle. Outside mode 4, a value of the wrong type throws from its
 * cast.
 */
package ui.calendar

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.search.TagViewModel
import app.search.searchDataStoreDelegate
import app.search.searchDataStoreProperties
import app.ui.components.MemoryPressureMonitor
import ui.collection.carousel.DisposableHandle

internal class ContextUriHandler(private val c: Context, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> Toast.makeText(c, value as String, Toast.LENGTH_LONG).show()
            1 -> Toast.makeText(c, value as String, Toast.LENGTH_LONG).show()
            2 -> Toast.makeText(c, value as String, Toast.LENGTH_LONG).show()
            3 -> {
                // The extras are cast but never read.
                value as CreationExtras
                // 以 Context 上的 DataStore 建立 ViewModel
                TagViewModel(searchDataStoreDelegate.getValue(c, searchDataStoreProperties[0]))
            }
            4 -> try {
                // Any exception from the cast, the parse or startActivity is caught, so nothing
                // opens and Unit is returned.
                c.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value as String)))
            } catch (_: Exception) {
            }
            5 -> {
                value as DisposableEffectScope
                val monitor = MemoryPressureMonitor(c)
                // The monitor is registered on c before the handle is built, and the handle gets
                // that same c and monitor.
                c.registerComponentCallbacks(monitor)
                DisposableHandle(3, c, monitor)
            }
            6 -> Toast.makeText(c, "發布失敗：" + (value as String), Toast.LENGTH_LONG).show()
            7 -> Toast.makeText(c, "發布失敗：" + (value as String), Toast.LENGTH_LONG).show()
            8 -> Toast.makeText(c, value as String, Toast.LENGTH_LONG).show()
            else -> Toast.makeText(c, value as String, Toast.LENGTH_LONG).show()
        }
}
