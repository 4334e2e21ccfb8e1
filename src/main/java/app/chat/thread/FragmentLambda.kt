/*
 * Zero-argument function picked by `index`: 0 unchecks the record toggle and returns Unit, and any
 * other index returns the fragment's default view model provider factory.
 */
package app.chat.thread

import com.branelor.chat.ui.RecordAudioMessageFragment

class FragmentLambda(
    private val fragment: RecordAudioMessageFragment,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                fragment.binding.recordToggle.isChecked =
                    false
                Unit
            }
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
