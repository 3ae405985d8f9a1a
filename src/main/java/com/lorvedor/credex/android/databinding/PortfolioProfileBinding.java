/*
 * Abstract holder for an avatar ImageView, a ProfilePictureView, name and detail text views, and a
 * PortfolioViewModel. Subclasses supply the views to the constructor and implement setViewModel.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.commonViews.ProfilePictureView;
import com.lorvedor.credex.android.ui.portfolio.PortfolioViewModel;

public abstract class PortfolioProfileBinding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final ProfilePictureView profilePicture;

  public final TextView nameText;

  public final TextView detailText;

  /**
   * Same PortfolioViewModel type as PortfolioSummaryBinding, so one model instance can be given to
   * both bindings.
   */
  protected PortfolioViewModel viewModel;

  protected PortfolioProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ProfilePictureView profilePicture, TextView nameText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.profilePicture = profilePicture;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  /**
   * Left abstract; each concrete binding decides how assigning the model schedules its views for
   * rebinding.
   */
  public abstract void setViewModel(PortfolioViewModel viewModel);
}
