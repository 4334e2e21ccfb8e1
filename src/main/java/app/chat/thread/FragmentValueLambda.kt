/*
 * Acts as a no-argument function that returns one of four values tied to a fragment, chosen by a
 * numeric type: the fragment itself, its arguments, or the activity's default view model factory
 * or view model store.
 */
package app.chat.thread

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Resolves a value of [thisRef] picked by [type]: the fragment itself, its arguments,
 * or the hosting activity's view model factory or store.
 */
class FragmentValueLambda(
    val type: Int,
    val thisRef: Fragment,
) : Lambda<Any?>(0), Function0<Any?> {

    fun getArguments(): Bundle {
        val intentBundle = thisRef.arguments
        if (intentBundle != null) {
            return intentBundle
        }
        // Missing arguments are an error, so callers of the types that map to getArguments never
        // receive null.
        val str = "Fragment "
        val valueOf = thisRef.toString()
        val str2 = " has null arguments"
        throw IllegalStateException(str + valueOf + str2)
    }

    fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return thisRef.requireActivity().defaultViewModelProviderFactory
    }

    fun getViewModelStore(): ViewModelStore {
        val viewModelStore = thisRef.requireActivity().viewModelStore
        return viewModelStore
    }

    /**
     * Any type not listed, such as 16, 24 or a negative value, falls through to the activity's
     * view model store.
     */
    override fun invoke(): Any? {
        return when (type) {
            0, 2, 4, 5, 7, 9, 10, 11, 13, 15, 18, 20, 21, 22, 23, 28 -> thisRef
            1, 3, 6, 8, 12, 14, 19, 26, 27 -> getArguments()
            17, 25 -> getDefaultViewModelProviderFactory()
            else -> getViewModelStore()
        }
    }
}
