/*
 * Binds the terms-of-use layout to a TermsOfUseViewModel. Two LiveData values from the view model
 * are watched as local fields 0 and 1, and any change sets a dirty bit so the next executeBindings
 * pass recomputes the accept button's enabled state. The button is enabled only when
 * getScrolledToEnd's value is true and getAccepted's value is false. A click launches the view
 * model's accept-terms flow in its viewModelScope.
 */
package app.databinding.views;

public final class FragmentTermsOfUseBindingImpl extends FragmentTermsOfUseBinding implements app.binding.handlers.ClickHandler {

    /**
     * Handles local field 0, which executeBindings registers with getScrolledToEnd's LiveData:
     * fieldId 0 records bit 0x1 and returns true so a rebind follows, and other ids are ignored.
     */
    public final boolean onChangeViewModelAccepted(androidx.lifecycle.LiveData ViewModelAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                bitField0 |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same for local field 1, registered with getAccepted's LiveData and recorded as bit 0x2.
     */
    public final boolean onChangeViewModelScrolledToEnd(androidx.lifecycle.LiveData ViewModelScrolledToEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                bitField0 |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Built once in the constructor and attached to the accept button only on passes where bit 0x8
     * is set.
     */
    public final app.binding.callbacks.ActionClickListener mCallback;

    /**
     * Maps view ids to slots of the array mapBindings fills: title 2, close button 3, web view 4.
     * Slots 0 and 1, the root layout and the accept button, have no entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.branelor.sanardo.R.id.title, 2);
        sViewsWithIds.put(com.branelor.sanardo.R.id.btn_close, 3);
        sViewsWithIds.put(com.branelor.sanardo.R.id.wv_terms_of_use, 4);
    }

    @Override
    public final void onClick(int callbackArg_0) {
        com.branelor.auth.login.ui.TermsOfUseViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model bound, a click does nothing.
        if (viewModelJavaLangObjectNull) {
            // build the flow and launch it in the view model's scope
            // The flow is cold; nothing runs until launchIn collects it in the view model's scope.
            kotlinx.coroutines.flow.Flow acceptTermsFlow = app.auth.repository.AcceptTermsOfUseFlowKt.acceptTermsOfUseFlow(viewModel.getAuthRepository());
            app.flow.FlowSupport.INSTANCE.launchIn(app.flow.FlowSupport.INSTANCE.onEach(new app.login.web.FetchTermsLambda(viewModel, null), acceptTermsFlow), androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel));
        }
    }

    public FragmentTermsOfUseBindingImpl(android.view.View root) {
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private FragmentTermsOfUseBindingImpl(java.lang.Object _bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Slot 2 is the title.
        super(_bindingComponent, root, ((com.google.android.material.button.MaterialButton) bindings[1])
            , ((com.google.android.material.button.MaterialButton) bindings[3])
            , ((android.webkit.WebView) bindings[4])
            , ((android.widget.TextView) bindings[2])
            );
        // Tags are cleared on the accept button and root layout, then the root is tagged with this
        // binding under R.id.dataBinding so the binding can be found from the view.
        this.acceptButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // listeners
        mCallback = new app.binding.callbacks.ActionClickListener(1, 5, this);
        // mCallback is assigned before this first invalidation, so the pass it schedules can
        // attach the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the bits rather than ORing them, so only 0x8 is left pending; because
                // 0x8 & 0xf is non-zero, the next pass re-reads both values and reattaches the
                // listener.
                bitField0 = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (bitField0 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Local ids follow the order of the updateLiveDataRegistration calls in executeBindings, 0
        // then 1; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccepted((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelScrolledToEnd((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under one lock means a change that arrives mid-pass sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = bitField0;
            bitField0 = 0;
        }
        com.branelor.auth.login.ui.TermsOfUseViewModel viewModel = this.viewModel;

        androidx.lifecycle.LiveData viewModelAccepted = null;
        java.lang.Boolean viewModelAcceptedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptedGetValue = false;
        boolean acceptButtonEnabled = false;
        androidx.lifecycle.LiveData viewModelScrolledToEnd = null;
        java.lang.Boolean viewModelScrolledToEndGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelScrolledToEndGetValue1 = false;

        // 0xf covers bits 0x1, 0x2, 0x4 and 0x8, so a change to either LiveData, or the initial
        // pass, re-reads the first value.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.scrolledToEnd: the condition is the terms read to their end, which the
                    // fragment's scroll listener sets (this read and the one below were swapped)
                    viewModelAccepted = viewModel.getScrolledToEnd();
                }
                // Registration routes later changes to onFieldChange. With a null view model, null
                // is registered and safeUnbox turns the missing value into false.
                updateLiveDataRegistration(0, viewModelAccepted);

                if (viewModelAccepted != null) {
                    // read viewModel.accepted.getValue()
                    viewModelAcceptedGetValue = (java.lang.Boolean) viewModelAccepted.getValue();
                }

                // read safeUnbox(viewModel.accepted.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAcceptedGetValue);
            // Bit 0x20 or 0x10 records which way the first value went, and only 0x20 leads to
            // reading getAccepted: true sets 0x20, while false or null sets 0x10 and leaves the
            // button disabled.
            if((dirtyFlags & 0xfL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptedGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.accepted (false until accepted)
                    viewModelScrolledToEnd = viewModel.getAccepted();
                }
                // Field 1 is registered only on the true branch; when the first value is false,
                // its earlier registration is left as it was.
                updateLiveDataRegistration(1, viewModelScrolledToEnd);

                if (viewModelScrolledToEnd != null) {
                    // read viewModel.scrolledToEnd.getValue()
                    viewModelScrolledToEndGetValue = (java.lang.Boolean) viewModelScrolledToEnd.getValue();
                }

                // read !safeUnbox(viewModel.scrolledToEnd.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelScrolledToEndGetValue1 = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrolledToEndGetValue);
        }

        // read safeUnbox(viewModel.accepted.getValue()) ? !safeUnbox(viewModel.scrolledToEnd.getValue()) : false
        if ((dirtyFlags & 0xfL) != 0 && androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptedGetValue) {
            // Trace: a first value of true with getAccepted's value false gives !false, so the
            // button is enabled; if getAccepted's value is true, the result is false.
            acceptButtonEnabled = androidxDatabindingViewDataBindingSafeUnboxViewModelScrolledToEndGetValue1;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.acceptButton.setEnabled(acceptButtonEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on passes that carry bit 0x8: the first pass and any pass after
            // invalidateAll.
            this.acceptButton.setOnClickListener(mCallback);
        }
    }
    // dirty flag
    public long bitField0 = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.accepted
        flag 1 (0x2L): viewModel.scrolledToEnd
        flag 3 (0x8L): initial binding
        flag 4 (0x10L): viewModel.accepted.getValue() is false
        flag 5 (0x20L): viewModel.accepted.getValue() is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
