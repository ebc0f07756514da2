/*
 * Converts each incoming value into the form one callback expects, with mode choosing the cast and
 * conversion. Some modes filter the value and skip the callback, so one invoke does not always
 * mean one callback call.
 */
package ui.calendar

import android.net.Uri
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.News
import com.zalrivel.zalrivel.domain.model.TopicSuggestion
import java.util.UUID

internal class ValueForwarder(private val callback: (Any?) -> Unit, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> callback((value as UUID).toString())
            1 -> callback((value as Card).id)
            2 -> callback((value as Card).id)
            3 -> callback(value as String)
            4 -> callback(value as String)
            // A null or empty url drops the value without calling back.
            5 -> (value as News).url?.takeIf { it.isNotEmpty() }?.let(callback)
            6 -> callback(value as String)
            7 -> callback(value as String)
            // A 101-character string is dropped, and a 100-character one passes.
            8 -> (value as String).takeIf { it.length <= 100 }?.let(callback)
            9 -> (value as String).takeIf { it.length <= 30 }?.let(callback)
            10 -> callback((value as TopicSuggestion).topic)
            else -> (value as Uri?)?.let(callback)
        }
    }
}
