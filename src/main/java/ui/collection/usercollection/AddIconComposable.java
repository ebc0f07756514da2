/*
 * Draws the plus icon for the add-album button at a fixed 20 dp, tinted with AppColors.surface. It
 * serves as a composable body that takes no parameters. One shared instance is wrapped once in
 * ComposableSingletons.addIconLambda.
 */
package ui.collection.usercollection;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddIconComposable implements Function2 {
    public static final AddIconComposable INSTANCE = new AddIconComposable();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer;
        Composer $composer2 = (Composer) p0;
        int it = ((Number) p1).intValue();
        // The icon is drawn unless the low two bits of the changed mask equal 2 and the composer
        // may skip. Otherwise skipToGroupEnd keeps what was drawn before.
        if (((it & 3) != 2) || !$composer2.getSkipping()) {
            // The trace key matches the one used to build addIconLambda, and tracing calls run
            // only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1736546958, it, -1, "com.zalrivel.zalrivel.ui.collection.usercollection.ComposableSingletons$UserCollectionScreenKt.lambda-2.<anonymous> (UserCollectionScreen.kt:568)");
            }
            ImageVector add = AddKt.getAdd(Icons.INSTANCE.getDefault());
            $composer = $composer2;
            // Unlike the back arrow, the tint here is a fixed AppColors field that is not looked
            // up through the composer. The size is set through a modifier, so the icon stays 20 dp
            // wherever it is placed.
            IconKt.Icon_ww6aTOc(add, "新增收藏冊", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), AppColors.surface, $composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer = $composer2;
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
