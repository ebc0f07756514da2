/*
 * Binds a camera preview and an image-analysis use case to a lifecycle, using the camera provider
 * taken from the pending future. Both constructors share one run method, which picks a branch by
 * mode. The ComposableFunction3 branch sets an analysis mode option and hands the callback the
 * bound result plus both use cases. The Function1 branch sets the analysis target rotation from
 * the preview's display and hands the callback only the analysis use case. Both branches drop
 * earlier bindings before binding, and both select the camera through a one-entry lens filter
 * built from lensFacing.
 */
package ui.calendar;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashSet;

import base.SectionState;
import builders.UseCaseBuilder;
import checks.Conditions;
import functions.ComposableFunction3;
import functions.Function1;
import futures.PendingFuture;
import options.AnalysisOptions;
import options.LensFacingFilter;
import options.OutputOptions;
import preview.CameraPreview;
import provider.CameraProvider;
import usecase.CameraCaptureResult;
import usecase.CameraSession;
import usecase.LensSelector;

public final class CameraBindTask implements Runnable {
    public final PendingFuture cameraProviderFuture;
    public final int lensFacing;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Declared as SectionState so that both callback kinds fit one field. run casts it back by
     * mode: to ComposableFunction3 for mode 0 and to Function1 otherwise.
     */
    public final SectionState onBound;
    public final CameraPreview previewView;
    /**
     * 0 when built with the ComposableFunction3 callback and 1 with the Function1 callback. run
     * treats every value other than 0 like 1.
     */
    public final int mode;

    public CameraBindTask(PendingFuture cameraProviderFuture, CameraPreview previewView, int lensFacing, LifecycleOwner lifecycleOwner, Function1 onBound) {
        this.mode = 1;
        this.cameraProviderFuture = cameraProviderFuture;
        this.previewView = previewView;
        this.lensFacing = lensFacing;
        this.lifecycleOwner = lifecycleOwner;
        this.onBound = onBound;
    }

    public CameraBindTask(PendingFuture cameraProviderFuture, int lensFacing, LifecycleOwner lifecycleOwner, ComposableFunction3 onBound, CameraPreview previewView) {
        this.mode = 0;
        this.cameraProviderFuture = cameraProviderFuture;
        this.lensFacing = lensFacing;
        this.lifecycleOwner = lifecycleOwner;
        this.onBound = onBound;
        this.previewView = previewView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ComposableFunction3 onBound = (ComposableFunction3) this.onBound;
                // Only the binding itself is guarded here; failures while preparing propagate.
                CameraProvider cameraProvider = (CameraProvider) this.cameraProviderFuture.get();
                // Builder kind 3 yields the preview, kind 2 the image analysis.
                CameraSession previewUseCase = new UseCaseBuilder(3).buildPreview();
                previewUseCase.setSurfaceProvider(this.previewView.getSurfaceProvider());
                UseCaseBuilder builder = new UseCaseBuilder(2);
                // This branch sets an analysis mode option on the analysis builder, while the
                // other branch sets a target rotation instead; neither branch sets both.
                builder.config.insertOption(AnalysisOptions.ANALYSIS_MODE, 0);
                CameraCaptureResult cameraConfig = builder.buildAnalysis();
                LinkedHashSet cameraSelector = new LinkedHashSet();
                // A lensFacing of -1 fails this check before any filter is built. In this branch
                // the check sits outside the try below, so its failure is not caught here.
                Conditions.check("The specified lens facing is invalid.", this.lensFacing != -1);
                cameraSelector.add(new LensFacingFilter(this.lensFacing));
                // The selector gets a LinkedHashSet holding exactly one lens-facing filter, so the
                // camera choice is narrowed by that single facing value.
                LensSelector useCaseGroup = new LensSelector();
                useCaseGroup.filters = cameraSelector;
                try {
                    // Earlier bindings are dropped first, so running the task again replaces the
                    // bound use cases instead of adding to them. The callback runs only if
                    // bindToLifecycle returns without throwing.
                    cameraProvider.unbindAll();
                    onBound.invoke(cameraProvider.bindToLifecycle(this.lifecycleOwner, useCaseGroup, previewUseCase, cameraConfig), previewUseCase, cameraConfig);
                } catch (Exception e) {
                    Log.e("Camera", "Camera binding failed", e);
                }
                return;
            }
            default: {
                Function1 onBound = (Function1) this.onBound;
                try {
                    CameraProvider cameraProvider2 = (CameraProvider) this.cameraProviderFuture.get();
                    CameraSession previewUseCase2 = new UseCaseBuilder(3).buildPreview();
                    previewUseCase2.setSurfaceProvider(this.previewView.getSurfaceProvider());
                    UseCaseBuilder builder2 = new UseCaseBuilder(2);
                    // Rotation is read from the preview's current display on each run, so the
                    // analysis use case gets the rotation in effect at bind time.
                    int rotation = this.previewView.getDisplay().getRotation();
                    builder2.config.insertOption(OutputOptions.TARGET_ROTATION, rotation);
                    CameraCaptureResult cameraConfig2 = builder2.buildAnalysis();
                    LinkedHashSet cameraSelector2 = new LinkedHashSet();
                    Conditions.check("The specified lens facing is invalid.", this.lensFacing != -1);
                    cameraSelector2.add(new LensFacingFilter(this.lensFacing));
                    LensSelector useCaseGroup2 = new LensSelector();
                    useCaseGroup2.filters = cameraSelector2;

                    cameraProvider2.unbindAll();
                    cameraProvider2.bindToLifecycle(this.lifecycleOwner, useCaseGroup2, previewUseCase2, cameraConfig2);
                    // Unlike mode 0, the callback receives only the analysis use case and is
                    // called after binding returns. Any exception from get, the display lookup,
                    // the lens check or the binding is caught below and logged.
                    onBound.invoke(cameraConfig2);
                } catch (Exception e) {
                    Log.e("CardDetectionView", "Camera binding failed", e);
                }
                return;
            }
        }
    }
}
