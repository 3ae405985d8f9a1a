/*
 * Keeps the data validation screen's views in step with a DataValidationViewModel. LiveData
 * observers and setViewModel set bits in mDirtyFlags and request a rebind, and executeBindings
 * snapshots those bits and rewrites only the views whose sources changed. Fields of the
 * gallazaResult document fill seven EditTexts, and primaryName and secondaryName are bound both
 * ways to confirmPasswordField and addressField. showPrimaryName, showSecondaryName and
 * mediatorResource drive the two included help layouts and the loading view. Clicks on six views
 * reach onItemClick by a source id and call the view model, while the included headerSection and
 * footerSection follow this binding's invalidation, pending checks, lifecycle owner and execution.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.common.models.gallaza.Document;
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse;
import com.lorvedor.credex.android.common.models.gallaza.Subject;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.validation.DataValidationViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Data binding class for the data validation screen. Each view model source gets one bit in
 * mDirtyFlags: 0x1 gallazaResult, 0x2 showPrimaryName, 0x4 showSecondaryName, 0x8 mediatorResource,
 * 0x10 and 0x80 the two included help layouts, 0x20 secondaryName, 0x40 primaryName, 0x100 the
 * view model itself, 0x200 the one-time static bindings.
 */
public class DataValidationBinding2 extends DataValidationBinding implements ItemClickListener.Callback {

    /**
     * Describes the includes for a 28-slot bindings array: the view in slot 1 holds two
     * layout_help includes, which are placed in slots 15 and 16 and become headerSection and
     * footerSection.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots (14 and 17 to 27), so
     * mapBindings can still place those views in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout from slot 0; only its tag is touched here.
     */
    private final ConstraintLayout mboundView0;
    /**
     * The ConstraintLayout from slot 1, the one that holds the includes; a click on it goes
     * through mCallback2 to hideEditors.
     */
    private final ConstraintLayout mboundView2;
    /**
     * Click listeners built in the constructor as ItemClickListener objects; mCallbackN carries
     * source id N-1, which onItemClick switches on.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.primaryName.value
            //         is viewModel.primaryName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.primaryName
            MutableLiveData<String> viewModelPrimaryName = null;
            // viewModel
            DataValidationViewModel viewModel = DataValidationBinding2.this.viewModel;
            // viewModel.primaryName != null
            boolean viewModelPrimaryNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPrimaryName = viewModel.getPrimaryName();

                viewModelPrimaryNameJavaLangObjectNull = (viewModelPrimaryName) != (null);
                if (viewModelPrimaryNameJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread, where text watchers fire; the
                    // write makes primaryName's observer (local id 6) set 0x40, so the next pass
                    // passes this text back to confirmPasswordField through
                    // setStringWithSelection.
                    viewModelPrimaryName.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for addressField: its text goes into secondaryName, whose observer (local id 5)
     * then sets 0x20.
     */
    private InverseBindingListener lastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.secondaryName.value
            //         is viewModel.secondaryName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(addressField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondaryName != null
            boolean viewModelSecondaryNameJavaLangObjectNull = false;
            // viewModel.secondaryName
            MutableLiveData<String> viewModelSecondaryName = null;
            // viewModel
            DataValidationViewModel viewModel = DataValidationBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSecondaryName = viewModel.getSecondaryName();

