/*
 * Emits, once per collection, e_2.c0's result for the time zone request.
 */
package app.auth.repository

import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.flow

fun AuthRepository.fetchTimeZonesFlow() =
    flow {
        emit(e_2.c0 { fetchTimeZonesContinuation() })
    }
