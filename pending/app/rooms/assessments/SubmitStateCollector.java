/*
 * Reacts to each ResourceState of an assessment submission by updating the
 * SubmitAssessmentViewModel's loading, error, success and finish signals. invoke builds a fresh
 * copy holding the state through create and runs invokeSuspend on it at once, so one collector
 * instance serves every emitted value. The notifyOnSuccess flag is copied into each copy and gates
 * both the loading-on signal and the success event.
 */
package app.rooms.assessments;

import app.core.Resource;
import app.core.ResourceState;
import app.core.ErrorResource;
import app.core.SuccessResource;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubmitStateCollector extends SuspendLambda implements Function2 {
    public final boolean notifyOnSuccess;
    public Object state;
    public final SubmitAssessmentViewModel viewModel;

    public SubmitStateCollector(boolean notifyOnSuccess, SubmitAssessmentViewModel submitAssessmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.notifyOnSuccess = notifyOnSuccess;
        this.viewModel = submitAssessmentViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object completion) {
        // Runs to completion without suspending and returns Unit; the completion continuation is
        // only handed on to the copy.
        SubmitStateCollector submitStateCollector = (SubmitStateCollector) create((ResourceState) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        submitStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SubmitStateCollector submitStateCollector = new SubmitStateCollector(this.notifyOnSuccess, this.viewModel, continuation);
        submitStateCollector.state = obj;
        return submitStateCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.M0(obj);
        ResourceState resourceState = (ResourceState) this.state;
        // A state that is neither an error nor a success is treated as in progress; its data is
        // read but unused, and loading is switched on only when notifyOnSuccess is set.
        if (!(resourceState instanceof ErrorResource) && !(resourceState instanceof SuccessResource)) {
            resourceState.getData();
            if (this.notifyOnSuccess) {
                this.viewModel.loadingState.setValue(new Resource(Boolean.TRUE));
            }
        }
        if (resourceState instanceof ErrorResource) {
            ((ErrorResource) resourceState).getData();
            this.viewModel.loadingState.setValue(new Resource(Boolean.FALSE));
            SubmitAssessmentViewModel submitAssessmentViewModel = this.viewModel;
            // The error signal carries the view model's own submitErrorMessage, not anything taken
            // from the error state.
            submitAssessmentViewModel.errorState.setValue(new Resource(submitAssessmentViewModel.submitErrorMessage));
        }
        // Success clears loading and fires finishEvent; successEvent fires first and only with
        // notifyOnSuccess, so with the flag false a success yields loading false, then finish.
        if (resourceState instanceof SuccessResource) {
            ((SuccessResource) resourceState).getData();
            this.viewModel.loadingState.setValue(new Resource(Boolean.FALSE));
            if (this.notifyOnSuccess) {
                this.viewModel.successEvent.setValue(new Resource(new Object()));
            }
            this.viewModel.finishEvent.setValue(new Resource(new Object()));
        }
        return Unit.INSTANCE;
    }
}
