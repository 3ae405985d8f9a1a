/*
 * Fills a loan details card from LoanDetailsViewModel by observing two LiveData sources. The user
 * source supplies a first and last name formatted into one text, and the loan source drives the
 * icon, contract id, type name and two amount rows. onFieldChange routes LiveData updates by local
 * field id to bit 1 (user) or bit 2 (loan), setViewModel sets bit 4 and invalidateAll sets bit 8.
 * executeBindings recomputes only the sections whose mask intersects the pending bits. A revolving
 * contract shows its available limit in the first row and hides the second row, while any other
 * type, including none, shows the granted amount and the total contract amount.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.User;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.models.portfolio.LoanType;
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailView;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel;
import com.google.android.material.button.MaterialButton;

public class LoanDetailsBinding8 extends LoanDetailsCardBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 8–12 of the bindings array come from this table; mapBindings fills slots 0–7 from the
     * layout itself.
     */
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener onBackClickListener;
    /**
     * Bits: 1 user LiveData changed, 2 loan LiveData changed, 4 view model set, 8 full rebind. The
     * value stays -1 until the constructor's invalidateAll sets 8.
     */
    private long dirtyFlags = -1L;

    public LoanDetailsBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(com.lorvedor.credex.android.R.id.tvLoanPaid, 8);
        viewsWithIds.put(com.lorvedor.credex.android.R.id.tvContractNoLabel, 9);
        viewsWithIds.put(com.lorvedor.credex.android.R.id.viewSeparatorContract, 10);
        viewsWithIds.put(com.lorvedor.credex.android.R.id.tvHolderLabel, 11);
        viewsWithIds.put(com.lorvedor.credex.android.R.id.viewSeparatorHolder, 12);
    }

    /**
     * A fieldId of 0 signals that the whole LiveData value changed. Only then is bit 2 set and
     * true returned, so a rebind is requested.
     */
    private boolean onLoanChanged(LiveData<PortfolioLoan> portfolioLoanLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onLoanChanged, marking bit 1 for the user source.
     */
    private boolean onUserChanged(LiveData<User> userLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 8; the masks 0xd and 0xe both include 8, so every
            // section is recomputed anyway.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the user LiveData and 1 the loan LiveData, matching the indices passed
        // to updateLiveDataRegistration; any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onLoanChanged((LiveData<PortfolioLoan>) object, fieldId);
        }
        return onUserChanged((LiveData<User>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result;
        // Variable id 5 is the view model; other ids return false.
        if (5 == variableId) {
            setViewModel((LoanDetailsViewModel) value);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(LoanDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in both masks 0xd and 0xe, so a new view model makes both LiveData sources
            // be read and registered again.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, android.view.View view) {
        // Only one click listener exists, so the id is not checked; with no view model the click
        // is dropped.
        LoanDetailsViewModel viewModel = this.mViewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.onDetailsClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isLoan;
        boolean hideLabelDivider;
        String labelValue;
        String contractId;
        String str;
        PortfolioLoan value;
        double totalContractAmount;
        // Copies and clears under the lock so that a LiveData change arriving mid-bind is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoanDetailsViewModel viewModel = this.mViewModel;
        double contractValue = 0.0;
        // 0xf covers every bit a caller can set; if none is pending, all derived values keep their
        // defaults and nothing below is applied.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is the user bit 1, the view model bit 4 and the full bit 8.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<User> user = viewModel != null ? viewModel.getUser() : null;
                // Observes this LiveData as local field 0, replacing any earlier registration at
                // that index, so swapping the view model stops updates from the old source.
                updateLiveDataRegistration(0, user);
                User user2 = user != null ? user.getValue() : null;
                String firstName = null;
                String lastName = null;
                if (user2 != null) {
                    firstName = user2.getFirstName();
                    lastName = user2.getLastName();
                }
                // The fullname string resource receives first and last name as its two arguments;
                // both stay null when the user value is absent.
                str = String.format(this.dateText.getResources().getString(com.lorvedor.credex.android.R.string.fullname), firstName, lastName);
            } else {
                str = null;
            }
            // 0xe is the loan bit 2, the view model bit 4 and the full bit 8.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<PortfolioLoan> loan = viewModel != null ? viewModel.getLoan() : null;
                updateLiveDataRegistration(1, loan);
                value = loan != null ? loan.getValue() : null;
                totalContractAmount = 0.0;
                LoanType contractType = null;
                contractId = null;
                if (value != null) {
                    totalContractAmount = value.getCredexTotalContractAmount();
                    contractType = value.getCredexContractType();
                    contractId = value.getCredexContractID();
                }
                // Any type other than REVOLVING counts as a loan, including a null type when the
                // loan value is absent. An empty card therefore shows the loan layout with zero
                // amounts.
                isLoan = contractType == LoanType.REVOLVING ? false : true;
                if ((dirtyFlags & 0xeL) != 0) {
                    // Flags 0x10-0x200 select which amount expression is evaluated below
                    if (isLoan) {
                        // These bits live only in the local copy. Of them, 0x20 later enables
                        // reading the granted amount and 0x10 the revolving limit.
                        dirtyFlags |= 32L | 128L;
                    } else {
                        dirtyFlags |= 16L | 64L;
                    }
                    dirtyFlags |= isLoan ? 512L : 256L;
                }
                labelValue = this.firstDetail.getResources().getString(isLoan ? com.lorvedor.credex.android.R.string.loan_amount : com.lorvedor.credex.android.R.string.loan_details_revolving_maximum_pay_value);
                // The first row's divider is hidden for revolving contracts, where the second row
                // is gone as well.
                hideLabelDivider = !isLoan;
            } else {
                // The loan section is not dirty, so these defaults are never written: every
                // loan-derived setter below also requires 0xe.
                totalContractAmount = 0.0;
                value = null;
                labelValue = null;
                contractId = null;
                hideLabelDivider = false;
                isLoan = false;
            }
        } else {
            totalContractAmount = 0.0;
            value = null;
            str = null;
            labelValue = null;
            contractId = null;
            hideLabelDivider = false;
            isLoan = false;
        }
        // safeUnbox turns a null limit into 0.0. Example: a revolving loan with a limit of 1500.0
        // sets 0x10, so revolvingLimit is 1500.0 and contractValue becomes 1500.0.
        double revolvingLimit = (dirtyFlags & 0x10L) != 0
                ? ViewDataBinding.safeUnbox(value != null ? value.getCredexAvailableRevolvingLimit() : null)
                : 0.0;
        // Example: a non-revolving loan with a granted amount of 2000.0 sets 0x20, so
        // contractValue becomes 2000.0; a null loan gives 0.0.
        double grantedAmount = (dirtyFlags & 0x20L) != 0 && value != null ? value.getCredexGrantedLoanAmount() : 0.0;
        if ((dirtyFlags & 0xeL) != 0) {
            contractValue = isLoan ? grantedAmount : revolvingLimit;
        }
        // Colors, the second row's label, its hidden divider and the click listener never change,
        // so they are applied only on the full rebind.
        if ((dirtyFlags & 8L) != 0) {
            OneClickListener.setOnClickListener(this.actionButton, onBackClickListener);
            LoanDetailView loanDetailView = this.firstDetail;
            loanDetailView.setDividerColor(ViewDataBinding.getColorFromResource(loanDetailView, com.lorvedor.credex.android.R.color.colorCredexGray));
            LoanDetailView loanDetailView2 = this.firstDetail;
            loanDetailView2.setLabelColor(ViewDataBinding.getColorFromResource(loanDetailView2, com.lorvedor.credex.android.R.color.colorWhite));
            LoanDetailView loanDetailView3 = this.firstDetail;
            loanDetailView3.setValueColor(ViewDataBinding.getColorFromResource(loanDetailView3, com.lorvedor.credex.android.R.color.colorWhite));
            LoanDetailView loanDetailView4 = this.secondDetail;
            loanDetailView4.setLabel(loanDetailView4.getResources().getString(com.lorvedor.credex.android.R.string.loam_returned_value));
            LoanDetailView loanDetailView5 = this.secondDetail;
            loanDetailView5.setLabelColor(ViewDataBinding.getColorFromResource(loanDetailView5, com.lorvedor.credex.android.R.color.colorWhite));
            this.secondDetail.hideDivider(true);
            LoanDetailView loanDetailView6 = this.secondDetail;
            loanDetailView6.setValueColor(ViewDataBinding.getColorFromResource(loanDetailView6, com.lorvedor.credex.android.R.color.colorWhite));
        }
        // Applies every loan-derived value in one pass; the second row's visibility follows isLoan
        // through goneUnless.
        if ((dirtyFlags & 0xeL) != 0) {
            BindingsKt.getLoanIcon(this.iconImage, value);
            this.firstDetail.setLabel(labelValue);
            this.firstDetail.setPaymentValue(contractValue);
            this.firstDetail.hideDivider(hideLabelDivider);
            BindingsKt.goneUnless(this.secondDetail, isLoan);
            this.secondDetail.setPaymentValue(totalContractAmount);
            // titleText receives the contract id.
            TextViewBindingAdapter.setText(this.titleText, contractId);
            BindingsKt.getLoanName(this.typeText, value);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // dateText receives the formatted full name built from the user, not a date.
            TextViewBindingAdapter.setText(this.dateText, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private LoanDetailsBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 2 observable local fields, the user and loan LiveData handled by onFieldChange.
        super(bindingComponent, root, 2, (MaterialButton) bindings[7], (ImageView) bindings[2], (LoanDetailView) bindings[5], (LoanDetailView) bindings[6], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[8], (View) bindings[10], (View) bindings[12]);
        // Clearing these tags, and the root's below, removes the layout's binding tags from the
        // views this binding manages before setRootTag links it to root.
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        this.firstDetail.setTag(null);
        this.secondDetail.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // Id 1 is the only click id here, and onItemClick does not check it.
        this.onBackClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
