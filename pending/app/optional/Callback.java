/*
 * Six notifications a request's caller receives: start, each next item or value, success, and
 * error or cancellation together with a FilterItemFactory.
 */
package app.optional;

import request.FilterItemFactory;
import request.Request;

public interface Callback {
    void onCancel(Request request, FilterItemFactory filterItemFactory);

    void onError(Request request, FilterItemFactory filterItemFactory);

    void onNext(Request request, Object obj);

    void onStart();

    void onSuccess(Request request, Object obj);

    void onValue(Object obj);
}
