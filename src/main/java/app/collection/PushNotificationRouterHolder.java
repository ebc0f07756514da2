/*
 * Lazily creates the one shared PushNotificationRouter and returns the same instance on every
 * later call.
 */
package app.collection;

/**
 * Synchronized singleton holder (Kotlin object equivalent).
 */
public final class PushNotificationRouterHolder {

    public final PushNotificationRouter getInstance() {
        PushNotificationRouter existing = PushNotificationRouter.instance;
        if (existing == null) {
            // Locks the holder and rechecks the volatile field, so concurrent first calls still
            // create only one router.
            synchronized (this) {
                PushNotificationRouter inner = PushNotificationRouter.instance;
                if (inner == null) {
                    inner = new PushNotificationRouter();
                    PushNotificationRouter.instance = inner;
                }
                return inner;
            }
        }
        return existing;
    }
}
