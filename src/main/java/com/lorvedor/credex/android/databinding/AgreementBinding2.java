/*
 * Binds an agreement screen's back icon, loading view and WebView to an AgreementViewModel,
 * recording what has changed as bits in mDirtyFlags. The view model setter and the LiveData
 * callbacks in onFieldChange only set bits and request a rebind. executeBindings later copies and
 * clears the mask, re-reads whichever of the url LiveData, WebViewClient and loading LiveData its
 * masks select, moves the observers onto the current LiveData, and then updates the views. A
 * back-icon click reaches onItemClick and is passed to whatever view model is set at that moment.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.profile.agreement.AgreementViewModel;

public class AgreementBinding2 extends AgreementBinding implements  ItemClickListener.Callback {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pbLoading, 3);
    }
    // views
    private final ConstraintLayout root;
    // listeners
    private final android.view.View.OnClickListener mClickListener;

    public AgreementBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size: the root at index 0 and the three views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
            , sIncludes, sViewsWithIds));
    }
    private AgreementBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots; onFieldChange() and updateLiveDataRegistration() use slot 0 for url and slot
        // 1 for loading.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        // mapBindings has already used the binding tags to find the root, back icon and WebView,
        // so the tags are cleared here.
        this.backIcon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.agreementWebView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ItemClickListener(this, 1);
        // This runs after mClickListener is assigned because the pass it schedules is the one that
        // attaches that listener to backIcon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x8 instead of ORing it in. Because 0x8 is also inside the masks
                // 0xd, 0xc and 0xe, that one bit makes the next pass re-read url, WebViewClient
                // and loading and attach the back-icon listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted, cast to AgreementViewModel; any other id changes nothing
        // and returns false.
        if (5 == variableId) {
            setAgreementViewModel(            (com.lorvedor.credex.android.ui.profile.agreement.AgreementViewModel) variable
            );
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAgreementViewModel(com.lorvedor.credex.android.ui.profile.agreement.AgreementViewModel AgreementViewModel) {
            this.mViewModel = AgreementViewModel;
        synchronized(this) {
            // 0x4 is part of every mask in executeBindings() (0xd, 0xc, 0xe), so a new view model refreshes the
            // URL, the WebView client and the loading state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * sourceId is not checked because the only listener here uses id 1. The view model is read at
     * click time, so a model set later gets clicks without a rebind, and a click before any model
     * is set does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lorvedor.credex.android.ui.profile.agreement.AgreementViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.navigateUp(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 is the
        // LiveData from getUrl() and 1 is the one from getResourceStatus(); other slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.MediatorLiveData<Resource<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false, and
        // onChangeLoading follows the same rule with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MediatorLiveData<Resource<java.lang.Object>> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass, so it is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.webkit.WebViewClient viewModelWebViewClient = null;
        java.lang.String viewModelTitleGetValue = null;
        AgreementViewModel viewModel = mViewModel;
        LiveData<Resource<java.lang.Object>> viewModelLoading = null;

        // Each inner mask is one LiveData bit plus 0x4 and 0x8. For example, a url change alone
        // (0x1) hits only 0xd, so only loadUrl runs, while 0x4 or 0x8 hits all three masks.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.url
                    viewModelTitle = viewModel.getUrl();
                }
                // Moves the slot-0 observer onto the current url LiveData, or removes it when
                // there is none, so later url changes return through slot 0.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.url.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            // The WebViewClient has no observer slot, so it is re-read only when the view model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.webViewClient
                viewModelWebViewClient = viewModel.getWebViewClient();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getResourceStatus();
                }
                updateLiveDataRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    Resource<java.lang.Object> viewModelLoadingGetValue = viewModelLoading.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the 0x8 pass attaches the listener, so replacing the view model does not attach
            // it again.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.backIcon, mClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // showDataLoading receives the LiveData itself, which is null when no view model is
            // set.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.loadingView, viewModelLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // loadUrl receives null when there is no view model, no url LiveData or no value in
            // it.
            this.agreementWebView.loadUrl(viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.agreementWebView.setWebViewClient(viewModelWebViewClient);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.url
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
