/*
 * Holds ComposableLambda instances that are created once, when the class loads, and shared by
 * every caller instead of being rebuilt on each composition. Each one wraps a shared lambda object
 * under a fixed integer key, with tracking turned off.
 */
package ui.feed.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * The integer keys give each lambda its identity in the Compose runtime, so changing a key
     * makes the runtime treat it as a different lambda.
     */
    public static final ComposableLambda discussionDetailBarSlot = ComposableLambdaKt.composableLambdaInstance(-438346164, false, ComposableSlotCache.discussionDetailBar);
    public static final ComposableLambda discussionDetailBodySlot = ComposableLambdaKt.composableLambdaInstance(-415441365, false, JournalDetailBackIcon.INSTANCE);
    public static final ComposableLambda journalDetailBarSlot = ComposableLambdaKt.composableLambdaInstance(289299450, false, JournalDetailMoreIcon.INSTANCE);
    public static final ComposableLambda journalDetailBodySlot = ComposableLambdaKt.composableLambdaInstance(918930293, false, CommentItem.INSTANCE);
    public static final ComposableLambda feedDetailBarSlot = ComposableLambdaKt.composableLambdaInstance(-534442006, false, JournalDetailShareIcon.INSTANCE);
    public static final ComposableLambda feedDetailBodySlot = ComposableLambdaKt.composableLambdaInstance(1602704369, false, ShimmerItemPlaceholder.instance);
}
