/*
 * Restarts one of three composables that take an item, a float size and a third value: kind picks
 * the target, and invoke() casts item and modifier to the types that target needs, then passes a
 * mask derived from the captured changed value. Kinds 0 and 1 have their own cases; every other
 * kind uses the default.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.zalrivel.zalrivel.domain.model.Artist;
import com.zalrivel.zalrivel.domain.model.Card;
import com.zalrivel.zalrivel.domain.model.MusicProviderType;

import ui.artistdetail.ArtistDetailScreenKt;
import ui.collection.album.CollectionAlbumShareScreenKt;

public final class SizedItemLambda implements Function2 {
    // Selects which composable invoke() recomposes with the captured values.
    public final int kind;
    public final Object item;
    /**
     * Passed unchanged to every target as its second argument.
     */
    public final float size;
    /**
     * Despite the name, this slot is a Function0 for kind 1; kind 0 reads it as Modifier.Companion
     * and the default as Modifier.
     */
    public final Object modifier;
    public final int changed;

    public SizedItemLambda(Object item, float size, Object modifier, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // A changed value of 6 becomes 7 before updateChangedFlags sees it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ProfileScreenKt.musicProviderIcon((MusicProviderType) item, size, (Modifier.Companion) modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ArtistDetailScreenKt.ArtistHeader((Artist) item, size, (Function0) modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CollectionAlbumShareScreenKt.cardTextBlock((Card) item, size, (Modifier) modifier, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

}
