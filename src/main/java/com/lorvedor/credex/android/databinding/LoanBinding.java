/*
 * Binds a loan header layout (a primary icon, a notifications icon and an FAQ title) to a
 * LoanViewModel. Two LiveData<Boolean> values from the model are observed in local slots 0 and 1.
 * A change to either one, a new model or a full invalidation sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the flags and updates only the views
 * whose bits are set. Attaching click listeners and underlining the FAQ text run only on the
 * full-invalidation bit, and taps come back through onItemClick, which routes each source id to a
 * model method.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.loan.LoanViewModel;

public class LoanBinding extends LayoutNoActiveRevolvingLoanBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Outside the constructor, each method reads or writes this only inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LoanBinding(DataBindingComponent bindingComponent, View view) {
        // Four views are mapped: the root layout at index 0 and the three views handed to the base
        // constructor at indexes 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Handles slot 1, which executeBindings registers to the model's getHasUnread LiveData; a
     * fieldId other than 0 is ignored, so only a whole new value sets bit 2.
     */
    private boolean onChangeViewModelNewNotifications(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Handles slot 0, registered to getShowPrimaryIcon; a new value sets bit 1 so the next pass
     * re-reads it and updates ivFirst.
     */
    private boolean onChangeViewModelShowGone(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Returning true makes ViewDataBinding request a rebind; any slot other than 0 or 1 returns
     * false and leaves the flags untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelNewNotifications((LiveData) object, fieldId);
        }
        return onChangeViewModelShowGone((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Variable id 5 is the view model, matching notifyPropertyChanged(5) in setModel.
        if (5 == variableId) {
            setModel((LoanViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setModel(LoanViewModel loanViewModel) {
        this.model = loanViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    LoanViewModel loanViewModel = this.model;
                    if ((loanViewModel != null ? 1 : 0) != 0) {
                        loanViewModel.onFaqClicked();
                        return;
                    }
                    return;
                }
                return;
            }
            LoanViewModel loanViewModel2 = this.model;
            if ((loanViewModel2 != null ? 1 : 0) != 0) {
                loanViewModel2.onNotificationsClicked();
                return;
            }
            return;
        }
        LoanViewModel loanViewModel3 = this.model;
        if ((loanViewModel3 != null ? 1 : 0) != 0) {
            loanViewModel3.onPrimaryIconClicked();
        }
    }

    @Override
    protected void executeBindings() {
        LiveData<Boolean> liveData;
        LiveData<Boolean> liveData2;
        long dirtyFlags;
        boolean hasNewNotifications = false;
        Boolean value;
        boolean showPrimaryIcon = false;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoanViewModel loanViewModel = this.model;
        // bit 1: primary icon visibility, bit 2: new notifications, bit 4: view model, bit 8: invalidate all
        long changedFlags = dirtyFlags & 15;
        if (changedFlags != 0) {
            // Mask 13 is bits 1, 4 and 8: the icon LiveData changed, the model was replaced, or
            // everything was invalidated. A hasUnread change alone gives flags 2, so this block is
            // skipped and only the mask-14 block runs.
            if ((dirtyFlags & 13) != 0) {
                if (loanViewModel != null) {
                    liveData = loanViewModel.getShowPrimaryIcon();
                } else {
                    liveData = null;
                }
                // Re-registering on each qualifying pass moves slot 0 to the current model's
                // LiveData; with a null model it passes null, so the slot observes nothing.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    value = liveData.getValue();
                } else {
                    value = null;
                }
                // safeUnbox turns a null value (no model, no LiveData, or no value posted yet)
                // into false.
                showPrimaryIcon = ViewDataBinding.safeUnbox(value);
            }
            if ((dirtyFlags & 14) != 0) {
                if (loanViewModel != null) {
                    liveData2 = loanViewModel.getHasUnread();
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(1, liveData2);
                // As with the icon, a missing LiveData or a missing value yields false.
                hasNewNotifications = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
            }
        }
        // Uses the same mask as the computation above, so the default false in showPrimaryIcon is
        // never written to the view on a pass that did not compute it.
        if ((dirtyFlags & 13) != 0) {
            BindingsKt.goneUnless(this.ivFirst, showPrimaryIcon);
        }
        // Bit 8 comes from invalidateAll (or the constructor's -1), so listeners are attached and
        // the FAQ text underlined on the first pass and after full invalidations, not on each data
        // change.
        if ((dirtyFlags & 8) != 0) {
            OneClickListener.setOnClickListener(this.ivFirst, this.mCallback2);
            OneClickListener.setOnClickListener(this.ivSecond, this.mCallback3);
            OneClickListener.setOnClickListener(this.tvTitle, this.mCallback1);
            TextView textView = this.tvTitle;
            // The loan_faq string is looked up through the title view's own resources before being
            // passed to underlineText.
            BindingsKt.underlineText(textView, textView.getResources().getString(R.string.loan_faq));
        }
        if ((dirtyFlags & 14) != 0) {
            BindingsKt.newNotifications(this.ivSecond, hasNewNotifications);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    private LoanBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observed local slots, matching the two LiveData registrations in
        // executeBindings.
        super(bindingComponent, view, 2, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        // Index 0 is the root ConstraintLayout; its tag is cleared like the other mapped views.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(view);
        // The ids 3, 1 and 2 given here are what onItemClick switches on; changing one here
        // without changing onItemClick reroutes the tap.
        this.mCallback1 = new ItemClickListener(this, 3);
        this.mCallback2 = new ItemClickListener(this, 1);
        this.mCallback3 = new ItemClickListener(this, 2);
        // Replaces the -1 set above with bit 8, so the first pass binds everything.
        invalidateAll();
    }
}
