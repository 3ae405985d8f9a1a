/*
 * Holds final references to the four views of a layout with an OK button, an image and two text
 * views. It also holds the bindable view model field, which a concrete subclass fills and reads
 * when it binds.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class CheckEmailBinding extends androidx.databinding.ViewDataBinding {

        /**
         * Protected and with no setter at this level, so only subclasses or code in this package
         * assign it.
         */
        @Bindable
        protected com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail.CheckEmailViewModel mViewModel;

        @NonNull
        public final com.google.android.material.button.MaterialButton bOk;

        @NonNull
        public final android.widget.ImageView imgCheckMail;

        @NonNull
        public final android.widget.TextView tvCheckEmail;

        @NonNull
        public final android.widget.TextView tvMailSent;

    protected CheckEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton bOk
            , android.widget.ImageView imgCheckMail
            , android.widget.TextView tvCheckEmail
            , android.widget.TextView tvMailSent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bOk = bOk;
        this.imgCheckMail = imgCheckMail;
        this.tvCheckEmail = tvCheckEmail;
        this.tvMailSent = tvMailSent;
    }
}