                viewModelSecondaryNameJavaLangObjectNull = (viewModelSecondaryName) != (null);
                if (viewModelSecondaryNameJavaLangObjectNull) {

                    viewModelSecondaryName.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x200, a bit
     * that every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    static {
        // 28 must equal the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1,
                new String[]{"layout_help", "layout_help"},
                new int[]{15, 16},
                new int[]{R.layout.layout_help, R.layout.layout_help});
        // Slot 14 is the loading view; slots 17 to 27 are the TextViews passed last to the
        // superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 14);
        sViewsWithIds.put(R.id.tvTitle, 17);
        sViewsWithIds.put(R.id.tvSubtitle, 18);
        sViewsWithIds.put(R.id.tvLastName, 19);
        sViewsWithIds.put(R.id.tvFirstName, 20);
        sViewsWithIds.put(R.id.tvNationality, 21);
        sViewsWithIds.put(R.id.tvIdNumber, 22);
        sViewsWithIds.put(R.id.tvPersonalIdentificationNumber, 23);
        sViewsWithIds.put(R.id.tvAddress, 24);
        sViewsWithIds.put(R.id.tvIssuedBy, 25);
        sViewsWithIds.put(R.id.tvIssueDate, 26);
        sViewsWithIds.put(R.id.tvExpiryDate, 27);
    }

