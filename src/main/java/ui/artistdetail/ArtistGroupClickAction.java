/*
 * Handles a click by reading the current artist from the captured state and asking
 * DeepLinkViewModel.fetchFeedData for that artist, scoped to its group when it has one. All three
 * variants run the same steps, so the variant value does not change the outcome. The state is read
 * at click time, not when the action is built.
 */
package ui.artistdetail;

import app.deeplink.DeepLinkViewModel;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

import com.zalrivel.zalrivel.domain.model.Artist;

import java.util.UUID;

public final class ArtistGroupClickAction implements Function0 {
    public final DeepLinkViewModel actions;
    public final State artistState;
    public final int variant;

    public ArtistGroupClickAction(State state, DeepLinkViewModel deepLinkViewModel, int i) {
        this.variant = i;
        this.artistState = state;
        this.actions = deepLinkViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        State state = this.artistState;
        DeepLinkViewModel deepLinkViewModel = this.actions;
        switch (i) {
            case 0:
                Unit unitValue = Unit.INSTANCE;
                Artist artist = ((ArtistDetailUiState) state.getValue()).artist;
                // A null artist makes the click do nothing and still return Unit.
                if (artist != null) {
                    String groupId = artist.getGroupId();
                    // A missing group id passes null. A present group id, like the artist id, must
                    // be UUID text or UUID.fromString throws IllegalArgumentException. The mask 4
                    // (binary 100) tells the $default helper to use the default for the third
                    // parameter, which is why null fills that slot.
                    DeepLinkViewModel.fetchFeedData$default(deepLinkViewModel, groupId != null ? UUID.fromString(groupId) : null, SetsKt.setOf(UUID.fromString(artist.getId())), null, 4);
                }
                return unitValue;
            case 1:
                Unit unitValue2 = Unit.INSTANCE;
                Artist artist2 = ((ArtistDetailUiState) state.getValue()).artist;
                if (artist2 != null) {
                    String groupId2 = artist2.getGroupId();
                    DeepLinkViewModel.fetchFeedData$default(deepLinkViewModel, groupId2 != null ? UUID.fromString(groupId2) : null, SetsKt.setOf(UUID.fromString(artist2.getId())), null, 4);
                }
                return unitValue2;
            default:
                Unit unitValue3 = Unit.INSTANCE;
                Artist artist3 = ((ArtistDetailUiState) state.getValue()).artist;
                if (artist3 != null) {
                    String groupId3 = artist3.getGroupId();
                    DeepLinkViewModel.fetchFeedData$default(deepLinkViewModel, groupId3 != null ? UUID.fromString(groupId3) : null, SetsKt.setOf(UUID.fromString(artist3.getId())), null, 4);
                }
                return unitValue3;
        }
    }
}
