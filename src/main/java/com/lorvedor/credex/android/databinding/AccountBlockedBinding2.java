/*
 * Binds the account-blocked screen to an AccountBlockedViewModel: two LiveData strings from the
 * view model fill footerText and messageText, and clicks on actionButton and titleText are routed
 * back to view model methods. Change notifications, setViewModel and invalidateAll each set bits
 * in mDirtyFlags and request a rebind, and executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. The bits are 0x1 for a subtitle LiveData change,
 * 0x2 for a title LiveData change, 0x4 for a replaced view model and 0x8 for a full refresh.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.register.AccountBlockedViewModel;
import com.google.android.material.button.MaterialButton;

public class AccountBlockedBinding2 extends AccountBlockedBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.ivIcon is found by its id and goes into slot 5 of the six-slot bindings array;
        // slots 0 to 4 are located by mapBindings from the layout's binding tags.
        sViewsWithIds.put(R.id.ivIcon, 5);
    }
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    public AccountBlockedBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AccountBlockedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the observed-field slots: slot 0 holds the error subtitle LiveData and slot
        // 1 the error title LiveData, the same ids used in updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values handled in onItemClick: 1 action
        // button, 2 title text.
        mCallback6 = new ItemClickListener(this, 1);
        mCallback7 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier pending bits are dropped, but 0x8 lies in
                // both masks 0xd and 0xe, so every view is refreshed anyway.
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
        if (5 == variableId) {
            setViewModel((AccountBlockedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Any new view model, null included, sets bit 0x4 so both LiveData slots are re-read from it;
     * with null, both slots are registered to null and null is passed to both text setters.
     */
    public void setViewModel(AccountBlockedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered in; returning true makes the base
        // class schedule a rebind, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBodyText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBodyText(LiveData<String> ViewModelBodyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailText(LiveData<String> ViewModelEmailText, int fieldId) {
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
            // Bits are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountBlockedViewModel viewModel = this.viewModel;

        String viewModelBodyText = null;
        String viewModelEmailTextValue = null;
        LiveData<String> viewModelBodyText1 = null;
        LiveData<String> viewModelEmailText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8. Example: only the title LiveData emits, flags are 0x2, 0x2 & 0xd
            // is 0, so footerText is left alone while the 0xe branch updates messageText.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelBodyText1 = viewModel.getErrorSubtitleLiveData();
                    }
                    // Runs even with a null view model so slot 0 stops watching the previous view
                    // model's LiveData; once a lifecycle owner is set, emissions from the
                    // registered LiveData return through onFieldChange.
                    updateLiveDataRegistration(0, viewModelBodyText1);
                    if (viewModelBodyText1 != null) {
                        viewModelBodyText = viewModelBodyText1.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        viewModelEmailText = viewModel.getErrorTitleLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelEmailText);
                    if (viewModelEmailText != null) {
                        viewModelEmailTextValue = viewModelEmailText.getValue();
                    }
            }
        }
        // Listeners are attached only on a full refresh; a new view model needs no reattachment
        // because onItemClick reads viewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            OneClickListener.setOnClickListener(this.actionButton, mCallback6);
            OneClickListener.setOnClickListener(this.titleText, mCallback7);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The error title value reaches messageText through BindingsKt.setBoldString, together
            // with the R.string.credex_email text.
            BindingsKt.setBoldString(this.messageText, viewModelEmailTextValue, this.messageText.getResources().getString(R.string.credex_email), null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelBodyText);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        AccountBlockedViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is ignored, as is any sourceId other than 1 or 2.
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    viewModel.onBackToAuthClicked();
                    break;
                }
                case 2: {
                    viewModel.onContactSupportClicked();
                    break;
                }
            }
        }
    }
}
