/*
 * Builds application-wide components from initializer classes listed in a metadata Bundle,
 * creating each one after its declared dependencies and at most once. One shared instance holds
 * the application context, the set of discovered initializer classes and a cache from class to
 * created component. discoverAndInitialize scans the bundle and then walks the discovered set.
 * doInitialize recurses depth-first through dependencies and keeps the current chain in a set so
 * that it can detect cycles.
 */
package app.startup2;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * Written only while holding lock; volatile lets the unlocked first check in getInstance see a
     * fully built object.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet discoveredInitializers;
    /**
     * Cache of created components keyed by initializer class; a class with a key here is never
     * created again.
     */
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity or another short-lived context.
        this.appContext = applicationContext;
        this.discoveredInitializers = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // The context from the first call builds the singleton, and contexts passed in later calls
        // are ignored.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String startupValue = this.appContext.getString(androidx.startup.R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                // Metadata keys whose value is the startup marker name initializer classes.
                for (String key : bundle.keySet()) {
                    // getString returns null for values that are not strings, so only string
                    // entries equal to the marker count; a null bundle skips all of this.
                    if (startupValue.equals(bundle.getString(key, null))) {
                        Class<?> cls = Class.forName(key);
                        Class<Initializer> componentType = Initializer.class;
                        // Classes that are not Initializer subtypes are skipped silently rather
                        // than rejected.
                        if (componentType.isAssignableFrom(cls)) {
                            this.discoveredInitializers.add(cls);
                        }
                    }
                }
                Iterator it = this.discoveredInitializers.iterator();
                while (it.hasNext()) {
                    // One initializing set is shared across the whole walk, and the cache makes a
                    // class reached both directly and as a dependency get created only once.
                    doInitialize((Class) it.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object doInitialize(Class cls, HashSet initializing) {
        boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
        Object create;
        try {
            if (tracingEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // initializing holds the chain currently being built. If A depends on B and B depends
            // on A, the second visit to A finds A here and throws. That exception passes through
            // the catch in each caller's frame, so it arrives wrapped in StartupException once per level.
            if (initializing.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            if (!this.initializedComponents.containsKey(cls)) {
                initializing.add(cls);
                try {
                    // Each initializer needs a no-argument constructor; failures in instantiation,
                    // dependencies or create are caught below and wrapped in StartupException.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!this.initializedComponents.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    // Dependencies are created first, so create can find them in the cache; cls
                    // leaves initializing only after create returns.
                    create = initializer.create(this.appContext);
                    initializing.remove(cls);
                    this.initializedComponents.put(cls, create);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                create = this.initializedComponents.get(cls);
            }
            return create;
        } finally {
            Trace.endSection();
        }
    }
}
