/*
 * Builds a line from the level, a colon, an optional parenthesized tag and the message, and prints
 * it to standard output. If a throwable is given, its stack trace is printed after that line.
 */
package logging

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity

class ConsoleLogger : LogWriter() {
    override fun log(
        level: Severity,
        message: String,
        tag: String,
        throwable: Throwable?
    ) {
        val sb = StringBuilder()
        sb.append("$level:")

        sb.append(" ")
        // An empty tag adds nothing, so output is "X: msg"; tag "net" gives "X: (net) msg" for a
        // level that prints as X.
        if (tag.isNotEmpty()) {
            sb.append("($tag)")
            sb.append(" ")
        }
        sb.append(message)
        println(sb.toString())

        // Print throwable if exists
        throwable?.printStackTrace()
    }
}
