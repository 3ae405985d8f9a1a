/*
 * Drives a web screen from a WebViewViewModel. The view model's WebViewClient is set on the
 * WebView, its URL LiveData is loaded into it, its load-state LiveData goes to the loading view,
 * and taps on the image reach navigateUp. setViewModel and the observers of the load state (local
 * id 0) and URL (local id 1) set bits in mDirtyFlags under the binding's lock. executeBindings
 * swaps those bits out and redoes only the parts they select. Until a view model is set, clicks
 * are dropped and both LiveData registrations stay empty.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.credex.android.R;

/**
 * Binds the web view screen: the WebView loads the viewModel's URL through its client, the loading
 * overlay follows the load state, and the image navigates up through ItemClickListener.
 */
public class WebViewBinding extends WebViewBaseBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slot 3 (pbLoading) is passed to the superclass as the
        // loading view and keeps its tag.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public WebViewBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are 0 root, 1 image, 2 web view and 3 loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is unpacked by cast. A slot holding the wrong view type throws ClassCastException
     * here, before any binding runs.
     */
    private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields: 0 is the load state and 1 is the URL.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        // Tags are cleared on the root, image and web view only. The loading view at slot 3 keeps
        // its tag.
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView.setTag(null);
        // Stores this binding on the root view, so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // Runs after mCallback1 exists. Java has already applied the all-ones field initializer,
        // and invalidateAll narrows it to 0x8 before the first pass attaches the listener and
        // reads any view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The binding itself is the lock for every change to mDirtyFlags, so a reset cannot
        // interleave with the read-and-clear in executeBindings.
        synchronized(this) {
                // 0x8 is the invalidateAll bit. It is included in every mask, so a full rebind
                // recomputes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any flag change until the next pass clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false. A non-WebViewViewModel object passed with id 5 throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // Only variable id 5, the viewModel, is accepted.
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.webview.WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the updateLiveDataRegistration indices 0 and 1.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>>) object, fieldId);
            case 1 :
                return onChangeUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value, sets 0x1 and reports true. Other fieldIds
     * leave the flags alone.
     */
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a URL change sets 0x2, which falls only inside masks 0xe and 0xf. The page is
     * reloaded, while the client, the loading view and the listener are left untouched.
     */
    private boolean onChangeUrl(androidx.lifecycle.LiveData<java.lang.String> Url, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.webview.WebViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the 0xc, 0xd and 0xe masks. A new viewModel refreshes the client, load
            // state and URL.
            mDirtyFlags |= 0x4L;
        }
        // Property 5 matches the id setVariable accepts, so property observers of this binding
        // learn of the new view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped under the lock so that changes made during binding schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String urlGetValueString = null;
        android.webkit.WebViewClient webViewClient = null;
        androidx.lifecycle.LiveData<java.lang.String> urlLiveData = null;
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<kotlin.Unit>> loadingStateLiveData = null;
        // mViewModel is read once per pass. A concurrent setViewModel sets fresh bits and triggers
        // another pass instead of changing this one halfway.
        com.lorvedor.credex.android.ui.webview.WebViewViewModel viewModel = mViewModel;
        com.lorvedor.credex.android.common.Resource<kotlin.Unit> loadingStateGetValue = null;

        // Any bit at all. The three inner masks decide what is read again.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xc covers viewModel and invalidateAll. The client is not observed, so it is
                // re-read only when the viewModel changes.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.webViewClient
                    webViewClient = viewModel.getWebViewClient();
                }

                // 0xd covers load state, viewModel and invalidateAll.
                if ((dirtyFlags & 0xdL) != 0) {

                    // With no view model the LiveData stays null, and showDataLoading later
                    // receives that null.
                    if (viewModel != null) {
                        // read viewModel.loadingState
                        loadingStateLiveData = viewModel.getLoadingState();
                    }
                    // A null registration removes the observer left on a previous viewModel's
                    // LiveData.
                    updateLiveDataRegistration(0, loadingStateLiveData);


                    if (loadingStateLiveData != null) {
                        // read viewModel.loadingState.getValue()
                        loadingStateGetValue = loadingStateLiveData.getValue();
                    }
                }

                // 0xe covers URL, viewModel and invalidateAll.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.url
                        urlLiveData = viewModel.getUrl();
                    }
                    // Index 1 must match case 1 in onFieldChange, which routes this LiveData to
                    // onChangeUrl.
                    updateLiveDataRegistration(1, urlLiveData);


                    if (urlLiveData != null) {
                        // read viewModel.url.getValue()
                        urlGetValueString = urlLiveData.getValue();
                    }
                }
        }
        // The click listener never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            // The image is the only clickable view here. Its listener is mCallback1 with source id
            // 1.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.imageView, mCallback1);
        }
        // Example: a load-state change alone gives flags 0x1. 0x1 & 0xd is nonzero, so the loading
        // view updates, while 0x1 & 0xc and 0x1 & 0xe are zero, so the client and the page stay as
        // they are.
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives the LiveData, not the value read above.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.loadingView, loadingStateLiveData);
        }
        // The client is set before the URL is loaded, so the first page already reports its load
        // state and links to the viewModel.
        if ((dirtyFlags & 0xcL) != 0) {

            // With no view model, webViewClient stays null and is set as null.
            this.webView.setWebViewClient(webViewClient);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Reloads on every URL change. When the LiveData is empty or there is no viewModel,
            // the value passed is null.
            this.webView.loadUrl(urlGetValueString);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lorvedor.credex.android.ui.webview.WebViewViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Only the image uses this callback. Clicks are dropped while no viewModel is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The clicked image view is passed to navigateUp unchanged.
        if (viewModelJavaLangObjectNull) {
            viewModel.navigateUp(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel.url
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
