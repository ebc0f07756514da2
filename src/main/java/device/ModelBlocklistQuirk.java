/*
 * Marker for models in blockedModels, an uppercase set that DeviceQuirks checks against the
 * uppercased model.
 */
package device;

import D.W;

import java.util.Arrays;
import java.util.HashSet;

public class ModelBlocklistQuirk implements W {
    public static final HashSet blockedModels = new HashSet(Arrays.asList(new String[]{"SM-A520W", "MOTOG3"}));
}
