/*
 * Binds an offer details layout to an OfferDetailsViewModel: it shows the offer's image, title,
 * description, validity and favorite state. It shows a loading state from a general-request
 * LiveData and sends four clickable views back to the view model. Two LiveData slots are observed,
 * 0 for the offer and 1 for the general request. Setters and LiveData callbacks set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings snapshots the bits and updates
 * only the views whose mask they hit. Each click listener carries a source id that onItemClick
 * maps to one view-model call.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.R;

public class OfferDetailsBindingImpl extends OfferDetailsBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id alone take slots 10 to 15; slots 0 to 9 hold the root ScrollView, the
     * inner ConstraintLayout and the expression-bound views.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pbLoading, 10);
        sViewsWithIds.put(R.id.ivGift, 11);
        sViewsWithIds.put(R.id.tvDetailsTitle, 12);
        sViewsWithIds.put(R.id.ivAvailability, 13);
        sViewsWithIds.put(R.id.tvAvailabilityTitle, 14);
        sViewsWithIds.put(R.id.tvAvailabilitySubtitle, 15);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The root ScrollView and the inner ConstraintLayout are used here only to clear their tags.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * favoriteIcon is declared in this subclass, not the base, and receives mCallback5 and
     * showFavoriteIcon.
     */
    @androidx.annotation.NonNull
    private final android.widget.ImageView favoriteIcon;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback6;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback7;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Field numbers do not match source ids: mCallback8 carries id 1 on shareIcon, mCallback5 id 2
     * on favoriteIcon, mCallback6 id 3 on actionText, and mCallback7 id 4 on actionButton.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback5;

    public OfferDetailsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Sixteen slots: the two containers plus fourteen views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OfferDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the offer and general-request slots; the casts pick
        // views by slot in the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are reset only on the expression-bound views and the two containers.
        this.actionButton.setTag(null);
        this.shareIcon.setTag(null);
        this.offerImage.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.favoriteIcon = (android.widget.ImageView) bindings[4];
        this.favoriteIcon.setTag(null);
        this.validityText.setTag(null);
        this.descriptionText.setTag(null);
        this.actionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 3);
        mCallback7 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 4);
        mCallback8 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        mCallback5 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but it falls in both the 0xd and 0xe masks, so the first pass
                // reads both LiveData, attaches all four listeners and fills every view.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the one setViewModel notifies with; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both masks, so a new view model re-reads the offer and the general request and
     * re-registers both slots. With null, the offer values fall back to null and false.
     */
    public void setViewModel(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the offer and slot 1 the general request, matching updateLiveDataRegistration;
        // other ids return false.
        switch (localFieldId) {
            case 0 :
                return onOfferChanged((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.offer.Offer>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onOfferChanged(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.offer.Offer> ViewModelOffer, int fieldId) {
        // Only fieldId 0 sets bit 0x1, the offer bit, and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<Object>> ViewModelGeneralRequest, int fieldId) {
        // Only fieldId 0 sets bit 0x2, the general-request bit, and asks for a rebind.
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
        // Snapshots the flags and clears them under the lock, so changes that arrive mid-pass wait
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOfferOfferDetailsUrlImg = null;
        java.lang.String viewModelOfferOfferDetailsTitle = null;
        com.lorvedor.credex.android.common.models.offer.OfferDetails viewModelOfferOfferDetails = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.offer.Offer> viewModelOffer = null;
        com.lorvedor.credex.android.common.models.offer.Offer viewModelOfferGetValue = null;
        // Defaults to false, so when there is no offer value showFavoriteIcon receives false.
        boolean viewModelOfferGetFavorite = false;
        com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelOfferOfferDetailsDetails = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<Object>> viewModelGeneralRequest = null;
        if ((0xfL & dirtyFlags) != 0) {

            // Mask 0xd is the offer, view-model and static bits. Example: a general-request
            // emission sets only 0x2; 0xd & 0x2 is zero, so the offer views stay untouched and
            // only loadingView is refreshed.
            if ((0xdL & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // read viewModel.offer
                    viewModelOffer = viewModel.getOffer();
                }
                updateLiveDataRegistration(0, viewModelOffer);

                if (viewModelOffer != null) {
                    // read viewModel.offer.getValue()
                    viewModelOfferGetValue = viewModelOffer.getValue();
                }
                // With a null offer value, favorite stays false and every detail string stays
                // null; a non-null offer with null offerDetails still gives its favorite flag, but
                // the strings stay null.
                if (viewModelOfferGetValue != null) {
                    // read viewModel.offer.getValue().favorite
                    viewModelOfferGetFavorite = viewModelOfferGetValue.getFavorite();
                    // read viewModel.offer.getValue().offerDetails
                    viewModelOfferOfferDetails = viewModelOfferGetValue.getOfferDetails();
                }
                if (viewModelOfferOfferDetails != null) {
                    // read viewModel.offer.getValue().offerDetails.title
                    viewModelOfferOfferDetailsTitle = viewModelOfferOfferDetails.getTitle();
                    // read viewModel.offer.getValue().offerDetails.details
                    viewModelOfferOfferDetailsDetails = viewModelOfferOfferDetails.getDetails();
                    // read viewModel.offer.getValue().offerDetails.urlImg
                    viewModelOfferOfferDetailsUrlImg = viewModelOfferOfferDetails.getUrlImg();
                }
            }
            // Mask 0xe is the general-request, view-model and static bits.
            if ((0xeL & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // read viewModel.generalRequest
                    viewModelGeneralRequest = viewModel.getGeneralRequest();
                }
                updateLiveDataRegistration(1, viewModelGeneralRequest);

                if (viewModelGeneralRequest != null) {
                    // read viewModel.generalRequest.getValue()
                    com.lorvedor.credex.android.common.Resource<Object> viewModelGeneralRequestGetValue = viewModelGeneralRequest.getValue();
                }
            }
        }
        // The listeners are attached only on a pass with the static bit.
        if ((0x8L & dirtyFlags) != 0) {
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.actionButton, mCallback7);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.shareIcon, mCallback8);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.favoriteIcon, mCallback5);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.actionText, mCallback6);
        }
        // All five offer-driven views update together whenever the offer branch ran;
        // setOfferValidity gets the whole Offer, which may be null, rather than one field.
        if ((0xdL & dirtyFlags) != 0) {
            com.lorvedor.credex.android.common.BindingsKt.loadImageFromUrl(this.offerImage, viewModelOfferOfferDetailsUrlImg);
            com.lorvedor.credex.android.common.BindingsKt.showFavoriteIcon(this.favoriteIcon, viewModelOfferGetFavorite);
            com.lorvedor.credex.android.common.BindingsKt.setOfferValidity(this.validityText, viewModelOfferGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelOfferOfferDetailsDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelOfferOfferDetailsTitle);
        }
        if ((0xeL & dirtyFlags) != 0) {
            // Hands showDataLoading the LiveData itself, not its value.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.loadingView, viewModelGeneralRequest);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View ui) {
        // Each case copies mViewModel and skips the call when it is null; a source id outside 1 to
        // 4 does nothing.
        switch (sourceId) {
            // Id 1 comes from mCallback8 on shareIcon.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Only the navigate-up handler receives the clicked view.
                    viewModel.navigateUp(ui);
                }
                break;
            }
            // Id 2 comes from mCallback5 on favoriteIcon.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFavoriteBtnClicked();
                }
                break;
            }
            // Id 3 comes from mCallback6 on actionText.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLinkRegClicked();
                }
                break;
            }
            // Id 4 comes from mCallback7 on actionButton.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDetailsBtnClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.offer
        flag 1 (0x2L): viewModel.generalRequest
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): static bindings
    flag mapping end*/
}
