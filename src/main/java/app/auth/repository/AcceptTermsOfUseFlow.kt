/*
 * Emits, once per collection, e_2.c0's result for the terms-of-use acceptance request.
 */
package app.auth.repository

import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.flow

fun AuthRepository.acceptTermsOfUseFlow() =
    flow {
        emit(e_2.c0 { acceptTermsOfUseContinuation() })
    }
