/*
 * Gives typed access to a profile layout: an edit button, an avatar image and a name text. It also
 * declares setViewModel so a subclass can store a ProfileViewModel and schedule a rebind.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class ProfileBinding3 extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.button.MaterialButton buttonEdit;
    public final android.widget.ImageView imageAvatar;
    public final android.widget.TextView textViewName;
    protected com.lorvedor.credex.android.ui.profile.ProfileViewModel mViewModel;

    protected ProfileBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton buttonEdit
        , android.widget.ImageView imageAvatar
        , android.widget.TextView textViewName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonEdit = buttonEdit;
        this.imageAvatar = imageAvatar;
        this.textViewName = textViewName;
    }
    /**
     * Abstract so the subclass can mark the binding dirty while storing the view model.
     */
    public abstract void setViewModel(com.lorvedor.credex.android.ui.profile.ProfileViewModel ViewModel);
}
