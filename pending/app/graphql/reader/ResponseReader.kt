/*
 * Reads fields out of a response tree. Each read method resolves the field's raw value from
 * rootValue through fieldValueResolver, fails when a null arrives and field.e is false, and
 * brackets the work with resolveDelegate.e before and f after. readObject nests by running
 * objectReadBlock on a child reader over the resolved value. The child shares the variables,
 * resolver, adapters and delegate, so one delegate sees every level's calls.
 */
package app.graphql.reader

import a3.b0_2
import a3.e0_2
import a3.r_2
import a3.x_2
import a3.z_2
import app.optional.c_2
import app.optional.h_2
import app.support.b_2

class ResponseReader(
    val operationVariables: r_2,
    val rootValue: Any?,
    val fieldValueResolver: c_2,
    val scalarTypeAdapters: e0_2,
    val resolveDelegate: h_2) {
    init {
        operationVariables.A()
    }

    /**
     * Returns the adapter-decoded value, while resolveDelegate.d gets the raw one; the null check
     * runs on both.
     */
    fun readValue(scalarField: x_2): Any? {
        releaseReferences(scalarField)
        var value: Any? = fieldValueResolver.s(scalarField, rootValue)
        checkNotNullValue(scalarField, value)
        resolveDelegate.e(scalarField, operationVariables)
        value = if (value == null) {
            resolveDelegate.a()
            null
        } else {
            val decoded = scalarTypeAdapters.a<Any>(scalarField.g).a(r_2.u(
                value))
            checkNotNullValue(scalarField, decoded)
            resolveDelegate.d(value)
            decoded
        }
        resolveDelegate.f(scalarField, operationVariables)
        return value
    }

    /**
     * On a null value the block never runs, but resolveDelegate.b and c still receive the field
     * and the null.
     */
    fun readObject(field: z_2, objectReadBlock: b0_2): Any? {
        val reader = b_2(objectReadBlock)
        releaseReferences(field)
        val resolvedValue: Any? = fieldValueResolver.s(field, rootValue)
        checkNotNullValue(field, resolvedValue)
        resolveDelegate.e(field, operationVariables)
        resolveDelegate.b(field, resolvedValue)
        val result = if (resolvedValue == null) {
            resolveDelegate.a()
            null
        } else {
            val responseReader = ResponseReader(operationVariables, resolvedValue, fieldValueResolver,
                scalarTypeAdapters, resolveDelegate)
            objectReadBlock(responseReader)
        }
        resolveDelegate.c(field, resolvedValue)
        resolveDelegate.f(field, operationVariables)
        return result
    }

    fun readString(field: z_2): String? {
        releaseReferences(field)
        // A non-String value makes this cast throw ClassCastException before any delegate call.
        var value = fieldValueResolver.s(field, rootValue) as String?
        checkNotNullValue(field, value)
        resolveDelegate.e(field, operationVariables)
        value = if (value == null) {
            resolveDelegate.a()
            null
        } else {
            resolveDelegate.d(value)
            value
        }
        resolveDelegate.f(field, operationVariables)
        return value
    }

    companion object {
        @JvmStatic
        fun releaseReferences(field: z_2) {
            for (fieldValue in field.f) {
                aj.c_2.y(fieldValue)
            }
        }

        @JvmStatic
        fun checkNotNullValue(field: z_2, value: Any?) {
            // Passes when field.e is true or value is non-null; for example, field.e false with a
            // null value throws IllegalStateException naming field.c.
            check(!(!field.e && value == null)) { "corrupted response reader, expected non null value for " + field.c }
        }
    }
}
