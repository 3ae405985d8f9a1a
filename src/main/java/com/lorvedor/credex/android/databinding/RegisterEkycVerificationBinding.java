/*
 * Bundles the views a concrete subclass binds to a RegisterEkycVerificationViewModel: a
 * MaterialButton, three icons, a divider, a title, a subtitle, four labels and a Barrier that
 * lines up against other views. Nothing here reacts to input; the class only stores the references
 * passed to its constructor, and the base ViewDataBinding takes the root view and local field
 * count.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RegisterEkycVerificationBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.Barrier stepBarrier;
    public final com.google.android.material.button.MaterialButton submitButton;
    public final android.widget.ImageView iconFirst;
    public final android.widget.ImageView iconSecond;
    public final android.widget.ImageView iconThird;
    public final android.view.View divider;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelTwo;
    public final android.widget.TextView labelThree;
    public final android.widget.TextView labelFour;
    /**
     * Null until a subclass or code in this package assigns it; no setter appears in this class.
     */
    protected com.lorvedor.credex.android.ui.register.RegisterEkycVerificationViewModel viewModel;

    /**
     * Three ImageViews and six TextViews are passed by position, so a reordered call still
     * compiles but binds titleText, subtitleText or a label to the wrong view.
     */
    protected RegisterEkycVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier stepBarrier
        , com.google.android.material.button.MaterialButton submitButton
        , android.widget.ImageView iconFirst
        , android.widget.ImageView iconSecond
        , android.widget.ImageView iconThird
        , android.view.View divider
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stepBarrier = stepBarrier;
        this.submitButton = submitButton;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
