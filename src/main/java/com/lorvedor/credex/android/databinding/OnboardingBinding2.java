/*
 * Binds an OnboardingViewModel to the onboarding views: it writes the model's app version string
 * into appVersionText and sends button clicks back to the model. Nothing is observed (zero local
 * fields), so the text refreshes only when setViewModel or invalidateAll mark mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the flags under the lock and applies
 * only the sections whose bits are set. The button listener is created once and attached on full
 * rebinds only.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvedor.credex.android.common.OneClickListener;

public class OnboardingBinding2 extends OnboardingBaseBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {


  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // viewPager (slot 3) and tabIndicator (slot 4) are found by id; appVersionText (slot 1) and
    // the button (slot 2) are found by tag.
    sViewsWithIds.put(com.lorvedor.credex.android.R.id.viewPager, 3);
    sViewsWithIds.put(com.lorvedor.credex.android.R.id.tabIndicator, 4);
  }

  private final ConstraintLayout rootLayout;

  /**
   * The only listener, with id 1, so onItemClick ignores sourceId.
   */
  private final View.OnClickListener mCallback;

  /**
   * Bit 0x1 means the view model was replaced and 0x2 means a full rebind; the constructor's
   * invalidateAll replaces the initial all-ones value.
   */
  private long mDirtyFlags = -1L;
  public OnboardingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private OnboardingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    // Tags are cleared only on views found by tag; viewPager and tabs are left alone.
    this.button.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.appVersionText.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask, so a full rebind also re-reads appVersion.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      setViewModel((com.lorvedor.credex.android.ui.onboarding.OnboardingViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(com.lorvedor.credex.android.ui.onboarding.OnboardingViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x1 reruns only the app version text, not the listener attachment.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelAppVersion = null;
    com.lorvedor.credex.android.ui.onboarding.OnboardingViewModel viewModel = this.viewModel;


    // appVersion is a plain getter, so later changes to it show only after another setViewModel or
    // invalidateAll; with no model the text is set to null.
    if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {

      // read viewModel.appVersion
      viewModelAppVersion = viewModel.getAppVersion();
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // The listener is attached only on a full rebind.
      OneClickListener.setOnClickListener(this.button, mCallback);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.appVersionText, viewModelAppVersion);
    }
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    boolean viewModelJavaLangObjectNull = false;
    // Read at click time, so a model set after binding still receives the click; with none set,
    // the click is dropped.
    com.lorvedor.credex.android.ui.onboarding.OnboardingViewModel viewModel = this.viewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      // The clicked view is passed through as the argument.
      viewModel.navigateToPhoneValidation(callbackArg_0);
    }
  }
}
