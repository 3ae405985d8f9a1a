/*
 * Abstract binding for a biometric login layout. It keeps final references to a biometrics button,
 * a divider, a profile picture view and five text views, plus a bindable login biometrics view
 * model that a subclass sets and uses when it binds. The views are supplied once through the
 * constructor and never reassigned.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class LoginBiometricsBinding extends androidx.databinding.ViewDataBinding {

        /**
         * Protected and bindable; this class declares no accessor, so only subclasses or code in
         * this package assign it.
         */
        @Bindable
        protected com.lorvedor.credex.android.ui.login.LoginBiometricsViewModel mViewModel;

        @NonNull
        public final com.google.android.material.button.MaterialButton biometrics;

        @NonNull
        public final android.view.View divider;

        @NonNull
        public final com.lorvedor.credex.android.ui.commonViews.ProfilePictureView ivProfilePicture;

        @NonNull
        public final android.widget.TextView textViewHeader;

        @NonNull
        public final android.widget.TextView textViewName;

        @NonNull
        public final android.widget.TextView textViewInfo;

        @NonNull
        public final android.widget.TextView textViewHint;

        @NonNull
        public final android.widget.TextView textViewFooter;

    /**
     * A subclass must pass the views in this parameter order, and the constructor copies each into
     * its matching field.
     */
    protected LoginBiometricsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton biometrics
            , android.view.View divider
            , com.lorvedor.credex.android.ui.commonViews.ProfilePictureView ivProfilePicture
            , android.widget.TextView textViewHeader
            , android.widget.TextView textViewName
            , android.widget.TextView textViewInfo
            , android.widget.TextView textViewHint
            , android.widget.TextView textViewFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.biometrics = biometrics;
        this.divider = divider;
        this.ivProfilePicture = ivProfilePicture;
        this.textViewHeader = textViewHeader;
        this.textViewName = textViewName;
        this.textViewInfo = textViewInfo;
        this.textViewHint = textViewHint;
        this.textViewFooter = textViewFooter;
    }
}
