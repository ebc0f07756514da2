/*
 * Suspension frame for ImageEditor.uploadCard. The L$ fields hold values kept across a suspension;
 * resuming stores the result, sets the sign bit of label and calls uploadCard again with this same
 * frame.
 */
package app.ui.callbacks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public ImageEditor L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final ImageEditor this$0;

    public ViewModelContinuation(ImageEditor imageEditor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = imageEditor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadCard(null, this);
    }
}
