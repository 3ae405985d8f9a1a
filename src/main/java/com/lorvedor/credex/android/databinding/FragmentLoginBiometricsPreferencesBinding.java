/*
 * Declares the base binding for the biometrics-preferences screen. It keeps typed references to
 * the icon, the loading indicator, the switch and three text views, plus a protected view model
 * that LoginBiometricsPreferencesBindingImpl sets in setViewModel and reads when it binds and when
 * its listeners fire.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesViewModel;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class FragmentLoginBiometricsPreferencesBinding extends ViewDataBinding {

    // variables
    protected LoginBiometricsPreferencesViewModel mViewModel;

    public final ImageView biometricsIcon;
    /**
     * Typed as a plain View, so the layout may supply any widget in this slot.
     */
    public final View loadingIndicator;
    public final SwitchButton biometricsSwitch;
    public final TextView biometricsFunctionsText;
    public final TextView biometricsFunctionsLabel;
    public final TextView titleText;

    /**
     * mViewModel stays null until the subclass's setViewModel runs, and the subclass's listeners
     * do nothing while it is null.
     */
    protected FragmentLoginBiometricsPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView biometricsIcon
        , View loadingIndicator
        , com.kyleduo.switchbutton.SwitchButton biometricsSwitch
        , TextView biometricsFunctionsText
        , TextView biometricsFunctionsLabel
        , TextView titleText
        ) {
        // The views are stored after the base constructor has run, in parameter order, and the
        // final fields cannot be replaced later.
        super(_bindingComponent, _root, _localFieldCount);
        this.biometricsIcon = biometricsIcon;
        this.loadingIndicator = loadingIndicator;
        this.biometricsSwitch = biometricsSwitch;
        this.biometricsFunctionsText = biometricsFunctionsText;
        this.biometricsFunctionsLabel = biometricsFunctionsLabel;
        this.titleText = titleText;
    }

}
