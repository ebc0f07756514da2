/*
 * Lazily creates the shared FeedLikeStateManager and keeps it in FeedLikeStateManager.instance.
 * The second null check inside the lock stops two racing callers from each building one.
 */
package ui.feed;

public final class RepositoryProvider {

    public final FeedLikeStateManager getInstance() {
        FeedLikeStateManager instance = FeedLikeStateManager.instance;
        if (instance == null) {
            synchronized (this) {
                FeedLikeStateManager existing = FeedLikeStateManager.instance;
                if (existing == null) {
                    FeedLikeStateManager created = new FeedLikeStateManager();
                    FeedLikeStateManager.instance = created;
                    return created;
                }
                return existing;
            }
        }
        return instance;
    }
}
