/*
 * A one-argument callback whose type picks the action: type 0 submits the value to the fragment's
 * adapter as its section list, and any other type presses back on the activity.
 */
package app.pririlor.ui

import app.classsection.PririLorUI
import com.branelor.pririlor.PririLorFragment
import kotlin.jvm.internal.Lambda

class PririLorCallback(val fragmentRef: PririLorFragment, val type: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> fragmentRef.adapter.submitList(value as List<PririLorUI>?)
            else -> fragmentRef.requireActivity().onBackPressed()
        }
    }
}
