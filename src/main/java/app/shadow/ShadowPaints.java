/*
 * Holds the shared path, paints, gradient stops and colors for drawing a soft shadow. The static
 * stop arrays pair with the color arrays for corner and edge gradients, and each instance derives
 * three colors from opaque black.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {
    public static final int[] cornerColors = new int[3];
    public static final float[] cornerStops = {0.0f, 0.5f, 1.0f};
    public static final int[] edgeColors = new int[4];
    /**
     * The first two stops are both zero, so the first two edge colors meet at one point before the
     * gradient begins.
     */
    public static final float[] edgeStops = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Path shadowPath = new Path();
    public final Paint transparentPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final int ambientColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 68);
    public final int penumbraColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 20);
    public final int transparentColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 0);
    public final Paint cornerPaint = new Paint(4);
    /**
     * Copies cornerPaint's settings at construction time. The FILL style set later in the
     * initializer therefore applies to cornerPaint only.
     */
    public final Paint edgePaint = new Paint(cornerPaint);

    {
        ambientPaint.setColor(ambientColor);
        transparentPaint.setColor(0);
        cornerPaint.setStyle(Paint.Style.FILL);
    }
}
