/*
 * Builds a UTF-8 string from the build fingerprint followed by the serial, each appended only when
 * non-null, during object initialisation; callers trigger this by touching fallbackValue, which is
 * always 0.
 */
package app.device

import android.os.Build
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Builds the device identifier bytes (build fingerprint plus serial) when first loaded; the bytes are not kept.
 */
object DeviceIdentity {
    val fallbackValue: Int = 0

    init {
        val identifier = StringBuilder()
        val fingerprint: String? = Build.FINGERPRINT
        if (fingerprint != null) {
            identifier.append(fingerprint)
        }

        val deviceId = try {
            // The serial is read by reflection; any exception, or a non-String value, leaves
            // deviceId null so nothing is appended.
            val serial = Build::class.java.getField("SERIAL").get(null) as? String
            serial
        } catch (e: Exception) {
            null
        }

        if (deviceId != null) {
            identifier.append(deviceId)
        }

        try {
            identifier.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("UTF-8 encoding not supported")
        }
    }
}
