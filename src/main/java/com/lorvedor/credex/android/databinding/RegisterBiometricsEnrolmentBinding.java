/*
 * Connects the biometrics enrolment layout to a RegisterBiometricsEnrolmentViewModel through dirty
 * bits. setViewModel and the LiveData callback set bits in mDirtyFlags under the binding's own
 * lock and ask for a rebind. executeBindings later takes the bits out and refreshes only the views
 * they cover. The view model's resource-result MediatorLiveData is observed under local id 0, so
 * its changes come back through onFieldChange. Three ItemClickListener instances with source ids 1
 * to 3 route clicks from the icon, button and footer into onItemClick. Every click path checks the
 * view model for null, so clicks only take effect once setViewModel has been called.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.credex.android.R;

/**
 * Binds the biometrics enrolment screen: the button enables biometric login, the footer declines
 * it, the icon asks to cancel the flow, and the loading view follows the view model's result.
 */
public class RegisterBiometricsEnrolmentBinding extends BiometricsEnrolmentBaseBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * mapBindings puts each listed id's view at the given slot. Slots 0 to 3 hold the root and the
     * three views that carry bindings, so these four ids must stay at 4 and above.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The ids at slots 4 to 7 have no bindings and keep their
        // tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvSubtitle, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Together with mCallback1 and mCallback3, this is built once in the constructor with a fixed
     * source id. onItemClick switches on that id: 1 is the icon, 2 the button and 3 the footer.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated root and fills an array with one entry per slot. The private
     * constructor below then unpacks that array by index.
     */
    public RegisterBiometricsEnrolmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must be the highest index (7) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The casts fix which slot feeds which superclass view. Slot 2 is the MaterialButton, 1 the
     * ImageView icon, 3 the footer TextView, 4 a plain View, 5 the progress indicator, and 6 and 7
     * the two TextViews. Slot 0 stays here as the root layout, and a view of the wrong type in any
     * slot throws ClassCastException here.
     */
    private RegisterBiometricsEnrolmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed LiveData fields: 0 is the resource result.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Only the views that take part in bindings, plus the root, have their tags cleared. The
        // views at slots 4 to 7 keep theirs.
        this.button.setTag(null);
        this.footerView.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // The second argument is the source id that the listener passes back to onItemClick.
        // Changing it here means changing the matching case below.
        mCallback2 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        mCallback3 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 3);
        // Java has already run the all-ones field initializer by this point, because initializers
        // run right after super returns. invalidateAll narrows the flags to 0x4 and schedules the
        // first pass, which attaches the listeners and reads whatever view model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is the binding itself, the same one taken by setViewModel, the change callback
        // and executeBindings. A reset therefore cannot land between executeBindings reading the
        // flags and clearing them.
        synchronized(this) {
                // 0x4 is the invalidateAll bit. It is included in every mask, so a full rebind
                // recomputes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any flag change until the next executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout. If id 5 arrives with an object of another type, the cast throws
        // ClassCastException.
        boolean variableSet = true;
        // Only variable id 5, the viewModel, is accepted.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 matches the updateLiveDataRegistration index of the resource result.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResourceResult((androidx.lifecycle.MediatorLiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value, sets bit 0x1 and reports true. Any other
     * fieldId leaves the flags untouched and returns false.
     */
    private boolean onChangeViewModelResourceResult(androidx.lifecycle.MediatorLiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> ViewModelResourceResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A null view model is accepted and stored. The next pass then clears the LiveData
     * registration, passes null to showDataLoading, and every click is dropped.
     */
    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in the 0x7 mask, so a new viewModel re-reads the resource result.
            mDirtyFlags |= 0x2L;
        }
        // Property 5 is the same id that setVariable accepts. Anything observing this binding's
        // properties is told that the view model changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped under the lock so that changes made during binding schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> viewModelResourceResult = null;
        com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentViewModel viewModel = mViewModel;
        com.lorvedor.credex.android.common.Resource<java.lang.Object> viewModelResourceResultGetValue = null;

        // 0x7 covers the resource result, viewModel and invalidateAll.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model the LiveData stays null. That is what gets registered and
                // handed to showDataLoading below.
                if (viewModel != null) {
                    // read viewModel.resourceResult
                    viewModelResourceResult = viewModel.getResourceResult();
                }
                // A null registration removes the observer left on a previous viewModel's
                // mediator.
                updateLiveDataRegistration(0, viewModelResourceResult);


                if (viewModelResourceResult != null) {
                    // read viewModel.resourceResult.getValue()
                    viewModelResourceResultGetValue = viewModelResourceResult.getValue();
                }
        }
        // Click listeners never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.icon, mCallback1);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.button, mCallback2);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.footerView, mCallback3);
        }
        // Example: a result change alone gives flags 0x1. Since 0x1 & 0x7 is nonzero, the loading
        // view is updated, while 0x1 & 0x4 is zero, so the three listeners are not attached again.
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives the LiveData, not the value read above.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.divider, viewModelResourceResult);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to ItemClickListener in the constructor. An id outside 1 to 3
        // matches no case, and the click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Clicks are dropped while no viewModel is set. Only the cancel icon passes the
                // clicked view on.
                if (viewModelJavaLangObjectNull) {




                    viewModel.showCancelFlowDialog(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Case 2, the button: unlike the icon, it does not pass the clicked view
                    // along.
                    viewModel.enableBiometricLoginIfAvailable();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Case 3, the footer: calls declineBiometricLogin, again without the clicked
                    // view.
                    viewModel.declineBiometricLogin();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.resourceResult
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
