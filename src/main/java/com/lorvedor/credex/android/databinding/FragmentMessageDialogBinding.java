/*
 * Declares the binding type for the message dialog layout: title, scrollable subtitle, positive
 * and negative text buttons, and the separators beside them, each a final reference set once in
 * the constructor. The MessageDialogViewModel field is filled by FragmentMessageDialogBinding2
 * through setModel, which reads it when binding texts and handling clicks.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.message.MessageDialogViewModel;

public abstract class FragmentMessageDialogBinding extends ViewDataBinding {
  /**
   * Null until setModel runs. The click handlers in FragmentMessageDialogBinding2 check for null
   * before calling into it.
   */
  protected MessageDialogViewModel model;

  @NonNull
  public final ScrollView svSubtitle;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewNegativeBtnSeparator;

  @NonNull
  public final View viewPositiveBtnSeparator;

  protected FragmentMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView svSubtitle, TextView negativeButton, TextView positiveButton, TextView subtitle,
      TextView title, View viewNegativeBtnSeparator, View viewPositiveBtnSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svSubtitle = svSubtitle;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.subtitle = subtitle;
    this.title = title;
    this.viewNegativeBtnSeparator = viewNegativeBtnSeparator;
    this.viewPositiveBtnSeparator = viewPositiveBtnSeparator;
  }
}
