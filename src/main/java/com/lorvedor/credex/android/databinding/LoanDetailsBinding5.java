/*
 * Binds a loan-details screen, built from four included layouts, to a LoanDetailsViewModel.
 * Setting the view model, a change in its hasHistory or loan LiveData, or a change reported by an
 * included binding ORs a bit into dirtyFlags and leads to a rebind. executeBindings then takes and
 * clears the bits under the lock and reapplies only the updates tied to them. The loan's contract
 * status picks which included roots are visible, and the history flag then adjusts the payment and
 * action layouts. invalidateAll, setLifecycleOwner, executeBindings and hasPendingBindings each
 * also act on all four included bindings.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.models.portfolio.LoanStatus;
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel;

public class LoanDetailsBinding5 extends LoanDetailsBinding4 implements ItemClickListener.Callback {
  /**
   * Describes the four layouts included under the view in slot 2; the static block fills it.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  // bits 0x1-0x20: included bindings and LiveData fields, 0x40: viewModel, 0x80: invalidate all
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ConstraintLayout summaryLayout;

  /**
   * One ItemClickListener built with source id 1 forwards taps to onItemClick, which ignores that
   * id.
   */
  private final View.OnClickListener clickListener;

  /**
   * mapBindings walks the inflated tree into a 7-slot array: slot 0 the root layout, 1 an
   * ImageView, 2 the summary container, and 3 to 6 the included bindings laid out by INCLUDES.
   */
  public LoanDetailsBinding5(DataBindingComponent _bindingComponent, View root) {
    this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
  }

  private LoanDetailsBinding5(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
    // A local field count of 6 matches the field ids 0 to 5 handled by onFieldChange; the included
    // bindings are taken from slots 6 down to 3.
    super(_bindingComponent, root, 6
        , (LoanDetailsBinding) _bindings[6], (LoanDetailsBaseBinding) _bindings[5], (LoanDetailsBinding6) _bindings[4], (LoanDetailsCardBinding) _bindings[3], (ImageView) _bindings[1]
        );
    // Marks each included binding as contained in this one, so the library schedules their rebinds
    // through this binding.
    setContainedBinding(this.includeLoanHeader);
       setContainedBinding(this.includeLoanSummary);
       setContainedBinding(this.includeLoanPayment);
       setContainedBinding(this.includeLoanActions);
       // Clears the tags the binding layout used to locate these views.
       this.ivLoanIcon.setTag(null);
       this.rootLayout = (ConstraintLayout) _bindings[0];
       this.rootLayout.setTag(null);
       this.summaryLayout = (ConstraintLayout) _bindings[2];
       this.summaryLayout.setTag(null);
       // Associates this binding with the root view so the library can look it up from the view.
       setRootTag(root);
    clickListener = new ItemClickListener(this, 1);
       // Replaces the initial -1 with only the invalidate-all bit and invalidates the includes, so
       // the first executeBindings applies everything.
       invalidateAll();
  }

  /**
   * Field id 0 is the library's id for a change to the whole observed object; any other id returns
   * false and requests no rebind. Bits 0x1, 0x2, 0x4 and 0x20 from the included bindings are in
   * none of executeBindings' masks; they keep hasPendingBindings true until the next pass, which
   * always runs the includes' own bindings.
   */
  private boolean onActiveListChanged(LoanDetailsBinding LoanDetailsBinding, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    return true;
  }

  private boolean onActiveSummaryChanged(LoanDetailsBaseBinding LoanDetailsBaseBinding,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    return true;
  }

  private boolean onInactiveHistoryChanged(LoanDetailsBinding6 LoanDetailsBinding6, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    return true;
  }

  private boolean onInactiveSummaryChanged(LoanDetailsCardBinding LoanDetailsCardBinding, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  /**
   * Bit 0x8 lies in masks 0xd8 and 0xc8, so a hasHistory change re-reads only that flag and
   * reapplies the payment visibility and the action height.
   */
  private boolean onLoanFlagChanged(LiveData<Boolean> mloanFlag, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    return true;
  }

  /**
   * Bit 0x10 lies in masks 0xd8 and 0xd0, so a loan change re-reads the status and reapplies only
   * the four visibility calls.
   */
  private boolean onLoanChanged(LiveData<PortfolioLoan> mloan, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    return true;
  }

  /**
   * Assigning 0x80 instead of OR-ing is enough because 0x80 is part of every mask executeBindings
   * tests, so one full pass covers whatever bits it overwrites.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x80L;
    }
    includeLoanActions.invalidateAll();
    includeLoanPayment.invalidateAll();
    includeLoanSummary.invalidateAll();
    includeLoanHeader.invalidateAll();
    requestRebind();
  }

  /**
   * Routes by the local id given at registration: 3 and 4 are the LiveData fields registered in
   * executeBindings, the others are the included bindings; an unknown id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onInactiveSummaryChanged((LoanDetailsCardBinding) object, fieldId);
      case 1 :
        return onInactiveHistoryChanged((LoanDetailsBinding6) object, fieldId);
      case 2 :
        return onActiveSummaryChanged((LoanDetailsBaseBinding) object, fieldId);
      case 3 :
        return onLoanFlagChanged((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onLoanChanged((LiveData<PortfolioLoan>) object, fieldId);
      case 5 :
        return onActiveListChanged((LoanDetailsBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Passes the same owner to every include so their LiveData observers follow this lifecycle.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeLoanActions.setLifecycleOwner(lifecycleOwner);
    includeLoanPayment.setLifecycleOwner(lifecycleOwner);
    includeLoanSummary.setLifecycleOwner(lifecycleOwner);
    includeLoanHeader.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Only variable id 5, the id setViewModel announces, is accepted; any other id returns false so
   * the caller knows it was not handled.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      setViewModel((LoanDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * A null view model is allowed: the next pass unregisters both LiveData fields, status and flag
   * read as false, and all four includes are hidden.
   */
  public void setViewModel(@Nullable LoanDetailsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /**
   * The source id is ignored, so every tap routed here calls navigateUp with the tapped view;
   * without a view model the tap is dropped.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    // viewModel
    LoanDetailsViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.navigateUp(view);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    LoanDetailsViewModel viewModel = mViewModel;
    // loan
    PortfolioLoan loan = null;
    // loan.credexContractStatus
    LoanStatus loanCredexContractStatus = null;
    // loan.credexContractStatus == LoanStatus.ACTIVE
    boolean loanCredexContractStatusEnumLoanStatusACTIVE = false;
    // loan.credexContractStatus == LoanStatus.INACTIVE
    boolean loanCredexContractStatusEnumLoanStatusINACTIVE = false;
    boolean loanFlagGetValue = false;
    androidx.lifecycle.LiveData<Boolean> mloanFlag = null;
    androidx.lifecycle.LiveData<PortfolioLoan> mloan = null;

    // 0xd8 is the union of the two read masks below, 0xc8 for the history flag and 0xd0 for the
    // loan; bit 0x40 or 0x80 triggers both. Example: only the loan changed, dirtyFlags is 0x10, so
    // 0xc8 fails, 0xd0 passes, and the flag keeps its default false without being used.
    if ((dirtyFlags & 0xd8L) != 0) {
      if ((dirtyFlags & 0xc8L) != 0) {

        if (viewModel != null) {
          // read viewModel.hasHistory
          mloanFlag = viewModel.getHasHistory();
        }
        // Moves field 3's observer to the current LiveData and drops any previous one; a null
        // argument only unregisters.
        updateLiveDataRegistration(3, mloanFlag);

        // safeUnbox turns a missing LiveData or a null value into false.
        loanFlagGetValue = safeUnbox(mloanFlag != null ? mloanFlag.getValue() : null);
      }
      if ((dirtyFlags & 0xd0L) != 0) {

        if (viewModel != null) {
          // read viewModel.loan
          mloan = viewModel.getLoan();
        }
        updateLiveDataRegistration(4, mloan);

        if (mloan != null) {
          // read viewModel.loan.getValue()
          loan = mloan.getValue();
        }
        if (loan != null) {
          // read loan.credexContractStatus
          loanCredexContractStatus = loan.getCredexContractStatus();
        }
        // A null loan or null status matches neither constant, so both flags stay false and every
        // include is hidden below.
        loanCredexContractStatusEnumLoanStatusACTIVE = (loanCredexContractStatus) == (LoanStatus.ACTIVE);
        loanCredexContractStatusEnumLoanStatusINACTIVE = (loanCredexContractStatus) == (LoanStatus.INACTIVE);
      }
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      // ACTIVE shows header and summary, INACTIVE shows payment and actions, and any other status
      // hides all four.
      BindingsKt.goneUnless(this.includeLoanHeader.getRoot(), loanCredexContractStatusEnumLoanStatusACTIVE);
      BindingsKt.goneUnless(this.includeLoanSummary.getRoot(), loanCredexContractStatusEnumLoanStatusACTIVE);
      BindingsKt.goneUnless(this.includeLoanPayment.getRoot(), loanCredexContractStatusEnumLoanStatusINACTIVE);
      BindingsKt.goneUnless(this.includeLoanActions.getRoot(), loanCredexContractStatusEnumLoanStatusINACTIVE);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

        // Runs on a new view model or full invalidation; the payment include receives it through
        // setLoanDetails.
        this.includeLoanHeader.setViewModel(viewModel);
        this.includeLoanSummary.setViewModel(viewModel);
        this.includeLoanPayment.setLoanDetails(viewModel);
        this.includeLoanActions.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      // Applied after the status visibility, so when both are dirty in one pass the history flag
      // decides the payment root: an INACTIVE loan with hasHistory false is first shown, then
      // hidden here.
      BindingsKt.goneUnless(this.includeLoanPayment.getRoot(),loanFlagGetValue);
      BindingsKt.setHeight(this.includeLoanActions.getRoot(),loanFlagGetValue);
    }
    // The click listener is attached only on a full invalidation, which the constructor always
    // triggers.
    if ((dirtyFlags & 0x80L) != 0) {

      OneClickListener.setOnClickListener(this.ivLoanIcon, clickListener);
    }
    // Runs after each include received the view model, so they bind with it in this same pass.
    executeBindingsOn(includeLoanActions);
    executeBindingsOn(includeLoanPayment);
    executeBindingsOn(includeLoanSummary);
    executeBindingsOn(includeLoanHeader);
  }

  /**
   * True if this binding has dirty bits or any include still has work; the includes are checked
   * after the lock is released.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includeLoanActions.hasPendingBindings()) {
      return true;
    }
    if (includeLoanPayment.hasPendingBindings()) {
      return true;
    }
    if (includeLoanSummary.hasPendingBindings()) {
      return true;
    }
    if (includeLoanHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  static {
            // Seven slots in total; the four layouts are included under the view in slot 2 and
            // fill slots 3 to 6 in the order listed, each paired with its layout resource.
            INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    INCLUDES.setIncludes(2, new String[] {"layout_inactive_loan_details_summary" , "layout_inactive_loan_details_history" , "layout_active_loan_details_summary" , "layout_active_loan_details_list"
          }, new int[] { 3 , 4 , 5 , 6
          },new int[] { R.layout.layout_inactive_loan_details_summary
              , R.layout.layout_inactive_loan_details_history
              , R.layout.layout_active_loan_details_summary
              , R.layout.layout_active_loan_details_list
          });
            // No views are located by id alone.
            VIEWS_WITH_IDS = null;

  }
}
