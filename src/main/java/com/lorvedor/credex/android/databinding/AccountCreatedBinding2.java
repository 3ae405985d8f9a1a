/*
 * Binds the account-created screen's icon, subtitle, message, loading view and continue button to
 * an AccountCreatedViewModel. A long bitmask, mDirtyFlags, records what has changed: the view
 * model was replaced, one of three observed LiveData sources changed, or the whole binding was
 * invalidated. setViewModel and onFieldChange set bits, and executeBindings takes a snapshot of
 * the bits and clears them under the lock. It then re-reads only the sources those bits cover and
 * writes the results to the views. A click on the continue button goes through ItemClickListener
 * to onItemClick, which calls into the current view model.
 */
package com.lorvedor.credex.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.common.models.login.AccountInfoResponse;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.register.AccountCreatedViewModel;
import com.lorvedor.credex.android.ui.register.RegisteredAccountType;

public class AccountCreatedBinding2 extends AccountCreatedBinding implements ItemClickListener.Callback {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings can still find those views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is passed to the superclass constructor as its plain View argument.
        sViewsWithIds.put(R.id.pbLoading, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mCallback;
    /**
     * Starts with every bit set, so the binding counts as dirty before the constructor's
     * invalidateAll sets the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public AccountCreatedBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots (0 to 5), matching the highest index read by the private
        // constructor and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountCreatedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three LiveData registration ids (0, 1 and 2) used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 3, (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.ImageView) bindings[1], (android.view.View) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        // initialize views
        this.btnContinue.setTag(null);
        // mapBindings has already found these views, so their tags are cleared.
        this.ivIcon.setTag(null);
        // Slot 0 is the root ConstraintLayout, which this class keeps for itself.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvMessage.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // initialize callbacks
        this.mCallback = new ItemClickListener(this, 1);
        // Runs last, after all views and the callback are assigned, because the first bind pass
        // reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone is enough, because every mask tested in
            // executeBindings (0x19, 0x1a, 0x1c and 0x10) contains that bit. For example, 0x10 &
            // 0x19 = 0x10, which is non-zero.
            mDirtyFlags = 0x10;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a view-model bit with no view change yet, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is the view model variable; for any other id, false tells the caller the variable
        // was not handled here.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.register.AccountCreatedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AccountCreatedViewModel ViewModel) {
        // The field is written before the lock is taken. Bit 0x8 is in all three read masks, so a
        // new view model forces every source to be re-read and re-registered.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        // Uses the same id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is accountInfoRequest, 1
        // is the LiveData returned by getTitle, 2 is accountType. Unknown slots return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountInfoRequest((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.login.AccountInfoResponse>>) object, fieldId);
            case 1 :
                return onChangeEmailText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAccountType((androidx.lifecycle.LiveData<com.lorvedor.credex.android.ui.register.RegisteredAccountType>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccountInfoRequest(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.login.AccountInfoResponse>> AccountInfoRequest, int fieldId) {
        // Only fieldId 0 (the LiveData's value changed) sets the bit; returning true makes the
        // library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailText(androidx.lifecycle.LiveData<java.lang.String> EmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountType(androidx.lifecycle.LiveData<com.lorvedor.credex.android.ui.register.RegisteredAccountType> AccountType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4;
                }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int which, View view) {
        // Reads the field once, so the null check and the call use the same reference even if
        // setViewModel runs meanwhile.
        AccountCreatedViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // With no view model set, the click is silently dropped.
            viewModel.onUnderstoodClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen under one lock, so a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountCreatedViewModel viewModel = this.viewModel;
        LiveData<String> emailText = null;
        LiveData<Resource<AccountInfoResponse>> accountInfoRequest = null;
        LiveData<RegisteredAccountType> accountType = null;
        String ViewModelEmailTextGetValue = null;
        RegisteredAccountType ViewModelAccountTypeGetValue = null;
        String accountTypeSubtitle = null;
        Drawable accountTypeIcon = null;
        // 0x1f covers bits 0 to 4; if none of them is set, no source is read and the view locals
        // stay null.
        if ((dirtyFlags & 0x1f) != 0) {
            // 0x19 is bits 0, 3 and 4: accountInfoRequest changed, the view model was replaced, or
            // the whole binding was invalidated.
            if ((dirtyFlags & 0x19) != 0) {
                if (viewModel != null) {
                    // read viewModel.accountInfoRequest
                    accountInfoRequest = viewModel.getAccountInfoRequest();
                }
                // Called even when the view model is null, so slot 0 follows the current LiveData
                // (or is cleared) and later changes come back as local field 0.
                updateLiveDataRegistration(0, accountInfoRequest);
                if (accountInfoRequest != null) {
                    // read viewModel.accountInfoRequest.getValue(), the value itself is not used
                    accountInfoRequest.getValue();
                }
            }
            // 0x1a is bits 1, 3 and 4. The LiveData comes from getTitle, and its value ends up in
            // tvMessage.
            if ((dirtyFlags & 0x1a) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    emailText = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, emailText);
                if (emailText != null) {
                    // read viewModel.title.getValue()
                    ViewModelEmailTextGetValue = emailText.getValue();
                }
            }
            // 0x1c is bits 2, 3 and 4.
            if ((dirtyFlags & 0x1c) != 0) {
                if (viewModel != null) {
                    // read viewModel.accountType
                    accountType = viewModel.getAccountType();
                }
                updateLiveDataRegistration(2, accountType);
                if (accountType != null) {
                    // read viewModel.accountType.getValue()
                    ViewModelAccountTypeGetValue = accountType.getValue();
                }
                // read viewModel.accountType.getValue() == RegisteredAccountType.Pending
                boolean isPending = ViewModelAccountTypeGetValue == RegisteredAccountType.Pending;
                if ((dirtyFlags & 0x1c) != 0) {
                    dirtyFlags |= isPending ? 0x40L | 0x100L : 0x20L | 0x80L;
                }
                // Exactly one of the two subtitle strings is picked. With no view model or no
                // value yet, isPending is false and the account-created subtitle is used.
                accountTypeSubtitle = this.tvTitle.getResources().getString(isPending ? R.string.pending_account_subtitle : R.string.account_created_subtitle);
                // Loads the drawable through AppCompatResources using the icon view's context;
                // pending shows ic_folder, and anything else, including null, shows ic_flag.
                accountTypeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivIcon.getContext(), isPending ? R.drawable.ic_folder : R.drawable.ic_flag);
            }
        }
        // Only bit 0x10 attaches the listener. This is enough because mCallback never changes and
        // reads this.viewModel at click time, so replacing the view model needs no reattach.
        if ((dirtyFlags & 0x10) != 0) {
            OneClickListener.setOnClickListener(this.btnContinue, mCallback);
        }
        if ((dirtyFlags & 0x1c) != 0) {
            // The icon and subtitle are always written together, because both come from the same
            // isPending test.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, accountTypeIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, accountTypeSubtitle);
        }
        if ((dirtyFlags & 0x19) != 0) {
            // Receives the LiveData object itself, not its value, so the loading display works
            // from the Resource held in that LiveData.
            BindingsKt.showDataLoading(this.divider, accountInfoRequest);
        }
        if ((dirtyFlags & 0x1a) != 0) {
            // Uses the value read from the getTitle LiveData in this pass; the value is null when
            // there is no view model or no LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, ViewModelEmailTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.accountInfoRequest
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.accountType
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all bindings
        flag 5 (0x20L): account type is not pending
        flag 6 (0x40L): account type is pending
        flag 7 (0x80L): account type is not pending
        flag 8 (0x100L): account type is pending
    flag mapping end*/
}
