/*
 * Binds a list screen holding a title and a merchant RecyclerView, and accepts a
 * ChooseMerchantViewModel as its one variable. Views are found once at construction, and the view
 * model goes into the inherited presenter field. Rebinding only tracks a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.ui.portfolio.chooseMerchant.ChooseMerchantViewModel;

public class MerchantListBinding extends ChooseMerchantBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views take slots 1 and 2 in the bindings array, and slot 0 is the root, so
        // mapBindings is asked for 3 entries.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rvMerchants, 2);
    }

    public MerchantListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MerchantListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the RecyclerView before the title, so slot 2 is passed ahead
        // of slot 1.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the value 2, so hasPendingBindings returns true until executeBindings runs.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is the only one accepted, and any other id returns false to tell the caller nothing
        // was set; for example, setVariable(5, vm) stores vm, while setVariable(3, x) changes
        // nothing.
        if (5 == variableId) {
            setViewModel((ChooseMerchantViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChooseMerchantViewModel Viewmodel) {
        // Stores the reference only, without changing mDirtyFlags or calling requestRebind.
        this.presenter = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
