/*
 * Splits one HTTP response whose body holds a JSON list into one Response per list element, in
 * list order. parseBatchResponse reads the list from the body's source and writes each element
 * back out as JSON bytes. Each part then becomes a copy of the batch response with only its body
 * replaced. The constructor holds a batch's queries, server URL, call factory and scalar adapters.
 */
package app.batch

import adapters.BindingAdapters
import app.support.JsonWriterFactory
import binding.BaseBinding2
import com.apollographql.apollo.exception.ApolloException
import json.BufferedSourceJsonReader
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import reader.WorkDatabase
import transport.HttpConstants

class BatchResponseParser(
    val queryList: List<QueryToBatch>,
    val serverUrl: HttpUrl,
    val httpCallFactory: Call.Factory,
    val scalarTypeAdapters: BaseBinding2,
) {
    companion object {
        /**
         * Throws ApolloException when the response has no body or when readList yields null, and
         * an empty list gives an empty result. Each part keeps the batch response's status and
         * headers through newBuilder.
         */
        @JvmStatic
        fun parseBatchResponse(batch: BatchResponseParser, response: Response): List<Response> {
            // parse the batch response body into individual response bodies
            val responses = response.body?.source()?.let { bufferedSource ->
                val responseBodies = WorkDatabase(BufferedSourceJsonReader(bufferedSource)).readList()?.map { customBooleanResponse ->
                    Buffer().apply {
                        // Writing the element again gives each part standalone JSON bytes; use
                        // closes the writer before readByteString takes the bytes out of the
                        // Buffer.
                        JsonWriterFactory.create(this).use { writer ->
                            BindingAdapters.writeValue(customBooleanResponse, writer)
                        }
                    }.readByteString()
                } ?: throw ApolloException("Unable to extract individual responses from batch response body")

                // transform each response body into a response
                responseBodies.map { body ->
                    response.newBuilder()
                        .body(ResponseBody.create(HttpConstants.MEDIA_TYPE, body))
                        .build()
                }
            } ?: throw ApolloException("Unable to read batch response body")
            return responses
        }
    }
}
