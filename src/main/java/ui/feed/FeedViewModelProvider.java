/*
 * Creates the shared FeedViewModel lazily and stores it in FeedViewModel.instance. It checks again
 * under the lock, so two threads that both saw null create only one.
 */
package ui.feed;

public final class FeedViewModelProvider {

    public final FeedViewModel getInstance() {
        FeedViewModel instance = FeedViewModel.instance;
        if (instance == null) {
            // The lock is this provider object, so only callers that use the same provider are
            // serialized.
            synchronized (this) {
                FeedViewModel existing = FeedViewModel.instance;
                if (existing == null) {
                    FeedViewModel created = new FeedViewModel();
                    FeedViewModel.instance = created;
                    return created;
                }
                return existing;
            }
        }
        return instance;
    }
}
