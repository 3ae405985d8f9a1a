/*
 * Binds the portfolio screen to a PortfolioViewModel and five included layouts. setViewModel sets
 * bit 0x100. executeBindings then re-registers observers on the view model's loans, user and
 * loading LiveData, passes the view model down to headerLayout and listLayout, sets visibility and
 * loading state, and finally runs each included binding. Changes in those LiveData arrive through
 * onFieldChange, which sets one bit per source so the next pass redoes only the work behind that
 * bit. Invalidation, pending checks and the lifecycle owner are forwarded to the includes, and
 * taps on three included roots go through onItemClick to view model actions.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.callback.ItemClickListener;

public class PortfolioFragmentBindingImpl extends PortfolioBinding  implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (view index 0) holds one include at slot 5, and the loans container (index 1)
        // holds four includes at slots 6 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_portfolio_top_section"},
            new int[] {5},
            new int[] {com.lorvedor.credex.android.R.layout.layout_portfolio_top_section});
        sIncludes.setIncludes(1, 
            new String[] {"layout_active_loans_status", "layout_apply_for_loan", "layout_apply_for_personal_loan", "layout_see_your_loans"},
            new int[] {6, 7, 8, 9},
            new int[] {com.lorvedor.credex.android.R.layout.layout_active_loans_status, com.lorvedor.credex.android.R.layout.layout_apply_for_loan, com.lorvedor.credex.android.R.layout.layout_apply_for_personal_loan, com.lorvedor.credex.android.R.layout.layout_see_your_loans});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reachable by id only, with no bound expression. Slots 0 to 2 are the tagged
        // containers and 5 to 9 are the includes.
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.dashboardCornerShadow, 3);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.pbLoading, 4);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvNextRates, 10);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvNextLoanAlreadyPaid, 11);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.rvLoanList, 12);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.barrierLoanLabel, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout portfolioContainer;
    private final androidx.constraintlayout.widget.ConstraintLayout loansContainer;
    /**
     * Its visibility follows the view model's loading value.
     */
    private final androidx.constraintlayout.widget.Group loanButtonsGroup;
    // listeners
    private final android.view.View.OnClickListener seeLoansClickListener;
    private final android.view.View.OnClickListener applyLoanClickListener;
    /**
     * Created once and attached to the included roots on the first pass only.
     */
    private final android.view.View.OnClickListener personalLoanClickListener;

    public PortfolioFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills a 14-slot array, indices 0 to 13, covering plain views, containers and includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PortfolioFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local field ids, 0 to 7, that onFieldChange dispatches on: five
        // included bindings and three LiveData slots.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.view.View) bindings[3]
            , (com.lorvedor.credex.android.databinding.PortfolioSummaryBinding) bindings[6]
            , (com.lorvedor.credex.android.databinding.SimpleIconTextBinding) bindings[8]
            , (com.lorvedor.credex.android.databinding.IconTextItemBinding) bindings[7]
            , (com.lorvedor.credex.android.databinding.SimpleIconTextAltBinding) bindings[9]
            , (com.lorvedor.credex.android.databinding.PortfolioProfileBinding) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Registering each include as contained makes a rebind requested by the include run
        // through this parent.
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.summaryLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.tabLayout);
        setContainedBinding(this.listLayout);
        this.portfolioContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.portfolioContainer.setTag(null);
        this.loansContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.loansContainer.setTag(null);
        this.loanButtonsGroup = (androidx.constraintlayout.widget.Group) bindings[2];
        this.loanButtonsGroup.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // listeners
        this.seeLoansClickListener = new ItemClickListener(this, 1);
        this.applyLoanClickListener = new ItemClickListener(this, 2);
        this.personalLoanClickListener = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the initial-binding bit. Every mask in executeBindings includes it, so
                // the first pass runs every step.
                mDirtyFlags = 0x200L;
        }
        // The includes are invalidated too, so they rebind fully together with the parent.
        listLayout.invalidateAll();
        headerLayout.invalidateAll();
        footerLayout.invalidateAll();
        summaryLayout.invalidateAll();
        tabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in any include counts, since executeBindings runs all of them.
        if (listLayout.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        if (summaryLayout.hasPendingBindings()) {
            return true;
        }
        if (tabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the view model's variable id; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so its own LiveData bindings observe on the same
        // lifecycle as the parent's.
        super.setLifecycleOwner(lifecycleOwner);
        listLayout.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        footerLayout.setLifecycleOwner(lifecycleOwner);
        summaryLayout.setLifecycleOwner(lifecycleOwner);
        tabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 1, 3 and 4 are the LiveData slots registered in executeBindings; 0, 2, 5, 6
        // and 7 are included bindings. Each handler sets its own dirty bit, and returning true
        // tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutActiveLoansStatus((com.lorvedor.credex.android.databinding.SimpleIconTextBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoans((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.portfolio.LoansResponse>>) object, fieldId);
            case 2 :
                return onChangeLayoutApplyForPersonalLoan((com.lorvedor.credex.android.databinding.IconTextItemBinding) object, fieldId);
            case 3 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeLayoutPortfolioTopSection((com.lorvedor.credex.android.databinding.SimpleIconTextAltBinding) object, fieldId);
            case 6 :
                return onChangeLayoutSeeYourLoans((com.lorvedor.credex.android.databinding.PortfolioProfileBinding) object, fieldId);
            case 7 :
                return onChangeLayoutApplyForLoan((com.lorvedor.credex.android.databinding.PortfolioSummaryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutActiveLoansStatus(com.lorvedor.credex.android.databinding.SimpleIconTextBinding LayoutActiveLoansStatus, int fieldId) {
        // Only fieldId 0 (the whole object) sets the bit; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoans(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.portfolio.LoansResponse>> viewModelLoans, int fieldId) {
        // Sets 0x2, which falls in mask 0x302: the next pass re-reads the loans and redoes
        // showDataLoading.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutApplyForPersonalLoan(com.lorvedor.credex.android.databinding.IconTextItemBinding LayoutApplyForPersonalLoan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser, int fieldId) {
        // Sets 0x8, which falls in mask 0x308: the next pass re-reads the user and redoes the tab
        // root's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
        // Sets 0x10, which falls in mask 0x310: the next pass re-reads loading and redoes
        // loanButtonsGroup's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPortfolioTopSection(com.lorvedor.credex.android.databinding.SimpleIconTextAltBinding LayoutPortfolioTopSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSeeYourLoans(com.lorvedor.credex.android.databinding.PortfolioProfileBinding LayoutSeeYourLoans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutApplyForLoan(com.lorvedor.credex.android.databinding.PortfolioSummaryBinding LayoutApplyForLoan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel ViewModel) {
        // Bit 0x100 is in every LiveData mask, so all three LiveData are re-read and re-registered
        // against the new view model on the next pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes that arrive mid-pass schedule another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean androidDataBindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.portfolio.LoansResponse> viewModelLoansGetValue = null;
        boolean androidDataBindingViewDataBindingSafeUnboxViewModelUserGetValueEkycDone = false;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.portfolio.LoansResponse>> viewModelLoans = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;
        com.lorvedor.credex.android.User viewModelUserGetValue = null;
        com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel viewModel = this.viewModel;

        // 0x31a combines the initial, view model, loading, user and loans bits; the reading block
        // runs if any of them is set.
        if ((dirtyFlags & 0x31aL) != 0) {


            if ((dirtyFlags & 0x302L) != 0) {

                    // With a null view model, viewModelLoans stays null going into registration.
                    if (viewModel != null) {
                        // read viewModel.loans
                        viewModelLoans = viewModel.getLoansResponseLiveData();
                    }
                    // Binds local field 1 to whatever LiveData the current view model returns, so
                    // its later value changes come back through onFieldChange case 1.
                    updateLiveDataRegistration(1, viewModelLoans);


                    if (viewModelLoans != null) {
                        // read viewModel.loans.getValue()
                        viewModelLoansGetValue = viewModelLoans.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    updateLiveDataRegistration(3, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }


                    // A null user keeps ekycDone false, and the negation below turns it into true.
                    // For example, with no user loaded, goneUnless on the tab root gets true; a
                    // user with ekycDone true gives false.
                    if (viewModelUserGetValue != null) {
                        // read viewModel.user.getValue().getEkycDone()
                        androidDataBindingViewDataBindingSafeUnboxViewModelUserGetValueEkycDone = viewModelUserGetValue.getEkycDone();
                    }

                // read !viewModel.user.getValue().getEkycDone()
                androidDataBindingViewDataBindingSafeUnboxViewModelUserGetValueEkycDone = !androidDataBindingViewDataBindingSafeUnboxViewModelUserGetValueEkycDone;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Binds local field 4 to the current loading LiveData.
                    updateLiveDataRegistration(4, viewModelLoading);


                    // A missing view model or value unboxes to false below.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    androidDataBindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
        }
        // Only a new view model or the first pass pushes the view model into headerLayout and
        // listLayout; their own bindings use it when executeBindingsOn runs at the end.
        if ((dirtyFlags & 0x300L) != 0) {

                this.headerLayout.setViewModel(viewModel);
                this.listLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // On the first pass only, taps on summaryLayout's root go to id 2, on
                // footerLayout's root to id 1 and on tabLayout's root to id 3.
                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.summaryLayout.getRoot(), (android.view.View.OnClickListener)applyLoanClickListener);
                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.footerLayout.getRoot(), (android.view.View.OnClickListener)seeLoansClickListener);
                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.tabLayout.getRoot(), (android.view.View.OnClickListener)personalLoanClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.tabLayout.getRoot(), androidDataBindingViewDataBindingSafeUnboxViewModelUserGetValueEkycDone);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                // loanButtonsGroup gets the unboxed loading value, so null counts as false.
                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.loanButtonsGroup, androidDataBindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                // showDataLoading receives the loans LiveData itself, not its value, together with
                // loadingView.
                com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.loadingView, viewModelLoans);
        }
        // The included bindings run last on every pass, after headerLayout and listLayout have
        // received the view model.
        androidx.databinding.ViewDataBinding.executeBindingsOn(listLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(footerLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(summaryLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(tabLayout);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1, the listener on footerLayout's root, calls onApplyForLoanClicked; without a
            // view model the tap is dropped.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onApplyForLoanClicked();
                }
                break;
            }
            // Case 2, the listener on summaryLayout's root, calls onApplyForPersonalLoanClicked
            // under the same null rule.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onApplyForPersonalLoanClicked();
                }
                break;
            }
            // Case 3, the listener on tabLayout's root, calls onSeeYourLoansClicked under the same
            // null rule.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSeeYourLoansClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summaryLayout
        flag 1 (0x2L): viewModel.loans
        flag 2 (0x4L): footerLayout
        flag 3 (0x8L): viewModel.user
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): tabLayout
        flag 6 (0x40L): listLayout
        flag 7 (0x80L): headerLayout
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): initial binding
    flag mapping end*/
}
