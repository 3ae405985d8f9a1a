/*
 * Binds the PDF screen. The view model's document LiveData is observed in slot 0. Each time it or
 * the model changes, executeBindings reads the current string and hands it to the loadFile adapter
 * on the PDFView. The back button's listener is attached only on a full rebind and sends clicks to
 * navigateUp on whichever view model is set when the click happens.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import com.lorvedor.credex.android.callback.ItemClickListener;

public class PdfViewBindingImpl extends PdfViewBinding implements ItemClickListener.Callback  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because each child view is located through its binding tag rather than by id: slot 1 is
     * the back button and slot 2 the PDFView.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click handler created once with id 1, which onItemClick does not use.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;

    // dirty bits: 0x1 document, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public PdfViewBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PdfViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot, for the document LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[2]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pdfView.setTag(null);
        setRootTag(root);
        mCallback3 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 also falls inside the 0x7 mask, so a full rebind reloads the document as well as
            // attaching the listener.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.lorvedor.credex.android.ui.pdf.PdfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.pdf.PdfViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reloads the document from the new model but leaves the back-button listener
            // as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelUrl, int fieldId) {
        // Only a change to the value (fieldId 0) marks the document dirty and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.ui.pdf.PdfViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUrl = null;
        java.lang.String viewModelUrlValue = null;

        // Any of the three bits re-reads the document. For example, a new string posted to the
        // LiveData sets 0x1, and 0x1 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                // Without a view model, the LiveData stays null, slot 0's earlier registration is
                // dropped, and loadFile receives null.
                if (viewModel != null) {
                    viewModelUrl = viewModel.getDocumentData();
                }
                updateLiveDataRegistration(0, viewModelUrl);


                if (viewModelUrl != null) {
                    viewModelUrlValue = viewModelUrl.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.backButton, mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Called on every document or model change, even when the string has not changed since
            // the last pass.
            com.lorvedor.credex.android.common.BindingsKt.loadFile(this.pdfView, viewModelUrlValue);
        }
    }

    /**
     * Reads the view model when the click happens, and with none set the click is ignored.
     */
    @Override
    public final void onItemClick(int sourcePosition, android.view.View callbackView) {
        com.lorvedor.credex.android.ui.pdf.PdfViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.navigateUp(callbackView);
        }
    }
}
