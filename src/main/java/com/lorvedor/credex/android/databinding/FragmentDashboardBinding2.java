/*
 * Binds the dashboard layout to a DashboardViewModel so the loading view follows the model's
 * general request LiveData. Three bits of dirtyFlags record what needs refreshing: 0x1 when the
 * observed LiveData changes, 0x2 when setModel swaps the model, and 0x4 for a full invalidation.
 * Each change sets its bit and requests a rebind. executeBindings then takes and clears the bits,
 * re-reads and re-observes the LiveData, and hands it to showDataLoading.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.ui.dashboard.DashboardViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class FragmentDashboardBinding2 extends FragmentDashboardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  @Nullable
  private static final SparseIntArray sViewsWithIds =
      new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.pbLoading, 1);
    sViewsWithIds.put(R.id.navHostBottomNav, 2);
    sViewsWithIds.put(R.id.bottomNavigation, 3);
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4, so
   * hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public FragmentDashboardBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 4-slot array. Slot 0 is the root and slots 1 to 3 are the views listed
    // in sViewsWithIds, which the private constructor casts into the base fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentDashboardBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (BottomNavigationView) bindings[3]
        , (FragmentContainerView) bindings[2]
        , (View) bindings[1]
        );
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setModel((DashboardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable DashboardViewModel model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeGeneralRequest((LiveData<Resource<Object>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGeneralRequest(LiveData<Resource<Object>> GeneralRequest, int fieldId) {
    // Field id 0 stands for the whole LiveData value. Only that id sets 0x1 and returns true,
    // which makes the binding schedule a rebind; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the same lock the setters use. A change that arrives while
    // views are being updated sets a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DashboardViewModel model = this.model;
    androidx.lifecycle.LiveData<Resource<Object>> generalRequest = null;
    com.lorvedor.credex.android.common.Resource<java.lang.Object> androidXLifecycleLiveDataGetValueGeneralRequest = null;

    if ((dirtyFlags & 0x7L) != 0) {



      if (model != null) {
        // read model.generalRequest
        generalRequest = model.getGeneralRequest();
      }
      // Observes generalRequest as local field 0, so its changes reach onFieldChange with
      // localFieldId 0. Passing null, when there is no model or no LiveData, drops the earlier
      // registration.
      updateLiveDataRegistration(0, generalRequest);


      if (generalRequest != null) {
        // read model.generalRequest.getValue()
        androidXLifecycleLiveDataGetValueGeneralRequest = generalRequest.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // showDataLoading gets the LiveData itself rather than its current value, and null when the
      // model is null.
      com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.pbLoading, generalRequest);
    }
  }
}
