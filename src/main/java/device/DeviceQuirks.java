/*
 * Builds the process-wide quirk list once, in the static initializer, from the Build brand, model
 * and fingerprint fields. GenericBuildQuirk is added on every device. Each other quirk is added
 * only when the device matches its list, so one device can collect several quirks. The finished
 * list is wrapped in an X and stored in quirks.
 */
package device;

import D.X;

import android.os.Build;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public abstract class DeviceQuirks {
    public static final X quirks;

    static {
        ArrayList arrayList = new ArrayList();
        boolean equalsIgnoreCase = "HUAWEI".equalsIgnoreCase(Build.BRAND);
        String str = Build.MODEL;
        // Matches two exact brand and model pairs, ignoring case. If either matches, the
        // fingerprint and model checks in the else branch are skipped.
        if ((equalsIgnoreCase && "SNE-LX1".equalsIgnoreCase(str)) || ("HONOR".equalsIgnoreCase(Build.BRAND) && "STK-LX1".equalsIgnoreCase(str))) {
            arrayList.add(new HuaweiHonorQuirk());
        } else {
            String fingerprint = Build.FINGERPRINT;
            if (!fingerprint.startsWith("generic") && !fingerprint.startsWith("unknown")) {
                if (!str.contains("google_sdk") && !str.contains("Emulator") && !str.contains("Cuttlefish")
                        && !str.contains("Android SDK built for x86") && !Build.MANUFACTURER.contains("Genymotion")
                        && (!Build.BRAND.startsWith("generic") || !Build.DEVICE.startsWith("generic"))
                        && !Build.PRODUCT.equals("google_sdk")) {
                    // The result of this emulator check is not used
                    Build.HARDWARE.contains("ranchu");
                }
            }
        }
        arrayList.add(new GenericBuildQuirk());
        HashSet hashSet = PairBlocklistQuirk.blockedDevices;
        Locale locale = Locale.US;
        // Brand and model are uppercased with Locale.US because the set stores uppercase pairs. A
        // default locale could change how letters map, for example the Turkish dotted i.
        if (hashSet.contains(Pair.create(Build.BRAND.toUpperCase(locale), str.toUpperCase(locale)))) {
            arrayList.add(new PairBlocklistQuirk());
        }
        // Uses the same Locale.US uppercasing, this time matching on the model alone.
        if (ModelBlocklistQuirk.blockedModels.contains(str.toUpperCase(locale))) {
            arrayList.add(new ModelBlocklistQuirk());
        }
        if (UppercaseModelQuirk.uppercaseModels.contains(str.toUpperCase(locale))) {
            arrayList.add(new UppercaseModelQuirk());
        }
        quirks = new X(arrayList);
    }
}
