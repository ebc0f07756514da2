/*
 * Captures one theme's elevation-overlay settings as a fixed snapshot. The constructor resolves a
 * boolean flag, three ARGB colors and the display density from the given context, then stores them
 * in final fields. Later theme changes are not reflected unless a new instance is built.
 */
package app.theme.elevation;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads the elevation-overlay theme attributes of a context.
 */
public final class ElevationOverlayConfig {

    /**
     * (double) 4.5f is exactly 4.5; adding 0.6 gives 5.1, Math.round yields 5L and the cast stores
     * 5.
     */
    public static final int DEFAULT_ELEVATION_DP =
            (int) Math.round((double) 4.5f + 0.6d);

    // ── Resolved configuration fields ──────────────────────────────────────────

    /** Whether the overlay feature is enabled for this theme. */
    public final boolean enabled;

    /** ARGB overlay tint color (0 when unset). */
    public final int overlayColor;

    /** ARGB overlay accent color (0 when unset). */
    public final int accentColor;

    /** ARGB surface base color (0 when unset). */
    public final int surfaceColor;

    /** Display density copied from the context's metrics. */
    public final float density;

    // ── Constructor ────────────────────────────────────────────────────────────

    /**
     * Build a config snapshot from the current theme of {@code context}.
     *
     * @param context Android context whose theme attributes are read
     */
    public ElevationOverlayConfig(Context context) {
        // Read theme attributes.
        TypedValue tv = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // type == 0x12 (TYPE_INT_BOOLEAN) and data != 0 → enabled
        boolean overlayEnabled = tv != null && tv.type == 0x12 && tv.data != 0;

        // Read color attributes (0 if not set).
        int overlayCol = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        // MaterialColors.getColor returns the supplied default when the attribute does not
        // resolve, so a stored 0 cannot be told apart from a theme color that is transparent
        // black.
        int accentCol  = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceCol = MaterialColors.getColor(context, R.attr.colorSurface, 0);

        // Density is the pixels-per-dp factor, so 2.0 makes 4 dp span 8 px.
        float density = context.getResources().getDisplayMetrics().density;

        // Values are read into locals and assigned only at the end, so each final field is written
        // exactly once.
        this.enabled      = overlayEnabled;
        this.overlayColor = overlayCol;
        this.accentColor  = accentCol;
        this.surfaceColor = surfaceCol;
        this.density      = density;
    }
}
