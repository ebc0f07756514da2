/*
 * Draws one line for each keyline entry over a RecyclerView whose layout manager must be a
 * CarouselLayoutManager. The paint's width comes from a Material dimension, and its colour comes
 * from a weighted blend of two fixed colours. Orientation comes from A0(). When it is true, each
 * line runs along x = 0 between q.i() and q.e(). Otherwise it runs along y = 0 between q.g() and
 * q.h().
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k2.A_2;

public final class CarouselDebugDecoration extends A_2 {
    /**
     * A single Paint is shared by all draw calls, and its width and colour are overwritten on
     * every pass.
     */
    public final Paint paint = new Paint();
    public final List<JournalItemAction> keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override
    public final void b(Canvas canvas, RecyclerView recyclerView) {
        Paint paint = this.paint;
        // Replaces the 5.0f width set in the constructor with the resource value on each draw.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (JournalItemAction journalItemAction : this.keylines) {
            journalItemAction.getClass();
            // Blends magenta towards blue at a fraction of 0.
            float inverseFraction = 1.0f - 0.0f;
            // With a weight of 0, each channel takes the second colour whole; a channel value of
            // 255 there gives 0 * x + 255 * 1 = 255.
            float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * inverseFraction;
            float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * inverseFraction;
            float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * inverseFraction;
            float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * inverseFraction;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // The layout manager is cast on each use, so any other layout manager type throws a
            // ClassCastException here.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).A0()) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.i(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.e(), paint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.g(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.h(), 0.0f, paint);
            }
        }
    }
}
