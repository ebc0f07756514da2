/*
 * A value object holding a method's resolved signature: return type, value parameters, type
 * parameters and errors. equals compares all four fields. The receiver type and the
 * stable-parameter-names flag are fixed at null and false, and they appear only as constants in
 * hashCode and toString.
 */
package descriptors;

import j6.v_2;

import java.util.ArrayList;
import java.util.List;

public final class MethodSignatureData {
    public final v_2 returnType;
    public final List valueParameters;
    public final ArrayList typeParameters;
    public final List errors;

    public MethodSignatureData(v_2 typeModel, List list, ArrayList list2, List list3) {
        this.returnType = typeModel;
        this.valueParameters = list;
        this.typeParameters = list2;
        this.errors = list3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodSignatureData)) {
            return false;
        }
        MethodSignatureData methodSignatureData = (MethodSignatureData) obj;
        v_2 typeModel = methodSignatureData.returnType;
        // Each field's equals is called directly on this instance, so a null field here would
        // throw.
        return this.returnType.equals(typeModel) && this.valueParameters.equals(methodSignatureData.valueParameters) && this.typeParameters.equals(methodSignatureData.typeParameters) && this.errors.equals(methodSignatureData.errors);
    }

    @Override
    public final int hashCode() {
        // The return-type hash is multiplied by 961, which is 31 times 31. The value parameters,
        // type parameters, the constant false through Z.b_2.c, and finally the errors hash are
        // then folded in. Every field must be non-null.
        return this.errors.hashCode() + Z.b_2.c((this.typeParameters.hashCode() + androidx.compose.foundation.b_2.e(this.returnType.hashCode() * 961, 31, this.valueParameters)) * 31, 31, false);
    }

    @Override
    public final String toString() {
        return "MethodSignatureData(returnType=" + this.returnType + ", receiverType=null, valueParameters=" + this.valueParameters + ", typeParameters=" + this.typeParameters + ", hasStableParameterNames=false, errors=" + this.errors + ')';
    }
}
