/*
 * No-argument action that asks the DeepLinkViewModel to fetch feed data for a series and its
 * group. Both kind branches do the same work: for a non-null series, they parse its id and its
 * optional group id as UUIDs and pass them to loadFeedContent. A null series makes invoke do nothing
 * and return unit.
 */
package app.seriesdetail;

import com.zalrivel.zalrivel.domain.model.Series;

import app.deeplink.DeepLinkViewModel;

import kotlin.jvm.functions.Function0;

import java.util.UUID;

import kotlin.Unit;

public final class SeriesGroupAction implements Function0 {
    public final int kind;
    public final Series series;
    public final DeepLinkViewModel groupController;

    public SeriesGroupAction(Series series, DeepLinkViewModel deepLinkViewModel, int kind) {
        this.kind = kind;
        this.series = series;
        this.groupController = deepLinkViewModel;
    }

    @Override
    public final Object invoke() {
        Series series;
        switch (this.kind) {
            default: {
                series = this.series;
                if (series != null) {
                    String groupId = series.getGroupId();
                    // A null group id gives a null group UUID; a badly formed id string makes
                    // UUID.fromString throw IllegalArgumentException, which reaches the caller.
                    UUID groupUuid = groupId != null ? UUID.fromString(groupId) : null;
                    UUID seriesUuid = UUID.fromString(series.getId());
                    this.groupController.loadFeedContent(groupUuid, null, seriesUuid);
                }
                break;
            }
            case 0: {
                series = this.series;
                if (series != null) {
                    String groupId = series.getGroupId();
                    UUID groupUuid = groupId != null ? UUID.fromString(groupId) : null;
                    UUID seriesUuid = UUID.fromString(series.getId());
                    this.groupController.loadFeedContent(groupUuid, null, seriesUuid);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
