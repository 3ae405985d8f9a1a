/*
 * Holds references to a layout's views and the BarcodeViewModel that a concrete binding reads
 * from. The views are two images, eleven text views and four plain divider views. The constructor
 * stores each view it receives in a public final field and forwards the component, the root and
 * the local field count to ViewDataBinding.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.barcode.BarcodeViewModel;

public abstract class BarcodeBinding extends ViewDataBinding {
  public final ImageView logoImage;

  public final ImageView cameraImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView dueDateText;

  public final TextView statusText;

  public final TextView loanNumberText;

  public final TextView lenderNameText;

  public final TextView termText;

  public final TextView interestText;

  public final TextView balanceText;

  public final TextView paymentText;

  public final View topDivider;

  public final View middleDivider;

  public final View bottomDivider;

  public final View footerDivider;

  /**
   * No setter is declared in this class; only subclasses or code in the same package can assign
   * it.
   */
  protected BarcodeViewModel viewModel;

  /**
   * The fields are final, so this is the only place they are set, and each view is stored exactly
   * as it was passed. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected BarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, ImageView cameraImage, TextView titleText, TextView subtitleText,
      TextView amountText, TextView dueDateText, TextView statusText, TextView loanNumberText,
      TextView lenderNameText, TextView termText, TextView interestText, TextView balanceText,
      TextView paymentText, View topDivider, View middleDivider, View bottomDivider,
      View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.cameraImage = cameraImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dueDateText = dueDateText;
    this.statusText = statusText;
    this.loanNumberText = loanNumberText;
    this.lenderNameText = lenderNameText;
    this.termText = termText;
    this.interestText = interestText;
    this.balanceText = balanceText;
    this.paymentText = paymentText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.footerDivider = footerDivider;
  }
}
