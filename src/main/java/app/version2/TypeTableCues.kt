/*
 * Presents a fixed list of CloseIconContent entries as one event at time zero: d returns 0 for
 * negative times and -1 otherwise, f accepts only index 0 and reports time 0, m returns the whole
 * list from time 0 on, and o reports one event. The secondary constructor fills the list through
 * cuesOf, which rewrites entries only when bit 1 of the table's flags is set.
 */
package app.version2

import P1.d_2
import app.proto.CloseIconContent
import app.proto.DirectActionUpdater
import app.util.IllegalBranchException
import java.util.Collections

/** A single event at time zero whose cues are [cues]; can also be built from a type table. */
class TypeTableCues(val cues: List<CloseIconContent>) : d_2 {

  /**
   * Creates an instance from a type table, marking every type from its first nullable index on as
   * nullable.
   */
  constructor(typeTable: DirectActionUpdater) : this(typeTable.cuesOf())

  /**
   * An index outside the list throws IndexOutOfBoundsException from the list itself.
   */
  fun getCue(index: Int): CloseIconContent = cues[index]

  override fun d(timeUs: Long): Int {
    // For example, timeUs = -5 gives 0 and timeUs = 0 gives -1.
    return if (timeUs < 0) 0 else -1
  }

  override fun f(index: Int): Long {
    d1.a_2.e(index == 0)
    return 0
  }

  override fun m(timeUs: Long): List<CloseIconContent> {
    // At exactly 0 the full list is returned; any negative time gets a shared immutable empty
    // list.
    return if (timeUs >= 0) cues else Collections.emptyList()
  }

  override fun o(): Int {
    return 1
  }

  public companion object {

    /**
     * Returns the type list; when a first nullable index is set, every type from that index on is
     * rebuilt as nullable.
     */
    private fun DirectActionUpdater.cuesOf(): List<CloseIconContent> {
      val types = typeList
      // Only the lowest flag bit gates the rewrite; without it the type list is returned
      // unchanged.
      if ((flags and 1) == 1) {
        val firstNullableTypeIndex = firstNullableIndex
        return types.mapIndexed { index, type ->
          if (index >= firstNullableTypeIndex) {
            val nullableType =
                CloseIconContent.newBuilder(type)
                    .apply {
                      bits = bits or 2
                      isNullable = true
                    }
                    .buildPartial()
            // buildPartial skips the required-field check, so isInitialized is tested here and an
            // incomplete entry throws IllegalBranchException.
            if (!nullableType.isInitialized()) throw IllegalBranchException()
            nullableType
          } else {
            type
          }
        }
      }
      return types
    }
  }
}
