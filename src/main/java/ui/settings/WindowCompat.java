/*
 * Static setters for view outline shadow colours, static layout fallback line spacing and the
 * window's display cutout mode. Each one applies a single value to the object passed in.
 */
package ui.settings;

import android.text.StaticLayout;
import android.view.View;
import android.view.WindowManager;

public abstract class WindowCompat {
  public static void setAmbientShadowColor(int color, View view) {
    view.setOutlineAmbientShadowColor(color);
  }

  public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
    // The two cutout setters differ only in the mode value they write.
    layoutParams.layoutInDisplayCutoutMode = 3;
  }

  public static void setSpotShadowColor(int color, View view) {
    view.setOutlineSpotShadowColor(color);
  }

  public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useLineSpacingFromFallbacks) {
    builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
  }

  public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
    layoutParams.layoutInDisplayCutoutMode = 1;
  }
}
