/*
 * Binds one barcode loan item layout to a BarcodeViewModel. It observes two LiveData sources from
 * the view model, the user and the loan, and turns them into a formatted full name, a contract
 * number, a barcode image, the next installment amount and due date, a loan value text and the
 * visibility of three views. Each source has a dirty bit: observers and setters set bits and
 * request a rebind, and executeBindings clears them and refreshes only the views fed by the
 * changed source. A click on the logo image reaches onItemClick through an ItemClickListener and
 * calls the view model's navigateBack.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.User;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.models.portfolio.LoanType;
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan;
import com.lorvedor.credex.android.ui.barcode.BarcodeViewModel;

public class LoanBarcodeItemBinding extends BarcodeBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views at indices 10 to 17 are located by resource id; the lower indices are the
        // views whose tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvTitle, 10);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvDescription, 11);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.viewBottom, 12);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvDetails, 13);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvContractNoLabel, 14);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.viewSeparatorContract, 15);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvHolderLabel, 16);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.viewSeparatorDueDate, 17);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * One listener, built once with source id 1, forwards every click on the logo image to
     * onItemClick.
     */
    private final android.view.View.OnClickListener mClickCallback;

    public LoanBarcodeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings fills an 18-slot array, indices 0 to 17, which the private constructor casts
        // into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LoanBarcodeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData registrations, id 0 for the user and
        // id 1 for the loan, used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[5]
            );
        this.logoImage.setTag(null);
        this.cameraImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loanNumberText.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        this.lenderNameText.setTag(null);
        this.balanceText.setTag(null);
        this.interestText.setTag(null);
        this.footerDivider.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // Until this call mDirtyFlags holds its all-ones initializer; invalidateAll replaces it
        // with 0x8 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough: both masks in executeBindings include it (0xd is 1101 and
                // 0xe is 1110 in binary), so the first pass reads the user and the loan and also
                // installs the click listener.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 is the id setViewModel passes to notifyPropertyChanged; any other id returns false,
        // telling the caller the variable does not belong to this layout.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.barcode.BarcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.lorvedor.credex.android.ui.barcode.BarcodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 lies in both masks 0xd and 0xe, so a new view model rebinds the name and every
            // loan view and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones given to updateLiveDataRegistration in executeBindings; an
        // unknown id changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
            case 1 :
                return onChangeLoan((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> User, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed; returning true asks the base
        // class for a rebind, and bit 0x1 limits that rebind to the full name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoan(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan> Loan, int fieldId) {
        // Bit 0x2 falls only in mask 0xe, so a new loan value refreshes the loan views without
        // re-reading the user.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // The view model is read at click time, so a click after setViewModel reaches the current
        // one and a click while it is null does nothing; sourceId is not checked because only one
        // listener exists.
        BarcodeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.navigateBack(callbackArg);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BarcodeViewModel viewModel = this.viewModel;
        String fullName = null;
        String nextInstallmentDueDate = null;
        String contractId = null;
        String barCode = null;
        Double nextInstallmentAmount = null;
        PortfolioLoan loan = null;
        boolean notRevolving = false;

        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        LiveData<User> viewModelUser = null;
                        if (viewModel != null) {
                            // read viewModel.getUser()
                            viewModelUser = viewModel.getUser();
                        }
                        // Registering null when there is no view model drops the observer on any
                        // earlier user LiveData.
                        updateLiveDataRegistration(0, viewModelUser);

                        User user = null;
                        if (viewModelUser != null) {
                            // read viewModel.user.getValue()
                            user = viewModelUser.getValue();
                        }

                        String firstName = null;
                        String lastName = null;
                        if (user != null) {
                            // read viewModel.user.getValue().getFirstName()
                            firstName = user.getFirstName();
                            // read viewModel.user.getValue().getLastName()
                            lastName = user.getLastName();
                        }

                        // The format string comes from lenderNameText's resources; firstName and
                        // lastName are null when the view model, the user LiveData or its value is
                        // missing.
                        fullName = String.format(this.lenderNameText.getResources().getString(com.lorvedor.credex.android.R.string.fullname), firstName, lastName);
                 }
                 if ((dirtyFlags & 0xeL) != 0) {
                        LiveData<PortfolioLoan> viewModelLoan = null;
                        if (viewModel != null) {
                            // read viewModel.getLoanLiveData()
                            viewModelLoan = viewModel.getLoanLiveData();
                        }
                        updateLiveDataRegistration(1, viewModelLoan);

                        if (viewModelLoan != null) {
                            // read viewModel.loan.getValue()
                            loan = viewModelLoan.getValue();
                        }

                        LoanType contractType = null;
                        // With no loan, all five values and contractType stay null, and null is
                        // not REVOLVING, so notRevolving becomes true.
                        if (loan != null) {
                            nextInstallmentAmount = loan.getCredexNextInstallmentAmount();
                            contractType = loan.getCredexContractType();
                            nextInstallmentDueDate = loan.getCredexNextInstallmentDueDate();
                            contractId = loan.getCredexContractID();
                            barCode = loan.getCredexBarCode();
                        }

                        // the installment views are shown for every loan that is not revolving
                        notRevolving = (contractType != LoanType.REVOLVING);
                 }
         }
         // The listener is set only on the first bind; a new view model does not need a new
         // listener because onItemClick reads this.viewModel when it runs.
         if ((dirtyFlags & 0x8L) != 0) {
                        OneClickListener.setOnClickListener(this.logoImage, mClickCallback);
           }
         // This block and the one below use separate masks, so a user change (0x1) sets only the
         // name and a loan change (0x2) touches only these views.
         if ((dirtyFlags & 0xeL) != 0) {
                        BindingsKt.loadImage(this.cameraImage, barCode);
                        TextViewBindingAdapter.setText(this.loanNumberText, contractId);
                        BindingsKt.goneUnless(this.statusText, notRevolving);
                        BindingsKt.getLoanFormatDate(this.statusText, nextInstallmentDueDate);
                        BindingsKt.goneUnless(this.titleText, notRevolving);
                        BindingsKt.formatSum(this.balanceText, nextInstallmentAmount);
                        // Receives the whole loan, which is null when the view model or its loan
                        // value is missing.
                        BindingsKt.getBarcodeLoanValueText(this.interestText, loan);
                        BindingsKt.goneUnless(this.footerDivider, notRevolving);
             }
         if ((dirtyFlags & 0xdL) != 0) {
                        TextViewBindingAdapter.setText(this.lenderNameText, fullName);
             }
    }
    // dirty flag; 0x1: viewModel.user, 0x2: viewModel.loan, 0x4: viewModel, 0x8: initial bind
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
