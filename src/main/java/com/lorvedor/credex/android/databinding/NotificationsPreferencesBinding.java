/*
 * Holds final references to the notification preferences layout: four SwitchButton toggles, each
 * with a title and description TextView, plus header, footer, back image and dividers. A protected
 * NotificationsPreferencesViewModel field is left for subclasses, since nothing here assigns it.
 * All 19 views arrive positionally through one constructor.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesViewModel;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binding class for the notification preferences layout, with four switch buttons.
 */
public abstract class NotificationsPreferencesBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final View headerDivider;

    /**
     * SwitchButton comes from the com.kyleduo.switchbutton library, not the platform Switch, so
     * its API is that library's.
     */
    public final SwitchButton pushSwitch;

    public final SwitchButton emailSwitch;

    public final SwitchButton smsSwitch;

    public final SwitchButton marketingSwitch;

    public final TextView headerText;

    /**
     * The titles and descriptions come in pairs that follow the switch order: push, email, sms,
     * marketing.
     */
    public final TextView pushTitle;

    public final TextView pushDescription;

    public final TextView emailTitle;

    public final TextView emailDescription;

    public final TextView smsTitle;

    public final TextView smsDescription;

    public final TextView marketingTitle;

    public final TextView marketingDescription;

    public final TextView footerText;

    public final TextView saveText;

    public final View footerDivider;

    public final View dividerBottom;

    /**
     * Null until a subclass sets it; nothing in this class writes it.
     */
    protected NotificationsPreferencesViewModel mViewModel;

    /**
     * Takes 19 views by position, including ten TextViews in a row, so a reordered argument still
     * compiles but binds the wrong view; the order must match the subclass's call exactly.
     */
    protected NotificationsPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView backImage, View headerDivider,
                                              SwitchButton pushSwitch, SwitchButton emailSwitch,
                                              SwitchButton smsSwitch, SwitchButton marketingSwitch,
                                              TextView headerText, TextView pushTitle,
                                              TextView pushDescription, TextView emailTitle,
                                              TextView emailDescription, TextView smsTitle,
                                              TextView smsDescription, TextView marketingTitle,
                                              TextView marketingDescription, TextView footerText,
                                              TextView saveText, View footerDivider,
                                              View dividerBottom) {
        // Passes _localFieldCount through unchanged to the base binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.headerDivider = headerDivider;
        // The switches are stored in push, email, sms, marketing order, matching their parameters.
        this.pushSwitch = pushSwitch;
        this.emailSwitch = emailSwitch;
        this.smsSwitch = smsSwitch;
        this.marketingSwitch = marketingSwitch;
        this.headerText = headerText;
        this.pushTitle = pushTitle;
        this.pushDescription = pushDescription;
        this.emailTitle = emailTitle;
        this.emailDescription = emailDescription;
        this.smsTitle = smsTitle;
        this.smsDescription = smsDescription;
        this.marketingTitle = marketingTitle;
        this.marketingDescription = marketingDescription;
        this.footerText = footerText;
        this.saveText = saveText;
        this.footerDivider = footerDivider;
        this.dividerBottom = dividerBottom;
    }
}
