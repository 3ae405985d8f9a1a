/*
 * Gives typed access to a new-request layout: two Material buttons, an icon, a divider and seven
 * text views for title, subtitle, amount, date, status, hint and note. The constructor stores each
 * view a subclass passes in. The protected RequestViewModel slot is left for that subclass to set
 * and bind.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class NewRequestBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The two buttons are MaterialButton rather than plain Button, so Material styling calls are
     * available on them directly.
     */
    public final com.google.android.material.button.MaterialButton buttonPrimary;
    public final com.google.android.material.button.MaterialButton buttonSecondary;
    public final android.widget.ImageView imageIcon;
    public final android.view.View divider;
    public final android.widget.TextView textViewTitle;
    public final android.widget.TextView textViewSubtitle;
    public final android.widget.TextView textViewAmount;
    public final android.widget.TextView textViewDate;
    public final android.widget.TextView textViewStatus;
    public final android.widget.TextView textViewHint;
    public final android.widget.TextView textViewNote;
    /**
     * No accessor or setter is declared in this class; assignment happens only in a subclass.
     */
    protected com.lorvedor.credex.android.ui.request.newRequest.RequestViewModel mViewModel;

    protected NewRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton buttonPrimary
        , com.google.android.material.button.MaterialButton buttonSecondary
        , android.widget.ImageView imageIcon
        , android.view.View divider
        , android.widget.TextView textViewTitle
        , android.widget.TextView textViewSubtitle
        , android.widget.TextView textViewAmount
        , android.widget.TextView textViewDate
        , android.widget.TextView textViewStatus
        , android.widget.TextView textViewHint
        , android.widget.TextView textViewNote
    ) {
        // The local field count tells ViewDataBinding how many observable slots the subclass will
        // use.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.imageIcon = imageIcon;
        this.divider = divider;
        this.textViewTitle = textViewTitle;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewAmount = textViewAmount;
        this.textViewDate = textViewDate;
        this.textViewStatus = textViewStatus;
        this.textViewHint = textViewHint;
        this.textViewNote = textViewNote;
    }
}
