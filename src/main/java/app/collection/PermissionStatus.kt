package app.collection

/**
 * Whether the app may post notifications: not yet known, granted, or denied.
 */
enum class PermissionStatus {
    UNKNOWN,
    GRANTED,
    DENIED
}
