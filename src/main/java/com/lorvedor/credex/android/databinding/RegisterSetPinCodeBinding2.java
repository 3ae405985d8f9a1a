/*
 * Binds a set-PIN screen to a RegisterSetPinCodeViewModel: the getPinVisible LiveData decides
 * whether the OTP input shows the keyboard, the getPinComplete callback is handed to the input,
 * and a tap on ivLogo calls showCancelDialog. dirtyFlags uses three bits, 0x1 for the LiveData,
 * 0x2 for the view model and 0x4 for full invalidation, and executeBindings applies only the
 * updates whose mask meets a set bit.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.register.RegisterSetPinCodeViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import in.aabhasjindal.otptextview.OtpTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class RegisterSetPinCodeBinding2 extends RegisterSetPinCodeBinding implements ItemClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  // bit 0x1: LiveData field, 0x2: viewModel, 0x4: invalidate all
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;

  /**
   * mapBindings fills 6 slots: 0 the root, 1 an ImageView, 2 the OTP input, and 3 to 5 the views
   * listed by id in VIEWS_WITH_IDS.
   */
  public RegisterSetPinCodeBinding2(DataBindingComponent _bindingComponent, View root) {
    this(_bindingComponent, root, mapBindings(_bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
  }

  private RegisterSetPinCodeBinding2(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
    // A local field count of 1 covers the single LiveData registered as field 0.
    super(_bindingComponent, root, 1
        , (ImageView) _bindings[1], (OtpTextView) _bindings[2], (LinearProgressIndicator) _bindings[3], (TextView) _bindings[4]
        , (TextView) _bindings[5]);
    this.ivLogo.setTag(null);
       this.rootLayout = (ConstraintLayout) _bindings[0];
       this.rootLayout.setTag(null);
       this.otpInput.setTag(null);
       setRootTag(root);
    clickListener = new ItemClickListener(this, 1);
       // Replaces the initial -1 with 0x4, which every mask in executeBindings includes, so the
       // first pass applies all bindings.
       invalidateAll();
  }

  /**
   * Only field id 0, the library's id for a value change, marks bit 0x1; other ids return false.
   */
  private boolean onShowKeyboardChanged(LiveData<Boolean> mshowKeyboard, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onShowKeyboardChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 5 is accepted; other ids return false.
    if (5 == variableId) {
      setViewModel((RegisterSetPinCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * A null view model is allowed: the next pass unregisters the LiveData and passes a null
   * callback and false to showKeyboard.
   */
  public void setViewModel(@Nullable RegisterSetPinCodeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /**
   * The source id is ignored; without a view model the tap does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    // viewModel
    RegisterSetPinCodeViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.showCancelDialog(view);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared under the lock so a change during this pass schedules another
    // instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    RegisterSetPinCodeViewModel viewModel = mViewModel;
    Function2<View, String, Unit> viewModelPinComplete = null;
    boolean MMshowKeyboardgetValueVISIBLE = false;
    androidx.lifecycle.LiveData<Boolean> mshowKeyboard = null;
    Boolean showKeyboardGetValue = null;

    // Mask 0x7 covers every bit, so the pin visibility is re-read on any change. Example: only the
    // LiveData changed, dirtyFlags is 0x1, this block and showKeyboard run while the callback and
    // click listener are skipped.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.pinVisible
          mshowKeyboard = viewModel.getPinVisible();
        }
      // Moves field 0's observer to the current LiveData and drops the old one; null only
      // unregisters.
      updateLiveDataRegistration(0, mshowKeyboard);

      if (mshowKeyboard != null) {
        // read viewModel.pinVisible.getValue()
        showKeyboardGetValue = mshowKeyboard.getValue();
      }

      // A null LiveData or null value unboxes to false.
      MMshowKeyboardgetValueVISIBLE = safeUnbox(showKeyboardGetValue);}
    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read viewModel.pinComplete
          viewModelPinComplete = viewModel.getPinComplete();
        }
    }
    // The listener is attached only on full invalidation, which the constructor triggers.
    if ((dirtyFlags & 0x4L) != 0) {

      OneClickListener.setOnClickListener(this.ivLogo, clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      BindingsKt.onOtpCompleted(this.otpInput, viewModelPinComplete);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      BindingsKt.showKeyboard(this.otpInput, MMshowKeyboardgetValueVISIBLE);
    }
  }

  /**
   * With no included layouts, only this binding's own bits count.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  static {
            // No included layouts; three views are found by id and placed in slots 3 to 5.
            INCLUDES = null;
    VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.progress, 3);
        VIEWS_WITH_IDS.put(R.id.tvTitle, 4);
        VIEWS_WITH_IDS.put(R.id.tvSubtitle, 5);


  }
}