    /**
     * mapBindings walks root and fills a 28-slot array with the views it finds through their tags,
     * sIncludes and sViewsWithIds; the private constructor then casts each slot.
     */
    public DataValidationBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private DataValidationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable ids, 0 to 7, that onFieldChange handles. The slot
        // order must match the superclass constructor's parameter order, for example slot 13
        // becomes submitButton and slots 15 and 16 the included help bindings.
        super(bindingComponent, root, 8
                , (MaterialButton) bindings[13]
                , (EditText) bindings[7]
                , (EditText) bindings[10]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (EditText) bindings[9]
                , (EditText) bindings[8]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (EditText) bindings[6]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (TextIconBinding) bindings[15]
                , (TextIconBinding) bindings[16]
                , (View) bindings[14]
                , (TextView) bindings[24]
                , (TextView) bindings[27]
                , (TextView) bindings[20]
                , (TextView) bindings[22]
                , (TextView) bindings[26]
                , (TextView) bindings[25]
                , (TextView) bindings[19]
                , (TextView) bindings[21]
                , (TextView) bindings[23]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.submitButton.setTag(null);
        this.emailField.setTag(null);

        this.passwordField.setTag(null);

        this.confirmPasswordField.setTag(null);

        this.phoneField.setTag(null);

        this.firstNameField.setTag(null);

        this.lastNameField.setTag(null);

        this.addressField.setTag(null);

        this.cityField.setTag(null);

        this.postalCodeField.setTag(null);

        this.leftIcon.setTag(null);

        this.rightIcon.setTag(null);
        // Registers the included bindings as contained, so a rebind they request goes through this
        // binding.
        setContainedBinding(this.headerSection);
        setContainedBinding(this.footerSection);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is kept as mboundView2, the view the mCallback2 listener is later attached to.
        this.mboundView2 = (ConstraintLayout) bindings[1];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so the binding can be found from its view.
        setRootTag(root);
        // The callbacks are built before invalidateAll, so they already exist when the 0x200 pass
        // attaches them as listeners.
        mCallback6 = new ItemClickListener(this, 5);
        mCallback2 = new ItemClickListener(this, 1);
        mCallback3 = new ItemClickListener(this, 2);
        mCallback4 = new ItemClickListener(this, 3);
        mCallback7 = new ItemClickListener(this, 6);
        mCallback5 = new ItemClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which observers and setViewModel update while
        // executeBindings reads and clears it.
        synchronized (this) {
            // 0x200 marks the static bindings (listeners, helper texts) for a rebind
            mDirtyFlags = 0x200L;
        }
        // The includes are invalidated too; their bindings then run through executeBindingsOn at
        // the end of the next executeBindings.
        headerSection.invalidateAll();
        footerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either include still has dirty bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the only variable id this binding accepts; any other id returns false, so the
        // caller can tell the value was not taken.
        if (5 == variableId) {
            setViewModel((DataValidationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100 is in every source mask of executeBindings, so the next pass reads every source
     * from the new model and moves each observer registration to the new LiveData. A null model
     * makes every read null, so the text fields get null and the help layouts get false.
     */
    public void setViewModel(DataValidationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // Observers of variable 5 are notified before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values here must match the ids passed to updateLiveDataRegistration in
        // executeBindings. For example, gallazaResult is registered as 0, so case 0 handles it.
        switch (localFieldId) {
            case 0:
                return onGallazaResultChanged((LiveData<Resource<GallazaResultResponse>>) object, fieldId);
            case 1:
                return onFirstHelpVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onSecondHelpVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onSubmitStateChanged((MediatorLiveData<Resource<Object>>) object, fieldId);
            case 4:
                return onFirstHelpChanged((TextIconBinding) object, fieldId);
            case 5:
                return onIssuingAuthorityTextChanged((MutableLiveData<String>) object, fieldId);
            case 6:
                return onPersonalNumberTextChanged((MutableLiveData<String>) object, fieldId);
            case 7:
                return onSecondHelpChanged((TextIconBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Called for local id 0. Only fieldId 0, a change of the whole value, marks 0x1; returning
     * true makes the base class request a rebind, and false means nothing to do.
     */
    private boolean onGallazaResultChanged(LiveData<Resource<GallazaResultResponse>> ViewModelGallazaResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 (showPrimaryName); sets 0x2, which selects the header visibility block.
     */
    private boolean onFirstHelpVisibleChanged(LiveData<Boolean> ViewModelShowPrimaryName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 (showSecondaryName); sets 0x4 for the footer visibility block.
     */
    private boolean onSecondHelpVisibleChanged(LiveData<Boolean> ViewModelShowSecondaryName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3 (mediatorResource); sets 0x8 for the loading view block.
     */
    private boolean onSubmitStateChanged(MediatorLiveData<Resource<Object>> ViewModelMediatorResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is outside 0x36f and outside every view mask, so on its own it only leads to
     * executeBindingsOn for the includes.
     */
    private boolean onFirstHelpChanged(TextIconBinding mboundView1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles secondaryName (local id 5) and sets 0x20, which rewrites addressField.
     */
    private boolean onIssuingAuthorityTextChanged(MutableLiveData<String> ViewModelSecondaryName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles primaryName (local id 6) and sets 0x40, which rewrites confirmPasswordField.
     */
    private boolean onPersonalNumberTextChanged(MutableLiveData<String> ViewModelPrimaryName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 works like 0x10: no view of this binding is rewritten for it.
     */
    private boolean onSecondHelpChanged(TextIconBinding mboundView11, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed to both includes, so their LiveData observers follow the same lifecycle as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a change made during this pass sets
        // bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.gallazaResult.getValue().data.document.documentNumber
        String viewModelGallazaResultDataDocumentDocumentNumber = null;
        // viewModel
        DataValidationViewModel viewModel = this.viewModel;
        // viewModel.gallazaResult.getValue().data.document.subject.address
        String viewModelGallazaResultDataDocumentSubjectAddress = null;
        // viewModel.secondaryName.getValue()
        String viewModelSecondaryNameGetValue = null;
        // viewModel.gallazaResult.getValue().data.document.issuingAuthority
        String viewModelGallazaResultDataDocumentIssuingAuthority = null;
        // viewModel.gallazaResult.getValue().data.document.expiryDate
        String viewModelGallazaResultDataDocumentExpiryDate = null;
        // viewModel.gallazaResult.getValue().data.document.subject.personalNumber
        String viewModelGallazaResultDataDocumentSubjectPersonalNumber = null;
        // viewModel.primaryName.getValue()
        String viewModelPrimaryNameGetValue = null;
        // viewModel.mediatorResource
        LiveData viewModelMediatorResource = null;
        // viewModel.gallazaResult.getValue().data.document.issuingDate
        String viewModelGallazaResultDataDocumentIssuingDate = null;
        // viewModel.gallazaResult.getValue().data.document.subject.nationality
        String viewModelGallazaResultDataDocumentSubjectNationality = null;
        // safeUnbox(viewModel.showPrimaryName.getValue())
        boolean viewModelShowPrimaryNameGetValueJavaLangBooleanBoolean = false;
        // safeUnbox(viewModel.showSecondaryName.getValue())
        boolean viewModelShowSecondaryNameGetValueJavaLangBooleanBoolean = false;

        // 0x36f joins every source bit but the include bits 0x10 and 0x80; if none are set, all
        // reads are skipped. For example, a secondaryName change leaves 0x20, so only the 0x320
        // block runs and only addressField is written.
        if ((dirtyFlags & 0x36fL) != 0) {

            // 0x301 is gallazaResult, the view model or a full invalidate. Every field on the
            // document is read null-safely, so a missing result, data, document or subject gives
            // null text instead of an exception.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel.gallazaResult
                    LiveData<Resource<GallazaResultResponse>> viewModelGallazaResult = (viewModel != null) ? viewModel.getGallazaResult() : null;

                    // Registering under id 0 replaces any earlier observer with that id, so after
                    // a view model change only the new LiveData is observed; null unregisters it.
                    updateLiveDataRegistration(0, viewModelGallazaResult);

                    // read viewModel.gallazaResult.getValue()
                    Resource<GallazaResultResponse> viewModelGallazaResultGetValue = (viewModelGallazaResult != null) ? viewModelGallazaResult.getValue() : null;

                // read viewModel.gallazaResult.getValue().data
                GallazaResultResponse viewModelGallazaResultData = (viewModelGallazaResultGetValue != null) ? viewModelGallazaResultGetValue.getData() : null;

                // read viewModel.gallazaResult.getValue().data.document
                Document viewModelGallazaResultDataDocument = (viewModelGallazaResultData != null) ? viewModelGallazaResultData.getDocument() : null;

                // read viewModel.gallazaResult.getValue().data.document != null
                boolean viewModelGallazaResultDataDocumentJavaLangObjectNull = (viewModelGallazaResultDataDocument) != (null);

                // read viewModel.gallazaResult.getValue().data.document.documentNumber
                viewModelGallazaResultDataDocumentDocumentNumber = (viewModelGallazaResultDataDocumentJavaLangObjectNull) ? viewModelGallazaResultDataDocument.getDocumentNumber() : null;
                // read viewModel.gallazaResult.getValue().data.document.subject
                Subject viewModelGallazaResultDataDocumentSubject = (viewModelGallazaResultDataDocumentJavaLangObjectNull) ? viewModelGallazaResultDataDocument.getSubject() : null;
                // read viewModel.gallazaResult.getValue().data.document.issuingAuthority
                viewModelGallazaResultDataDocumentIssuingAuthority = (viewModelGallazaResultDataDocumentJavaLangObjectNull) ? viewModelGallazaResultDataDocument.getIssuingAuthority() : null;
                // read viewModel.gallazaResult.getValue().data.document.expiryDate
                viewModelGallazaResultDataDocumentExpiryDate = (viewModelGallazaResultDataDocumentJavaLangObjectNull) ? viewModelGallazaResultDataDocument.getExpiryDate() : null;
                // read viewModel.gallazaResult.getValue().data.document.issuingDate
                viewModelGallazaResultDataDocumentIssuingDate = (viewModelGallazaResultDataDocumentJavaLangObjectNull) ? viewModelGallazaResultDataDocument.getIssuingDate() : null;

                // read viewModel.gallazaResult.getValue().data.document.subject != null
                boolean viewModelGallazaResultDataDocumentSubjectJavaLangObjectNull = (viewModelGallazaResultDataDocumentSubject) != (null);

                // read viewModel.gallazaResult.getValue().data.document.subject.address
                viewModelGallazaResultDataDocumentSubjectAddress = (viewModelGallazaResultDataDocumentSubjectJavaLangObjectNull) ? viewModelGallazaResultDataDocumentSubject.getAddress() : null;
                // read viewModel.gallazaResult.getValue().data.document.subject.nationality
                viewModelGallazaResultDataDocumentSubjectNationality = (viewModelGallazaResultDataDocumentSubjectJavaLangObjectNull) ? viewModelGallazaResultDataDocumentSubject.getNationality() : null;
                // read viewModel.gallazaResult.getValue().data.document.subject.personalNumber
                viewModelGallazaResultDataDocumentSubjectPersonalNumber = (viewModelGallazaResultDataDocumentSubjectJavaLangObjectNull) ? viewModelGallazaResultDataDocumentSubject.getPersonalNumber() : null;
            }
            // Covers showPrimaryName, the view model and invalidateAll; safeUnbox turns a null
            // LiveData or value into false.
            if ((dirtyFlags & 0x302L) != 0) {

                    // read viewModel.showPrimaryName
                    LiveData<Boolean> viewModelShowPrimaryName = (viewModel != null) ? viewModel.getShowPrimaryName() : null;

                    updateLiveDataRegistration(1, viewModelShowPrimaryName);

                    // read safeUnbox(viewModel.showPrimaryName.getValue())
                    viewModelShowPrimaryNameGetValueJavaLangBooleanBoolean = ViewDataBinding.safeUnbox((viewModelShowPrimaryName != null) ? viewModelShowPrimaryName.getValue() : null);
            }
            // Same for showSecondaryName under local id 2.
            if ((dirtyFlags & 0x304L) != 0) {

                    // read viewModel.showSecondaryName
                    LiveData<Boolean> viewModelShowSecondaryName = (viewModel != null) ? viewModel.getShowSecondaryName() : null;

                    updateLiveDataRegistration(2, viewModelShowSecondaryName);

                    // read safeUnbox(viewModel.showSecondaryName.getValue())
                    viewModelShowSecondaryNameGetValueJavaLangBooleanBoolean = ViewDataBinding.safeUnbox((viewModelShowSecondaryName != null) ? viewModelShowSecondaryName.getValue() : null);
            }
            // The LiveData object itself is kept, because showDataLoading later receives it rather
            // than its value.
            if ((dirtyFlags & 0x308L) != 0) {

                    // read viewModel.mediatorResource
                    viewModelMediatorResource = (viewModel != null) ? viewModel.getMediatorResource() : null;

                    updateLiveDataRegistration(3, viewModelMediatorResource);

                    // read viewModel.mediatorResource.getValue()
                    Resource viewModelMediatorResourceGetValue = (viewModelMediatorResource != null) ? (Resource) viewModelMediatorResource.getValue() : null;
            }
            // secondaryName is read under local id 5 and feeds addressField.
            if ((dirtyFlags & 0x320L) != 0) {

                    // read viewModel.secondaryName
                    MutableLiveData<String> viewModelSecondaryName = (viewModel != null) ? viewModel.getSecondaryName() : null;

                    updateLiveDataRegistration(5, viewModelSecondaryName);

                    // read viewModel.secondaryName.getValue()
                    viewModelSecondaryNameGetValue = (viewModelSecondaryName != null) ? viewModelSecondaryName.getValue() : null;
            }
            // primaryName is read under local id 6 and feeds confirmPasswordField.
            if ((dirtyFlags & 0x340L) != 0) {

                    // read viewModel.primaryName
                    MutableLiveData<String> viewModelPrimaryName = (viewModel != null) ? viewModel.getPrimaryName() : null;

                    updateLiveDataRegistration(6, viewModelPrimaryName);

                    // read viewModel.primaryName.getValue()
                    viewModelPrimaryNameGetValue = (viewModelPrimaryName != null) ? viewModelPrimaryName.getValue() : null;
            }
        }
        // Bit 0x200 is set only by invalidateAll; this block wires parts that don't depend on the
        // view model. submitButton calls onSubmit, confirmPasswordField, addressField and
        // mboundView2 call hideEditors, and leftIcon and rightIcon toggle the primary and
        // secondary names.
        if ((dirtyFlags & 0x200L) != 0) {

            OneClickListener.setOnClickListener(this.submitButton, mCallback7);
            OneClickListener.setOnClickListener(this.confirmPasswordField, mCallback4);
            // The three nulls leave the before, on and after callbacks unset; only the inverse
            // listener is attached.
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordField, null, null, null, firstNameandroidTextAttrChanged);
            OneClickListener.setOnClickListener(this.addressField, mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.addressField, null, null, null, lastNameandroidTextAttrChanged);
            OneClickListener.setOnClickListener(this.leftIcon, mCallback5);
            OneClickListener.setOnClickListener(this.rightIcon, mCallback6);
            // Both includes get the same helper string.
            this.headerSection.setText(getRoot().getResources().getString(R.string.data_validation_helper_text));
            this.footerSection.setText(getRoot().getResources().getString(R.string.data_validation_helper_text));
            OneClickListener.setOnClickListener(this.mboundView2, mCallback2);
        }
        // Each EditText gets one document value. The two dates go through setCiDate and the rest
        // through setStringWithSelection; a missing document or subject gives null for its fields.
        if ((dirtyFlags & 0x301L) != 0) {

            BindingsKt.setStringWithSelection(this.emailField, (viewModelGallazaResultDataDocumentSubjectAddress));
            BindingsKt.setCiDate(this.passwordField, (viewModelGallazaResultDataDocumentExpiryDate));
            BindingsKt.setStringWithSelection(this.phoneField, (viewModelGallazaResultDataDocumentDocumentNumber));
            BindingsKt.setCiDate(this.firstNameField, (viewModelGallazaResultDataDocumentIssuingDate));
            BindingsKt.setStringWithSelection(this.lastNameField, (viewModelGallazaResultDataDocumentIssuingAuthority));
            BindingsKt.setStringWithSelection(this.cityField, (viewModelGallazaResultDataDocumentSubjectNationality));
            BindingsKt.setStringWithSelection(this.postalCodeField, (viewModelGallazaResultDataDocumentSubjectPersonalNumber));
        }
        if ((dirtyFlags & 0x340L) != 0) {

            BindingsKt.setStringWithSelection(this.confirmPasswordField, (viewModelPrimaryNameGetValue));
        }
        if ((dirtyFlags & 0x320L) != 0) {

            BindingsKt.setStringWithSelection(this.addressField, (viewModelSecondaryNameGetValue));
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The header include follows showPrimaryName; a null value reaches goneUnless as
            // false.
            BindingsKt.goneUnless(this.headerSection.getRoot(), (viewModelShowPrimaryNameGetValueJavaLangBooleanBoolean));
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The footer include follows showSecondaryName the same way.
            BindingsKt.goneUnless(this.footerSection.getRoot(), (viewModelShowSecondaryNameGetValueJavaLangBooleanBoolean));
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The loading view follows mediatorResource.
            BindingsKt.showDataLoading(this.divider, (viewModelMediatorResource));
        }
        // Runs after the 0x200 block, so the helper texts just set on the includes are bound in
        // this same pass.
        executeBindingsOn(headerSection);
        executeBindingsOn(footerSection);
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids 1, 2 and 3 call hideEditors, 4 togglePrimaryName, 5 toggleSecondaryName and 6
        // onSubmit; a click with no view model does nothing.
        switch (sourceId) {
            case 1:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DataValidationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.hideEditors();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DataValidationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.hideEditors();
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DataValidationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.hideEditors();
                }
                break;
            }
            case 4:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DataValidationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 4 is the leftIcon click.
                    viewModel.togglePrimaryName();
                }
                break;
            }
            case 5:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DataValidationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 5 is the rightIcon click.
                    viewModel.toggleSecondaryName();
                }
                break;
            }
            case 6:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DataValidationViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 6 is the submitButton click.
                    viewModel.onSubmit();
                }
                break;
            }
        }
    }
}
