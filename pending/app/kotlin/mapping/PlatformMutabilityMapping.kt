/*
 * Pairs one Java class id with its Kotlin read-only class id and its Kotlin mutable class id.
 */
package app.kotlin.mapping

import lq.ClassId

data class PlatformMutabilityMapping(
    val javaClass      : ClassId,
    val kotlinReadOnly : ClassId,
    val kotlinMutable  : ClassId
)
