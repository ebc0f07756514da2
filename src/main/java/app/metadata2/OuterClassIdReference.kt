/*
 * A reflective outerClassId property reference whose owner is b_2. Its get casts the receiver to
 * b_2 and returns e(), so other receivers throw ClassCastException.
 */
package app.metadata2

import S5.b_2
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection

public object OuterClassIdReference : PropertyReference1() {
  override public fun `get`(receiver: Any?) = (receiver as b_2).e()

  override public fun getName() = "outerClassId"

  override public fun getSignature() = "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"

  override public fun getOwner() = Reflection.getOrCreateKotlinClass(b_2::class.java)
}
