/*
 * Binds a PIN-reset confirmation screen to a ResetPINEmailConfirmationViewModel. A description
 * text is filled from the email of the model's user LiveData, and a button calls back into the
 * model. The user LiveData is observed in slot 0. A change to it, a new model or a full
 * invalidation each set one dirty bit, and executeBindings recomputes the email for any of them.
 * The click listener is attached only on full invalidation, and the email icon and reset title are
 * mapped by id with no binding.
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
import com.lorvedor.credex.android.User;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation.ResetPINEmailConfirmationViewModel;
import com.google.android.material.button.MaterialButton;

public class ResetPinEmailConfirmationBinding extends ResetPinEmailConfirmationBase implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback;
    /**
     * Outside the constructor, it is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // views that carry an id but no binding expression, by index in the mapped views
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivEmailIcon, 3);
        sViewsWithIds.put(R.id.tvPINReset, 4);
    }

    public ResetPinEmailConfirmationBinding(DataBindingComponent bindingComponent, View view) {
        // Five views are mapped: indexes 0 to 2 plus the id-only views placed at 3 and 4 by
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 holds the view model's user LiveData; only a whole-value change (fieldId 0) sets bit
     * 1 and asks for a rebind.
     */
    private boolean onChangeViewModelUser(LiveData<User> liveData, int fieldId) {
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelUser((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        if (5 == variableId) {
            setViewModel((ResetPINEmailConfirmationViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Only bit 2 is marked here; the slot-0 registration moves to the new model's user in the next
     * executeBindings, so until then the old model's LiveData stays observed.
     */
    public void setViewModel(ResetPINEmailConfirmationViewModel resetPINEmailConfirmationViewModel) {
        this.model = resetPINEmailConfirmationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ResetPINEmailConfirmationViewModel resetPINEmailConfirmationViewModel = this.model;
        if ((resetPINEmailConfirmationViewModel != null ? 1 : 0) != 0) {
            resetPINEmailConfirmationViewModel.onGoToAuthenticationClicked(view);
        }
    }

    @Override
    protected void executeBindings() {
        String email;
        long dirtyFlags;
        // Flags are copied and cleared under the lock so bits set during this pass survive for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResetPINEmailConfirmationViewModel resetPINEmailConfirmationViewModel = this.model;
        // bit 1: user, bit 2: view model, bit 4: invalidate all
        long changedFlags = dirtyFlags & 7;
        String userEmail = null;
        // Mask 7 covers every bit, so any pending change recomputes the email. For example, a new
        // User posted with a null email sets bit 1, and checkEmail receives the instructions
        // string and null.
        if (changedFlags != 0) {
            LiveData<User> user = resetPINEmailConfirmationViewModel != null ? resetPINEmailConfirmationViewModel.getUser() : null;
            // With a null model this passes null, which drops any earlier observation in slot 0.
            updateLiveDataRegistration(0, user);
            User value = user != null ? user.getValue() : null;
            if (value != null) {
                userEmail = value.getEmail();
            }
            email = userEmail;
        } else {
            email = null;
        }
        // Bit 4 comes only from invalidateAll or the constructor's -1, so the listener is attached
        // on the first pass and after full invalidations.
        if ((dirtyFlags & 4) != 0) {
            OneClickListener.setOnClickListener(this.btnGoToAuthentication, this.mCallback);
        }
        if (changedFlags != 0) {
            TextView textView = this.tvDescription;
            // The instructions string is resolved through tvDescription's own resources and handed
            // to checkEmail with the email, which may be null.
            BindingsKt.checkEmail(textView, textView.getResources().getString(R.string.check_email_instructions), email);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    private ResetPinEmailConfirmationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed slot, for the user LiveData; bindings 1 to 4 go to the base constructor,
        // with the id-only views at 3 and 4.
        super(bindingComponent, view, 1, (MaterialButton) bindings[2], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.btnGoToAuthentication.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(view);
        // The id 1 is not read by onItemClick, which handles every tap the same way.
        this.mCallback = new ItemClickListener(this, 1);
        // Replaces the -1 set above with bit 4, so the first pass attaches the listener and fills
        // the description.
        invalidateAll();
    }
}
