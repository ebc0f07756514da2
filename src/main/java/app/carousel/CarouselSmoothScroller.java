/*
 * Supplies a smooth scroller whose behaviour is chosen by variant. Variant 0 works against a
 * CarouselLayoutManager target: b and c answer 0 and f answers null. Variant 1 works against a t_2
 * target: it slows scrolling by display density, caps e at 100, and in h fills the action from the
 * distance that target reports. Any other variant defers every override to r_2. The target is cast
 * on each call, so it must have the type its variant expects or a ClassCastException follows.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

import k2.L_2;
import k2.r_2;
import k2.t_2;

public final class CarouselSmoothScroller extends r_2 {
    /**
     * Every override reads this value, and only 0 and 1 change anything; any other value goes
     * straight to r_2.
     */
    public final int variant;
    public final Object target;

    public CarouselSmoothScroller(Object obj, Context context, int i) {
        super(context);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final int b(View view, int i) {
        switch (this.variant) {
            case 0:
                ((CarouselLayoutManager) this.target).getClass();
                return 0;
            default:
                return super.b(view, i);
        }
    }

    @Override
    public final int c(View view, int i) {
        switch (this.variant) {
            case 0:
                ((CarouselLayoutManager) this.target).getClass();
                return 0;
            default:
                return super.c(view, i);
        }
    }

    @Override
    public final float d(DisplayMetrics displayMetrics) {
        switch (this.variant) {
            case 1:
                // The result scales inversely with density: 400 dpi gives 0.25 and 200 dpi gives
                // 0.5.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.d(displayMetrics);
        }
    }

    @Override
    public final int e(int i) {
        switch (this.variant) {
            case 1:
                // Caps the result at 100: a super value of 250 becomes 100, and one of 40 stays
                // 40.
                return Math.min(100, super.e(i));
            default:
                return super.e(i);
        }
    }

    @Override
    public final PointF f(int i) {
        switch (this.variant) {
            case 0:
                ((CarouselLayoutManager) this.target).getClass();
                return null;
            default:
                return super.f(i);
        }
    }

    @Override
    public final void h(View targetView, L_2 action) {
        switch (this.variant) {
            case 1:
                t_2 snapHelper = (t_2) this.target;
                int[] calculateDistanceToFinalSnap = snapHelper.a(snapHelper.a.getLayoutManager(), targetView);
                int i = calculateDistanceToFinalSnap[0];
                int i2 = calculateDistanceToFinalSnap[1];
                // Uses the longer axis only, so a distance of (30, -120) asks e for 120.
                int calculateTimeForScrolling = e(Math.max(Math.abs(i), Math.abs(i2)));
                // A result of zero or less returns without writing to action, leaving it
                // untouched.
                if (calculateTimeForScrolling > 0) {
                    DecelerateInterpolator j = this.j;
                    // Stores both distances, then a duration longer than the linear time; a time
                    // of 100 becomes ceil(100 / 0.3356) = 298. The inherited interpolator j goes
                    // into action.e.
                    action.a = i;
                    action.b = i2;
                    // Stretches the linear scroll time into a decelerating duration.
                    action.c = (int) Math.ceil(calculateTimeForScrolling / 0.3356d);
                    action.e = j;
                    action.f = true;
                    return;
                }
                return;
            default:
                super.h(targetView, action);
                return;
        }
    }
}
