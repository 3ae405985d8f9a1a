/*
 * Binds the PDF-or-email screen to a PdfOrEmailViewModel and routes taps on three views back to
 * it. Five LiveData sources are watched under local field ids 0–4, and a change sets the matching
 * bit in mDirtyFlags. Bit 0x20 marks a new view model and bit 0x40 a full rebind. executeBindings
 * takes and clears the bits, re-reads only the affected sources, and writes text, loading state
 * and click listeners to the views. Three ItemClickListener instances carry source ids 1–3, and
 * onItemClick switches on these ids to call canGoBack, requestDismiss or sendByEmail.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.callback.ItemClickListener;

/**
 * Implements ItemClickListener.Callback so all three click listeners share one onItemClick.
 */
public class PdfOrEmailBinding extends PdfOrEmailBindingBase  implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only pbLoading is found by id, into slot 6. Slots 0 to 5 are the views whose binding tags
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): message
        flag 2 (0x4L): request
        flag 3 (0x8L): user
        flag 4 (0x10L): buttonTitle
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * This listener (source 2) is built once, as are saveClickCallback (source 3) and
     * pdfClickCallback (source 1). All three are attached only on a full rebind.
     */
    private final android.view.View.OnClickListener sendClickCallback;
    private final android.view.View.OnClickListener saveClickCallback;
    private final android.view.View.OnClickListener pdfClickCallback;

    public PdfOrEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array, indices 0 to 6, from the view tree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PdfOrEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local field ids that the LiveData sources are registered under.
        // The views are passed in the base class's parameter order.
        super(bindingComponent, root, 5
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.pdfIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        this.sendClickCallback = new ItemClickListener(this, 2);
        this.saveClickCallback = new ItemClickListener(this, 3);
        this.pdfClickCallback = new ItemClickListener(this, 1);
        // Leaves only bit 0x40 set, so the first pass runs every view update, including the three
        // listener attachments.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask in executeBindings contains 0x40, so this single bit forces a complete
            // pass.
            mDirtyFlags = 0x40L;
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
        // Slots follow the updateLiveDataRegistration calls: 0 title, 1 description, 2 PDF result,
        // 3 user, 4 download label. Slot n sets bit 1<<n, so the user slot sets 0x8.
        switch (localFieldId) {
        case 0 :
            return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeRequest((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.String>>) object, fieldId);
        case 3 :
            return onChangeUser((androidx.lifecycle.LiveData<com.lorvedor.credex.android.User>) object, fieldId);
        case 4 :
            return onChangeButtonTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // Reacts only to fieldId 0, the whole-value change a LiveData reports. The lock is the one
        // executeBindings takes to read and clear the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRequest(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.String>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonTitle(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 5 leaves the view model unchanged and returns false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailViewModel ViewModel) {
        // Setting the field before the synchronized flag update means a pass that sees bit 0x20
        // also reads the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock keeps a change that arrives mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelUserEmail = null;
        java.lang.String viewModelMessageValue = null;
        java.lang.String viewModelTitleValue = null;
        com.lorvedor.credex.android.User viewModelUserValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonTitle = null;
        java.lang.String viewModelButtonTitleValue = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.String>> viewModelRequest = null;
        com.lorvedor.credex.android.common.Resource<java.lang.String> viewModelRequestValue = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.User> viewModelUser = null;
        // A null view model leaves every LiveData null. Each registration slot is then cleared,
        // and the views get null text and a null loading source.
        com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailViewModel viewModel = this.viewModel;



        // 0x7f covers bits 0–6. Each inner mask is one or two source bits plus 0x20 and 0x40, so a
        // new view model or a full rebind re-reads everything.
        if (((0x7fL & dirtyFlags) != 0)) {

            if((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.value
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
            // Message and user share one mask, 0x6a = 0x40 | 0x20 | 0x8 | 0x2, because checkEmail
            // needs both. A user change (0x8) also re-reads the description, and slots 1 and 3 are
            // both re-registered.
            if((dirtyFlags & 0x6aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getDescription();
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                updateLiveDataRegistration(1, viewModelMessage);
                updateLiveDataRegistration(3, viewModelUser);

                if (viewModelMessage != null) {
                    // read viewModel.message.value
                    viewModelMessageValue = viewModelMessage.getValue();
                }
                if (viewModelUser != null) {
                    // read viewModel.user.value
                    viewModelUserValue = viewModelUser.getValue();
                }


                // The email stays null when the user LiveData or its value is null, and checkEmail
                // then receives a null email.
                if (viewModelUserValue != null) {
                    // read viewModel.user.value.email
                    viewModelUserEmail = viewModelUserValue.getEmail();
                }
            }
            if((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.request
                    viewModelRequest = viewModel.getPdfResultLive();
                }
                // Slot 2 makes a new PDF result set bit 0x4. That bit re-runs showDataLoading on
                // the divider, which receives this LiveData itself.
                updateLiveDataRegistration(2, viewModelRequest);

                if (viewModelRequest != null) {
                    // read viewModel.request.value
                    viewModelRequestValue = viewModelRequest.getValue();
                }
            }
            if((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonTitle
                    viewModelButtonTitle = viewModel.getDownloadLabel();
                }
                updateLiveDataRegistration(4, viewModelButtonTitle);

                if (viewModelButtonTitle != null) {
                    // read viewModel.buttonTitle.value
                    viewModelButtonTitleValue = viewModelButtonTitle.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind. onItemClick reads this.viewModel at tap
        // time, so a later setViewModel needs no re-attachment.
        if ((dirtyFlags & 0x40L) != 0) {

            // Source id 2 on confirmButton reaches requestDismiss in onItemClick.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.confirmButton, this.sendClickCallback);
            // The confirm button (the download label) downloads; the cancel button sends by e-mail.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.cancelButton, this.saveClickCallback);
            // Source id 1 on pdfIcon reaches canGoBack, which is passed the tapped view.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.pdfIcon, this.pdfClickCallback);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null download-label LiveData or value gives the button null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, viewModelButtonTitleValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.divider, viewModelRequest);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            // Receives both the description and the user's email. Either can be null when its
            // source is unset.
            com.lorvedor.credex.android.common.BindingsKt.checkEmail(this.descriptionText, viewModelMessageValue, viewModelUserEmail);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids other than 1–3 do nothing. Each case checks the view model for null, so a tap
        // before setViewModel is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.canGoBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestDismiss();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendByEmail();
                }
                break;
            }
        }
    }
}
