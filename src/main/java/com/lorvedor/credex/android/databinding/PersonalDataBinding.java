/*
 * Declares the binding for the personal data form: ten editable fields for names, citizenship, ID
 * details, address and dates, plus an edit icon, an update button, a loading view and the static
 * labels. Every view is a final reference set once by the constructor. FragmentPersonalDataBinding
 * calls that constructor with views taken from its bindings array and fills the model field later.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.profile.personalData.PersonalDataViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class PersonalDataBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnEkycUpdate;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etExpiryDate;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etPersonalIdNumberSeries;

  @NonNull
  public final EditText etIdIssuingDate;

  @NonNull
  public final EditText etIdIssuer;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etCitizenship;

  @NonNull
  public final EditText etPersonalIdNumber;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final View pbLoading;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvIssueDate;

  @NonNull
  public final TextView tvIssuedBy;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvNationality;

  /**
   * Filled from the view whose id is tvPersonalIdentificationNumber, going by
   * FragmentPersonalDataBinding's id table and argument order.
   */
  @NonNull
  public final TextView tvPersonalIdNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until FragmentPersonalDataBinding.setModel assigns it. That subclass checks for
   * null before reading it in bindings and click handlers.
   */
  protected PersonalDataViewModel model;

  /**
   * Parameters are matched only by position. Two EditText arguments swapped by a caller would bind
   * the wrong fields with no error, since both have the same type.
   */
  protected PersonalDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnEkycUpdate, EditText etAddress, EditText etExpiryDate, EditText etFirstName,
      EditText etPersonalIdNumberSeries, EditText etIdIssuingDate, EditText etIdIssuer,
      EditText etLastName, EditText etCitizenship, EditText etPersonalIdNumber, ImageView ivEdit,
      View pbLoading, TextView tvAddress, TextView tvDescription, TextView tvExpiryDate,
      TextView tvFirstName, TextView tvIdNumber, TextView tvIssueDate, TextView tvIssuedBy,
      TextView tvLastName, TextView tvNationality, TextView tvPersonalIdNumber, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEkycUpdate = btnEkycUpdate;
    this.etAddress = etAddress;
    this.etExpiryDate = etExpiryDate;
    this.etFirstName = etFirstName;
    this.etPersonalIdNumberSeries = etPersonalIdNumberSeries;
    this.etIdIssuingDate = etIdIssuingDate;
    this.etIdIssuer = etIdIssuer;
    this.etLastName = etLastName;
    this.etCitizenship = etCitizenship;
    this.etPersonalIdNumber = etPersonalIdNumber;
    this.ivEdit = ivEdit;
    this.pbLoading = pbLoading;
    this.tvAddress = tvAddress;
    this.tvDescription = tvDescription;
    this.tvExpiryDate = tvExpiryDate;
    this.tvFirstName = tvFirstName;
    this.tvIdNumber = tvIdNumber;
    this.tvIssueDate = tvIssueDate;
    this.tvIssuedBy = tvIssuedBy;
    this.tvLastName = tvLastName;
    this.tvNationality = tvNationality;
    this.tvPersonalIdNumber = tvPersonalIdNumber;
    this.tvTitle = tvTitle;
  }
}
