/*
 * In a non-zero type, it registers the view model's draftText as a source of filteredRecipients,
 * with a type 0 instance as observer, so each change to the draft text reruns the filter.
 */
package app.chat.thread

import app.tallera.handlers.FunctionObserverAdapter
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.RecipientUI
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Type 0 filters the recipients by the typed query (at least 3 characters);
 * any other type hooks the query text up as a source of the filtered recipients.
 */
class RecipientFilterLambda(
    private val viewModel: MessagesThreadViewModel,
    private val type: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        when (type) {
            0 -> {
                // The argument must be a String or the cast throws, and case and outer spaces are
                // dropped before the length check.
                val query = (it as String).lowercase(Locale.getDefault()).trim()
                val list: List<RecipientUI>?
                if (query.length >= 3) {
                    @Suppress("UNCHECKED_CAST")
                    val value = viewModel.recipientsData.value as List<RecipientUI>?
                    list = value
                        ?.filter { item ->
                            item.fullName.lowercase(Locale.getDefault()).contains(query, false)
                        }
                        ?.toList()
                        ?: emptyList()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    list = viewModel.recipientsData.value as List<RecipientUI>?
                }
                viewModel.filteredRecipients.value = list
            }
            else -> {
                viewModel.filteredRecipients.addSource(
                    viewModel.draftText,
                    FunctionObserverAdapter(24, RecipientFilterLambda(viewModel, 0))
                )
            }
        }
        return Unit
    }
}
