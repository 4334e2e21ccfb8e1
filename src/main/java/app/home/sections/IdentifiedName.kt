/*
 * Serializable base class that pairs a display name with a numeric id.
 */
package app.home.sections

import java.io.Serializable
import java.util.Objects

open class IdentifiedName(
  val name: String,
  val id: Long
) : Serializable {
  /**
   * Two instances are equal only when both id and name match.
   */
  override fun equals(other: Any?): Boolean {
    return other is IdentifiedName && id == other.id && name == other.name
  }

  override fun hashCode(): Int {
    return Objects.hash(id, name)
  }
}
