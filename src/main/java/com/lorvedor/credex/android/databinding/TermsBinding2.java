/*
 * Binds a terms screen to a TermsViewModel. A WebView shows the URL from a LiveData and uses the
 * view model's web view client. A loading view follows a load-state MediatorLiveData. Accept and
 * decline buttons carry ItemClickListener source ids 1 and 2 back to onItemClick. The two LiveData
 * sources report through onFieldChange as bits 0x1 and 0x2, setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings snapshots these bits and uses masks to choose which
 * values to reread and which views to update.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.credex.android.R;

public class TermsBinding2 extends TermsBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // pbLoading takes slot 4, which the constructor passes as the plain View for the loading
        // overlay.
        sViewsWithIds.put(R.id.pbLoading, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public TermsBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, WebView, accept button, decline button and loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TermsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: local id 0 is the load-state LiveData and 1 is the URL LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.view.View) bindings[4]
            , (android.webkit.WebView) bindings[1]
            );
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.termsWebView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        mCallback2 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        // Forces a first full pass that attaches the button listeners and loads the URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested (0xf, 0xc, 0xd, 0xe), so an invalidation refreshes
                // every view and reattaches the listeners.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the viewModel variable id. Other ids return false.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.terms.TermsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means a LiveData emission. It sets the source's bit, and returning true lets
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadState((androidx.lifecycle.MediatorLiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>>) object, fieldId);
            case 1 :
                return onChangeUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadState(androidx.lifecycle.MediatorLiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> LoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUrl(androidx.lifecycle.MutableLiveData<java.lang.String> Url, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.terms.TermsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three data masks, so a new view model rereads the web view client, the
            // load state and the URL, and moves both observers.
            mDirtyFlags |= 0x4L;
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
        java.lang.String urlGetValueString = null;
        android.webkit.WebViewClient webViewClient = null;
        androidx.lifecycle.LiveData<java.lang.String> urlLiveData = null;
        androidx.lifecycle.MediatorLiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> loadStateLiveData = null;
        com.lorvedor.credex.android.ui.terms.TermsViewModel viewModel = mViewModel;
        com.lorvedor.credex.android.common.Resource<java.lang.Object> loadStateGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xc is viewModel and invalidate. The web view client is not observed, so it is
                // fetched again only in those cases.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.getWebViewClient()
                    webViewClient = viewModel.getWebViewClient();
                }

                // 0xd is load state, viewModel and invalidate. The registration at id 0 routes
                // later emissions back as bit 0x1.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getResourceMediator()
                        loadStateLiveData = viewModel.getResourceMediator();
                    }
                    updateLiveDataRegistration(0, loadStateLiveData);


                    if (loadStateLiveData != null) {
                        // read viewModel.getResourceMediator().getValue()
                        loadStateGetValue = loadStateLiveData.getValue();
                    }
                }

                // 0xe is URL, viewModel and invalidate. Example: the URL LiveData emits, 0x2 is
                // set, and only the 0xe blocks run, so the page reloads and the web view client is
                // left as it was.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTermsUrl()
                        urlLiveData = viewModel.getTermsUrl();
                    }
                    updateLiveDataRegistration(1, urlLiveData);


                    if (urlLiveData != null) {
                        // read viewModel.getTermsUrl().getValue()
                        urlGetValueString = urlLiveData.getValue();
                    }
                }
        }
        // Only the invalidate bit attaches the button listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.acceptButton, mCallback1);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.declineButton, mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // showDataLoading receives the LiveData object, not its current value.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.progressOverlay, loadStateLiveData);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Every URL emission reaches this call, including one that repeats the previous value.
            this.termsWebView.loadUrl(urlGetValueString);
        }
        // The client is replaced only when the view model changes or everything is invalidated, so
        // URL changes keep the current client.
        if ((dirtyFlags & 0xcL) != 0) {

            this.termsWebView.setWebViewClient(webViewClient);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lorvedor.credex.android.ui.terms.TermsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Id 1 is acceptButton and calls acceptTerms. Id 2 is declineButton and passes the clicked
        // view to showDisagreeDialog. A null view model makes either click do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.acceptTerms();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showDisagreeDialog(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getResourceMediator()
        flag 1 (0x2L): viewModel.getTermsUrl()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
