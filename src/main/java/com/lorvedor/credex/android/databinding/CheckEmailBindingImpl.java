/*
 * Binds the check-email screen to a CheckEmailViewModel. Setting the view model, or a change in
 * either of its two observed LiveData values, sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings later takes and clears those bits, then passes the current text and the user's
 * email to the checkEmail adapter for tvMailSent. The bOk click listener is attached only on a
 * full rebind, and each click goes through onItemClick to goToDashboard. Every read and write of
 * the dirty flags happens under synchronized(this), so a bit set during a rebind pass is not lost.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.callback.ItemClickListener;

public class CheckEmailBindingImpl extends CheckEmailBinding implements ItemClickListener.Callback  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by a binding tag, mapped to their slot in the
     * bindings array: slot 3 is the email icon and slot 4 the check-email text, neither of which
     * executeBindings touches.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivEmailIcon, 3);
        sViewsWithIds.put(R.id.tvCheckEmail, 4);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor. The id 1 given to ItemClickListener comes back as
     * sourcePosition in onItemClick, which ignores it.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;

    // dirty bits: 0x1 text, 0x2 user, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public CheckEmailBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five views are mapped: slot 0 is the root layout, slots 1 and 2 are the tagged text and
        // button, and slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CheckEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots, one each for the text LiveData and the
        // user LiveData handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the tag that was used to find this view while mapping, as is also done for the
        // root and tvMailSent below.
        this.bOk.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMailSent.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener already exists when the first
        // executeBindings attaches it.
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are dropped. Nothing is skipped,
            // because 0x8 on its own falls inside every mask that executeBindings checks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, including the full-rebind bit left by the
            // constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted. Any other id changes nothing and returns false, so the
        // caller can tell the variable was not used.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the view-model bit. The next pass re-reads both LiveData values, but
            // because 0x4 & 0x8 is zero it does not reattach the click listener.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that variable 5 changed, before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the first argument of updateLiveDataRegistration in
        // executeBindings: 0 is the text LiveData and 1 is the user LiveData. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelText, int fieldId) {
        // fieldId 0 means the LiveData's value changed. Only then is a bit set and true returned,
        // which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a bit set by a change arriving
            // mid-pass stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailViewModel viewModel = this.mViewModel;
        java.lang.String viewModelTextValue = null;
        java.lang.String viewModelUserAddress = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        com.lorvedor.credex.android.User viewModelUserValue = null;

        // 0xf covers every bit, so any change re-reads both values. For example, a user change
        // sets 0x2, and 0x2 & 0xf is non-zero.
        if ((dirtyFlags & 0xfL) != 0) {



                // With no view model, both LiveData stay null, the registrations below drop any
                // earlier observation, and the adapter receives null text and a null email.
                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                    viewModelUser = viewModel.getUser();
                }
                // Registering again on each pass moves observation to whatever LiveData the
                // current view model returns.
                updateLiveDataRegistration(0, viewModelText);
                updateLiveDataRegistration(1, viewModelUser);


                if (viewModelText != null) {
                    viewModelTextValue = viewModelText.getValue();
                }
                if (viewModelUser != null) {
                    viewModelUserValue = viewModelUser.getValue();
                }


                // A null user LiveData or a null value leaves the email null, and getEmail is only
                // called on a non-null user.
                if (viewModelUserValue != null) {
                    viewModelUserAddress = viewModelUserValue.getEmail();
                }
        }
        // Runs only on a full rebind, meaning at construction and after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.bOk, mCallback1);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Uses the same mask as the reads above, so tvMailSent is updated in exactly the
            // passes that recompute its two inputs.
            com.lorvedor.credex.android.common.BindingsKt.checkEmail(this.tvMailSent, viewModelTextValue, viewModelUserAddress);
        }
    }

    /**
     * Reads mViewModel when the click happens, so a click after setViewModel reaches the new
     * model. With no model set, the click is ignored.
     */
    @Override
    public final void onItemClick(int sourcePosition, View callbackView) {
        com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.goToDashboard(callbackView);
        }
    }
}
