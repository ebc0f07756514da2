/*
 * Static one-call wrappers over Android platform APIs that exist only on newer releases, such as
 * package info flags, line break configuration, editor bounds info and back-invoked callbacks.
 * Callers must check the running SDK level before calling any of them, because the referenced
 * platform classes are absent on older devices.
 */
package ui.settings;

import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;

public abstract class ApiCompat {
  public static PackageManager.PackageInfoFlags packageInfoFlagsNone() {
    return PackageManager.PackageInfoFlags.of(0L);
  }

  public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
    return new LineBreakConfig.Builder();
  }

  public static BoringLayout.Metrics isBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
    // Passing true turns on fallback line spacing, and null asks for a new Metrics object. The
    // result is null when the text cannot be laid out as boring.
    return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
  }

  public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int outerWidth, Layout.Alignment alignment, float spacingMultiplier, float spacingAddition, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
    // The arguments are reordered for the platform constructor, which takes the fallback-spacing
    // flag last, after the ellipsize settings.
    return new BoringLayout(charSequence, textPaint, outerWidth, alignment, spacingMultiplier, spacingAddition, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
  }

  public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityServicesListener(Object obj) {
    // A plain cast: an object of another type throws ClassCastException.
    return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
  }

  public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
    return new EditorBoundsInfo.Builder();
  }

  public static OnBackInvokedCallback asOnBackInvokedCallback(Object obj) {
    return (OnBackInvokedCallback) obj;
  }

  public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
    builder.setLineBreakConfig(lineBreakConfig);
  }
}
