/*
 * Binds the profile screen to a ProfileViewModel and to an included ProfileBinding3 header. Three
 * observed fields can report changes: user LiveData, the included header, and general-request
 * LiveData. onFieldChange turns each report into its own bit in mDirtyFlags. setViewModel and
 * invalidateAll set further bits. executeBindings snapshots the bits, uses masks to decide which
 * view-model values to reread and which views to update, and finally runs the header's pending
 * bindings. Eleven ItemClickListener objects, each carrying a source id, send clicks back to
 * onItemClick, which dispatches by id to view-model methods.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileBinding2 extends ProfileBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 matches the size of the bindings array. The include on slot 1, contentLayout, puts
        // layout_update_profile into slot 17, which the constructor casts to ProfileBinding3 as
        // includedHeader.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, 
            new String[] {"layout_update_profile"},
            new int[] {17},
            new int[] {com.lorvedor.credex.android.R.layout.layout_update_profile});
        // These resource ids get fixed slots, 16 and 18 to 27. The constructor casts them to
        // barriers, separators, headings and the loading view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.pbLoading, 16);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.barrierName, 18);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvProfile, 19);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.barrierNoEkyc, 20);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.viewSeparatorContactData, 21);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvSecurity, 22);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvSettings, 23);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.viewSeparatorBiometricsFunctions, 24);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.tvOther, 25);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.viewSeparatorTerms, 26);
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.viewSeparatorGdpr, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ProfileBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots, indexes 0 to 27. Slot 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, local ids 0 to 2. They are the same ids
        // onFieldChange switches on.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (com.lorvedor.credex.android.databinding.ProfileBinding3) bindings[17]
            , (android.view.View) bindings[16]
            , (com.lorvedor.credex.android.ui.commonViews.ProfilePictureView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[26]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.avatarImage.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding
        // and its work runs from executeBindingsOn here.
        setContainedBinding(this.includedHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.profilePicture.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        this.addressText.setTag(null);
        this.birthdayText.setTag(null);
        this.genderText.setTag(null);
        this.occupationText.setTag(null);
        this.incomeText.setTag(null);
        this.maritalStatusText.setTag(null);
        this.accountNumberText.setTag(null);
        this.referralText.setTag(null);
        this.rowDivider4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 9);
        mCallback8 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 8);
        mCallback3 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 3);
        mCallback10 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 10);
        mCallback4 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 4);
        mCallback11 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 11);
        mCallback5 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 5);
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        mCallback7 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 7);
        mCallback6 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 6);
        mCallback2 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        // Forces a first full pass that attaches the listeners and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit. It alone attaches the click listeners. It is also
                // part of every mask executeBindings tests (0x1d, 0x19, 0x1c, 0x18), so it
                // refreshes every view.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the header too, so its first pass also recomputes everything.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings runs it
        // through executeBindingsOn.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the viewModel variable id. Other ids return false without touching the binding.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 2 are the indexes given to updateLiveDataRegistration; 1 is the
        // included header. Returning true tells the base class a bit was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
            case 1 :
                return onChangeUpdateProfileLayout((com.lorvedor.credex.android.databinding.ProfileBinding3) object, fieldId);
            case 2 :
                return onChangeGeneralRequest((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> User, int fieldId) {
        // fieldId 0 stands for the whole object changing, which is how a LiveData emission
        // arrives. Other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdateProfileLayout(com.lorvedor.credex.android.databinding.ProfileBinding3 UpdateProfileLayout, int fieldId) {
        // 0x2 is in none of the masks executeBindings tests. A header change alone therefore leads
        // to a pass that only runs executeBindingsOn for the header.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 brings in the 0x1c block, which rereads generalRequest and updates the loading view.
     */
    private boolean onChangeGeneralRequest(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> GeneralRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner, so its LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.profile.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all four masks. Setting a view model rereads user, generalRequest and
            // ekycUpdateRequired, and moves the observers to the LiveData objects the new model
            // returns.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model, a LiveData or its value is
        // null. Example: ekycDone stays false, so goneUnless receives false.
        java.lang.String nameUserString = null;
        boolean ekycDone = false;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> userLiveData = null;
        com.lorvedor.credex.android.ui.profile.ProfileViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> generalRequestLiveData = null;
        boolean ekycRequired = false;
        com.lorvedor.credex.android.User userUser = null;

        // 0x1d combines user, generalRequest, viewModel and invalidate. The header bit 0x2 alone
        // skips all view-model reads.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x19 is user, viewModel and invalidate. Example: the user LiveData emits,
            // onChangeUser sets 0x1, and 0x1 & 0x19 is nonzero, so this block reruns while the
            // 0x1c and 0x18 blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.user
                    userLiveData = viewModel.getUser();
                }
                // Moves the observer at local id 0 to the current LiveData, or drops it when null.
                // Later emissions then come back through onFieldChange with id 0.
                updateLiveDataRegistration(0, userLiveData);


                if (userLiveData != null) {
                    // read viewModel.user.getValue()
                    userUser = userLiveData.getValue();
                }

                java.lang.String userUserLastName = null;
                java.lang.String userUserFirstName = null;
                // With no user, ekycDone stays false and both name parts stay null. The format
                // call below still runs, with null parts.
                if (userUser != null) {
                    // read viewModel.user.getValue().getEkycDone()
                    ekycDone = userUser.getEkycDone();
                    // read viewModel.user.getValue().getLastName()
                    userUserLastName = userUser.getLastName();
                    // read viewModel.user.getValue().getFirstName()
                    userUserFirstName = userUser.getFirstName();
                }

                // format first and last name of viewModel.user.getValue()
                nameUserString = java.lang.String.format(occupationText.getResources().getString(com.lorvedor.credex.android.R.string.fullname), userUserFirstName, userUserLastName);
            }
            // 0x1c is generalRequest, viewModel and invalidate. The registration at id 2 makes
            // later emissions set 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.generalRequest
                        generalRequestLiveData = viewModel.getGeneralRequest();
                    }
                    updateLiveDataRegistration(2, generalRequestLiveData);


                    if (generalRequestLiveData != null) {
                        // read viewModel.generalRequest.getValue()
                        com.lorvedor.credex.android.common.Resource<java.lang.Object> generalRequestLiveDataValue = generalRequestLiveData.getValue();
                    }
            }
            // 0x18 is viewModel and invalidate. ekycUpdateRequired is read through a plain getter
            // and nothing observes it, so it is reread only when a view model is set or everything
            // is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ekycUpdateRequired
                        ekycRequired = viewModel.isEkycUpdateRequired();
                    }
            }
        }
        // Only the invalidate bit attaches the listeners, so they are set once per invalidation
        // and not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.avatarImage, mCallback1);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.nameText, mCallback6);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.emailText, mCallback5);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.phoneText, mCallback3);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.addressText, mCallback4);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.birthdayText, mCallback9);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.genderText, mCallback11);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.incomeText, mCallback7);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.maritalStatusText, mCallback2);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.accountNumberText, mCallback10);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.referralText, mCallback8);
        }
        // The header root is passed to goneUnless with ekycRequired. The header also gets the same
        // view model here, before executeBindingsOn runs its own bindings below.
        if ((dirtyFlags & 0x18L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.includedHeader.getRoot(), ekycRequired);
            this.includedHeader.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // showDataLoading receives the LiveData object itself, not its current value.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.profileDivider, generalRequestLiveData);
        }
        // These updates share the user mask 0x19. occupationText shows the formatted name, and
        // maritalStatusText and rowDivider4 go through goneUnless with ekycDone.
        if ((dirtyFlags & 0x19L) != 0) {

            this.profilePicture.setProfilePicture(userUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.occupationText, nameUserString);
                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.maritalStatusText, ekycDone);
                com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.rowDivider4, ekycDone);
        }
        // Runs the header's pending bindings in this same pass, after it has received the view
        // model above.
        executeBindingsOn(includedHeader);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lorvedor.credex.android.ui.profile.ProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local before dispatching. Each case calls it only
        // when it is non-null, and an unknown id does nothing.
        switch(sourceId) {
            // Id 1 comes from avatarImage.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.canNavigateBack(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from maritalStatusText.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openPersonalData(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from phoneText.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openContactData(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from addressText. This call, like those for ids 10 and 11, does not
            // receive the clicked view.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAddressClick();
                }
                break;
            }
            // Id 5 comes from emailText.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openNotificationsPreferences(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from nameText.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openBiometricsPreferences(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from incomeText.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openChangePin(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from referralText.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openGdpr(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from birthdayText.
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openTermsAndConditions(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from accountNumberText.
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.requestContactEvent();
                }
                break;
            }
            // Id 11 comes from genderText.
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLogoutClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): updateProfileLayout
        flag 2 (0x4L): viewModel.generalRequest
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
