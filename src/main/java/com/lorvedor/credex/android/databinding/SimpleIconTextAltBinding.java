/*
 * Abstract data-binding base for a layout holding a ConstraintLayout, an ImageView and a TextView;
 * a concrete subclass locates the three views and passes them to the constructor, which stores
 * them as public final fields.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleIconTextAltBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sets how many observables the subclass
   * can register.
   */
  protected SimpleIconTextAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textView = textView;
  }
}
