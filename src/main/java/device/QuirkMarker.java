/*
 * Extends W without adding any members, so an implementer of it is simply a W.
 */
package device;

import D.W;

public interface QuirkMarker extends W {
}
