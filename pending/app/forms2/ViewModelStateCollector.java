/*
 * Collects Resource2 states from a flow and applies them to a FormV2DetailsViewModel, with kind
 * choosing how each state is read. Kind 0 handles loading a form: a success sends the
 * FormV2Response to formResponseEvent and its converted form to form, and either a success or an
 * error turns loading off. Any other kind only reports an error flag, Resource(false) on success
 * and Resource(true) on error. emit passes each value to handleState and returns Unit without
 * suspending.
 */
package app.forms2;

import com.branelor.media.forms_v2.details.FormV2DetailsViewModel;

import app.core.ErrorResource;
import app.core.Resource;
import app.core.Resource2;
import app.core.SuccessResource;
import formmodels.FormV2Response;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ViewModelStateCollector implements FlowCollector {

    public final FormV2DetailsViewModel model;
    public final int kind;

    public ViewModelStateCollector(FormV2DetailsViewModel viewModel, int kind) {
        this.kind = kind;
        this.model = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                handleState((Resource2) value, continuation);
                break;
            default:
                handleState((Resource2) value, continuation);
        }
        return Unit.INSTANCE;
    }

    /**
     * The two instanceof checks are separate ifs, so a state that is neither a SuccessResource nor
     * an ErrorResource changes nothing on the view model and still yields Unit.
     */
    public final Object handleState(Resource2 state, Continuation continuation) {
        FormV2DetailsViewModel viewModel = this.model;
        switch (kind) {
            case 0:
                if (state instanceof SuccessResource) {
                    FormV2Response response = (FormV2Response) state.getData();
                    viewModel.formResponseEvent.k(new Resource(response));
                    viewModel.form.k(com.bumptech.glide.d_2.F(response.form));
                    viewModel.setLoading(false);
                }
                if (state instanceof ErrorResource) {
                    state.getData();
                    ErrorResource error = (ErrorResource) state;
                    viewModel.setLoading(false);
                }
                return Unit.INSTANCE;
            default:
                if (state instanceof SuccessResource) {
                    state.getData();
                    viewModel.errorEvent.k(new Resource(Boolean.FALSE));
                }
                if (state instanceof ErrorResource) {
                    state.getData();
                    ErrorResource error = (ErrorResource) state;
                    viewModel.errorEvent.k(new Resource(Boolean.TRUE));
                }
                return Unit.INSTANCE;
        }
    }
}
