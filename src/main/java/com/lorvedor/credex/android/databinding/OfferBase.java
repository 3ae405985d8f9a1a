/*
 * Declares the binding for an offer item with a favorite button and a details image. Subclasses
 * implement setListener and setOffer. The two getters just return whatever mListener and mOffer
 * hold, which is null until something assigns them.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.common.models.offer.Offer;
import com.lorvedor.credex.android.ui.offers.list.OfferListener;
import com.google.android.material.button.MaterialButton;

public abstract class OfferBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFavorite;

  @NonNull
  public final ImageView ivDetails;

  protected OfferListener mListener;

  protected Offer mOffer;

  protected OfferBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnFavorite, ImageView ivDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavorite = btnFavorite;
    this.ivDetails = ivDetails;
  }

  public abstract void setListener(@Nullable OfferListener listener);

  public abstract void setOffer(@Nullable Offer offer);

  @Nullable
  public OfferListener getListener() {
    return mListener;
  }

  @Nullable
  public Offer getOffer() {
    return mOffer;
  }
}
