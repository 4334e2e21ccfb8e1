package com.bumptech.glide

import app.core.ClassInfoResult
import app.core.ErrorOutcome
import app.core.ErrorResource
import app.core.ExceptionOutcome
import app.core.Resource
import app.core.SuccessOutcome
import app.core.SuccessResource
import com.google.gson.JsonParser
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * The app's own call helpers that sit in this package: each runs one API call and turns its
 * response into the result type its callers read.
 */
object e_2 {

    /**
     * A successful response gives its body as [SuccessResource]; any other response gives
     * [ErrorResource] with the error body's code (else the HTTP code) and the message, and a
     * failed call [ErrorResource] with the exception's message.
     */
    @JvmStatic
    suspend fun <T> c0(call: suspend () -> Response<T>): Resource<T> = try {
        val response = call()
        if (response.isSuccessful) {
            SuccessResource(response.body())
        } else {
            ErrorResource(null, response.message(), errorCode(response))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorResource(null, e.message.orEmpty())
    }

    /** The gRPC status code an error body carries (`{"code": 5, ...}`, as the chat host sends), else the HTTP status. */
    private fun errorCode(response: Response<*>): Int = runCatching {
        JsonParser.parseString(response.errorBody()!!.string()).asJsonObject.get("code").asInt
    }.getOrDefault(response.code())

    /**
     * The same call as [c0] for callers that read [ClassInfoResult]: a failed call gives
     * [ExceptionOutcome].
     */
    @JvmStatic
    suspend fun <T> Z(call: suspend () -> Response<T>): ClassInfoResult<T> = try {
        val response = call()
        if (response.isSuccessful) {
            SuccessOutcome(response.body())
        } else {
            ErrorOutcome(null, response.code(), response.message())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ExceptionOutcome(e.message.orEmpty())
    }
}
