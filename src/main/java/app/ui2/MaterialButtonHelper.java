/*
 * Builds and keeps current the layered background of a MaterialButton. updateInternalBackground
 * makes two shape drawables from shapeAppearanceModel and stacks them in a LayerDrawable. It
 * insets that stack by the four inset fields, wraps it in a RippleDrawable with a mask and
 * installs the result on the button. The getters later find the same drawables again by layer
 * index inside rippleDrawable. updateShape and updateTintColors change those drawables in place,
 * while updateInsetPadding rebuilds them, because the inset, color and radius fields are read only
 * when a background is built.
 */
package app.ui2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.view.Z_2;

import b3.f_2;
import b3.g_2;
import b3.k_2;
import b3.v_2;

import com.google.android.material.button.MaterialButton;

import java.lang.reflect.Field;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public k_2 shapeAppearanceModel;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public g_2 maskDrawable;
    /**
     * Null until updateInternalBackground runs; every getter returns null then, so updateShape and
     * updateTintColors change nothing before the first build.
     */
    public RippleDrawable rippleDrawable;
    public boolean isCheckable;
    /**
     * When true, updateInsetPadding only shifts the padding and keeps the current background with
     * its old insets.
     */
    public boolean isBackgroundDrawn;
    public boolean isCheckedState;
    public int strokeInset;
    /**
     * Chooses between the theme's colorSurface and 0, a fully transparent color int, for the x.d
     * color of the surface layer.
     */
    public boolean useSurfaceColor = false;
    public boolean isBackgroundEnabled = true;

    public MaterialButtonHelper(MaterialButton button, k_2 shapeAppearanceModel) {
        this.isBackgroundDrawn = false;
        this.isCheckedState = false;
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * A RippleDrawable made with content and mask has two layers, the content at 0 and the mask at
     * 1. For the ripple that updateInternalBackground builds, this therefore returns the mask.
     * Layer 2 is read only when a third layer exists. Null comes back when there is no ripple or
     * it holds only the content.
     */
    public final v_2 getInnerShape() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        return (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) ? null : this.rippleDrawable.getNumberOfLayers() > 2 ? (v_2)this.rippleDrawable.getDrawable(2) : (v_2)this.rippleDrawable.getDrawable(1);
    }

    // Layer 0 of the inset layer list is the surface drawable, layer 1 the main one.
    public final g_2 getMaterialShapeDrawable(boolean surface) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        // Unwraps layer 0 of the ripple, the InsetDrawable, to reach its LayerDrawable; the casts
        // require exactly the structure that updateInternalBackground builds.
        return layerDrawable != null && layerDrawable.getNumberOfLayers() > 0 ? (g_2)((LayerDrawable)((InsetDrawable)this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0) : null;
    }

    public final void updateShape(k_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        // The model is always stored for the next build, and the null checks cover the time before
        // any background exists; each getter call walks the layers again.
        if (this.getMaterialShapeDrawable(false) != null) {
            this.getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (this.getMaterialShapeDrawable(true) != null) {
            this.getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (this.getInnerShape() != null) {
            this.getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateInsetPadding(int newInsetTop, int newInsetBottom) {
        Field field = Z_2.a;
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        // Padding and the old insets are captured before the fields change, because the padding
        // update below needs both old and new values.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        // Rebuilding is needed because the InsetDrawable takes its insets only when it is
        // constructed.
        if (!this.isBackgroundDrawn) {
            this.updateInternalBackground();
        }
        // Adds the inset change to the padding. Example: paddingTop 10 with insetTop going from 6
        // to 4 becomes 10 + 4 - 6 = 8.
        this.button.setPaddingRelative(paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd, paddingBottom + newInsetBottom - oldInsetBottom);
    }

    public final void updateInternalBackground() {
        // This is the main layer, index 1 in the stack. It receives backgroundTint, and the tint
        // mode only when one is set.
        g_2 backgroundDrawable = new g_2(this.shapeAppearanceModel);
        backgroundDrawable.h(this.button.getContext());
        p0.a_2.h(backgroundDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            p0.a_2.i(backgroundDrawable, mode);
        }
        // cornerRadius is written straight into x.j and rippleColor into x.d. onStateChange runs
        // only when the x.d reference differs, so the drawable re-evaluates against its current
        // state.
        float width = (float)this.cornerRadius;
        ColorStateList colorStateList = this.rippleColor;
        backgroundDrawable.x.j = width;
        backgroundDrawable.invalidateSelf();
        f_2 backgroundState = backgroundDrawable.x;
        if (backgroundState.d != colorStateList) {
            backgroundState.d = colorStateList;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        // The surface layer, index 0, is tinted with 0, takes the same corner value in x.j and
        // gets x.d from surfaceColor.
        g_2 surfaceDrawable = new g_2(this.shapeAppearanceModel);
        surfaceDrawable.setTint(0);
        float surfaceWidth = (float)this.cornerRadius;
        int surfaceColor = this.useSurfaceColor ? c7.d_2.q(K2.a_2.colorSurface, this.button) : 0;
        surfaceDrawable.x.j = surfaceWidth;
        surfaceDrawable.invalidateSelf();
        ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        f_2 surfaceState = surfaceDrawable.x;
        if (surfaceState.d != surfaceColors) {
            surfaceState.d = surfaceColors;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        // The mask shares the shape model, so the ripple is bounded by the same outline as the
        // layers.
        g_2 mask = new g_2(this.shapeAppearanceModel);
        this.maskDrawable = mask;
        p0.a_2.g(mask, -1);
        ColorStateList sanitizedColors = Z2.a_2.a(this.strokeColor);
        // This order fixes the indices the getters rely on: surface at 0, with the background at 1
        // drawn above it.
        Drawable[] drawables = new Drawable[]{surfaceDrawable, backgroundDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        // The insets are read here, once; later changes need a rebuild, as updateInsetPadding
        // does.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        // The ripple color comes from Z2.a_2.a applied to strokeColor, not from rippleColor.
        RippleDrawable ripple = new RippleDrawable(sanitizedColors, insetDrawable, this.maskDrawable);
        // Must be assigned before the getter call below, which reads this field to find the
        // background layer.
        this.rippleDrawable = ripple;
        this.button.setInternalBackground(ripple);
        g_2 drawable = this.getMaterialShapeDrawable(false);
        if (drawable != null) {
            // Passes strokeWidth to i and syncs the layer with the button's current drawable
            // state, so state-dependent colors apply right away.
            drawable.i(this.strokeWidth);
            drawable.setState(this.button.getDrawableState());
        }
    }

    /**
     * Refreshes x.j and x.d on the existing layers without building new drawables. The surface
     * layer is touched only when the background layer exists, and surfaceColor stays 0 unless
     * useSurfaceColor is set.
     */
    public final void updateTintColors() {
        int surfaceColor = 0;
        g_2 backgroundDrawable = this.getMaterialShapeDrawable(false);
        g_2 surfaceDrawable = this.getMaterialShapeDrawable(true);
        if (backgroundDrawable != null) {
            float width = (float)this.cornerRadius;
            ColorStateList colorStateList = this.rippleColor;
            backgroundDrawable.x.j = width;
            backgroundDrawable.invalidateSelf();
            f_2 backgroundState = backgroundDrawable.x;
            if (backgroundState.d != colorStateList) {
                backgroundState.d = colorStateList;
                backgroundDrawable.onStateChange(backgroundDrawable.getState());
            }
            if (surfaceDrawable != null) {
                float surfaceWidth = (float)this.cornerRadius;
                if (this.useSurfaceColor) {
                    surfaceColor = c7.d_2.q(K2.a_2.colorSurface, this.button);
                }
                surfaceDrawable.x.j = surfaceWidth;
                surfaceDrawable.invalidateSelf();
                ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                f_2 surfaceState = surfaceDrawable.x;
                if (surfaceState.d != surfaceColors) {
                    surfaceState.d = surfaceColors;
                    surfaceDrawable.onStateChange(surfaceDrawable.getState());
                }
            }
        }
    }
}
