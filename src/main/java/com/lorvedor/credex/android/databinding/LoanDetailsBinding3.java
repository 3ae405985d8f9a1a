/*
 * Keeps the loan summary views in step with a LoanDetailsViewModel through dirty bits.
 * setViewModel and the two observed LiveData mark bits and ask for a rebind. executeBindings then
 * takes and clears the bits under the lock, re-reads only the affected sources, re-registers their
 * observers and pushes the values into the views. The constructor must clear the view tags and tag
 * the root before invalidateAll schedules the first pass, which also attaches the single click
 * listener. Every flag read and write goes through synchronized(this), because LiveData and
 * setters can mark bits while a pass runs.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.User;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the active loan summary: loan icon, name and total value from the loan LiveData, the
 * holder name from the user LiveData, and the loan actions button. Dirty bits: 0x1 user, 0x2 loan,
 * 0x4 view model, 0x8 full rebind.
 */
public class LoanDetailsBinding3 extends LoanDetailsBaseBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 hold the views with expressions; these ids-only views follow from 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrierSummary, 8);
        sViewsWithIds.put(R.id.btnSecondary, 9);
        sViewsWithIds.put(R.id.tvTermLabel, 10);
        sViewsWithIds.put(R.id.tvRateLabel, 11);
        sViewsWithIds.put(R.id.tvDateLabel, 12);
        sViewsWithIds.put(R.id.tvPaymentLabel, 13);
        sViewsWithIds.put(R.id.viewSeparatorSummary, 14);
    }
    /**
     * The root layout, held only so that its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Created once with source id 1; onItemClick reads the view model only when the click happens.
     */
    private final View.OnClickListener mCallback1;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public LoanDetailsBinding3(DataBindingComponent bindingComponent, View root) {
        // 15 must equal the highest index used, 14, plus one, or the casts below would read past
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LoanDetailsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the user LiveData at id 0 and the loan LiveData at id 1.
        super(bindingComponent, root, 2
            , (Barrier) bindings[8]
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[9]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (View) bindings[14]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.primaryButton.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        this.balanceView.setTag(null);
        this.statusView.setTag(null);
        this.noteView.setTag(null);
        setRootTag(root);
        mCallback1 = new ItemClickListener(this, 1);
        // Sets 0x8 and schedules the first pass, which fills every view and wires the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x8 alone is enough because both the user mask 0xd and the
                // loan mask 0xe include it.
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
        // 5 is the same id that setViewModel reports through notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((LoanDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoanDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model refreshes both halves and moves
            // both LiveData observers to its objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the ones passed to updateLiveDataRegistration in executeBindings;
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((LiveData<User>) object, fieldId);
            case 1 :
                return onChangeViewModelLoan((LiveData<PortfolioLoan>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(LiveData<User> ViewModelUser, int fieldId) {
        // Only fieldId 0, a new LiveData value, marks the bit; other ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoan(LiveData<PortfolioLoan> ViewModelLoan, int fieldId) {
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
            // Copying and zeroing the flags together means a change during the pass sets fresh
            // bits, which are handled in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoanDetailsViewModel viewModel = mViewModel;
        String viewModelUserFullName = null;
        PortfolioLoan viewModelLoanGetValue = null;
        String viewModelLoanCredexContractID = null;
        double viewModelLoanCredexTotalContractAmount = 0.0;

        // Worked case: a loan update sets only 0x2. 0x2 & 0xd is 0, so the name is skipped; 0x2 &
        // 0xe is 2, so only the loan views refresh.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    LiveData<User> viewModelUser = null;
                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // Registering on every pass moves the observer to the current LiveData; a null
                    // view model passes null and drops the observer.
                    updateLiveDataRegistration(0, viewModelUser);
                    User viewModelUserGetValue = null;
                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }
                    String firstName = null;
                    String lastName = null;
                    if (viewModelUserGetValue != null) {
                        firstName = viewModelUserGetValue.getFirstName();
                        lastName = viewModelUserGetValue.getLastName();
                    }
                    // Formatted even when there is no user, with both names passed as null; the
                    // first name and then the last name fill the resource's arguments.
                    viewModelUserFullName = String.format(this.noteView.getResources().getString(R.string.fullname), firstName, lastName);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    LiveData<PortfolioLoan> viewModelLoan = null;
                    if (viewModel != null) {
                        // read viewModel.loan
                        viewModelLoan = viewModel.getLoan();
                    }
                    updateLiveDataRegistration(1, viewModelLoan);
                    if (viewModelLoan != null) {
                        // read viewModel.loan.getValue()
                        viewModelLoanGetValue = viewModelLoan.getValue();
                    }
                    // Without a loan value the contract id stays null and the amount stays 0.0,
                    // and both still reach the views below.
                    if (viewModelLoanGetValue != null) {
                        viewModelLoanCredexContractID = viewModelLoanGetValue.getCredexContractID();
                        viewModelLoanCredexTotalContractAmount = viewModelLoanGetValue.getCredexTotalContractAmount();
                    }
            }
        }
        // Only the full-rebind bit attaches the listener, so a later view model change does not
        // attach it again.
        if ((dirtyFlags & 0x8L) != 0) {
            OneClickListener.setOnClickListener(this.primaryButton, mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // These adapters receive the loan itself, which is null when the LiveData has no
            // value.
            BindingsKt.getLoanIcon(this.imageView, viewModelLoanGetValue);
            BindingsKt.getLoanName(this.titleView, viewModelLoanGetValue);
            BindingsKt.getDetailsLoanTotalSumText(this.amountView, viewModelLoanGetValue);
            BindingsKt.formatSum(this.balanceView, viewModelLoanCredexTotalContractAmount);
            TextViewBindingAdapter.setText(this.statusView, viewModelLoanCredexContractID);
        }
        // Uses the same 0xd mask as the computation above, so the text is never set from a name
        // that was not computed.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.noteView, viewModelUserFullName);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        LoanDetailsViewModel viewModel = mViewModel;
        // The only listener is the loan actions button; a click with no view model is dropped.
        if (viewModel != null) {
            viewModel.onHistoryClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.loan
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
