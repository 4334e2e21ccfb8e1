/*
 * Carries one required navigation argument, a form's unique id, for a navigation destination.
 * fromBundle reads the id from a Bundle and throws IllegalArgumentException when the key is
 * missing or its value is null. Equality, hashing and the text form all depend only on that id, so
 * two instances with the same id are interchangeable.
 */
package app.forms2

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ESignatureEmailValidationFragmentArgs(public val formUniqueId: String) : NavArgs {
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is ESignatureEmailValidationFragmentArgs) {
         return false
      } else {
         return this.formUniqueId == other.formUniqueId
      }
   }

   override fun hashCode(): Int {
      return this.formUniqueId.hashCode()
   }

   override fun toString(): String {
      return "ESignatureEmailValidationFragmentArgs(formUniqueId=" + this.formUniqueId + ")"
   }

   public companion object {
      @JvmStatic
      public fun fromBundle(bundle: Bundle): ESignatureEmailValidationFragmentArgs {
         // Setting the class loader before reading lets the bundle unparcel its contents with this
         // class's loader.
         bundle.setClassLoader(ESignatureEmailValidationFragmentArgs::class.java.classLoader)
         // A key that is present with a null value passes this check and is caught below. For
         // example, a bundle holding formUniqueId mapped to null throws the non-null message, not
         // the missing-argument one.
         if (!bundle.containsKey("formUniqueId")) {
            throw IllegalArgumentException("Required argument \"formUniqueId\" is missing and does not have an android:defaultValue")
         } else {
            val formUniqueId: String? = bundle.getString("formUniqueId")
            if (formUniqueId == null) {
               throw IllegalArgumentException("Argument \"formUniqueId\" is marked as non-null but was passed a null value.")
            } else {
               return ESignatureEmailValidationFragmentArgs(formUniqueId)
            }
         }
      }
   }
}
