/*
 * Attaches one click handler to actionButton and forwards each click to
 * LoanViewModel.onNewLoanClick; no data is observed and no text is bound. The listener is set on
 * the full-refresh bit 0x2 and reads the current view model only when a click arrives, so setting
 * a new view model needs no view updates.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.loan.LoanViewModel;
import com.google.android.material.button.MaterialButton;

public class LoanBinding2 extends LoanActionsBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two text views are found by id in slots 2 and 3 and keep their layout content, since
        // executeBindings never writes to them.
        sViewsWithIds.put(R.id.tvNewLoan, 2);
        sViewsWithIds.put(R.id.tvNewLoanDescription, 3);
    }
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback5;

    private long mDirtyFlags = -1L;

    public LoanBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoanBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots: no LiveData is ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback5 = new ItemClickListener(this, 1);
        // Sets bit 0x2 so the first binding pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (5 == variableId) {
            setViewModel((LoanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flags the new view model, but executeBindings only reacts to 0x2, so nothing visible
            // changes; clicks read viewModel when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags were already cleared above whether or not this branch runs, so
        // hasPendingBindings turns false after every pass.
        if ((dirtyFlags & 0x2L) != 0) {
            OneClickListener.setOnClickListener(this.actionButton, mCallback5);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        LoanViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The sourceId is not checked because mCallback5 is the only listener and always carries
        // id 1; with no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onNewLoanClick();
        }
    }
}
