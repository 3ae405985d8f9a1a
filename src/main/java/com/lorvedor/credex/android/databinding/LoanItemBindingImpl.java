/*
 * Binds one loan row. A PortfolioLoan and a PortfolioLoanListener come in through setVariable or
 * the two setters. Each setter sets a bit in mDirtyFlags and asks for a rebind, and
 * executeBindings later reads the loan, derives the values the row shows and pushes them into the
 * views through BindingsKt helpers. The loan's contract type splits the row into two shapes:
 * non-REVOLVING loans feed the granted amount and due-date views, while REVOLVING ones feed the
 * available limit and the installment views. Two click listeners route button taps back through
 * onItemClick, which reads the listener and the loan at tap time. mDirtyFlags is shared by the
 * setters and the binding pass and is only touched under the instance lock.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.callback.ItemClickListener;

public class LoanItemBindingImpl extends PortfolioLoanBinding  implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    /**
     * Null because this row layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression, mapped to their slots in the bindings
     * array: the two barriers take slots 12 and 13, after the bound views in slots 0 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.barrierMonthlyValue, 12);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.barrierLoanMaturity, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    // listeners
    private final android.view.View.OnClickListener payClickListener;
    /**
     * Both listeners are created once in the constructor and attached only on the first binding
     * pass (bit 0x4).
     */
    private final android.view.View.OnClickListener detailsClickListener;

    public LoanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 14-slot array (indices 0 to 13), which the
        // private constructor casts into the typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LoanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; none are observed, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to locate each bound view, now that every view is
        // held in a field.
        this.btnPrimary.setTag(null);
        this.btnSecondary.setTag(null);
        this.ivStatus.setTag(null);
        // Slot 0 is the row's top ConstraintLayout.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvName.setTag(null);
        this.tvAmount.setTag(null);
        this.tvDate.setTag(null);
        this.tvStatus.setTag(null);
        this.tvInterest.setTag(null);
        this.tvDueDate.setTag(null);
        this.tvBalance.setTag(null);
        this.tvTerm.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        this.detailsClickListener = new ItemClickListener(this, 1);
        this.payClickListener = new ItemClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with just the initial-binding bit
        // and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-binding bit. executeBindings tests the loan group with mask
                // 0x5, so this one bit also recomputes every loan-derived view as well as
                // attaching the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the read is taken under the same lock the
            // setters and executeBindings hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 and 1 are the binding variable ids for the loan and the listener; any other id returns
        // false so the caller knows this layout has no such variable.
        if (2 == variableId) {
            setPortfolioLoan((com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan) variable);
        }
        else if (1 == variableId) {
            setPortfolioItem((com.lorvedor.credex.android.ui.portfolio.PortfolioLoanListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPortfolioItem(com.lorvedor.credex.android.ui.portfolio.PortfolioLoanListener PortfolioItem) {
        // No view reads the listener during binding; onItemClick picks it up at tap time, so a new
        // listener takes effect on the next click.
        this.portfolioItem = PortfolioItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable id 1 changed, then schedules a pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPortfolioLoan(com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan PortfolioLoan) {
        // Bit 0x1 together with 0x4 makes up the 0x5 mask that recomputes every loan-derived view
        // on the next pass.
        this.portfolioLoan = PortfolioLoan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits that a setter sets during the rest of
            // this pass trigger another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan portfolioLoan = this.portfolioLoan;
        java.lang.Double credexNextInstallmentAmount = null;
        java.lang.String portfolioLoanGetCredexNextInstallmentDueDate = null;
        double portfolioLoanGetCredexAvailableRevolvingLimitJavaLangObjectNullDoubleDoubleValue = 0.0;
        double portfoliodueJavaLangDoubleDoubleValue = 0.0;
        double portfolioLoanGetCredexGrantedLoanAmountJavaLangObjectNullDoubleDoubleValue = 0.0;
        boolean portfolioLoanGetCredexContractTypeBorrowerLoanPortfolioCredexLoanTypeRevolving = false;
        boolean portfolioLoanGetCredexContractTypeNotRevolving = false;
        com.lorvedor.credex.android.common.models.portfolio.LoanType portfolioLoanGetCredexContractType = null;
        boolean portfoliodueJavaLangObjectNull = false;
        double portfolioinstallmentJavaLangDoubleDoubleValue = 0.0;

        // Runs when the loan changed or on the first pass. With a null loan all three reads stay
        // null, so the amount counts as missing and the contract type counts as not REVOLVING.
        if ((dirtyFlags & 0x5L) != 0) {



                if (portfolioLoan != null) {
                    // read portfolioLoan.getCredexNextInstallmentAmount()
                    credexNextInstallmentAmount = portfolioLoan.getCredexNextInstallmentAmount();
                    // read portfolioLoan.getCredexContractType()
                    portfolioLoanGetCredexContractType = portfolioLoan.getCredexContractType();
                    // read portfolioLoan.getCredexNextInstallmentDueDate()
                    portfolioLoanGetCredexNextInstallmentDueDate = portfolioLoan.getCredexNextInstallmentDueDate();
                }


                // read portfolioLoan.getCredexNextInstallmentAmount() == null
                portfoliodueJavaLangObjectNull = (credexNextInstallmentAmount) == (null);
                // read portfolioLoan.getCredexContractType() != LoanType.REVOLVING
                portfolioLoanGetCredexContractTypeNotRevolving = (portfolioLoanGetCredexContractType) != (com.lorvedor.credex.android.common.models.portfolio.LoanType.REVOLVING);
                // read portfolioLoan.getCredexContractType() == LoanType.REVOLVING
                portfolioLoanGetCredexContractTypeBorrowerLoanPortfolioCredexLoanTypeRevolving = (portfolioLoanGetCredexContractType) == (com.lorvedor.credex.android.common.models.portfolio.LoanType.REVOLVING);
            // Adds bit 0x10 or 0x8 to the local copy only, to pick which branch value is read
            // below; 0x40 or 0x20 records whether the next installment amount is null.
            if((dirtyFlags & 0x5L) != 0) {
                if(portfoliodueJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // null != REVOLVING is true, so a null loan or a null contract type takes the 0x10
                // branch.
                if(portfolioLoanGetCredexContractTypeNotRevolving) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read portfolioLoan.getCredexNextInstallmentAmount() == null ? 0.0 : portfolioLoan.getCredexNextInstallmentAmount()
                portfoliodueJavaLangDoubleDoubleValue = portfoliodueJavaLangObjectNull ? 0.0 : credexNextInstallmentAmount.doubleValue();
        }
        // Only the branch picked above is read. For a non-REVOLVING loan this is the granted
        // amount; with a null loan the value stays 0.0.
        if ((dirtyFlags & 0x10L) != 0) {

                if (portfolioLoan != null) {
                    // read portfolioLoan.getCredexGrantedLoanAmount()
                    portfolioLoanGetCredexGrantedLoanAmountJavaLangObjectNullDoubleDoubleValue = portfolioLoan.getCredexGrantedLoanAmount();
                }
        }
        // For REVOLVING loans the available limit is read, and safeUnbox turns a null limit into
        // 0.0. For example, a REVOLVING loan with no limit sends formatSum(0.0) to tvDueDate.
        if ((dirtyFlags & 0x8L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(portfolioLoan.getCredexAvailableRevolvingLimit())
                portfolioLoanGetCredexAvailableRevolvingLimitJavaLangObjectNullDoubleDoubleValue = ViewDataBinding.safeUnbox(portfolioLoan != null ? portfolioLoan.getCredexAvailableRevolvingLimit() : null);
        }
        // Picks the value tvDueDate shows: the granted amount when the loan is not REVOLVING, the
        // available limit when it is.
        if ((dirtyFlags & 0x5L) != 0) {

                // read portfolioLoan.getCredexContractType() != LoanType.REVOLVING ? portfolioLoan.getCredexGrantedLoanAmount() : portfolioLoan.getCredexAvailableRevolvingLimit()
                portfolioinstallmentJavaLangDoubleDoubleValue = portfolioLoanGetCredexContractTypeNotRevolving ? portfolioLoanGetCredexGrantedLoanAmountJavaLangObjectNullDoubleDoubleValue : portfolioLoanGetCredexAvailableRevolvingLimitJavaLangObjectNullDoubleDoubleValue;
        }
        // The listeners are attached only on the first pass. Later loan or listener changes leave
        // them in place, because they read the current state when tapped.
        if ((dirtyFlags & 0x4L) != 0) {

                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.btnPrimary, (android.view.View.OnClickListener)this.payClickListener);
                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.btnSecondary, (android.view.View.OnClickListener)this.detailsClickListener);
        }
        // tvAmount and tvDate get the not-REVOLVING flag and tvBalance and tvTerm get the
        // REVOLVING flag, so each loan sends opposite values to the two pairs. tvStatus gets the
        // next installment amount with null turned into 0.0, while tvTerm gets the raw Double,
        // which may be null.
        if ((dirtyFlags & 0x5L) != 0) {

                com.lorvedor.credex.android.common.BindingsKt.getLoanIcon(this.ivStatus, portfolioLoan);
                com.lorvedor.credex.android.common.BindingsKt.getLoanName(this.tvName, portfolioLoan);
                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvAmount, portfolioLoanGetCredexContractTypeNotRevolving);
                com.lorvedor.credex.android.common.BindingsKt.getLoanFormatDate(this.tvDate, portfolioLoanGetCredexNextInstallmentDueDate);
                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvDate, portfolioLoanGetCredexContractTypeNotRevolving);
                com.lorvedor.credex.android.common.BindingsKt.formatTotalSum(this.tvStatus, portfoliodueJavaLangDoubleDoubleValue);
                com.lorvedor.credex.android.common.BindingsKt.getPortfolioTotalSumText(this.tvInterest, portfolioLoan);
                com.lorvedor.credex.android.common.BindingsKt.formatSum(this.tvDueDate, portfolioinstallmentJavaLangDoubleDoubleValue);
                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvBalance, portfolioLoanGetCredexContractTypeBorrowerLoanPortfolioCredexLoanTypeRevolving);
                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tvTerm, portfolioLoanGetCredexContractTypeBorrowerLoanPortfolioCredexLoanTypeRevolving);
                com.lorvedor.credex.android.common.BindingsKt.formatSum(this.tvTerm, credexNextInstallmentAmount);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 is the details listener on btnSecondary. A null listener makes the tap do
            // nothing, and the loan passed on may be null if none was set.
            case 1: {
                // localize variables for thread safety
                // portfolioItem
                com.lorvedor.credex.android.ui.portfolio.PortfolioLoanListener portfolioItem = this.portfolioItem;
                // portfolioLoan
                com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan portfolioLoan = this.portfolioLoan;
                // portfolioItem != null
                boolean portfolioItemJavaLangObjectNull = false;



                portfolioItemJavaLangObjectNull = (portfolioItem) != (null);
                if (portfolioItemJavaLangObjectNull) {



                    portfolioItem.onMoreClick(portfolioLoan);
                }
                break;
            }
            // Case 2 is the pay listener on btnPrimary; it is sent to onRepayClick under the same
            // null rule.
            case 2: {
                // localize variables for thread safety
                // portfolioItem
                com.lorvedor.credex.android.ui.portfolio.PortfolioLoanListener portfolioItem = this.portfolioItem;
                // portfolioLoan
                com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan portfolioLoan = this.portfolioLoan;
                // portfolioItem != null
                boolean portfolioItemJavaLangObjectNull = false;



                portfolioItemJavaLangObjectNull = (portfolioItem) != (null);
                if (portfolioItemJavaLangObjectNull) {




                    portfolioItem.onRepayClick(portfolioLoan);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): portfolioLoan
        flag 1 (0x2L): portfolioItem
        flag 2 (0x4L): initial binding
        flag 3 (0x8L): contract type is REVOLVING
        flag 4 (0x10L): contract type is not REVOLVING
        flag 5 (0x20L): next installment amount present
        flag 6 (0x40L): next installment amount null
    flag mapping end*/
}
