/*
 * Returns the hosting activity's default view-model creation extras each time it is invoked, so
 * the fragment must be attached when it is called.
 */
package pelritia

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(private val fragment: Fragment, private val type: Int) :
    () -> CreationExtras {

    override operator fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras

}
