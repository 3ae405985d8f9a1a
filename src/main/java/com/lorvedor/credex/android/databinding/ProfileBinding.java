/*
 * Holds final references to every view of the profile layout: two ConstraintLayout barriers, an
 * avatar image, a ProfilePictureView, fifteen detail TextViews, six divider views and a nested
 * ProfileBinding3 for a child layout. It also keeps a protected ProfileViewModel field that
 * nothing here assigns. All 26 views are passed positionally into one constructor and stored
 * unchanged.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.commonViews.ProfilePictureView;
import com.lorvedor.credex.android.ui.profile.ProfileViewModel;

public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier is a virtual helper that sits at the outer edge of the views it
     * references; it draws nothing itself.
     */
    public final Barrier contentBarrier;

    public final Barrier headerBarrier;

    public final ImageView avatarImage;

    /**
     * A child binding of type ProfileBinding3, so the child layout's views are reached through
     * this object.
     */
    public final ProfileBinding3 includedHeader;

    public final View profileDivider;

    /**
     * A ProfilePictureView instance, a custom view type rather than a platform view.
     */
    public final ProfilePictureView profilePicture;

    /**
     * The fifteen detail TextViews run from nameText to referralText, in the same order as the
     * constructor parameters.
     */
    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    public final TextView addressText;

    public final TextView birthdayText;

    public final TextView genderText;

    public final TextView occupationText;

    public final TextView incomeText;

    public final TextView employerText;

    public final TextView maritalStatusText;

    public final TextView nationalIdText;

    public final TextView accountTypeText;

    public final TextView bankNameText;

    public final TextView accountNumberText;

    public final TextView referralText;

    public final View rowDivider1;

    public final View rowDivider2;

    public final View rowDivider3;

    public final View rowDivider4;

    public final View rowDivider5;

    /**
     * Null until a subclass assigns it.
     */
    protected ProfileViewModel mViewModel;

    /**
     * Fifteen TextView parameters come in a row, so a swapped pair would compile but show data in
     * the wrong field; the order must match the caller's.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             Barrier contentBarrier, Barrier headerBarrier,
                             ImageView avatarImage, ProfileBinding3 includedHeader,
                             View profileDivider, ProfilePictureView profilePicture,
                             TextView nameText, TextView emailText, TextView phoneText,
                             TextView addressText, TextView birthdayText, TextView genderText,
                             TextView occupationText, TextView incomeText, TextView employerText,
                             TextView maritalStatusText, TextView nationalIdText,
                             TextView accountTypeText, TextView bankNameText,
                             TextView accountNumberText, TextView referralText,
                             View rowDivider1, View rowDivider2, View rowDivider3,
                             View rowDivider4, View rowDivider5) {
        // Passes _localFieldCount through unchanged to the base binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBarrier = contentBarrier;
        this.headerBarrier = headerBarrier;
        this.avatarImage = avatarImage;
        this.includedHeader = includedHeader;
        this.profileDivider = profileDivider;
        this.profilePicture = profilePicture;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.birthdayText = birthdayText;
        this.genderText = genderText;
        this.occupationText = occupationText;
        this.incomeText = incomeText;
        this.employerText = employerText;
        this.maritalStatusText = maritalStatusText;
        this.nationalIdText = nationalIdText;
        this.accountTypeText = accountTypeText;
        this.bankNameText = bankNameText;
        this.accountNumberText = accountNumberText;
        this.referralText = referralText;
        // The five row dividers are stored by number in parameter order.
        this.rowDivider1 = rowDivider1;
        this.rowDivider2 = rowDivider2;
        this.rowDivider3 = rowDivider3;
        this.rowDivider4 = rowDivider4;
        this.rowDivider5 = rowDivider5;
    }
}
