/*
 * Binds a loan payment screen to a PaymentViewModel, with the amount field bound in both
 * directions. During executeBindings, values read from the view model flow into the views: payment
 * amount, amount error flag, keyboard state, loan and generalRequest. Edits to the amount EditText
 * flow back through amountTextListener into the view model's paymentAmount MutableLiveData. That
 * write fires the paymentAmount observer, which sets bit 0x1 and leads to another pass that puts
 * the value back into the field with setStringWithSelection. Taps on the icon and the approve
 * button reach onItemClick, which calls the view model.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.OneClickListener;

/**
 * Bits of mDirtyFlags: 0x1 paymentAmount, 0x2 amountError, 0x4 keyboardShown, 0x8 loan, 0x10
 * generalRequest, 0x20 the view model reference, 0x40 full invalidation; each value mask in
 * executeBindings contains both 0x20 and 0x40.
 */
public class PaymentBinding2 extends PaymentBinding  implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 15 are for views with an id and no binding expression; mapBindings fills
        // slots 0 to 6 from the bound views' tags.
        sViewsWithIds.put(R.id.pbLoading, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvDescription, 9);
        sViewsWithIds.put(R.id.tvCredit, 10);
        sViewsWithIds.put(R.id.viewCredit, 11);
        sViewsWithIds.put(R.id.tvContractNoLabel, 12);
        sViewsWithIds.put(R.id.tvValue, 13);
        sViewsWithIds.put(R.id.vValue, 14);
        sViewsWithIds.put(R.id.tvCurrency, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // listeners
    private androidx.databinding.InverseBindingListener amountTextListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of the amount field, because executeBindings registers it as
        // the inverse listener of that field.
        @Override
        public void onChange() {
            // Inverse of viewModel.paymentAmount: writes the edited text back into it
            java.lang.String viewModelPaymentAmount = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amount);
            // localize variables for thread safety
            // viewModel.paymentAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPaymentAmount1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.paymentAmount != null
            boolean viewModelPaymentAmountJavaLangObjectNull = false;
            // viewModel
            com.lorvedor.credex.android.ui.payment.PaymentViewModel viewModel = PaymentBinding2.this.mViewModel;



            // If there is no view model, or it returns no paymentAmount LiveData, the typed text
            // is dropped and the view model keeps its old value.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPaymentAmount1 = viewModel.getPaymentAmount();

                viewModelPaymentAmountJavaLangObjectNull = (viewModelPaymentAmount1) != (null);
                if (viewModelPaymentAmountJavaLangObjectNull) {




                    // The text is stored as read, with no parsing or checks; the paymentAmount
                    // observer then marks bit 0x1 and a new pass is scheduled.
                    viewModelPaymentAmount1.setValue(((java.lang.String) (viewModelPaymentAmount)));
                }
            }
        }
    };

    /**
     * Starts with all bits set so the binding counts as pending; the constructor's invalidateAll
     * replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("this-escape")
    public PaymentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, slots 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PaymentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 5 is the number of observed LiveData slots, the local field ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            );
        this.bApproveDone.setTag(null);
        this.amount.setTag(null);
        this.imageIcon.setTag(null);
        this.imageLoan.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewApproveDone.setTag(null);
        this.textViewPaid.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        // Flag 1 goes to the icon image and flag 2 to the approve button, as attached in
        // executeBindings; onItemClick switches on it.
        mCallback7 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // variable invalidations
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, because every block in executeBindings tests a mask that
                // contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those given to updateLiveDataRegistration: 0 paymentAmount, 1
        // amountError, 2 keyboardShown, 3 loan, 4 generalRequest; unknown slots return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                // Slot 1 holds the LiveData read from getAmountError, and its changes set bit 0x2.
                return onChangeViewModelIsSubmitting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelKeyboardShown((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoan((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan>) object, fieldId);
            case 4 :
                return onChangeViewModelGeneralRequest((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmount, int fieldId) {
        // Only field id 0, a change of the whole value, marks a bit; returning true makes the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSubmitting(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSubmitting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeyboardShown(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelKeyboardShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoan(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan> ViewModelLoan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGeneralRequest(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> ViewModelGeneralRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            // Only id 5 is handled; other ids return false, and an object of another type throws
            // ClassCastException.
            setViewModel((com.lorvedor.credex.android.ui.payment.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.payment.PaymentViewModel ViewModel) {
        // Stored before the bit is set, so the scheduled pass reads from this model and moves all
        // five observers to its LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-pass set fresh bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan> viewModelLoan = null;
        java.lang.String viewModelAmount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAmountError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKeyboardShown = null;
        com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan viewModelLoanValue = null;
        java.lang.String viewModelLoanCredexContractID = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmount1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelKeyboardShownGetValue = false;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> viewModelGeneralRequest = null;
        com.lorvedor.credex.android.ui.payment.PaymentViewModel viewModel = this.mViewModel;
        // Kept as a boxed Boolean, so null reaches getError unchanged when there is no view model,
        // no LiveData or no value.
        java.lang.Boolean viewModelAmountErrorGetValue = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means paymentAmount changed, the view model changed, or full invalidation.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentAmount
                        viewModelAmount1 = viewModel.getPaymentAmount();
                    }
                    // Called even with null, so the LiveData of a removed or replaced view model
                    // is no longer observed.
                    updateLiveDataRegistration(0, viewModelAmount1);


                    if (viewModelAmount1 != null) {
                        // read viewModel.paymentAmount.getValue()
                        viewModelAmount = viewModelAmount1.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountError
                        viewModelAmountError = viewModel.getAmountError();
                    }
                    updateLiveDataRegistration(1, viewModelAmountError);


                    if (viewModelAmountError != null) {
                        // read viewModel.amountError.getValue()
                        viewModelAmountErrorGetValue = viewModelAmountError.getValue();
                    }
            }
            // goneUnless receives the negation of keyboardShown. Example: a true value gives
            // false, while a null LiveData or null value unboxes to false and so gives true.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyboardShown
                        viewModelKeyboardShown = viewModel.getKeyboardShown();
                    }
                    updateLiveDataRegistration(2, viewModelKeyboardShown);


                    if (viewModelKeyboardShown != null) {
                        // read viewModel.keyboardShown.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelKeyboardShownGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKeyboardShown.getValue());
                    }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.keyboardShown.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelKeyboardShownGetValue = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelKeyboardShownGetValue);
            }
            // The icon, the contract id text and the loan name all come from one loan value, so
            // they refresh together under 0x68; with no loan each receives null.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loan
                        viewModelLoan = viewModel.getLoan();
                    }
                    updateLiveDataRegistration(3, viewModelLoan);


                    if (viewModelLoan != null) {
                        // read viewModel.loan.getValue()
                        viewModelLoanValue = viewModelLoan.getValue();
                    }


                    if (viewModelLoanValue != null) {
                        // read viewModel.loan.getValue().getCredexContractID()
                        viewModelLoanCredexContractID = viewModelLoanValue.getCredexContractID();
                    }
            }
            // The generalRequest LiveData object itself, null without a view model, is later
            // passed to showDataLoading for the divider.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.generalRequest
                        viewModelGeneralRequest = viewModel.getGeneralRequest();
                    }
                    updateLiveDataRegistration(4, viewModelGeneralRequest);


                    if (viewModelGeneralRequest != null) {
                        // read viewModel.generalRequest.getValue()
                        viewModelGeneralRequest.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.bApproveDone, androidxDatabindingViewDataBindingSafeUnboxViewModelKeyboardShownGetValue);
        }
        // Wiring is done only on full invalidation: the click listeners read mViewModel at click
        // time and amountTextListener reads it on each edit, so a new view model needs no
        // rewiring.
        if ((dirtyFlags & 0x40L) != 0) {

            OneClickListener.setOnClickListener(this.bApproveDone, mCallback8);
            // Only the inverse listener is given; the before, on and after text callbacks are
            // null, and amountTextListener is notified of each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amount, null, null, null, amountTextListener);
            OneClickListener.setOnClickListener(this.imageIcon, mCallback7);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs whenever paymentAmount changes, which includes the value just written by
            // amountTextListener from the user's own edit.
            com.lorvedor.credex.android.common.BindingsKt.setStringWithSelection(this.amount, viewModelAmount);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The error message is loaded from resources on each pass that touches amountError and
            // is passed along with the boxed flag.
            com.lorvedor.credex.android.common.BindingsKt.getError(this.amount, viewModelAmountErrorGetValue, this.amount.getResources().getString(R.string.repayment_invalid_amount));
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // As bound here, textViewApproveDone shows the contract id and textViewPaid the loan
            // name.
            com.lorvedor.credex.android.common.BindingsKt.getLoanIcon(this.imageLoan, viewModelLoanValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewApproveDone, viewModelLoanCredexContractID);
            com.lorvedor.credex.android.common.BindingsKt.getLoanName(this.textViewPaid, viewModelLoanValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.divider, viewModelGeneralRequest);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int flag, android.view.View callbackArg_0) {
        // flag is the number each ItemClickListener got in the constructor: 1 for the icon, 2 for
        // the approve button.
        switch(flag) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lorvedor.credex.android.ui.payment.PaymentViewModel viewModel = this.mViewModel;



                // The local copy of mViewModel makes the check and the call use one object; with
                // no view model the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lorvedor.credex.android.ui.payment.PaymentViewModel viewModel = this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submitPayment();
                }
                break;
            }
        }
    }
}
