/*
 * Binds a layout built around a single FragmentContainerView that declares no binding variables
 * and no observed fields. The public constructor maps exactly one view, and the private one hands
 * it to the base class and marks the binding dirty. executeBindings then only clears the dirty
 * flag, since there is nothing to write into the view.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class FragmentContainerBinding extends FragmentContainerBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the full-invalidation bit and the only one invalidateAll sets.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports every variable id as handled without storing anything, so setting a variable on
        // this binding has no effect on the view.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The single mapped view is cast to FragmentContainerView; a layout whose view at index 0
        // has another type fails here with a ClassCastException.
        super(bindingComponent, view, 0, (FragmentContainerView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.fragmentContainer.setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with 1 and requests the first binding pass.
        invalidateAll();
    }
}
