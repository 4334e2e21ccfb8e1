/*
 * A language whose inherited id is derived from its code.
 */
package app.home.sections

import kotlin.text.Charsets as AppCharsets
import java.util.UUID

data class Language(
  val languageName: String,
  val code: String
) : IdentifiedName(languageName, id(languageName, code)) {

  companion object {
    /**
     * Builds a name-based UUID from the code's bytes and keeps its high 64 bits, so equal codes
     * always give equal ids.
     */
    private fun id(name: String, code: String) =
      UUID.nameUUIDFromBytes(code.toByteArray(AppCharsets.UTF_8)).mostSignificantBits
  }
}
