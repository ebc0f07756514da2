package app.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Cached composable lambda used by the main screen. */
public abstract class MainScreenLambdas {

    /**
     * Built once at class load and shared. Keep the int key stable.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(980052782, false, MainScreenPlaceholder.INSTANCE);
}
