/*
 * Merges a request with a value into one result object.
 */
package app.optional;

import request.Request;

public interface Combiner {
    Object combine(Request request, Object obj);
}
