/*
 * Binds an offers screen to an OffersViewModel: two filter radio buttons, an empty-state text and
 * a loading view, driven by three LiveData values. setViewModel and the LiveData callbacks in
 * onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings copies and
 * clears those bits, re-reads and re-registers each LiveData whose mask is hit, and derives the
 * empty flag and the two checked states. It then writes them to the views. Radio button clicks go
 * through listeners, attached on the invalidate pass, to onItemClick, which calls the view model
 * held at click time.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.Resource;
import com.lorvedor.credex.android.common.models.offer.Offer;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.offers.OffersFilter;
import com.lorvedor.credex.android.ui.offers.OffersViewModel;

import java.util.List;

public class OffersBinding extends OffersBaseBinding implements  ItemClickListener.Callback {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id take indices 4 to 9. The constructor reads indices 1 to 3 as the two
        // filter radio buttons and the empty text, and index 0 as the root.
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.viewFilter, 6);
        sViewsWithIds.put(R.id.rgFilters, 7);
        sViewsWithIds.put(R.id.tvDescription, 8);
        sViewsWithIds.put(R.id.rvOffers, 9);
    }
    // views
    private final ConstraintLayout root;
    private final com.google.android.material.radiobutton.MaterialRadioButton allFilterButton;
    private final com.google.android.material.radiobutton.MaterialRadioButton favoritesFilterButton;
    private final TextView emptyText;
    // listeners
    private final android.view.View.OnClickListener mFavoritesClickListener;
    private final android.view.View.OnClickListener mAllClickListener;

    public OffersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: the root, three tagged views at 1 to 3 and six id-mapped views at
        // 4 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10
            , sIncludes, sViewsWithIds));
    }
    private OffersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed LiveData slots: 0 offers, 1 filter, 2 generalRequest, matching the cases in
        // onFieldChange().
        super(bindingComponent, root, 3
            , (android.view.View) bindings[4]
            , (RadioGroup) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // mapBindings has already located these views by their tags, so each tag is cleared once
        // its view is stored.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.allFilterButton = (com.google.android.material.radiobutton.MaterialRadioButton) bindings[1];
        this.allFilterButton.setTag(null);
        this.favoritesFilterButton = (com.google.android.material.radiobutton.MaterialRadioButton) bindings[2];
        this.favoritesFilterButton.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[3];
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mFavoritesClickListener = new ItemClickListener(this, 2);
        // mFavoritesClickListener uses source id 2 and this one uses 1, matching the cases in
        // onItemClick; neither is attached until the 0x10 pass.
        mAllClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No other code sets 0x10, and every view mask below (0x19, 0x1a, 0x1c) includes
                // it. One invalidate therefore re-reads all three LiveData and also attaches both
                // click listeners, which happens only on this bit.
                mDirtyFlags = 0x10L;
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
        // Only variable id 5 is accepted; other ids return false so the caller knows the variable
        // was not consumed.
        if (5 == variableId) {
            setViewModel(            (com.lorvedor.credex.android.ui.offers.OffersViewModel) variable
            );
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.lorvedor.credex.android.ui.offers.OffersViewModel ViewModel) {
            this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside 0x19, 0x1a and 0x1c but not 0x10. A new view model therefore re-reads
            // offers, filter and request and moves their observers, but the listeners are not
            // attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel when the click happens and skips the call while it is null;
        // any other sourceId does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lorvedor.credex.android.ui.offers.OffersViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAllFilterClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lorvedor.credex.android.ui.offers.OffersViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFavoritesFilterClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls in executeBindings: 0 offers, 1
        // filter, 2 general request. Each handler sets its own bit (0x1, 0x2, 0x4) only for
        // fieldId 0 and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOffers((LiveData<java.util.List<com.lorvedor.credex.android.common.models.offer.Offer>>) object, fieldId);
            case 1 :
                return onChangeFilter((LiveData<com.lorvedor.credex.android.ui.offers.OffersFilter>) object, fieldId);
            case 2 :
                return onChangeGeneralRequest((LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOffers(LiveData<java.util.List<com.lorvedor.credex.android.common.models.offer.Offer>> ViewModelOffers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilter(LiveData<com.lorvedor.credex.android.ui.offers.OffersFilter> ViewModelFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneralRequest(LiveData<com.lorvedor.credex.android.common.Resource<java.lang.Object>> ViewModelGeneralRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change that arrives mid-pass set new bits and
        // trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OffersViewModel viewModel = mViewModel;
        // These locals have no initial values, so every branch below assigns them. The false and
        // null defaults only satisfy Java's definite-assignment rule: each value is read only
        // under the same mask that computed it, so a default never reaches a view.
        boolean viewModelOffersEmpty;
        boolean viewModelFilterEqualsOffersFilterALL;
        LiveData<Resource<Object>> viewModelGeneralRequest;
        boolean viewModelFilterEqualsOffersFilterFAVORITES;

        // An offers change alone (0x1) hits 0x19 but not 0x1a or 0x1c, so only the empty text is
        // updated. A filter change alone (0x2) updates only the two checked states.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<List<Offer>> viewModelOffers = null;
                if (viewModel != null) {
                    // read viewModel.offers
                    viewModelOffers = viewModel.getOffers();
                }
                // Moves the slot-0 observer onto the current offers LiveData, or removes it when
                // the view model or LiveData is null.
                updateLiveDataRegistration(0, viewModelOffers);
                // This stays null when there is no view model, LiveData or value, and the size
                // check then counts it as 0, so emptyText gets true. A list of 3 offers gives 3 ==
                // 0, which is false.
                List<Offer> viewModelOffersGetValue = null;
                if (viewModelOffers != null) {
                    // read viewModel.offers.getValue()
                    viewModelOffersGetValue = viewModelOffers.getValue();
                }
                // read viewModel.offers.getValue().size() == 0
                viewModelOffersEmpty = (viewModelOffersGetValue != null ? viewModelOffersGetValue.size() : 0) == 0;
            } else {
                viewModelOffersEmpty = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<OffersFilter> viewModelFilter = null;
                if (viewModel != null) {
                    // read viewModel.filter
                    viewModelFilter = viewModel.getFilter();
                }
                updateLiveDataRegistration(1, viewModelFilter);
                OffersFilter viewModelFilterGetValue = null;
                if (viewModelFilter != null) {
                    // read viewModel.filter.getValue()
                    viewModelFilterGetValue = viewModelFilter.getValue();
                }
                // Enum constants compare by identity. FAVORITES gives ALL false and FAVORITES
                // true, while a null value makes both false and leaves neither button checked.
                viewModelFilterEqualsOffersFilterALL = viewModelFilterGetValue == OffersFilter.ALL;
                viewModelFilterEqualsOffersFilterFAVORITES = viewModelFilterGetValue == OffersFilter.FAVORITES;
            } else {
                viewModelFilterEqualsOffersFilterALL = false;
                viewModelFilterEqualsOffersFilterFAVORITES = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                viewModelGeneralRequest = null;
                if (viewModel != null) {
                    // read viewModel.generalRequest
                    viewModelGeneralRequest = viewModel.getGeneralRequest();
                }
                // Registered even when null, so a replaced view model's request LiveData stops
                // calling onChangeGeneralRequest.
                updateLiveDataRegistration(2, viewModelGeneralRequest);
                if (viewModelGeneralRequest != null) {
                    // read viewModel.generalRequest.getValue()
                    Resource<Object> viewModelGeneralRequestGetValue = viewModelGeneralRequest.getValue();
                }
            } else {
                viewModelGeneralRequest = null;
            }
        } else {
            viewModelFilterEqualsOffersFilterFAVORITES = false;
            viewModelOffersEmpty = false;
            viewModelGeneralRequest = null;
            viewModelFilterEqualsOffersFilterALL = false;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only when 0x10 is set, so the listeners are attached once per invalidateAll.
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.allFilterButton, mAllClickListener);
            com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.favoritesFilterButton, mFavoritesClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The two checked states are written together from the same filter value, so at most
            // one button is set checked by this binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.allFilterButton, viewModelFilterEqualsOffersFilterALL);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.favoritesFilterButton, viewModelFilterEqualsOffersFilterFAVORITES);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // goneUnless receives the empty flag computed above.
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.emptyText, viewModelOffersEmpty);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // showDataLoading receives the LiveData itself, which is null when no view model is
            // set.
            com.lorvedor.credex.android.common.BindingsKt.showDataLoading(this.loadingView, viewModelGeneralRequest);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.offers
        flag 1 (0x2L): viewModel.filter
        flag 2 (0x4L): viewModel.generalRequest
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
