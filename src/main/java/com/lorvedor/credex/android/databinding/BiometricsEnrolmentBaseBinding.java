/*
 * Holds the biometrics enrolment layout's button, icon, divider, progress indicator and three text
 * views as public final fields, along with a RegisterBiometricsEnrolmentViewModel field. The class
 * is abstract and leaves all binding logic to a subclass.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class BiometricsEnrolmentBaseBinding extends ViewDataBinding {
  /**
   * The field is protected so a subclass's setter and executeBindings can read the current view
   * model; it stays null until one is set.
   */
  protected RegisterBiometricsEnrolmentViewModel mViewModel;

  // views
  public final MaterialButton button;
  public final ImageView icon;
  public final View divider;
  public final LinearProgressIndicator progressIndicator;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView footerView;

  protected BiometricsEnrolmentBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton button, ImageView icon,
      View divider, LinearProgressIndicator progressIndicator,
      TextView titleView, TextView subtitleView, TextView footerView) {
    // The observed-slot count is handed to ViewDataBinding before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.divider = divider;
    this.progressIndicator = progressIndicator;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

}
