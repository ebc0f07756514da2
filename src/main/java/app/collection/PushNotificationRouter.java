/*
 * Turns incoming URIs into DeepLink values and hands them to the UI through pendingDeepLinkState.
 * While isUiReady is false, links are appended to deferredLinks in arrival order. Once it is true,
 * each new link goes straight into the pending value. flushPendingLinks later drains the queue by
 * launching DeepLinkQueueCoroutine in a scope taken from the current activity, so queued links
 * move only after both isUiReady and activity are set.
 */
package app.collection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.coroutines.EmptyCoroutineContext;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zalrivel.zalrivel.MainActivity;
import com.zalrivel.zalrivel.domain.model.DeepLink;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Singleton router for handling push notification deep links.
 *
 * Deep links are queued until the UI is ready, then emitted.
 */
public final class PushNotificationRouter {

    public static volatile PushNotificationRouter instance;

    public final MutableStateFlow<DeepLink> pendingDeepLinkState;
    public final StateFlow<DeepLink> pendingDeepLink;
    /**
     * A thread-safe FIFO queue, so links can be offered from any thread and come out in arrival
     * order.
     */
    public final ConcurrentLinkedQueue<DeepLink> deferredLinks;
    public boolean isUiReady;
    public MainActivity activity;

    public static final PushNotificationRouterHolder Companion = new PushNotificationRouterHolder();

    public PushNotificationRouter() {
        MutableStateFlow<DeepLink> initialState = StateFlowKt.MutableStateFlow(null);
        this.pendingDeepLinkState = initialState;
        this.pendingDeepLink = FlowKt.asStateFlow(initialState);
        this.deferredLinks = new ConcurrentLinkedQueue<>();
        this.isUiReady = false;
        Log.d("PushNotificationRouter", "PushNotificationRouter initialized");
    }

    /**
     * Parses the URI and routes the resulting deep link.
     */
    public final void handleUri(Uri uri) {
        Log.d("PushNotificationRouter", "Handling deep link: " + uri);

        DeepLink deepLinkModel = DeepLink.Companion.from(uri);
        // A URI that does not parse is logged and dropped, and nothing is queued.
        if (deepLinkModel == null) {
            Log.e("PushNotificationRouter", "Failed to parse deep link from URI: " + uri);
            return;
        }

        handleDeepLink(deepLinkModel);
    }

    /**
     * Handle a parsed deep link.
     * If UI is ready, emits immediately. Otherwise queues it.
     */
    public final void handleDeepLink(DeepLink deepLink) {
        Log.d("PushNotificationRouter", "Handling deep link: " + deepLink);

        // existingLink is read only for the log line below and does not affect routing.
        Object existingLink = this.pendingDeepLinkState.getValue();
        boolean currentReady = this.isUiReady;
        Log.d("PushNotificationRouter",
                "Current state - pendingDeepLink: " + existingLink + ", isUIReady: " + currentReady);

        if (!this.isUiReady) {
            Log.d("PushNotificationRouter", "UI not ready, enqueueing: " + deepLink);
            deferredLinks.offer(deepLink);
        } else {
            // Overwrites any link still pending, so a newer link replaces one that has not yet
            // been consumed.
            pendingDeepLinkState.setValue(deepLink);
        }
    }

    /**
     * Launches processing of queued deep links once the UI is ready
     * and no deep link is pending.
     */
    public final void flushPendingLinks() {
        // Acts only when all three conditions hold: the UI is ready, no link is pending and the
        // queue is not empty. Without an activity the call does nothing.
        if (isUiReady &&
            pendingDeepLinkState.getValue() == null &&
            !deferredLinks.isEmpty()
        ) {
            MainActivity current = this.activity;
            if (current != null) {
                BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(current),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new DeepLinkQueueCoroutine(this)
                );
            }
        }
    }
}
