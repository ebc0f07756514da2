/*
 * Marker with no members that DeviceQuirks adds to its list on every device.
 */
package device;

import D.W;

public class GenericBuildQuirk implements W {
}
