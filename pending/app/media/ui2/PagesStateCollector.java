package app.media.ui2;

import app.core.ErrorResource;
import app.core.Resource;
import app.core.SuccessResource;
import com.branelor.media.pages.ui.PagesViewModel;

import java.util.List;

import zo.p_2;

public final class PagesStateCollector extends uo.h_2 implements p_2 {
    public Object L$0;
    public final PagesViewModel model;

    @Override
    public final Object h(Object $result) {
        com.bumptech.glide.e_2.M0($result);
        Resource resource = (Resource)this.L$0;
        // A success publishes the list and sets loading state to true only when that list is
        // empty.
        if (resource instanceof SuccessResource) {
            List pages = (List)resource.getData();
            this.model.pagesLiveData.i(pages);
            this.model.loadingState.i(pages.isEmpty());
        }

        // An error sets loading state to true; the data read here is not used.
        if (resource instanceof ErrorResource) {
            List pages = (List)resource.getData();
            this.model.loadingState.i(Boolean.TRUE);
        }

        return oo.l_2.a;
    }

    @Override
    public final so.d_2 e(Object value, so.d_2 completion) {
        // Each emission gets a fresh instance carrying its own value in L$0.
        PagesStateCollector collector = new PagesStateCollector(this.model, completion);
        collector.L$0 = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // runs the body once and always reports Unit to the caller
        ((PagesStateCollector)this.e((Resource)value, (so.d_2)completion)).h(oo.l_2.a);
        return oo.l_2.a;
    }

    public PagesStateCollector(PagesViewModel model, so.d_2 completion) {
        // Arity 2: the emitted value and the completion.
        super(2, completion);
        this.model = model;
    }
}
