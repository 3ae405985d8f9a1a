/*
 * Binds an ApplyForLoanViewModel to the loan application views: the primary button's text, the
 * secondary button's visibility, the view with id pbLoading (held as divider), and a WebView's URL
 * and client. Clicks on the image and both buttons go through onItemClick back to the view model.
 * setModel, invalidateAll and LiveData notifications arriving in onFieldChange only OR a bit into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits in one
 * synchronized step, re-reads only the properties whose bits are set, keeps the LiveData
 * registrations current and pushes the values to the views.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.common.models.portfolio.LoanType;

public class ApplyForLoanBinding extends ApplyForLoanBaseBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // pbLoading is found by id rather than by a binding tag, so it is placed in slot 5 of the
        // array from mapBindings, which the constructor passes on as divider.
        sViewsWithIds.put(com.lorvedor.credex.android.R.id.pbLoading, 5);
    }
    
    private final ConstraintLayout rootLayout;
    
    /**
     * Each of the three listeners is built once in the constructor with its own source id and
     * forwards to onItemClick with that id.
     */
    private final View.OnClickListener mCallbackSecond;
    
    private final View.OnClickListener mCallbackThird;
    
    private final View.OnClickListener mCallbackFirst;
    /**
     * Bit layout: 0x1 loanUrlResource changed, 0x2 introUrl, 0x4 merchantLabel, 0x8 loanType, 0x10
     * view model replaced, 0x20 full rebind. The initial all-ones value is overwritten by the
     * constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public ApplyForLoanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 slots are 0 root layout, 1 image, 2 webView, 3 primaryButton, 4 secondaryButton, 5
        // pbLoading.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ApplyForLoanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are observed: loanUrlResource, introUrl, merchantLabel and loanType, matching
        // the field ids 0 to 3 used in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.webkit.WebView) bindings[2]
            );
        // Views found through binding tags have those tags cleared once mapped; pbLoading, found
        // by id, is left alone.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        this.mCallbackSecond = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        this.mCallbackThird = new com.lorvedor.credex.android.callback.ItemClickListener(this, 3);
        this.mCallbackFirst = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // Called last, so the first pass runs after the listeners exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 alone is enough, because every mask in executeBindings (0x31,
                // 0x32, 0x34, 0x38, 0x30 and 0x20) includes it, so one full pass re-reads
                // everything and reattaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; an
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.String>>) object, fieldId);
        case 1 :
            return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeViewModelLoanType((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.portfolio.LoanType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.String>> ViewModelLoadingState, int fieldId) {
        // Only BR._all counts as a change; returning true after setting 0x1 makes the binding
        // rebind and rerun the 0x31 sections, that is, the read of loanUrlResource and the divider
        // update.
        if (fieldId == com.lorvedor.credex.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        // Bit 0x2 reruns only the 0x32 sections, which reload the WebView URL.
        if (fieldId == com.lorvedor.credex.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        // Bit 0x4 reruns only the 0x34 sections, which set the primary button text.
        if (fieldId == com.lorvedor.credex.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoanType(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.portfolio.LoanType> ViewModelLoanType, int fieldId) {
        // Bit 0x8 reruns only the 0x38 sections, which recompute the secondary button visibility.
        if (fieldId == com.lorvedor.credex.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            setModel((com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x10 is in every property mask but not in the bare 0x20 check, so a new model
            // re-reads all five properties and re-registers the LiveData without reattaching the
            // click listeners. Those listeners read mViewModel at click time anyway.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Sections whose bits are clear leave these at null or false, but each apply step below
        // uses the same mask as its read, so defaults are never pushed. Example: merchantLabel
        // alone changes, giving dirty 0x4; only the 0x34 read and the primaryButton setText run.
        long dirtyFlags = 0;
        java.lang.String viewModelSubtitleGetValue = null;
        java.lang.String viewModelMessageGetValue = null;
        com.lorvedor.credex.android.common.models.portfolio.LoanType viewModelLoanTypeGetValue = null;
        boolean viewModelLoanTypeEqualsPersonal = false;
        android.webkit.WebViewClient viewModelWebViewClient = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.lang.String>> viewModelLoadingState = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        com.lorvedor.credex.android.common.Resource<java.lang.String> viewModelLoadingStateGetValue = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.models.portfolio.LoanType> viewModelLoanType = null;
        boolean viewModelLoanTypeEquals = false;

        synchronized(this) {
            // Reading and clearing in one locked step means a change arriving during this pass
            // sets bits for the next pass instead of being wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loanUrlResource
                            viewModelLoadingState = viewModel.getLoanUrlResource();
                        }
                        // Runs even when the model is null, passing null, which drops observation
                        // of whatever LiveData was watched in slot 0 before.
                        updateLiveDataRegistration(0, viewModelLoadingState);


                        if (viewModelLoadingState != null) {
                            // read viewModel.loanUrlResource.getValue()
                            viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.introUrl
                            viewModelSubtitle = viewModel.getIntroUrl();
                        }
                        updateLiveDataRegistration(1, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.introUrl.getValue()
                            viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.merchantLabel
                            viewModelMessage = viewModel.getMerchantLabel();
                        }
                        updateLiveDataRegistration(2, viewModelMessage);


                        if (viewModelMessage != null) {
                            // read viewModel.merchantLabel.getValue()
                            viewModelMessageGetValue = viewModelMessage.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loanType
                            viewModelLoanType = viewModel.getLoanType();
                        }
                        updateLiveDataRegistration(3, viewModelLoanType);


                        if (viewModelLoanType != null) {
                            // read viewModel.loanType.getValue()
                            viewModelLoanTypeGetValue = viewModelLoanType.getValue();
                        }


                        // read viewModel.loanType.getValue() == LoanType.PERSONAL
                        viewModelLoanTypeEquals = (viewModelLoanTypeGetValue) == (LoanType.PERSONAL);


                        // Enum values are compared by reference; a null model, a null LiveData or
                        // an unset value all give false.
                        viewModelLoanTypeEqualsPersonal = viewModelLoanTypeEquals ? true : false;
                }
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.webViewClient
                            viewModelWebViewClient = viewModel.getWebViewClient();
                        }
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on a full rebind, never on property changes.
            OneClickListener.setOnClickListener(this.primaryButton, mCallbackSecond);
            OneClickListener.setOnClickListener(this.secondaryButton, mCallbackThird);
            OneClickListener.setOnClickListener(this.image, mCallbackFirst);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null model or a null merchantLabel value sets null text.
            TextViewBindingAdapter.setText(this.primaryButton, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Receives false whenever the loan type is anything other than PERSONAL, including
            // null.
            BindingsKt.goneUnless(this.secondaryButton, viewModelLoanTypeEqualsPersonal);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives the LiveData object itself rather than its current value, and receives null
            // when there is no model.
            BindingsKt.showDataLoading(this.divider, viewModelLoadingState);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The intro url is passed to loadUrl as the page address; it is reloaded each time it
            // changes.
            this.webView.loadUrl(viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // On a pass where both run, the URL is loaded before this client is set.
            this.webView.setWebViewClient(viewModelWebViewClient);
        }
    }

    // sourceId 1: image, 2: primary button, 3: secondary button
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time; with no model set, the click does nothing.
        switch (sourceId) {
        case 1 : {
            com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onBackClicked();
            }
            break;
        }
        case 2 : {
            com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanViewModel viewModel_1 = mViewModel;
            boolean viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
            if (viewModelJavaLangObjectNull_1) {
                viewModel_1.onRequestLoanClicked();
            }
            break;
        }
        case 3 : {
            com.lorvedor.credex.android.ui.applyForLoan.ApplyForLoanViewModel viewModel_2 = mViewModel;
            boolean viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
            if (viewModelJavaLangObjectNull_2) {
                viewModel_2.onContinueClicked();
            }
            break;
        }
        }
    }
}
