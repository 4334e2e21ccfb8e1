/*
 * Adapts a single upstream FlowCollector so that one class can serve many flows, with the integer
 * label fixed at construction choosing the rule applied to each emitted value. Every branch either
 * drops the value, forwards it unchanged, or forwards something derived from it, such as a
 * wrapper, an unwrapped field, a filtered list or an event. Values reach upstream in the order
 * they arrive, at most one emission per incoming value.
 */
package app.collect.state

import com.branelor.chat.provider.domain.models.Message
import content.TextContent
import app.core.LoadingResource
import app.core.Resource
import app.core.Resource2
import app.core.SuccessResource
import app.core.FlowPair
import dining.DiningSubtitle
import dining.DiningTitle
import event.ChatEvent
import event.ChatEventType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shared collector whose behaviour is picked by [label]: each branch filters or maps
 * the incoming value before handing it on to [upstream].
 */
class SwitchingFlowCollector(
    val upstream: FlowCollector<Any?>,
    val label: Int
) : FlowCollector<Any?> {
    /**
     * Any label outside 0 to 28 falls to the else branch. Each branch casts without checking, so a
     * value of the wrong type makes emit throw instead of being dropped.
     */
    override suspend fun emit(value: Any?) = when (label) {
        0 -> {
            // Rebuilds the pair from the item of the second component and the second part of the
            // first component.
            val item = (value as InputPair).component2().item
            upstream.emit(FlowPair(item, value.component1().component2()))
        }
        1 -> {
            (value as Pair<*, *>).second?.let {
                upstream.emit(it)
            }
            // Ending with Unit gives every branch the same result type, so the when can serve as
            // emit's body.
            Unit
        }
        2 -> {
            // Only positive ids pass: id 5 is forwarded, while id 0 or -1 is swallowed.
            if ((value as DiningSubtitle).id > 0) {
                upstream.emit(value)
            }
            Unit
        }
        3 -> {
            if ((value as DiningSubtitle).id > 0) {
                upstream.emit(value)
            }
            Unit
        }
        4 -> {
            if ((value as DiningSubtitle).id > 0) {
                upstream.emit(value)
            }
            Unit
        }
        5 -> {
            // Same positive-id rule, applied to DiningTitle values.
            if ((value as DiningTitle).id > 0) {
                upstream.emit(value)
            }
            Unit
        }
        6 -> {
            // Only the success state passes, so any other Resource2 state never reaches upstream.
            if (value is SuccessResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        7 -> {
            if (value is SuccessResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        8 -> {
            // Unwraps the resource and forwards only its data.
            upstream.emit((value as Resource2<*>).data)
            Unit
        }
        9 -> {
            // The subtitle is forwarded only when d_2.D returns true for its id.
            if (com.bumptech.glide.d_2.D((value as DiningSubtitle).id)) {
                upstream.emit(value)
            }
            Unit
        }
        10 -> {
            // Wraps the title in a new Resource.
            upstream.emit(Resource((value as DiningTitle)))
            Unit
        }
        11 -> {
            val list = value as List<*>
            // Forwards a fresh list holding only the selected subtitles, in input order. An empty
            // input list still emits an empty list.
            val arrayList = ArrayList<Any?>()
            for (next in list) {
                if ((next as DiningSubtitle).isSelected) {
                    arrayList.add(next)
                }
            }
            upstream.emit(arrayList)
            Unit
        }
        12 -> {
            // Only the id is forwarded, not the subtitle.
            upstream.emit((value as DiningSubtitle).id)
            Unit
        }
        13 -> {
            if ((value as DiningSubtitle).id > 0) {
                upstream.emit(value)
            }
            Unit
        }
        14 -> {
            val message = value as Message
            // Every incoming Message gives the same NEW_MESSAGE event, whatever it contains.
            upstream.emit(ChatEvent(ChatEventType.NEW_MESSAGE))
            Unit
        }
        15 -> {
            if (value is SuccessResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        16 -> {
            if (value is SuccessResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        17 -> {
            if (value is SuccessResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        18 -> {
            if (value is SuccessResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        19 -> {
            upstream.emit((value as Resource2<*>).data)
            Unit
        }
        20 -> {
            if (value is SuccessResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        21 -> {
            // Everything except the loading state is forwarded, including null.
            if (value !is LoadingResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        22 -> {
            if (value !is LoadingResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        23 -> {
            if (value !is LoadingResource<*>) {
                upstream.emit(value)
            }
            Unit
        }
        24 -> {
            // Empty text is dropped, so "" is swallowed while "a" is forwarded.
            if (((value as Resource<*>).data as TextContent).text.length > 0) {
                upstream.emit(value)
            }
            Unit
        }
        25 -> {
            val message = value as Message
            upstream.emit(ChatEvent(ChatEventType.NEW_MESSAGE))
            Unit
        }
        26 -> {
            if (((value as Resource<*>).data as TextContent).text.length > 0) {
                upstream.emit(value)
            }
            Unit
        }
        27 -> {
            if ((value as DiningSubtitle).id > 0) {
                upstream.emit(value)
            }
            Unit
        }
        28 -> {
            if ((value as DiningTitle).id > 0) {
                upstream.emit(value)
            }
            Unit
        }
        else -> {
            // The number is first converted to Long, then the result of d_2.D on it is emitted.
            upstream.emit(com.bumptech.glide.d_2.D((value as Number).toLong()))
            Unit
        }
    }
}
