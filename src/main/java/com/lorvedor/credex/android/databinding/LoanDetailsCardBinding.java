/*
 * Base binding for a loan details card. It holds twelve views: an action button, an icon, two
 * LoanDetailView rows, six text views and two dividers. It also holds a LoanDetailsViewModel,
 * which a subclass stores through the abstract setViewModel.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.loanDetails.LoanDetailView;
import com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class LoanDetailsCardBinding extends ViewDataBinding {

    // variables
    protected LoanDetailsViewModel mViewModel;

    /**
     * Each view field is final and public, so callers can reach the card's views directly without
     * a lookup.
     */
    public final MaterialButton actionButton;
    public final ImageView iconImage;
    public final LoanDetailView firstDetail;
    public final LoanDetailView secondDetail;
    public final TextView titleText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView typeText;
    public final TextView balanceText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * The field behind this setter is protected and has no getter here, so callers change the
     * model only through this method.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable LoanDetailsViewModel ViewModel);
    protected LoanDetailsCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton actionButton
        , ImageView iconImage
        , LoanDetailView firstDetail
        , LoanDetailView secondDetail
        , TextView titleText
        , TextView amountText
        , TextView dateText
        , TextView statusText
        , TextView typeText
        , TextView balanceText
        , View topDivider
        , View bottomDivider
        ) {
        // The views are stored after the base constructor, in the same order as the parameters,
        // and the final fields cannot be reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.typeText = typeText;
        this.balanceText = balanceText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

}
