/*
 * Turns each Resource2 emission into LiveData updates on a PagesViewModel. create makes a fresh
 * collector that holds the emitted value in L$0. On success, invokeSuspend posts a PagesResponse
 * wrapping the page list and an is-empty loading flag. On error, it posts a true loading flag.
 */
package app.media.ui2;

import app.core.ErrorResource;
import app.core.Resource2;
import app.core.SuccessResource;
import com.branelor.media.pages.ui.PagesViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import com.branelor.media.pages.provider.repository.remote.PagesResponse;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PagesStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PagesViewModel model;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows the failure if the collector was resumed with one, before any value is posted.
        kotlin.ResultKt.throwOnFailure($result);
        Resource2 resource = (Resource2)this.L$0;
        if (resource instanceof SuccessResource) {
            List pages = (List)resource.getData();
            this.model.getPagesLiveData().postValue(new PagesResponse(pages));
            // Example: an empty list posts true and three pages post false; a success payload that
            // is not a List, or is null, throws at or before this line.
            this.model.getLoadingState().postValue(pages.isEmpty());
        }

        if (resource instanceof ErrorResource) {
            List pages = (List)resource.getData();
            this.model.getLoadingState().postValue(Boolean.TRUE);
        }

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per emission keeps each value in its own L$0.
        PagesStateCollector collector = new PagesStateCollector(this.model, completion);
        collector.L$0 = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // runs the body once and always reports Unit to the caller
        ((PagesStateCollector)this.create((Resource2)value, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    public PagesStateCollector(PagesViewModel model, Continuation completion) {
        super(2, completion);
        this.model = model;
    }
}
