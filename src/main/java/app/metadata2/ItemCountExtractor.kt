/*
 * Returns the size of the given Q_2's N as an Int.
 */
package app.metadata2

import N5.Q_2

public object ItemCountExtractor : (Q_2) -> Int {
  override fun invoke(it: Q_2): Int = it.N.size
}
