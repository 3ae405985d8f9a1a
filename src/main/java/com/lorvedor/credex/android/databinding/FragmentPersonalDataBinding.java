/*
 * Binds the personal data form to a view model whose customerData LiveData holds a Resource
 * wrapping a CustomerDataResponse. Whenever that LiveData changes, the model is swapped or
 * everything is invalidated, executeBindings walks model, LiveData, Resource and data, and copies
 * nine strings into the edit fields. The two date fields go through setCiDate and the rest through
 * setStringWithSelection. The loading view gets the LiveData itself. Clicks on the edit icon and
 * the eKYC update button come back through onItemClick to the model, carrying the clicked view.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.common.models.profile.CustomerDataResponse;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.profile.BaseCustomerDataViewModel;
import com.lorvedor.credex.android.ui.profile.personalData.PersonalDataViewModel;
import com.google.android.material.button.MaterialButton;

public class FragmentPersonalDataBinding extends PersonalDataBinding implements ItemClickListener.Callback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  @Nullable
  private static final SparseIntArray sViewsWithIds =
      new SparseIntArray();
  static {
    // Slots 12 to 23 are the loading view and the static labels, found by id. Slots 1 to 11 hold
    // the edit icon, the input fields and the update button, which executeBindings or the
    // listeners use.
    sViewsWithIds.put(R.id.pbLoading, 12);
    sViewsWithIds.put(R.id.tvTitle, 13);
    sViewsWithIds.put(R.id.tvDescription, 14);
    sViewsWithIds.put(R.id.tvLastName, 15);
    sViewsWithIds.put(R.id.tvFirstName, 16);
    sViewsWithIds.put(R.id.tvNationality, 17);
    sViewsWithIds.put(R.id.tvIdNumber, 18);
    sViewsWithIds.put(R.id.tvPersonalIdentificationNumber, 19);
    sViewsWithIds.put(R.id.tvAddress, 20);
    sViewsWithIds.put(R.id.tvIssuedBy, 21);
    sViewsWithIds.put(R.id.tvIssueDate, 22);
    sViewsWithIds.put(R.id.tvExpiryDate, 23);
  }

  @NonNull
  private final ConstraintLayout rootView;
  /**
   * mCallback6 (source id 2) goes on btnEkycUpdate and mCallback5 (source id 1) on ivEdit. Both
   * are attached only on a full invalidation.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  /**
   * Bits: 0x1 customerData LiveData changed, 0x2 model replaced, 0x4 full invalidation. Starts all
   * ones until the constructor's invalidateAll leaves only 0x4.
   */
  private long dirtyFlags = -1L;

  public FragmentPersonalDataBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private FragmentPersonalDataBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 covers the single observed LiveData, customerData. Arguments follow the
    // PersonalDataBinding constructor order, so bindings[11] is btnEkycUpdate, bindings[2]
    // etLastName and bindings[19] tvPersonalIdNumber.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[11]
        , (EditText) bindings[7]
        , (EditText) bindings[10]
        , (EditText) bindings[3]
        , (EditText) bindings[5]
        , (EditText) bindings[9]
        , (EditText) bindings[8]
        , (EditText) bindings[2]
        , (EditText) bindings[4]
        , (EditText) bindings[6]
        , (ImageView) bindings[1]
        , (View) bindings[12]
        , (TextView) bindings[20]
        , (TextView) bindings[14]
        , (TextView) bindings[23]
        , (TextView) bindings[16]
        , (TextView) bindings[18]
        , (TextView) bindings[22]
        , (TextView) bindings[21]
        , (TextView) bindings[15]
        , (TextView) bindings[17]
        , (TextView) bindings[19]
        , (TextView) bindings[13]
        );
    // These views were located by layout tags in mapBindings. The tags are cleared once the views
    // are captured in fields.
    this.btnEkycUpdate.setTag(null);
    this.etAddress.setTag(null);
    this.etExpiryDate.setTag(null);
    this.etFirstName.setTag(null);
    this.etPersonalIdNumberSeries.setTag(null);
    this.etIdIssuingDate.setTag(null);
    this.etIdIssuer.setTag(null);
    this.etLastName.setTag(null);
    this.etCitizenship.setTag(null);
    this.etPersonalIdNumber.setTag(null);
    this.ivEdit.setTag(null);
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new ItemClickListener(this, 2);
    mCallback5 = new ItemClickListener(this, 1);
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
    // Only variable id 5 is accepted; any other id returns false. A value that is not a
    // PersonalDataViewModel fails the cast with ClassCastException.
    if (5 == variableId) {
      setModel((PersonalDataViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable PersonalDataViewModel model) {
    this.model = model;
    synchronized(this) {
      // A new model re-runs every field update, because 0x2 is inside the 0x7 mask. It does not
      // redo the listener wiring, which needs 0x4.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is customerData as registered in executeBindings; any other slot is ignored.
        return onChangeCustomerData((LiveData<Resource<CustomerDataResponse>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCustomerData(LiveData<Resource<CustomerDataResponse>> CustomerData, int fieldId) {
    // Field id 0 is the whole LiveData value. Only it sets 0x1 and returns true, which leads to a
    // rebind.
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
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.profile.CustomerDataResponse>> customerData = null;
    java.lang.String modelCustomerDataGetValueDataFirstName = null;
    java.lang.String modelCustomerDataGetValueDataIdIssuingDate = null;
    com.lorvedor.credex.android.common.models.profile.CustomerDataResponse modelCustomerDataGetValueData = null;
    java.lang.String modelCustomerDataGetValueDataIdIssuer = null;
    java.lang.String modelCustomerDataGetValueDataIdExpiryDate = null;
    BaseCustomerDataViewModel model = this.model;
    com.lorvedor.credex.android.common.Resource<com.lorvedor.credex.android.common.models.profile.CustomerDataResponse> androidXLifecycleLiveDataGetValueCustomerData = null;
    java.lang.String modelCustomerDataGetValueDataCitizenship = null;
    java.lang.String modelCustomerDataGetValueDataPersonalIDNumber = null;
    java.lang.String modelCustomerDataGetValueDataPersonalIDNumberSeries = null;
    java.lang.String modelCustomerDataGetValueDataLastName = null;
    java.lang.String modelCustomerDataGetValueDataAddress = null;

    // Any of the three bits re-reads the whole chain from model to data. A null at any step leaves
    // every string below null.
    if ((dirtyFlags & 0x7L) != 0) {

        if (model != null) {
          // read model.customerData
          customerData = model.getCustomerData();
        }
        // Re-observes the current customerData as field 0. A null here, from a missing model,
        // drops the previous registration.
        updateLiveDataRegistration(0, customerData);


        if (customerData != null) {
          // read model.customerData.getValue()
          androidXLifecycleLiveDataGetValueCustomerData = customerData.getValue();
        }
        if (androidXLifecycleLiveDataGetValueCustomerData != null) {
          // read model.customerData.getValue().getData()
          modelCustomerDataGetValueData = androidXLifecycleLiveDataGetValueCustomerData.getData();
        }


        // Example: a Resource whose data is null leaves all nine strings null, and null is exactly
        // what the setters below receive.
        if (modelCustomerDataGetValueData != null) {
          // read model.customerData.getValue().getData().getFirstName()
          modelCustomerDataGetValueDataFirstName = modelCustomerDataGetValueData.getFirstName();
          // read model.customerData.getValue().getData().getIdIssuingDate()
          modelCustomerDataGetValueDataIdIssuingDate = modelCustomerDataGetValueData.getIdIssuingDate();
          // read model.customerData.getValue().getData().getCitizenship()
          modelCustomerDataGetValueDataCitizenship = modelCustomerDataGetValueData.getCitizenship();
          // read model.customerData.getValue().getData().getIdExpiryDate()
          modelCustomerDataGetValueDataIdExpiryDate = modelCustomerDataGetValueData.getIdExpiryDate();
          // read model.customerData.getValue().getData().getPersonalIDNumber()
          modelCustomerDataGetValueDataPersonalIDNumber = modelCustomerDataGetValueData.getPersonalIDNumber();
          // read model.customerData.getValue().getData().getPersonalIDNumberSeries()
          modelCustomerDataGetValueDataPersonalIDNumberSeries = modelCustomerDataGetValueData.getPersonalIDNumberSeries();
          // read model.customerData.getValue().getData().getLastName()
          modelCustomerDataGetValueDataLastName = modelCustomerDataGetValueData.getLastName();
          // read model.customerData.getValue().getData().getIdIssuer()
          modelCustomerDataGetValueDataIdIssuer = modelCustomerDataGetValueData.getIdIssuer();
          // read model.customerData.getValue().getData().getAddress()
          modelCustomerDataGetValueDataAddress = modelCustomerDataGetValueData.getAddress();
        }
    }
    // Listener wiring depends on 0x4 alone, so it happens at construction and on each
    // invalidateAll, not on data or model changes.
    if ((dirtyFlags & 0x4L) != 0) {

      OneClickListener.setOnClickListener(this.btnEkycUpdate, mCallback6);
      OneClickListener.setOnClickListener(this.ivEdit, mCallback5);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The labels and the title are never written here; only the ten input-side views and the
      // loading view change.
      com.lorvedor.credex.android.common.BindingsKt.setStringWithSelection(this.etAddress, modelCustomerDataGetValueDataAddress);
      com.lorvedor.credex.android.common.BindingsKt.setCiDate(this.etExpiryDate, modelCustomerDataGetValueDataIdExpiryDate);
      com.lorvedor.credex.android.common.BindingsKt.setStringWithSelection(this.etFirstName, modelCustomerDataGetValueDataFirstName);
      com.lorvedor.credex.android.common.BindingsKt.setStringWithSelection(this.etPersonalIdNumberSeries, modelCustomerDataGetValueDataPersonalIDNumberSeries);
      com.lorvedor.credex.android.common.BindingsKt.setCiDate(this.etIdIssuingDate, modelCustomerDataGetValueDataIdIssuingDate);
      com.lorvedor.credex.android.common.BindingsKt.setStringWithSelection(this.etIdIssuer, modelCustomerDataGetValueDataIdIssuer);
      com.lorvedor.credex.android.common.BindingsKt.setStringWithSelection(this.etLastName, modelCustomerDataGetValueDataLastName);
      com.lorvedor.credex.android.common.BindingsKt.setStringWithSelection(this.etCitizenship, modelCustomerDataGetValueDataCitizenship);
      com.lorvedor.credex.android.common.BindingsKt.setStringWithSelection(this.etPersonalIdNumber, modelCustomerDataGetValueDataPersonalIDNumber);
      // pbLoading receives the LiveData object itself, or null when there is no model.
      com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.pbLoading, customerData);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      // Source id 2 comes from mCallback6 on btnEkycUpdate. The clicked view is passed on to
      // openEkycUpdate, and nothing happens while the model is null.
      case 2: {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        PersonalDataViewModel model = this.model;


        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




          model.openEkycUpdate(callbackArg_0);
        }
        break;
      }
      // sourceId 1 is the edit icon. The click is dropped while the model is null.
      case 1: {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        PersonalDataViewModel model = this.model;


        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




          model.onEditClicked(callbackArg_0);
        }
        break;
      }
    }
  }
}
