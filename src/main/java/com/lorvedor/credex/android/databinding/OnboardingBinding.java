/*
 * Holds references to an onboarding page's icon and two text views plus an OnboardingPageViewModel
 * slot for a subclass to bind; the constructor forwards the data binding arguments and stores each
 * view.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.onboarding.OnboardingPageViewModel;

public abstract class OnboardingBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView titleText, bodyText;

    protected OnboardingPageViewModel viewModel;

    /**
     * titleText and bodyText share a type, so the argument order must follow the assignments
     * below.
     */
    protected OnboardingBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView icon,
            TextView titleText,
            TextView bodyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }
}
