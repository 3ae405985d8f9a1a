/*
 * Holds an offer details screen's views: an action button, four ImageViews, a loading view and
 * seven texts, plus the OfferDetailsViewModel bound to them. OfferDetailsBindingImpl builds this
 * binding from a 16-slot view array and adds all the update and click logic. This class only keeps
 * the views in public final fields and declares no setViewModel, so the subclass adds its own.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class OfferDetailsBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    /**
     * availabilityIcon and giftIcon get no binding expression in the subclass; they are found only
     * through its id table.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView availabilityIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView shareIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView giftIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView offerImage;
    /**
     * loadingView is where the subclass shows the general request's loading state.
     */
    @androidx.annotation.NonNull
    public final android.view.View loadingView;
    // variables
    @androidx.databinding.Bindable
    protected com.lorvedor.credex.android.ui.offers.details.OfferDetailsViewModel mViewModel;
    /**
     * validityText, descriptionText and titleText are filled from the current offer value.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView validityText;
    @androidx.annotation.NonNull
    public final android.widget.TextView availabilitySubtitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView availabilityTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;
    @androidx.annotation.NonNull
    public final android.widget.TextView detailsTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * Thirteen views in a fixed order; the four ImageViews and seven TextViews share types, so a
     * swapped argument compiles but binds the wrong view to the field.
     */
    protected OfferDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton actionButton
        , android.widget.ImageView availabilityIcon
        , android.widget.ImageView shareIcon
        , android.widget.ImageView giftIcon
        , android.widget.ImageView offerImage
        , android.view.View loadingView
        , android.widget.TextView validityText
        , android.widget.TextView availabilitySubtitle
        , android.widget.TextView availabilityTitle
        , android.widget.TextView descriptionText
        , android.widget.TextView detailsTitle
        , android.widget.TextView actionText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.availabilityIcon = availabilityIcon;
        this.shareIcon = shareIcon;
        this.giftIcon = giftIcon;
        this.offerImage = offerImage;
        this.loadingView = loadingView;
        this.validityText = validityText;
        this.availabilitySubtitle = availabilitySubtitle;
        this.availabilityTitle = availabilityTitle;
        this.descriptionText = descriptionText;
        this.detailsTitle = detailsTitle;
        this.actionText = actionText;
        this.titleText = titleText;
    }
}
