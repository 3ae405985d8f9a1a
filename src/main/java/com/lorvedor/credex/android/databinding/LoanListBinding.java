/*
 * Keeps the loan screen's views in step with a LoanViewModel. It observes six LiveData values from
 * the view model: the loans resource and five Boolean visibility flags. Each change reaches
 * onFieldChange, which sets one bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the flags, re-reads only the sources whose bit is set, and pushes the values to
 * icons, groups, the radio group and six included bindings before flushing those children. Three
 * clickable views send ItemClickListener ids 1 to 3 into onItemClick, which calls the matching
 * view-model handler.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.common.models.portfolio.LoansResponse;
import com.lorvedor.credex.android.ui.loan.LoanViewModel;

public class LoanListBinding extends LoanFragmentBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback  {

    /**
     * Describes a 26-slot bindings array. The root (slot 0) includes one layout, placed in slot
     * 11. The view in slot 3 includes five layouts, placed in slots 12 to 16 in the order listed.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots in the same array, so
     * mapBindings can place them. For example, rvLoanList lands in slot 25 and becomes the
     * constructor's last argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(
            0, new String[]{"layout_loan_top_section"},
            new int[]{11},
            new int[]{com.lorvedor.credex.android.R.layout.layout_loan_top_section});
        sIncludes.setIncludes(
            3, new String[]{"layout_no_active_loan_personal", "layout_no_active_loan", "layout_no_active_revolving_loan", "layout_apply_for_personal_loan", "layout_apply_for_loan"},
            new int[]{12, 13, 14, 15, 16},
            new int[]{com.lorvedor.credex.android.R.layout.layout_no_active_loan_personal, com.lorvedor.credex.android.R.layout.layout_no_active_loan, com.lorvedor.credex.android.R.layout.layout_no_active_revolving_loan, com.lorvedor.credex.android.R.layout.layout_apply_for_personal_loan, com.lorvedor.credex.android.R.layout.layout_apply_for_loan});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.dashboardCornerShadow, 9);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.pbLoading, 10);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.rbFilterActive, 17);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.rbFilterInactive, 18);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.barrierTopSection, 19);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.nsvLoans, 20);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvNoActiveCreditTitle, 21);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvNoActiveCreditInfo, 22);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvNoInactiveCreditTitle, 23);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvNoInactiveCreditInfo, 24);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.rvLoanList, 25);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * The slot-3 container that holds the five included layouts; it is kept only so its tag can be
     * cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mEmptyStateLayout;
    // dirty bits: one per observed field, plus the view model (0x1000) and the initial bind (0x2000)
    private long mDirtyFlags = -1L;
    /**
     * Cached across passes, so a new view model rebinds the same listener instance instead of
     * allocating another.
     */
    private FilterCheckedListener mFilterListener;
    /**
     * Click callbacks; the number in each name is the source id that onItemClick switches on.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;


    public LoanListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the 26 slots that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LoanListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable local fields, matching onFieldChange's cases 0 to 11.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.view.View) bindings[9]
            , (com.lorvedor.credex.android.databinding.SimpleIconTextBinding) bindings[15]
            , (com.lorvedor.credex.android.databinding.IconTextItemBinding) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.lorvedor.credex.android.databinding.LayoutNoActiveRevolvingLoanBinding) bindings[11]
            , (com.lorvedor.credex.android.databinding.LoanActionsBinding) bindings[13]
            , (com.lorvedor.credex.android.databinding.LoanBinding3) bindings[12]
            , (com.lorvedor.credex.android.databinding.LoanBinding4) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.view.View) bindings[10]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            );
        // Registers each included binding as a child, so the parent's lifecycle owner and rebinds
        // reach it.
        setContainedBinding(this.loanCard);
        setContainedBinding(this.bottomCard);
        // Clears the tag mapBindings used to find each bound view, leaving the tag free for other
        // use.
        this.iconFourth.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        setContainedBinding(this.headerItem);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mEmptyStateLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mEmptyStateLayout.setTag(null);
        setContainedBinding(this.detailItem);
        setContainedBinding(this.amountItem);
        setContainedBinding(this.dueItem);
        this.groupPrimary.setTag(null);
        this.groupSecondary.setTag(null);
        this.radioGroup.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 3);
        mCallback2 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // Schedules the first full pass, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        headerItem.invalidateAll();
        amountItem.invalidateAll();
        detailItem.invalidateAll();
        dueItem.invalidateAll();
        loanCard.invalidateAll();
        bottomCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerItem.hasPendingBindings()) {
            return true;
        }
        if (amountItem.hasPendingBindings()) {
            return true;
        }
        if (detailItem.hasPendingBindings()) {
            return true;
        }
        if (dueItem.hasPendingBindings()) {
            return true;
        }
        if (loanCard.hasPendingBindings()) {
            return true;
        }
        if (bottomCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerItem.setLifecycleOwner(lifecycleOwner);
        amountItem.setLifecycleOwner(lifecycleOwner);
        detailItem.setLifecycleOwner(lifecycleOwner);
        dueItem.setLifecycleOwner(lifecycleOwner);
        loanCard.setLifecycleOwner(lifecycleOwner);
        bottomCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the view model variable
        if (5 == variableId) {
            setViewModel((LoanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1000, which appears in every read mask. The next pass therefore fetches every
     * LiveData from the new model and moves the observers onto it.
     */
    public void setViewModel(LoanViewModel ViewModel) {
        this.loanViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNoSingleSpl((com.lorvedor.credex.android.databinding.SimpleIconTextBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoans((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.portfolio.LoansResponse>>) object, fieldId);
            case 2 :
                return onChangeLayoutNoActiveSpl((com.lorvedor.credex.android.databinding.LoanActionsBinding) object, fieldId);
            case 3 :
                return onChangeLayoutNoPersonalLoan((com.lorvedor.credex.android.databinding.LoanBinding3) object, fieldId);
            case 4 :
                return onChangeViewModelLoanVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFilterVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangePartSubscriptionsInfo((com.lorvedor.credex.android.databinding.IconTextItemBinding) object, fieldId);
            case 7 :
                return onChangeViewModelRevolvingCardVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeLayoutNoActiveRevolving((com.lorvedor.credex.android.databinding.LayoutNoActiveRevolvingLoanBinding) object, fieldId);
            case 9 :
                return onChangeViewModelNoLoanVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangePartLoaneePack((com.lorvedor.credex.android.databinding.LoanBinding4) object, fieldId);
            case 11 :
                return onChangeViewModelInactiveLoanVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNoSingleSpl(com.lorvedor.credex.android.databinding.SimpleIconTextBinding LayoutNoSingleSpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed, which is how a LiveData value change
     * arrives. For example, a new loans value sets 0x2, so the next pass enters the 0x3002 block
     * and calls showDataLoading again. Other field ids return false and schedule nothing.
     */
    private boolean onChangeViewModelLoans(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.portfolio.LoansResponse>> ViewModelLoans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoActiveSpl(com.lorvedor.credex.android.databinding.LoanActionsBinding LayoutNoActiveSpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoPersonalLoan(com.lorvedor.credex.android.databinding.LoanBinding3 LayoutNoPersonalLoan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoanVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoanVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFilterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePartSubscriptionsInfo(com.lorvedor.credex.android.databinding.IconTextItemBinding PartSubscriptionsInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRevolvingCardVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRevolvingCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoActiveRevolving(com.lorvedor.credex.android.databinding.LayoutNoActiveRevolvingLoanBinding LayoutNoActiveRevolving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoLoanVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoLoanVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePartLoaneePack(com.lorvedor.credex.android.databinding.LoanBinding4 PartLoaneePack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInactiveLoanVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInactiveLoanVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelNoLoanVisibleGetValue = false;
        boolean ViewModelInactiveLoanVisibleGetValue = false;
        LiveData<Boolean> ViewModelInactiveLoanVisibleGet = null;
        LiveData<Boolean> ViewModelRevolvingCardVisibleGet = null;
        LiveData<Boolean> ViewModelLoanVisibleGet = null;
        boolean ViewModelLoanVisibleGetValue = false;
        LiveData<Boolean> ViewModelNoLoanVisibleGet = null;
        boolean ViewModelFilterVisibleGetValue = false;
        FilterCheckedListener viewModelFilterStatusAndroidxDatabindingAdply = null;
        LiveData<Resource<LoansResponse>> ViewModelLoans = null;
        boolean ViewModelRevolvingCardVisibleGetValue = false;
        LiveData<Boolean> ViewModelFilterVisibleGet = null;
        LoanViewModel ViewModel = this.loanViewModel;

        // 0x3ab2 is the union of every bit read below: 0x2, 0x10, 0x20, 0x80, 0x200, 0x800, plus
        // 0x1000 and 0x2000. If only a child-layout bit such as 0x1 is set, no LiveData is read
        // and only the child flushes at the end run.
        if ((dirtyFlags & 0x3ab2L) != 0) {
            if ((dirtyFlags & 0x3002L) != 0) {
                // read viewModel.loans
                if (ViewModel != null) {
                    ViewModelLoans = ViewModel.getLoansResourceLive();
                }
                // Observes the loans LiveData as local field 1 under the lifecycle owner,
                // replacing any earlier registration in that slot. A null model passes null here.
                this.updateLiveDataRegistration(1, ViewModelLoans);

                if (ViewModelLoans != null) {
                    // read viewModel.loans.value
                    Resource<LoansResponse> ViewModelLoansGetValue = ViewModelLoans.getValue();
                }
            }
            // Runs when loanVisible changed (0x10), the model changed or on the first pass.
            // safeUnbox turns a null LiveData or a null value into false.
            if ((dirtyFlags & 0x3010L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.loanVisible
                    ViewModelLoanVisibleGet = ViewModel.getLoanVisible();
                }
                this.updateLiveDataRegistration(4, ViewModelLoanVisibleGet);

                // read viewModel.loanVisible.value
                ViewModelLoanVisibleGetValue = ViewDataBinding.safeUnbox(ViewModelLoanVisibleGet != null ? ViewModelLoanVisibleGet.getValue() : null);
            }
            // The listener is built only for a non-null model. With a null model the variable
            // stays null, so the radio group gets no checked-change listener.
            if ((dirtyFlags & 0x3000L) != 0 && ViewModel != null) {
                viewModelFilterStatusAndroidxDatabindingAdply = mFilterListener;
                if(viewModelFilterStatusAndroidxDatabindingAdply == null) {
                    viewModelFilterStatusAndroidxDatabindingAdply = new FilterCheckedListener();
                    mFilterListener = viewModelFilterStatusAndroidxDatabindingAdply;
                }
                viewModelFilterStatusAndroidxDatabindingAdply = viewModelFilterStatusAndroidxDatabindingAdply.bindViewModel(ViewModel);
            }
            // The flag for the radio group's visibility comes from getHasLoansLive and is
            // registered as field 5.
            if ((dirtyFlags & 0x3020L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.filterVisible
                    ViewModelFilterVisibleGet = ViewModel.getHasLoansLive();
                }
                this.updateLiveDataRegistration(5, ViewModelFilterVisibleGet);

                // read viewModel.filterVisible.value
                ViewModelFilterVisibleGetValue = ViewDataBinding.safeUnbox(ViewModelFilterVisibleGet != null ? ViewModelFilterVisibleGet.getValue() : null);
            }
            // One revolving-card flag drives both the loanCard and bottomCard roots below.
            if ((dirtyFlags & 0x3080L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.revolvingCardVisible
                    ViewModelRevolvingCardVisibleGet = ViewModel.getRevolvingCardVisible();
                }
                this.updateLiveDataRegistration(7, ViewModelRevolvingCardVisibleGet);

                // read viewModel.revolvingCardVisible.value
                ViewModelRevolvingCardVisibleGetValue = ViewDataBinding.safeUnbox(ViewModelRevolvingCardVisibleGet != null ? ViewModelRevolvingCardVisibleGet.getValue() : null);
            }
            // The no-loan flag from getNoActiveLoans is registered as field 9 and feeds seven
            // views below.
            if ((dirtyFlags & 0x3200L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.noLoanVisible
                    ViewModelNoLoanVisibleGet = ViewModel.getNoActiveLoans();
                }
                this.updateLiveDataRegistration(9, ViewModelNoLoanVisibleGet);

                // read viewModel.noLoanVisible.value
                ViewModelNoLoanVisibleGetValue = ViewDataBinding.safeUnbox(ViewModelNoLoanVisibleGet != null ? ViewModelNoLoanVisibleGet.getValue() : null);
            }
            // The flag from getHasInactiveFilter is registered as field 11 and controls
            // groupSecondary.
            if ((dirtyFlags & 0x3800L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.inactiveLoanVisible
                    ViewModelInactiveLoanVisibleGet = ViewModel.getHasInactiveFilter();
                }
                this.updateLiveDataRegistration(11, ViewModelInactiveLoanVisibleGet);

                // read viewModel.inactiveLoanVisible.value
                ViewModelInactiveLoanVisibleGetValue = ViewDataBinding.safeUnbox(ViewModelInactiveLoanVisibleGet != null ? ViewModelInactiveLoanVisibleGet.getValue() : null);
            }
        }
        // Both card roots get the same value, so they are shown or hidden together.
        if ((dirtyFlags & 0x3080L) != 0) {
            BindingsKt.goneUnless(this.loanCard.getRoot(), ViewModelRevolvingCardVisibleGetValue);
            BindingsKt.goneUnless(this.bottomCard.getRoot(), ViewModelRevolvingCardVisibleGetValue);
        }
        // Runs only on a full invalidation, since the callbacks are final and do not depend on the
        // model. Click handling then goes through OneClickListener.
        if ((dirtyFlags & 0x2000L) != 0) {
            OneClickListener.setOnClickListener(this.loanCard.getRoot(), mCallback3);
            OneClickListener.setOnClickListener(this.bottomCard.getRoot(), mCallback2);
            OneClickListener.setOnClickListener(this.iconFourth, mCallback1);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // iconFourth's visibility follows loanVisible, while its click (callback 1) goes to
            // onIconEyeClick.
            BindingsKt.goneUnless(this.iconFourth, ViewModelLoanVisibleGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // Three icons, three child roots and groupPrimary all take the no-loan flag in one
            // step.
            BindingsKt.goneUnless(this.iconFirst, ViewModelNoLoanVisibleGetValue);
            BindingsKt.goneUnless(this.iconSecond, ViewModelNoLoanVisibleGetValue);
            BindingsKt.goneUnless(this.iconThird, ViewModelNoLoanVisibleGetValue);
            BindingsKt.goneUnless(this.detailItem.getRoot(), ViewModelNoLoanVisibleGetValue);
            BindingsKt.goneUnless(this.amountItem.getRoot(), ViewModelNoLoanVisibleGetValue);
            BindingsKt.goneUnless(this.dueItem.getRoot(), ViewModelNoLoanVisibleGetValue);
            BindingsKt.goneUnless(this.groupPrimary, ViewModelNoLoanVisibleGetValue);
        }
        // The model reaches the four child bindings that use it. They rebind it in their own
        // executeBindings, called at the end of this pass.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.headerItem.setModel(ViewModel);
            this.detailItem.setViewModel(ViewModel);
            this.amountItem.setViewModel(ViewModel);
            this.dueItem.setViewModel(ViewModel);
            // The second argument is the inverse-binding listener, left null. Passing a null first
            // argument removes the checked-change listener.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, viewModelFilterStatusAndroidxDatabindingAdply, null);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            BindingsKt.goneUnless(this.groupSecondary, ViewModelInactiveLoanVisibleGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // Receives the LiveData itself, not its value.
            BindingsKt.showDataLoading(this.bottomSeparator, ViewModelLoans);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            BindingsKt.goneUnless(this.radioGroup, ViewModelFilterVisibleGetValue);
        }
        // The children run after this pass has given them the current model, so they bind it in
        // the same frame.
        executeBindingsOn(headerItem);
        executeBindingsOn(amountItem);
        executeBindingsOn(detailItem);
        executeBindingsOn(dueItem);
        executeBindingsOn(loanCard);
        executeBindingsOn(bottomCard);
    }
    // Listener Stub Implementations
    public static class FilterCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener{
        /**
         * Set by bindViewModel. A checked change before any bind would dereference null here.
         */
        private LoanViewModel mViewModel;
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            // Forwards the group and the newly checked button id unchanged.
            this.mViewModel.onFilterChecked(arg0, arg1);
        }
        /**
         * Returns null for a null model, so the adapter installs no listener rather than one with
         * nothing to call.
         */
        public FilterCheckedListener bindViewModel(LoanViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor: 1 is iconFourth, 2 is the bottomCard root and 3 is
        // the loanCard root. Each case copies the field once, so the null check and the call use
        // the same reference.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                LoanViewModel loanViewModel = this.loanViewModel;
                if (loanViewModel != null) {
                    loanViewModel.onIconEyeClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                LoanViewModel loanViewModel = this.loanViewModel;
                if (loanViewModel != null) {
                    loanViewModel.onApplyForLoanClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                LoanViewModel loanViewModel = this.loanViewModel;
                if (loanViewModel != null) {
                    loanViewModel.onApplyForPersonalLoanClick();
                }
                break;
            }
        }
    }
}
