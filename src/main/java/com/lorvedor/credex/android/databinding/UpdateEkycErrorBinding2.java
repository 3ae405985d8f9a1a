/*
 * Binds the eKYC update error layout to an UpdateEkycErrorViewModel: the title LiveData fills
 * titleText, the subtitle LiveData goes with the credex_email string to BindingsKt.setBoldString
 * for messageText, and two click listeners send retryButton and actionText taps to the view model.
 * Bits in mDirtyFlags track changes: 1 title LiveData, 2 subtitle LiveData, 4 view model set, 8
 * full invalidation. executeBindings snapshots and clears the bits, re-reads the title under mask
 * 13 and the subtitle under mask 14, and attaches the listeners only under bit 8.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.updateEkyc.UpdateEkycErrorViewModel;
import com.google.android.material.button.MaterialButton;

public class UpdateEkycErrorBinding2 extends UpdateEkycErrorBinding implements ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivIcon is found by id into slot 5 and receives no bound value.
        sViewsWithIds.put(R.id.ivIcon, 5);
    }

    public UpdateEkycErrorBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UpdateEkycErrorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the title LiveData, 1 for the subtitle LiveData.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[3]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.retryButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Positions 1 and 2 given here are the values onItemClick switches on.
        this.mCallback4 = new ItemClickListener(this, 1);
        this.mCallback5 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 also falls in masks 13 and 14, so a full invalidation rebinds both texts as well
            // as the listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData) object, fieldId);
            case 1:
                // Slot 1 holds the subtitle LiveData registered in executeBindings.
                return onChangeEmail((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(LiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmail(LiveData<String> viewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((UpdateEkycErrorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UpdateEkycErrorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies in masks 13 and 14, so both LiveData are re-read from the new view model
            // and re-registered.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean viewModelAvailable;
        // Position 1 (retryButton) calls onBackToAuthClicked and position 2 (actionText) calls
        // onContactSupportClicked; any other position, or a missing view model, does nothing.
        if (position != 1) {
            if (position == 2) {
                UpdateEkycErrorViewModel updateEkycErrorViewModel = this.mViewModel;
                viewModelAvailable = updateEkycErrorViewModel != null;
                if (viewModelAvailable) {
                    updateEkycErrorViewModel.onContactSupportClicked();
                }
            }
        } else {
            UpdateEkycErrorViewModel updateEkycErrorViewModel2 = this.mViewModel;
            viewModelAvailable = updateEkycErrorViewModel2 != null;
            if (viewModelAvailable) {
                updateEkycErrorViewModel2.onBackToAuthClicked();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<String> viewModelTitle;
        LiveData<String> viewModelSubtitle;
        String viewModelEmail;
        String dataString;
        // Snapshot and clear under the lock so changes arriving during the pass schedule another
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UpdateEkycErrorViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 15) != 0) {
            // Example: a subtitle-only change leaves bits 2; 2 & 13 is 0, so the title is neither
            // re-read nor rewritten, while 2 & 14 is nonzero.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // Registering slot 0, or clearing it when the view model is null, is what routes
                // title changes to onChangeTitle.
                updateLiveDataRegistration(0, viewModelTitle);
                dataString = viewModelTitle != null ? viewModelTitle.getValue() : null;
            } else {
                dataString = null;
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(1, viewModelSubtitle);
                viewModelEmail = viewModelSubtitle != null ? viewModelSubtitle.getValue() : null;
            } else {
                viewModelEmail = null;
            }
        } else {
            dataString = null;
            viewModelEmail = null;
        }
        // Listeners are attached once per full invalidation; they read mViewModel at click time,
        // so setting a new view model needs no re-attachment.
        if ((8 & dirtyFlags) != 0) {
            OneClickListener.setOnClickListener(this.retryButton, this.mCallback4);
            OneClickListener.setOnClickListener(this.actionText, this.mCallback5);
        }
        if ((dirtyFlags & 14) != 0) {
            // Runs under the same mask 14 that read the subtitle, so the null placeholder from the
            // skipped branch is never written here.
            BindingsKt.setBoldString(this.messageText, viewModelEmail, this.messageText.getResources().getString(R.string.credex_email), null);
        }
        if ((13 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataString);
        }
    }
}
