package app.collection

/**
 * How a message shown through Logger.showToast reads: information, a success or an error.
 */
enum class LogLevel {
    INFO,
    SUCCESS,
    ERROR
}
