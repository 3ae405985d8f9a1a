/*
 * Binds a notification row to a NotificationsViewModel through two click actions and observes no
 * LiveData. The constructor creates two ItemClickListener instances with source ids 1 and 2. The
 * single pass after invalidateAll attaches them to titleText and messageText, and onItemClick
 * routes each id to a view model method. setViewModel only stores the model, sets a bit and
 * requests a rebind, because clicks read mViewModel when they happen.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.callback.ItemClickListener;

public class NotificationItemBinding extends NotificationsBinding2 implements  ItemClickListener.Callback {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids locate the untagged views at indices 3 to 5 of the bindings array; indices 1
        // and 2 are the two TextViews passed to the superclass, and 0 is the root.
        sViewsWithIds.put(R.id.ivDelete, 3);
        sViewsWithIds.put(R.id.viewSeparator, 4);
        sViewsWithIds.put(R.id.ivPreferences, 5);
    }
    // views
    private final ConstraintLayout root;
    // listeners
    private final android.view.View.OnClickListener mDeleteListener;
    private final android.view.View.OnClickListener mPreferencesListener;

    public NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6
            , sIncludes, sViewsWithIds));
    }
    private NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData is observed, so 0 slots are reserved and onFieldChange below can only return
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        mDeleteListener = new ItemClickListener(this, 1);
        mPreferencesListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit that drives view work, so this pass attaches the two
                // click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is taken; any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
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
            // Marks the view model bit before scheduling; executeBindings() has no branch for 0x1, so
            // this only keeps hasPendingBindings() true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Each case reads mViewModel at click time and does nothing while it is null; a sourceId other
     * than 1 or 2 matches no case and is ignored.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lorvedor.credex.android.ui.notifications.NotificationsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDeleteClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lorvedor.credex.android.ui.notifications.NotificationsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPreferencesClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on the invalidateAll pass. They keep working after the view
        // model changes because they call back into this binding rather than into the model.
        if ((dirtyFlags & 0x2L) != 0) {
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.titleText, mDeleteListener);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.messageText, mPreferencesListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
