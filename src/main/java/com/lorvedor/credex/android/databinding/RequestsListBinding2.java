/*
 * Binds a requests screen to a RequestsListViewModel. It shows an empty-state text when the
 * tickets list is missing or empty, passes the ticketsResource LiveData to the loading separator,
 * and routes taps on the icon and the create button to the view model. Changes set bits in
 * mDirtyFlags, and executeBindings takes and clears them, reading only the LiveData whose bits are
 * set. That pass also adds two bits to its own local copy to decide whether the list's isEmpty
 * needs to be read at all.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.OneClickListener;

/**
 * Bits of mDirtyFlags: 0x1 ticketsResource, 0x2 ticketsList, 0x4 the view model reference, 0x8
 * full invalidation. Bits 0x10 and 0x20 are only set on the local copy in executeBindings and are
 * never stored back.
 */
public class RequestsListBinding2 extends RequestsListBinding  implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are for views with an id and no binding expression; slots 0 to 3 come from
        // tags, and slot 3 is the empty text held in a field of this class.
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.rvRepayments, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView emptyText;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    private long mDirtyFlags = -1L;

    @SuppressWarnings("this-escape")
    public RequestsListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RequestsListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 2 is the number of observed LiveData slots, ticketsResource and ticketsList.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.createGroup.setTag(null);
        this.imageIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[3];
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        // Flag 1 goes to the icon image and flag 2 to the create button, as attached in
        // executeBindings.
        mCallback6 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        // variable invalidations
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone selects every block in executeBindings, so it replaces any pending
                // bits.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is ticketsResource and slot 1 is ticketsList, as registered in executeBindings;
        // other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTicketsResource((androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.util.List<com.lorvedor.credex.android.common.models.request.Ticket>>>) object, fieldId);
            case 1 :
                return onChangeViewModelTickets((androidx.lifecycle.LiveData<java.util.List<com.lorvedor.credex.android.common.models.request.Ticket>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTicketsResource(androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.util.List<com.lorvedor.credex.android.common.models.request.Ticket>>> ViewModelTicketsResource, int fieldId) {
        // Only field id 0 marks a bit; returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTickets(androidx.lifecycle.LiveData<java.util.List<com.lorvedor.credex.android.common.models.request.Ticket>> ViewModelTickets, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            // Only id 5 is handled; other ids return false, and an object of another type throws
            // ClassCastException.
            setViewModel((com.lorvedor.credex.android.ui.request.RequestsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.request.RequestsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes during the pass set fresh bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.lorvedor.credex.android.common.Resource<java.util.List<com.lorvedor.credex.android.common.models.request.Ticket>>> viewModelTicketsResource = null;
        java.util.List<com.lorvedor.credex.android.common.models.request.Ticket> viewModelTicketsListValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.lorvedor.credex.android.common.models.request.Ticket>> viewModelTicketsList = null;
        boolean viewModelTicketsListValueNull = false;
        com.lorvedor.credex.android.ui.request.RequestsListViewModel viewModel = this.mViewModel;
        boolean viewModelTicketsListNullOrEmpty = false;
        boolean isEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means ticketsResource changed, the view model changed, or full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ticketsResource
                        viewModelTicketsResource = viewModel.getTicketsResource();
                    }
                    // Called even with null, so a replaced view model's LiveData is no longer
                    // observed.
                    updateLiveDataRegistration(0, viewModelTicketsResource);


                    if (viewModelTicketsResource != null) {
                        // read viewModel.ticketsResource.getValue()
                        viewModelTicketsResource.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ticketsList
                        viewModelTicketsList = viewModel.getTicketsList();
                    }
                    updateLiveDataRegistration(1, viewModelTicketsList);


                    if (viewModelTicketsList != null) {
                        // read viewModel.ticketsList.getValue()
                        viewModelTicketsListValue = viewModelTicketsList.getValue();
                    }


                    // A null list is recorded here, whether it comes from no view model, no
                    // LiveData or no value, so isEmpty is never called on null.
                    viewModelTicketsListValueNull = (viewModelTicketsListValue) == (null);
                if((dirtyFlags & 0xeL) != 0) {
                    // 0x20 marks a null list and 0x10 a present one; only 0x10 leads to the
                    // isEmpty read below.
                    if(viewModelTicketsListValueNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModelTicketsListValue != null) {
                    // read viewModel.ticketsList.getValue().isEmpty()
                    isEmpty = viewModelTicketsListValue.isEmpty();
                }
        }

        // Worked cases: a null list gives true, an empty list gives true through isEmpty, and a
        // list of three tickets gives false; goneUnless on emptyText receives this flag.
        if ((dirtyFlags & 0xeL) != 0) {

            // read viewModel.ticketsList.getValue() == null ? true : viewModel.ticketsList.getValue().isEmpty()
            viewModelTicketsListNullOrEmpty = viewModelTicketsListValueNull ? true : isEmpty;
        }
        // Click listeners are attached only on full invalidation, and they read mViewModel only
        // when tapped.
        if ((dirtyFlags & 0x8L) != 0) {

            OneClickListener.setOnClickListener(this.createGroup, mCallback6);
            OneClickListener.setOnClickListener(this.imageIcon, mCallback5);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.emptyText, viewModelTicketsListNullOrEmpty);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The ticketsResource LiveData object itself, null without a view model, goes to
            // showDataLoading for the separator.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.seperatorUpperCurved, viewModelTicketsResource);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int flag, android.view.View callbackArg_0) {
        // flag comes from the ItemClickListener constructor call: 1 for the icon, 2 for the create
        // button.
        switch(flag) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.request.RequestsListViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The local copy keeps the check and the call on one object; with no view model
                // the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.popBackStack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.request.RequestsListViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerEvent();
                }
                break;
            }
        }
    }
}
