/*
 * Emits, once per collection, e_2.c0's result for the terms-of-use fetch.
 */
package app.auth.repository

import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.flow

fun AuthRepository.getTermsOfUseFlow() =
    flow {
        emit(e_2.c0 { getTermsOfUseContinuation() })
    }
