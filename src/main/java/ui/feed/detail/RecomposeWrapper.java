/*
 * Captures the arguments of one JournalDetailComposables.RecommendedJournalsSection call: the
 * items list, the flag, the content and the changed flags. With these stored, the section can be
 * called again later given only a Composer.
 */
package ui.feed.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import e5.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final int kind;
    public final k_2 content;
    public final boolean flag;
    public final List items;
    public final int changed;

    public RecomposeWrapper(List items, boolean flag, k_2 content, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        int kind = this.kind;
        Composer composer = (Composer) $composer;
        int changed = this.changed;
        ((Integer) $changed).intValue();
        switch (kind) {
            case 0: {
                // OR-ing 1 sets the lowest bit of the saved flags before updateChangedFlags
                // adjusts them; for example, changed 4 is passed on as updateChangedFlags(5).
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                JournalDetailComposables.RecommendedJournalsSection(this.items, this.flag, this.content, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                JournalDetailComposables.RecommendedJournalsSection(this.items, this.flag, this.content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
