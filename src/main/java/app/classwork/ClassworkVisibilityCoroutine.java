/*
 * Suspend lambda that shows or hides the classwork list's progress view from a Boolean. invoke
 * builds a fresh copy through create, which stores the Boolean in visible, then runs invokeSuspend
 * on that copy. invokeSuspend sets the progress view on the fragment's binding to VISIBLE (0) when
 * true or GONE (8) when false. It never suspends and always returns Unit.
 */
package app.classwork;

import com.branelor.classwork.ui.ClassworkListFragment;

import app.classwork.binding.ClassworkListBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ClassworkVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final ClassworkListFragment this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        ClassworkListFragment classworkListFragment = this.this$0;
        // Rethrows a failed resume value before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        ((ClassworkListBinding) classworkListFragment.getBinding()).progressView.setVisibility(this.visible ? 0 : 8);
        return Unit.INSTANCE;
    }

    /**
     * value must be a non-null Boolean; null or any other type throws before create runs.
     */
    @Override // app.coroutines.Function2
    public final Object invoke(Object value, Object completion) {
        return ((ClassworkVisibilityCoroutine) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public ClassworkVisibilityCoroutine(ClassworkListFragment classworkListFragment, Continuation continuation) {
        // Arity 2 matches the value and completion pair that invoke receives.
        super(2, continuation);
        this.this$0 = classworkListFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClassworkListFragment classworkListFragment = this.this$0;
        ClassworkVisibilityCoroutine classworkVisibilityCoroutine = new ClassworkVisibilityCoroutine(classworkListFragment, continuation);
        // Each create copies the flag into a new instance, so repeated invokes never share a
        // visible value.
        classworkVisibilityCoroutine.visible = ((Boolean) value).booleanValue();
        return classworkVisibilityCoroutine;
    }
}
