/*
 * Returns the static DeepLinkViewModel.instance when it is non-null. Otherwise it builds a new
 * view model inside a lock on the holder class, stores it and returns it.
 */
package app.deeplink;

public final class SingletonHolder {

    // Lazily creates the shared view model on first access
    public final DeepLinkViewModel getInstance() {
        DeepLinkViewModel existing = DeepLinkViewModel.instance;
        if (existing == null) {
            DeepLinkViewModel created;
            // The null check happens before the lock and is repeated inside it.
            synchronized (SingletonHolder.class) {
                created = DeepLinkViewModel.instance;
                if (created == null) {
                    created = DeepLinkViewModel.instance = new DeepLinkViewModel();
                }
            }
            return created;
        }
        return existing;
    }
}
