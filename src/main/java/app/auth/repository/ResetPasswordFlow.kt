/*
 * Emits, once per collection, e_2.c0's result for the password reset with this email.
 */
package app.auth.repository

import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.flow

fun AuthRepository.resetPasswordFlow(email: String) =
    flow {
        emit(e_2.c0 { resetPasswordContinuation(email) })
    }
