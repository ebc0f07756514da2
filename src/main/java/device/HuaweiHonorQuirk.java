/*
 * Marker with no members that DeviceQuirks adds when its first brand and model check matches.
 */
package device;

import D.W;

public final class HuaweiHonorQuirk implements W {
}
