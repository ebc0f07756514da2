package errors

/**
 * A fetch that could not give its result (not signed in, or the row is missing).
 */
class FetchException(message: String) : Exception(message)
