/*
 * Turns one ClassInfoState into updates on the view model's title, subtitle, error and loading
 * LiveData. invoke builds a fresh instance through create, which stores the state in result.
 * invokeSuspend then reads result and picks a branch by the state's runtime type. The three
 * branches that carry data map it through the view model's mapper and clear both the error and
 * loading flags. The IntValueWrapper branch only logs and raises the error flag.
 */
package app.classinfo.ui;

import androidx.lifecycle.MutableLiveData;

import com.branelor.rooms.class_info.ui.ClassInfoViewModel;

import app.classinfo.state.ClassInfoFailureTeachersSuccess;
import app.classinfo.state.ClassInfoState;
import app.classinfo.state.Success;
import app.classinfo.state.ClassInfoSuccessTeachersFailure;
import app.classinfo.state.IntValueWrapper;
import app.chat.send.ChatUtils;

import logging.Logger;

import kotlin.Unit;

import text.StringFormatter;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

/**
 * Maps each ClassInfoState into the view model's title, subtitle, error and loading LiveData.
 */
public final class ClassInfoStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final ClassInfoViewModel viewModel;

    /**
     * Each call gets its own instance, so the state held in result belongs to that call alone;
     * data must be a ClassInfoState or null, or the cast throws.
     */
    @Override
    public final Object invoke(Object data, Object continuation) {
        return ((ClassInfoStateCoroutine) create((ClassInfoState) data, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only viewModel is carried over; result is set just after so invokeSuspend can read the
        // state.
        ClassInfoStateCoroutine classInfoStateCoroutine = new ClassInfoStateCoroutine(this.viewModel, continuation);
        classInfoStateCoroutine.result = obj;
        return classInfoStateCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean hasDescription;
        com.bumptech.glide.e_2.M0(obj);
        // The state comes from result, set in create, not from obj, which invoke passes as Unit.
        ClassInfoState pair = (ClassInfoState) this.result;
        if (pair instanceof Success) {
            ClassInfoUiModel uiModel = this.viewModel.mapper.toUiModel(((Success) pair).getData());
            MutableLiveData liveData = this.viewModel.mutableTitle;
            String str = uiModel.description;
            // An empty description falls back to the title; a non-empty one replaces the title.
            if (str.length() > 0) {
                hasDescription = true;
            } else {
                hasDescription = false;
            }
            // Example: a description of "" becomes null here, so the title is used; a description
            // of "Algebra" is kept and shown instead of the title.
            if (!hasDescription) {
                str = null;
            }
            if (str == null) {
                str = uiModel.title;
            }
            liveData.i(str);
            this.viewModel.mutableSubtitle.i(uiModel.subtitle);
            MutableLiveData liveData2 = this.viewModel.mutableError;
            Boolean falseValue = Boolean.FALSE;
            liveData2.i(falseValue);
            this.viewModel.mutableIsLoading.i(falseValue);
        } else if (pair instanceof ClassInfoSuccessTeachersFailure) {
            ClassInfoUiModel uiModel2 = this.viewModel.mapper.toUiModel(((ClassInfoSuccessTeachersFailure) pair).data);
            this.viewModel.mutableTitle.i(uiModel2.title);
            this.viewModel.mutableSubtitle.i(uiModel2.subtitle);
            Logger.INSTANCE.d("Teachers endpoint error with code " + ((ClassInfoSuccessTeachersFailure) pair).errorCode);
            MutableLiveData liveData3 = this.viewModel.mutableError;
            Boolean falseValue2 = Boolean.FALSE;
            liveData3.i(falseValue2);
            this.viewModel.mutableIsLoading.i(falseValue2);
        } else if (pair instanceof ClassInfoFailureTeachersSuccess) {
            ClassInfoUiModel uiModel3 = this.viewModel.mapper.toUiModel(((ClassInfoFailureTeachersSuccess) pair).data);
            this.viewModel.mutableTitle.i(uiModel3.title);
            this.viewModel.mutableSubtitle.i(uiModel3.subtitle);
            Logger.INSTANCE.d(app.chat.send.ChatUtilsKt.appendIntAndString(new StringBuilder("Class Info endpoint error with code "), ((ClassInfoFailureTeachersSuccess) pair).errorCode, ")"));
            MutableLiveData liveData4 = this.viewModel.mutableError;
            Boolean falseValue3 = Boolean.FALSE;
            liveData4.i(falseValue3);
            this.viewModel.mutableIsLoading.i(falseValue3);
        } else if (pair instanceof IntValueWrapper) {
            Logger.INSTANCE.d(StringFormatter.format("Something went wrong with code ", ((IntValueWrapper) pair).value));
            this.viewModel.mutableError.i(Boolean.TRUE);
            this.viewModel.mutableIsLoading.i(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    /**
     * The arity of 2 matches the two arguments of Function2.invoke.
     */
    public ClassInfoStateCoroutine(ClassInfoViewModel classInfoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = classInfoViewModel;
    }
}
