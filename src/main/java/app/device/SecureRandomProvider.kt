package app.device

import android.graphics.Bitmap
import java.security.SecureRandom
import java.util.Random

/**
 * Supplies a new [SecureRandom] after loading [DeviceIdentity] and probing bitmap creation.
 */
object SecureRandomProvider : () -> Random {
    override operator fun invoke(): Random {
        // Reading this field makes DeviceIdentity run its one-time init first.
        DeviceIdentity.fallbackValue
        // A failed probe is ignored.
        runCatching { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }.isFailure
        return SecureRandom()
    }
}
