/*
 * Pairs a batched request's input with its callback.
 */
package app.batch

import interceptor.TaskCallback
import interceptor.TaskInput

data class QueryToBatch(
    val request: TaskInput,
    val callback: TaskCallback,
)
