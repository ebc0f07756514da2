/*
 * Builds a lookup table, indexed by MusicProviderType ordinal, for switch statements: SPOTIFY maps
 * to 1, APPLE_MUSIC maps to 2, and every other constant keeps 0, while a constant absent at run
 * time is skipped through the caught NoSuchFieldError.
 */
package app.profile;

import com.zalrivel.zalrivel.domain.model.MusicProviderType;

public abstract class MusicProviderWhenMappings {
    public static final int[] $SwitchMap$com$zalrivel$zalrivel$domain$model$MusicProviderType;

    static {
        int[] mappings = new int[MusicProviderType.values().length];
        try {
            mappings[MusicProviderType.SPOTIFY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[MusicProviderType.APPLE_MUSIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalrivel$zalrivel$domain$model$MusicProviderType = mappings;
    }
}
