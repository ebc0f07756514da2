/*
 * Stand-in of CameraX for this build (CameraX is not served here):
 * androidx.camera.lifecycle.ProcessCameraProvider, with only the members the app calls. The camera
 * device behind it is a plain stand-in with a back and a front lens: binding succeeds, the camera
 * streams while the lifecycle is started, and the use cases are unbound when it is destroyed.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** One camera per lifecycle owner, with the use cases bound to it. */
    private final Map<LifecycleOwner, LifecycleCamera> cameras = new LinkedHashMap<>();

    private ProcessCameraProvider() {
    }

    /**
     * The context is ignored and the future is already complete with one shared provider, whereas
     * CameraX's future completes only after the camera system has initialized.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * No main-thread check is made here, unlike CameraX, which throws IllegalStateException when
     * binding is done off the main thread.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        int lensFacing = cameraSelector.getLensFacing();
        if (lensFacing != -1 && lensFacing != CameraSelector.LENS_FACING_BACK && lensFacing != CameraSelector.LENS_FACING_FRONT) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        for (UseCase useCase : useCases) {
            for (Map.Entry<LifecycleOwner, LifecycleCamera> entry : cameras.entrySet()) {
                if (entry.getKey() != lifecycleOwner && entry.getValue().useCases.contains(useCase)) {
                    throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
                }
            }
        }
        LifecycleCamera camera = cameras.get(lifecycleOwner);
        if (camera == null) {
            camera = new LifecycleCamera(lifecycleOwner);
            cameras.put(lifecycleOwner, camera);
            lifecycleOwner.getLifecycle().addObserver(camera);
        }
        camera.lensFacing = lensFacing;
        camera.bind(Arrays.asList(useCases));
        return camera;
    }

    public void unbindAll() {
        for (LifecycleCamera camera : new ArrayList<>(cameras.values())) {
            camera.release();
        }
    }

    private final class LifecycleCamera implements Camera, CameraControl, LifecycleEventObserver {
        final LifecycleOwner owner;
        final List<UseCase> useCases = new ArrayList<>();
        int lensFacing;
        float zoomRatio = 1f;
        boolean torch;

        LifecycleCamera(LifecycleOwner owner) {
            this.owner = owner;
        }

        boolean streaming() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        void bind(List<UseCase> added) {
            for (UseCase useCase : added) {
                if (!useCases.contains(useCase)) {
                    useCases.add(useCase);
                    useCase.attach(this);
                    useCase.onStreamChanged(streaming());
                }
            }
        }

        void release() {
            for (UseCase useCase : useCases) {
                useCase.attach(null);
            }
            useCases.clear();
            owner.getLifecycle().removeObserver(this);
            cameras.remove(owner);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
                for (UseCase useCase : useCases) {
                    useCase.onStreamChanged(event == Lifecycle.Event.ON_START);
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                release();
            }
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        /**
         * Any ratio is kept and the future succeeds at once, whereas CameraX fails it with
         * IllegalArgumentException for a ratio outside the camera's zoom range.
         */
        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            zoomRatio = ratio;
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            this.torch = torch;
            return Futures.immediateFuture(null);
        }
    }
}
