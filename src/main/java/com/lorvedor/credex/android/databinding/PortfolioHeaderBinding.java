/*
 * Binds the portfolio header to a PortfolioViewModel. The user LiveData drives the profile
 * picture, the greeting in nameText and the welcome line in detailText, and the
 * unread-notifications LiveData drives the badge on avatarImage. Each LiveData is registered under
 * a local field id, so a change comes back through onFieldChange, sets its dirty bit and leads to
 * executeBindings, which recomputes only the views whose mask matches. A tap on avatarImage goes
 * through mCallback4 to onItemClick, which forwards it to the view model.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;

public class PortfolioHeaderBinding extends com.lorvedor.credex.android.databinding.PortfolioProfileBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null means every bound view is found by tag, giving five slots: root 0, profilePicture
        // 1, nameText 2, detailText 3, avatarImage 4.
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bit 0x1 is the user LiveData, 0x2 the notifications LiveData, 0x4 the view model and 0x8 a
     * full refresh; -1 reports pending work until invalidateAll sets 8.
     */
    private long mDirtyFlags = -1L;

    public PortfolioHeaderBinding(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root
    ) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PortfolioHeaderBinding(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root,
            final java.lang.Object[] bindings
    ) {
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[4]
                , (com.lorvedor.credex.android.ui.commonViews.ProfilePictureView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.avatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profilePicture.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in onItemClick, which does not check it because this is
        // the only listener here.
        this.mCallback4 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model re-reads the user and the
            // notification flag and re-registers both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the ids passed to updateLiveDataRegistration in
        // executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
            case 1:
                return onChangeNotifications((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> User, int fieldId) {
        // Only field id 0, a change of the LiveData value, sets the user bit and returns true;
        // other ids leave the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotifications(androidx.lifecycle.LiveData<java.lang.Boolean> Notifications, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel viewModel = this.viewModel;
        com.lorvedor.credex.android.User viewModelUserValue = null;
        boolean ekycDone = false;
        java.lang.String greetingText = null;
        boolean hasNewNotifications = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is user, view model or full refresh; reading getUser again and re-registering it
            // under id 0 keeps the observed LiveData matched to the current view model.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;
                if (viewModel != null) {
                    viewModelUser = viewModel.getUser();
                }
                updateLiveDataRegistration(0, viewModelUser);

                if (viewModelUser != null) {
                    viewModelUserValue = viewModelUser.getValue();
                }

                // A missing view model, LiveData or value leaves ekycDone false, which picks the
                // no-eKYC greeting and later the empty detail text.
                ekycDone = viewModelUserValue != null ? viewModelUserValue.getEkycDone() : false;
                if ((dirtyFlags & 0xdL) != 0) {
                    // 0x20 marks that the welcome text with the first name is needed
                    if (ekycDone) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                greetingText = this.nameText.getResources().getString(
                        ekycDone ? R.string.dashboard_greeting : R.string.dashboard_greeting_no_ekyc);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasNewNotifications = null;
                if (viewModel != null) {
                    viewModelHasNewNotifications = viewModel.getHasUnreadNotifications();
                }
                updateLiveDataRegistration(1, viewModelHasNewNotifications);

                // safeUnbox turns a null Boolean into false, so with no view model or no value yet
                // the badge is passed false.
                hasNewNotifications = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelHasNewNotifications != null ? viewModelHasNewNotifications.getValue() : null);
            }
        }
        java.lang.String welcomeText = null;
        // 0x20 is set only in the block above and only when ekycDone is true, so the first name is
        // formatted only when detailText will show it.
        if ((dirtyFlags & 0x20L) != 0) {
            java.lang.String firstName = viewModelUserValue != null ? viewModelUserValue.getFirstName() : null;
            welcomeText = java.lang.String.format(
                    this.detailText.getResources().getString(R.string.dashboard_welcome_username), firstName);
        }
        java.lang.String detailTextValue = null;
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: a user with eKYC done and first name Ana gets the welcome string formatted
            // with Ana; a user without it, or no user, gets the empty_string resource.
            detailTextValue = ekycDone
                    ? welcomeText
                    : this.detailText.getResources().getString(R.string.empty_string);
        }
        // 0x8 is set only by invalidateAll, so the click listener is attached on the first pass
        // and on full refreshes, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.avatarImage, this.mCallback4);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.newNotifications(this.avatarImage, hasNewNotifications);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.profilePicture.setProfilePicture(viewModelUserValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, greetingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detailTextValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel viewModel = this.viewModel;

        // The view model is copied to a local first, so the null check and the call use the same
        // reference; with no view model the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onNotificationsClicked();
        }
    }
}
