/*
 * Binds one offer item to an Offer and an OfferListener, set as variables 2 and 3. The item has a
 * details image, a favorite button and a third image whose favorite icon follows the offer.
 * Nothing is observed: setOffer and setListener store the value, set a dirty bit and request a
 * rebind. executeBindings reloads the image URL and favorite state only when the offer bit or the
 * full-invalidation bit is set, and it attaches click listeners only on full invalidation. Taps
 * come back through onItemClick, which reads the current offer and listener at tap time.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.models.offer.Offer;
import com.lorvedor.credex.android.common.models.offer.OfferDetails;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.offers.list.OfferListener;
import com.google.android.material.button.MaterialButton;

public class OfferBinding extends OfferBase implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Starts at -1 from this initializer; the constructor's invalidateAll then leaves only bit 4.
     * Bit 1 is the offer, bit 2 the listener, bit 4 everything.
     */
    private long mDirtyFlags = -1;

    public OfferBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so changes inside an Offer object
        // reach the views only when setOffer is called again.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 2 is the offer and 3 the listener, matching the ids their setters pass to
        // notifyPropertyChanged; any other id is rejected.
        if (2 != variableId) {
            if (3 != variableId) {
                return false;
            }
            setListener((OfferListener) value);
        } else {
            setOffer((Offer) value);
        }
        return true;
    }

    @Override
    public void setOffer(Offer offer) {
        this.mOffer = offer;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setListener(OfferListener offerListener) {
        this.mListener = offerListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    Offer offer = this.mOffer;
                    OfferListener offerListener = this.mListener;
                    if ((offerListener != null ? 1 : 0) != 0) {
                        offerListener.onFavoriteClicked(offer);
                        return;
                    }
                    return;
                }
                return;
            }
            Offer offer2 = this.mOffer;
            OfferListener offerListener2 = this.mListener;
            if ((offerListener2 != null ? 1 : 0) != 0) {
                offerListener2.onDetailsClicked(offer2);
                return;
            }
            return;
        }
        Offer offer3 = this.mOffer;
        OfferListener offerListener3 = this.mListener;
        if ((offerListener3 != null ? 1 : 0) != 0) {
            offerListener3.onDetailsClicked(offer3);
        }
    }

    @Override
    protected void executeBindings() {
        String imageUrl;
        boolean isFavorite;
        long dirtyFlags;
        // Flags are copied and cleared under the lock so bits set during this pass survive for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Offer offer = this.mOffer;
        String urlImg = null;
        // bit 1: offer, bit 4: invalidate all
        long offerChanged = dirtyFlags & 5;
        // Mask 5 is the offer bit or the full-invalidation bit. For example, setOffer with an
        // offer whose details are null gives flags 1, so imageUrl stays null and isFavorite comes
        // from getFavorite.
        if (offerChanged != 0) {
            OfferDetails offerDetails = offer != null ? offer.getOfferDetails() : null;
            // A null offer yields false and a null OfferDetails leaves the URL null; these
            // defaults are still passed to the helpers below rather than skipped.
            boolean favorite = offer != null ? offer.getFavorite() : false;
            if (offerDetails != null) {
                urlImg = offerDetails.getUrlImg();
            }
            isFavorite = favorite;
            imageUrl = urlImg;
        } else {
            isFavorite = false;
            imageUrl = null;
        }
        // Listeners are attached once per full invalidation, not on each offer change, because the
        // callbacks read the fields at tap time.
        if ((dirtyFlags & 4) != 0) {
            OneClickListener.setOnClickListener(this.btnFavorite, this.mCallback3);
            OneClickListener.setOnClickListener(this.mboundView0, this.mCallback2);
            OneClickListener.setOnClickListener(this.mboundView3, this.mCallback1);
        }
        if (offerChanged != 0) {
            BindingsKt.loadImageFromUrl(this.ivDetails, imageUrl);
            BindingsKt.showFavoriteIcon(this.mboundView3, isFavorite);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    private OfferBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 means no observed slots; bindings 1 and 2 go to the base constructor, while 0
        // (root) and 3 are kept in this class.
        super(bindingComponent, view, 0, (MaterialButton) bindings[2], (ImageView) bindings[1]);
        this.btnFavorite.setTag(null);
        this.ivDetails.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(view);
        // These ids are the ones onItemClick switches on.
        this.mCallback1 = new ItemClickListener(this, 3);
        this.mCallback2 = new ItemClickListener(this, 1);
        this.mCallback3 = new ItemClickListener(this, 2);
        // Replaces the -1 from the field initializer with bit 4, so the first pass attaches
        // listeners and binds the offer.
        invalidateAll();
    }
}
