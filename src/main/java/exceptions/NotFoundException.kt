package exceptions

/**
 * The row asked for does not exist (or is not visible).
 */
class NotFoundException(message: String) : Exception(message)
