/*
 * A click handler that forwards to JournalDetailViewModel.share with the Context captured at
 * construction. Every value of kind leads to the same call and returns Unit.INSTANCE.
 */
package ui.feed.detail;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class JournalShareAction implements Function0 {
    /**
     * The Context is kept for as long as this action is referenced.
     */
    public final Context context;
    public final JournalDetailViewModel viewModel;
    public final int kind;

    public JournalShareAction(JournalDetailViewModel viewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                viewModel.share(context);
                return Unit.INSTANCE;
            }
            default: {
                viewModel.share(context);
                return Unit.INSTANCE;
            }
        }
    }
}
