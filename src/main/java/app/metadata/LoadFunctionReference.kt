/*
 * A singleton callable reference to FunctionLoader.loadFunction that takes the loader and a
 * ProtoFunction. It carries Kotlin FunctionReference metadata, which gives its name, JVM signature
 * and owner class.
 */
package app.metadata

import app.metadata.deserialize.FunctionLoader
import app.metadata.proto.ProtoFunction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object LoadFunctionReference : FunctionReference(2), Function2<FunctionLoader, ProtoFunction, SimpleFunctionDescriptor?> {
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun getName(): String = "loadFunction"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(FunctionLoader::class.java)


    /**
     * The loader is passed as the first argument instead of being bound, which is why the arity is
     * 2.
     */
    override fun invoke(fl: FunctionLoader, pf: ProtoFunction) = fl.loadFunction(pf)
}
