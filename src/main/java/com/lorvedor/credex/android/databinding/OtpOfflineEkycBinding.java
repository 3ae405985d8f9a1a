/*
 * Binds an OTP-entry screen to an OtpOfflineEkycValidationViewModel. Three LiveData values from
 * getDialogVisibility, getHintVisibility and getResultMediator, the view model itself and a full
 * invalidation each own one bit of dirtyFlags (0x1, 0x2, 0x4, 0x8, 0x10). executeBindings
 * snapshots and clears those bits, reads only what is dirty, and pushes it to the OTP input and
 * the divider view. A tap on tvInstructions calls onContinue through ItemClickListener.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc.OtpOfflineEkycValidationViewModel;

import in.aabhasjindal.otptextview.OtpTextView;
import kotlin.jvm.functions.Function2;

public class OtpOfflineEkycBinding extends OtpOfflineEkycValidationBinding implements ItemClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  // bits 0x1-0x4: LiveData fields, 0x8: viewModel, 0x10: invalidate all
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;

  /**
   * mapBindings fills a 7-slot array: slot 0 the root, 1 the OTP input, 2 a TextView, and 3 to 6
   * the views listed by id in VIEWS_WITH_IDS.
   */
  public OtpOfflineEkycBinding(DataBindingComponent _bindingComponent, View root) {
    this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
  }

  private OtpOfflineEkycBinding(DataBindingComponent _bindingComponent, View root, Object[] _bindings) {
    // A local field count of 3 covers the LiveData ids 0 to 2 registered in executeBindings.
    super(_bindingComponent, root, 3
        , (Barrier) _bindings[6], (OtpTextView) _bindings[1], (View) _bindings[3], (TextView) _bindings[2], (TextView) _bindings[5]
        , (TextView) _bindings[4]);
    this.rootLayout = (ConstraintLayout) _bindings[0];
       this.rootLayout.setTag(null);
       this.otpInput.setTag(null);
       this.tvInstructions.setTag(null);
       setRootTag(root);
    clickListener = new ItemClickListener(this, 1);
       // Overwrites the initial -1 with just 0x10, which every mask in executeBindings contains,
       // so the first pass applies everything.
       invalidateAll();
  }

  /**
   * Field id 0 is the library's id for a change of the observed value; any other id returns false
   * and requests no rebind.
   */
  private boolean onDataStateChanged(androidx.lifecycle.MediatorLiveData<Resource<Object>> mdataState,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    return true;
  }

  private boolean onOtpErrorChanged(LiveData<Boolean> motpError, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    return true;
  }

  private boolean onKeyboardVisibleChanged(LiveData<Boolean> mkeyboardVisible, int fieldId) {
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
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the registrations in executeBindings: 0 dialog visibility, 1 hint
    // visibility, 2 result mediator.
    switch (localFieldId) {
      case 0 :
        return onKeyboardVisibleChanged((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onOtpErrorChanged((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onDataStateChanged((androidx.lifecycle.MediatorLiveData<Resource<Object>>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 5 is accepted; other ids return false.
    if (5 == variableId) {
      setViewModel((OtpOfflineEkycValidationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * A null view model is allowed: the next pass unregisters all three LiveData fields, passes a
   * null callback, false for error and keyboard, and null to showDataLoading.
   */
  public void setViewModel(@Nullable OtpOfflineEkycValidationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /**
   * The source id is ignored; without a view model the tap is dropped.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    // viewModel
    OtpOfflineEkycValidationViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.onContinue();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock means a change that lands during this pass sets
    // new bits and schedules another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    OtpOfflineEkycValidationViewModel viewModel = mViewModel;
    Function2 viewModelPinComplete = null;
    androidx.lifecycle.MediatorLiveData<Resource<Object>> mdataState = null;
    Resource<Object> dataStateGetValue = null;
    androidx.lifecycle.LiveData<Boolean> mkeyboardVisible = null;
    Boolean keyboardVisibleGetValue = null;
    boolean MMkeyboardVisiblegetValueVISIBLE1 = false;
    Boolean motpErrorGetValue = null;
    androidx.lifecycle.LiveData<Boolean> motpError = null;
    boolean MMOtpErrorgetValueVISIBLE = false;

    // Each mask is one field's own bit plus 0x18 for the view model or full invalidation. Example:
    // the hint-visibility LiveData emits true, dirtyFlags is 0x2, only the 0x1a checks pass, and
    // showOtpError gets true while the keyboard, callback and loading bindings are left alone.
    if ((dirtyFlags & 0x18L) != 0) {

        if (viewModel != null) {
          // read viewModel.pinComplete
          viewModelPinComplete = viewModel.getOtpComplete();
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.keyboardVisible
          mkeyboardVisible = viewModel.getDialogVisibility();
        }
      // Moves field 0's observer to the current LiveData and drops any previous one; null only
      // unregisters.
      updateLiveDataRegistration(0, mkeyboardVisible);

      if (mkeyboardVisible != null) {
        // read viewModel.keyboardVisible.getValue()
        keyboardVisibleGetValue = mkeyboardVisible.getValue();
      }

      // A null LiveData or null value unboxes to false.
      MMkeyboardVisiblegetValueVISIBLE1 = safeUnbox(keyboardVisibleGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.otpError
          motpError = viewModel.getHintVisibility();
        }
      updateLiveDataRegistration(1, motpError);

      if (motpError != null) {
        // read viewModel.otpError.getValue()
        motpErrorGetValue = motpError.getValue();
      }

      MMOtpErrorgetValueVISIBLE = safeUnbox(motpErrorGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.dataState
          mdataState = viewModel.getResultMediator();
        }
      updateLiveDataRegistration(2, mdataState);

      if (mdataState != null) {
        // read viewModel.dataState.getValue()
        dataStateGetValue = mdataState.getValue();
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {

      // The callback is null when there is no view model.
      BindingsKt.onOtpCompleted(this.otpInput, viewModelPinComplete);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      BindingsKt.showOtpError(this.otpInput, MMOtpErrorgetValueVISIBLE);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      BindingsKt.showKeyboard(this.otpInput, MMkeyboardVisiblegetValueVISIBLE1);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // Receives the MediatorLiveData itself rather than its current value, and null without a
      // view model.
      BindingsKt.showDataLoading(this.viewDivider, mdataState);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // Attached only on full invalidation, which the constructor always triggers.
      OneClickListener.setOnClickListener(this.tvInstructions, clickListener);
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
            // No included layouts; four views are found by id and placed in slots 3 to 6.
            INCLUDES = null;
    VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.pbLoading, 3);
        VIEWS_WITH_IDS.put(R.id.tvTitle, 4);
        VIEWS_WITH_IDS.put(R.id.tvSubtitle, 5);
        VIEWS_WITH_IDS.put(R.id.bottomBarrier, 6);


  }
}
