/*
 * Supplies CreationExtras lazily for a ViewModel lookup. On each invoke it resolves the lazy store
 * owner. If the owner has a default ViewModel provider factory, it returns that owner's default
 * creation extras; otherwise it falls back to CreationExtras.Empty.
 */
package app.forms2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class DefaultCreationExtrasLambda(public val owner: Lazy<ViewModelStoreOwner>, public val id: Int) :
   Lambda<CreationExtras>(0), Function0<CreationExtras> {
   public override operator fun invoke(): CreationExtras {
      return this.creationExtras()
   }

   public fun creationExtras(): CreationExtras {
      // Reading value runs the lazy initializer on first use, so the owner is resolved only when
      // extras are actually requested.
      val storeOwner: ViewModelStoreOwner = this.owner.value
      var extras: CreationExtras?
      if (storeOwner is HasDefaultViewModelProviderFactory) {
         extras = storeOwner.defaultViewModelCreationExtras
      } else {
         extras = null
      }

      if (extras == null) {
         extras = CreationExtras.Empty
      }

      return extras
   }
}
