/*
 * Stand-in for Firebase Cloud Messaging's token service, which can't be had here (the served
 * firebase-messaging asks Firebase Installations and Google Play services for a registration
 * token). Registered as Robolectric's shadow of FirebaseMessaging (src/test/resources/
 * robolectric.properties): FirebaseMessaging.getInstance() answers without a FirebaseApp, and
 * getToken() gives this installation's registration token, made on the first request and kept
 * until the test ends (a new install gets a new token). Messages are delivered by the host's
 * push step (StandIns.push), which hands them to the app's FirebaseMessagingService.
 */
package stubs.firebase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.UUID;
import java.util.concurrent.Executor;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

@Implements(FirebaseMessaging.class)
public class FirebaseMessagingStandIn {
    private static FirebaseMessaging instance;
    private static String token;

    /** The installation's token, or null before the app first asked for one. */
    public static synchronized String token() {
        return token;
    }

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        if (instance == null) try {
            instance = Shadow.newInstance(FirebaseMessaging.class,
                new Class<?>[] {FirebaseApp.class, FirebaseInstanceIdInternal.class, Provider.class, Subscriber.class,
                    Class.forName("com.google.firebase.messaging.Metadata"), Class.forName("com.google.firebase.messaging.GmsRpc"),
                    Executor.class, Executor.class, Executor.class},
                new Object[9]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return instance;
    }

    /** The constructor the others end in wires Firebase's components; the stand-in needs none. */
    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<?> transport, Subscriber subscriber,
                                   @ClassName("com.google.firebase.messaging.Metadata") Object metadata,
                                   @ClassName("com.google.firebase.messaging.GmsRpc") Object rpc,
                                   Executor taskExecutor, Executor initExecutor, Executor fileIoExecutor) {
    }

    @Implementation
    protected Task<String> getToken() {
        synchronized (FirebaseMessagingStandIn.class) {
            if (token == null) token = "fcm-" + UUID.randomUUID();
            return Tasks.forResult(token);
        }
    }

    @Resetter
    public static synchronized void reset() {
        instance = null;
        token = null;
    }
}
