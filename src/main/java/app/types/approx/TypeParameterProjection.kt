/*
 * Groups one Q_2 with two v_2 values named for the in and out projection.
 */
package app.types.approx

import j6.v_2

import u5.Q_2

internal class TypeParameterProjection(
    val typeParameter: Q_2,
    val inProjection: v_2,
    val outProjection: v_2
)
