/*
 * Connects the notifications screen to NotificationsViewModel through data binding, including two
 * included layouts whose bindings it drives. Each observed source and each reason to rebind has a
 * bit in mDirtyFlags: 0x1 the more-actions Y position, 0x2 the more-actions layout, 0x4 options
 * visibility, 0x8 empty state, 0x10 the general request, 0x20 the options layout, 0x40 a new view
 * model and 0x80 a full invalidation. Change callbacks only set bits; executeBindings then
 * re-reads the affected LiveData, updates the views and finally runs the nested bindings. Clicks
 * on the icon, badge and more button come back through onItemClick.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.ui.notifications.NotificationsViewModel;

public class NotificationsBindingImpl extends NotificationsBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback17;
    private final TextView mboundView4;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;

    // State
    private long mDirtyFlags = -1L;

    static {
        // Both included layouts sit inside the root, slot 0, and are bound into slots 7 and 8,
        // which the constructor casts to the nested binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_notification_options", "layout_notification_more_actions"}, new int[]{7, 8}, new int[]{R.layout.layout_notification_options, R.layout.layout_notification_more_actions});
        sViewsWithIds = new SparseIntArray();
        // Only the progress view, slot 6, and the title, slot 9, are located by view id here.
        sViewsWithIds.put(R.id.pbLoading, 6);
        sViewsWithIds.put(R.id.tvTitle, 9);
    }

    public NotificationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 gives observation slots 0 to 5, matching the six cases of
        // onFieldChange.
        super(bindingComponent, root, 6, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (com.lorvedor.credex.android.databinding.NotificationsBaseBinding) bindings[7], (com.lorvedor.credex.android.databinding.NotificationsBinding2) bindings[8], (android.view.View) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.TextView) bindings[9], (android.view.View) bindings[5]);
        this.ivIcon.setTag(null);
        this.ivBadge.setTag(null);
        // Makes the nested bindings children of this one, so a rebind they request is routed
        // through this binding.
        this.setContainedBinding(optionsLayout);
        this.setContainedBinding(moreActionsLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 3);
        mCallback15 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        mCallback16 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        // Nested bindings are invalidated as well, so the first pass and any full refresh also
        // rebuild the included layouts.
        optionsLayout.invalidateAll();
        moreActionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts, since their bindings run inside this
        // binding's executeBindings.
        if (optionsLayout.hasPendingBindings()) {
            return true;
        }
        if (moreActionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((NotificationsViewModel) variable);
        } else return false;
        return variableSet;
    }

    public void setViewModel(NotificationsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in every mask that re-reads view model LiveData, so a new view model
            // refreshes all of them and rebinds the nested layouts.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit, 0x1 for slot 0 up to 0x20 for slot 5; only fieldId 0
        // sets it, and any other field id or slot returns false.
        switch (localFieldId) {
            case 0:
                return onProgressChanged((LiveData<Float>) object, fieldId);
            case 1:
                return onMoreActionsChanged((NotificationsBinding2) object, fieldId);
            case 2:
                return onFlagChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onSecondFlagChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onRequestChanged((LiveData<Resource<Object>>) object, fieldId);
            case 5:
                return onOptionsChanged((NotificationsBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onProgressChanged(LiveData<Float> ProgressChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMoreActionsChanged(NotificationsBinding2 MoreActionsChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(LiveData<Boolean> FlagChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFlagChanged(LiveData<Boolean> SecondFlagChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRequestChanged(LiveData<Resource<Object>> RequestChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionsChanged(NotificationsBaseBinding OptionsChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the nested bindings observe their own LiveData under the same
        // lifecycle as this one.
        this.optionsLayout.setLifecycleOwner(lifecycleOwner);
        this.moreActionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy-and-clear under the lock keeps a change that arrives mid-pass as fresh bits for
            // the next pass. Bits 0x100 and 0x200 are added only to this local copy and never
            // stored back.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationsViewModel viewModel = this.viewModel;
        Float viewModelMoreActionsYPositionGetValue = null;
        boolean viewModelOptionsVisibleGetValue = false;
        boolean viewModelEmptyStateGetValue = false;
        boolean notViewModelEmptyState = false;
        boolean viewModelMoreActionsYPositionNotNull = false;
        boolean moreButtonVisible = false;
        LiveData<Float> viewModelMoreActionsYPosition = null;
        LiveData<Boolean> viewModelOptionsVisible = null;
        LiveData<Boolean> viewModelEmptyState = null;
        LiveData<Resource<Object>> viewModelGeneralRequest = null;

        // 0xdd leaves out 0x2 and 0x20, so a change reported by a nested layout alone re-reads no
        // view model data.
        if ((dirtyFlags & 0xddL) != 0) {


            // Mask 0xc1: full invalidation, a new view model, or a new position value.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreActionsYPosition
                        viewModelMoreActionsYPosition = viewModel.getMoreActionsYPosition();
                    }
                    // Registration runs even with a null view model; null in a slot drops the
                    // observer held from an earlier view model.
                    updateLiveDataRegistration(0, viewModelMoreActionsYPosition);


                if (viewModelMoreActionsYPosition != null) {
                    // read viewModel.moreActionsYPosition.getValue()
                    viewModelMoreActionsYPositionGetValue = viewModelMoreActionsYPosition.getValue();
                }
            }
            // Mask 0xc5 includes 0x1, so a position change also re-reads visibility and sets 0x100
            // or 0x200; without that, the 0x100 branch below would not run and the more button
            // would keep its old visibility.
            if ((dirtyFlags & 0xc5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionsVisible
                        viewModelOptionsVisible = viewModel.getOptionsVisible();
                    }
                    updateLiveDataRegistration(2, viewModelOptionsVisible);

                // safeUnbox turns a missing LiveData or a null value into false, so options count
                // as hidden until the view model says otherwise.
                viewModelOptionsVisibleGetValue = ViewDataBinding.safeUnbox(viewModelOptionsVisible != null ? viewModelOptionsVisible.getValue() : null);
                // the more actions position is only read while the options are hidden
                if (viewModelOptionsVisibleGetValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEmptyState
                        viewModelEmptyState = viewModel.getShowEmptyState();
                    }
                    updateLiveDataRegistration(3, viewModelEmptyState);

                viewModelEmptyStateGetValue = ViewDataBinding.safeUnbox(viewModelEmptyState != null ? viewModelEmptyState.getValue() : null);
                // With a null or false empty state this is true: badge and list are passed true
                // and the text view in slot 4 is passed false.
                notViewModelEmptyState = ViewDataBinding.safeUnbox(!viewModelEmptyStateGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getGeneralRequest()
                        viewModelGeneralRequest = viewModel.getGeneralRequest();
                    }
                    updateLiveDataRegistration(4, viewModelGeneralRequest);


                if (viewModelGeneralRequest != null) {
                    // read viewModel.getGeneralRequest().getValue()
                    viewModelGeneralRequest.getValue();
                }
            }
        }
        // Runs only in the hidden-options case; the position is read again here because the 0xc1
        // block may have been skipped this pass, for example when only 0x4 is dirty.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.moreActionsYPosition
                    viewModelMoreActionsYPosition = viewModel.getMoreActionsYPosition();
                }
                updateLiveDataRegistration(0, viewModelMoreActionsYPosition);


                if (viewModelMoreActionsYPosition != null) {
                    // read viewModel.moreActionsYPosition.getValue()
                    viewModelMoreActionsYPositionGetValue = viewModelMoreActionsYPosition.getValue();
                }

                viewModelMoreActionsYPositionNotNull = viewModelMoreActionsYPositionGetValue != null;
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            // Worked cases: options visible gives true without looking at the position; options
            // hidden with a position of 120f gives true; options hidden with a null position gives
            // false.
            moreButtonVisible = viewModelOptionsVisibleGetValue ? true : viewModelMoreActionsYPositionNotNull;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Only on full invalidation, bit 0x80, so listeners are attached after construction
            // and again after each invalidateAll.
            OneClickListener.setOnClickListener(this.ivIcon, mCallback15);
            OneClickListener.setOnClickListener(this.ivBadge, mCallback16);
            OneClickListener.setOnClickListener(this.moreButton, mCallback17);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingsKt.goneUnless(this.ivBadge, notViewModelEmptyState);
            BindingsKt.goneUnless(this.mboundView4, viewModelEmptyStateGetValue);
            BindingsKt.goneUnless(this.recyclerView, notViewModelEmptyState);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            BindingsKt.goneUnless(this.moreButton, moreButtonVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Options visibility is applied to the included layout's root view, not to a view of
            // this layout.
            BindingsKt.goneUnless(this.optionsLayout.getRoot(), viewModelOptionsVisibleGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both nested bindings get the same view model here, before executeBindingsOn below,
            // so they bind against the new one in this same pass.
            this.optionsLayout.setViewModel(viewModel);
            this.moreActionsLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Passes the raw Float, possibly null, for the moreActionsLayout root; this runs on
            // 0x1 whether or not the options are visible.
            BindingsKt.getMoreActionsYPosition(this.moreActionsLayout.getRoot(), viewModelMoreActionsYPositionGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingsKt.showDataLoading(this.progressBar, viewModelGeneralRequest);
        }
        // Nested bindings run last, after every value this pass sets on them.
        executeBindingsOn(optionsLayout);
        executeBindingsOn(moreActionsLayout);
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        NotificationsViewModel viewModel = this.viewModel;


        // The view model is read once into a local so one click uses one instance, and with none
        // set clicks do nothing; source 1 calls navigateUp with the clicked view, 2 onBadgeClick
        // and 3 onMoreButtonClick.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.navigateUp(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onMoreButtonClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBadgeClick();
                }
                break;
            }
        }
    }
}
