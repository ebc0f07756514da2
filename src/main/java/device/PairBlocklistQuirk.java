/*
 * Marker for devices matched by an exact brand and model pair. The set holds uppercase pairs,
 * which DeviceQuirks checks against.
 */
package device;

import D.W;

import android.util.Pair;

import java.util.Collections;
import java.util.HashSet;

public class PairBlocklistQuirk implements W {
    public static final HashSet blockedDevices = new HashSet(Collections.singletonList(Pair.create("SAMSUNG", "SM-G981U1")));
}
