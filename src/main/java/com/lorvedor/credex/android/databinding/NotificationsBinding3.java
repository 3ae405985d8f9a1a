/*
 * Connects the notification options layout to a NotificationsViewModel without observing any data;
 * its only work is attaching one click listener to two views. The constructor maps three views,
 * clears their tags, tags the root and calls invalidateAll, whose pass attaches the listener.
 * setViewModel only stores the model and marks a bit. Each click reads whatever model is current
 * at that moment.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.callback.ItemClickListener;

/**
 * Binds the notification options: a click on the delete-all icon or title is forwarded to the view
 * model, with no observed LiveData (local field count 0).
 */
public class NotificationsBinding3 extends NotificationsBaseBinding implements  ItemClickListener.Callback {

    /**
     * Null because the layout has no included layouts and no views mapped by id alone.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout root;
    // listeners
    private final android.view.View.OnClickListener mDeleteAllListener;

    /**
     * The count 3 must cover every index used below (0 to 2), or the casts of the bindings array
     * read past its end.
     */
    public NotificationsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
            , sIncludes, sViewsWithIds));
    }
    private NotificationsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        // Called after the tags are cleared so the root is attached to this binding before the
        // first rebind is scheduled.
        setRootTag(root);
        // listeners
        mDeleteAllListener = new ItemClickListener(this, 1);
        // Sets only the 0x2 flag, so the first pass wires the click listener without waiting for
        // a view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: this replaces the all-ones initial value so only the
                // listener-wiring bit stays pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after setViewModel even though executeBindings does nothing for 0x1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            // The cast throws ClassCastException if id 5 is given anything but a
            // NotificationsViewModel or null.
            setViewModel(            (com.lorvedor.credex.android.ui.notifications.NotificationsViewModel) variable
            );
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.lorvedor.credex.android.ui.notifications.NotificationsViewModel ViewModel) {
            this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model bit before scheduling; executeBindings() has no branch for 0x1,
            // because the click reads the view model when it happens.
            mDirtyFlags |= 0x1L;
        }
        // Reports the view model change under id 5, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so a click before setViewModel, or after it is set
        // to null, is ignored.
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lorvedor.credex.android.ui.notifications.NotificationsViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.clickDeleteAll();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no LiveData or observable is ever registered; every change is reported as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock so a change made during this pass
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listener is attached on the first pass and after
        // later invalidateAll calls, never by setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {
            // The icon and its title both ask to delete all notifications.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.icon, mDeleteAllListener);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.title, mDeleteAllListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
