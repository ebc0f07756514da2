/*
 * Replays a list-and-flag composable with a saved change mask: kind 0 calls CollectionTabContent
 * and kind 1 calls AlbumsSection. Both targets take the same argument order, with the mask first
 * and the Composer second, so invoke differs only in which target it calls.
 */
package ui.profile.components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import ui.collection.usercollection.UserCollectionScreenKt;

public final
class BooleanListLambda implements Function2 {
    public final List $collectionItems;
    public final int kind;
    public final boolean $imageLoader;
    public final Function0 $onAlbumClick;
    public final Function1 $onCollectionItemClick;
    public final int changed;

    /**
     * Sets kind 0 and takes the list first. Because the kind follows the constructor rather than
     * the arguments, choosing the wrong constructor runs the other composable.
     */
    public BooleanListLambda(List list, boolean z, Function0 function0, Function1 function1, int i) {
        this.kind = 0;
        this.$collectionItems = list;
        this.$imageLoader = z;
        this.$onAlbumClick = function0;
        this.$onCollectionItemClick = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // changed | 1 is normalized by updateChangedFlags before use, while the captured
                // list and flag are passed unchanged.
                ProfileTabViewKt.CollectionTabContent(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.$onAlbumClick, this.$onCollectionItemClick, this.$collectionItems, this.$imageLoader);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                UserCollectionScreenKt.AlbumsSection(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.$onAlbumClick, this.$onCollectionItemClick, this.$collectionItems, this.$imageLoader);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1. It takes the flag first and the Function1 before the Function0, the reverse of
     * the kind 0 constructor.
     */
    public BooleanListLambda(boolean z, List list, Function1 function1, Function0 function0, int i) {
        this.kind = 1;
        this.$imageLoader = z;
        this.$collectionItems = list;
        this.$onCollectionItemClick = function1;
        this.$onAlbumClick = function0;
        this.changed = i;
    }
}
