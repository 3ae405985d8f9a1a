/*
 * Keeps the loan filter screen's views in step with the LoanFiltersViewModel held in
 * mFiltersViewModel. Twelve Boolean LiveData values are observed in slots 0 to 11. A change sets
 * the matching bit in mDirtyFlags, and executeBindings later snapshots and clears those bits, then
 * rewrites only the views whose masks they hit. User input flows the other way: each box's inverse
 * listener writes isChecked into its *Selected MutableLiveData, and each click reaches onItemClick
 * with an id from 1 to 4 that picks the view model handler. The constructor must end with
 * invalidateAll, whose 0x2000 bit makes the first pass attach the listeners and run every update
 * block.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.credex.android.R;

/**
 * This binds LoanFiltersViewModel to the loan filter layout. Four check boxes are linked two ways
 * to the view model's *Selected MutableLiveData, and their enabled state comes from the
 * *RemovableLive fields. Groups and divider lines are shown or set gone from the *AvailableLive
 * fields. Clicks go through numbered ItemClickListener callbacks into
 * onItemClick.
 */
@SuppressWarnings("unchecked")
public class LoanFilterBindingImpl extends LoanFiltersBinding implements com.lorvedor.credex.android.callback.ItemClickListener.Callback {

    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array for views that have an id but no binding tag;
     * mapBindings uses it to place those views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 to 16 are filled from these ids, after the root in slot 0 and the tagged views
        // in slots 1 to 10. The constructor reads them back at the same indexes; for example,
        // R.id.tvAuto lands in bindings[16].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewLine, 11);
        sViewsWithIds.put(R.id.barrierTopSection, 12);
        sViewsWithIds.put(R.id.tvRevolving, 13);
        sViewsWithIds.put(R.id.tvConsumerGoods, 14);
        sViewsWithIds.put(R.id.tvPersonalNeeds, 15);
        sViewsWithIds.put(R.id.tvAuto, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkBoxPaidandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when checkBoxPaid's checked state changes and is attached on the first binding
        // pass. It copies that state into autoSelected, whose observer then sets bit 0x100, so the
        // next pass sends the same value back to the box.
        @Override
        public void onChange() {
            // Inverse of filtersViewModel.autoSelected
            //         is filtersViewModel.getAutoSelected().setValue(callbackArg_0)
            boolean callbackArg_0 = checkBoxPaid.isChecked();
            // localize variables for thread safety
            // filtersViewModel
            com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel filtersViewModel = mFiltersViewModel;
            // filtersViewModel.autoSelected
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> filtersViewModelAutoSelected = null;
            // filtersViewModel != null
            boolean filtersViewModelJavaLangObjectNull = false;



            // With no view model set, the user's tick is dropped, and the box keeps showing it
            // until a later pass rewrites it from the view model.
            filtersViewModelJavaLangObjectNull = (filtersViewModel) != (null);
            if (filtersViewModelJavaLangObjectNull) {




                // The getter is called at the moment of the event, not cached, so a view model
                // swapped in by setViewModel is used at once.
                filtersViewModelAutoSelected = filtersViewModel.getAutoSelected();

                boolean filtersViewModelAutoSelectedJavaLangObjectNull = false;



                // A getter that returns null also drops the change instead of throwing.
                filtersViewModelAutoSelectedJavaLangObjectNull = (filtersViewModelAutoSelected) != (null);
                if (filtersViewModelAutoSelectedJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread; checked-change events from a
                    // CheckBox are delivered there.
                    filtersViewModelAutoSelected.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the listener above: checkBoxOverdue's state goes into goodsSelected, and the
     * resulting bit 0x400 reruns only the setChecked block for that box.
     */
    private androidx.databinding.InverseBindingListener checkBoxOverduecheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of filtersViewModel.goodsSelected
            //         is filtersViewModel.getGoodsSelected().setValue(callbackArg_0)
            boolean callbackArg_0 = checkBoxOverdue.isChecked();
            // localize variables for thread safety
            // filtersViewModel.goodsSelected
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> filtersViewModelGoodsSelected = null;
            // filtersViewModel
            com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel filtersViewModel = mFiltersViewModel;
            // filtersViewModel != null
            boolean filtersViewModelJavaLangObjectNull = false;



            // A missing view model discards the change, and nothing is queued for when one is set.
            filtersViewModelJavaLangObjectNull = (filtersViewModel) != (null);
            if (filtersViewModelJavaLangObjectNull) {




                filtersViewModelGoodsSelected = filtersViewModel.getGoodsSelected();

                boolean filtersViewModelGoodsSelectedJavaLangObjectNull = false;



                filtersViewModelGoodsSelectedJavaLangObjectNull = (filtersViewModelGoodsSelected) != (null);
                if (filtersViewModelGoodsSelectedJavaLangObjectNull) {




                    filtersViewModelGoodsSelected.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * checkBoxUpcoming's state goes into personalSelected. Bit 0x20 lies inside mask 0x3021, so a
     * tick here also recomputes dividerTop, not just the box.
     */
    private androidx.databinding.InverseBindingListener checkBoxUpcomingandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of filtersViewModel.personalSelected
            //         is filtersViewModel.getPersonalSelected().setValue(callbackArg_0)
            boolean callbackArg_0 = checkBoxUpcoming.isChecked();
            // localize variables for thread safety
            // filtersViewModel.personalSelected
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> filtersViewModelPersonalSelected = null;
            // filtersViewModel
            com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel filtersViewModel = mFiltersViewModel;
            // filtersViewModel != null
            boolean filtersViewModelJavaLangObjectNull = false;



            // A missing view model, or a null personalSelected, discards the tick.
            filtersViewModelJavaLangObjectNull = (filtersViewModel) != (null);
            if (filtersViewModelJavaLangObjectNull) {




                filtersViewModelPersonalSelected = filtersViewModel.getPersonalSelected();

                boolean filtersViewModelPersonalSelectedJavaLangObjectNull = false;



                filtersViewModelPersonalSelectedJavaLangObjectNull = (filtersViewModelPersonalSelected) != (null);
                if (filtersViewModelPersonalSelectedJavaLangObjectNull) {




                    filtersViewModelPersonalSelected.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * checkBoxClosed's state goes into revolvingSelected, and bit 0x800 reruns only the setChecked
     * block under mask 0x3800.
     */
    private androidx.databinding.InverseBindingListener checkBoxClosedandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of filtersViewModel.revolvingSelected
            //         is filtersViewModel.getRevolvingSelected().setValue(callbackArg_0)
            boolean callbackArg_0 = checkBoxClosed.isChecked();
            // localize variables for thread safety
            // filtersViewModel.revolvingSelected
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> filtersViewModelRevolvingSelected = null;
            // filtersViewModel
            com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel filtersViewModel = mFiltersViewModel;
            // filtersViewModel != null
            boolean filtersViewModelJavaLangObjectNull = false;



            filtersViewModelJavaLangObjectNull = (filtersViewModel) != (null);
            if (filtersViewModelJavaLangObjectNull) {




                // Fetched fresh on each change, so it always targets the current view model's
                // LiveData.
                filtersViewModelRevolvingSelected = filtersViewModel.getRevolvingSelected();

                boolean filtersViewModelRevolvingSelectedJavaLangObjectNull = false;



                filtersViewModelRevolvingSelectedJavaLangObjectNull = (filtersViewModelRevolvingSelected) != (null);
                if (filtersViewModelRevolvingSelectedJavaLangObjectNull) {




                    filtersViewModelRevolvingSelected.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Click callbacks are built once in the constructor. Each carries the id that onItemClick
     * switches on, and executeBindings attaches them to the boxes only on the initial pass.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;

    // Give it some initial values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filtersViewModel.autoAvailableLive
        flag 1 (0x2L): filtersViewModel.revolvingRemovableLive
        flag 2 (0x4L): filtersViewModel.personalAvailableLive
        flag 3 (0x8L): filtersViewModel.revolvingAvailableLive
        flag 4 (0x10L): filtersViewModel.personalRemovableLive
        flag 5 (0x20L): filtersViewModel.personalSelected
        flag 6 (0x40L): filtersViewModel.goodsRemovableLive
        flag 7 (0x80L): filtersViewModel.goodsAvailableLive
        flag 8 (0x100L): filtersViewModel.autoSelected
        flag 9 (0x200L): filtersViewModel.autoRemovableLive
        flag 10 (0x400L): filtersViewModel.goodsSelected
        flag 11 (0x800L): filtersViewModel.revolvingSelected
        flag 12 (0x1000L): filtersViewModel
        flag 13 (0x2000L): initial binding
        flag 14 (0x4000L): revolvingAvailable is false
        flag 15 (0x8000L): revolvingAvailable is true
        flag 16 (0x10000L): personalAvailable is false
        flag 17 (0x20000L): personalAvailable is true
        flag 18 (0x40000L): autoAvailable is false
        flag 19 (0x80000L): autoAvailable is true
    flag mapping end*/

    public LoanFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root into a 17-slot array, indexes 0 to 16, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoanFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the count of observed LiveData slots, matching cases 0 to 11 in onFieldChange
        // and the ids passed to updateLiveDataRegistration. The views that follow are cast from
        // their slots in the order the base constructor declares its parameters.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, so the views carry no
        // leftover tag.
        this.checkBoxPaid.setTag(null);
        this.checkBoxOverdue.setTag(null);
        this.checkBoxUpcoming.setTag(null);
        this.checkBoxClosed.setTag(null);
        this.groupSummary.setTag(null);
        this.groupDetails.setTag(null);
        this.groupFooter.setTag(null);
        // The root ConstraintLayout is slot 0 and is held only in this class's own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        this.dividerEnd.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be looked up from
        // that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 3);
        // The ids here become sourceId values in onItemClick: 1 goes to checkBoxClosed, 2 to
        // checkBoxOverdue, 3 to checkBoxUpcoming and 4 to checkBoxPaid, as wired in
        // executeBindings.
        mCallback2 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 2);
        mCallback1 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 1);
        mCallback4 = new com.lorvedor.credex.android.callback.ItemClickListener(this, 4);
        // Placed last so the callbacks and cleared tags are ready when the requested pass runs. It
        // also replaces the all-ones starting value of mDirtyFlags with just the initial-binding
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x2000 alone reaches every update block: each 0x3xxx
        // mask in executeBindings, such as 0x3021 or 0x3800, includes it, and it is the one bit
        // that attaches listeners.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // requestRebind schedules an executeBindings pass instead of doing the work inside this
        // method.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change that arrived after the last snapshot,
            // means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            // Any other object type fails the cast with ClassCastException, while null is accepted
            // and clears the view model.
            setViewModel((com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel) variable);
        }
        else {
            // Unknown variable ids leave the binding untouched and report false, so the caller can
            // tell the id was not handled here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel ViewModel) {
        // The field is written before the flag, so the pass that follows reads the new view model.
        // Bit 0x1000 sits in every 0x3xxx mask, so all twelve LiveData values are fetched again
        // and registered against the new instance.
        this.mFiltersViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and slot n always maps to
        // dirty bit 1 << n. For example, slot 7, goodsAvailableLive, sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterField0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFilterField1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFilterField2((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFilterField3((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFilterField4((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeFilterField5((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFilterField6((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeFilterField7((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeFilterField8((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeFilterField9((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeFilterField10((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeFilterField11((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Any other slot returns false, which requests no rebind.
        return false;
    }
    /**
     * Slot 0, autoAvailableLive: bit 0x1 reruns groupSummary (mask 0x3001) and dividerTop (mask
     * 0x3021).
     */
    private boolean onChangeFilterField0(androidx.lifecycle.LiveData<java.lang.Boolean> FilterField, int fieldId) {
        // LiveData changes are reported with fieldId 0, so every real change passes this check,
        // and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, revolvingRemovableLive: bit 0x2 touches only checkBoxClosed's enabled state (mask
     * 0x3002).
     */
    private boolean onChangeFilterField1(androidx.lifecycle.LiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, personalAvailableLive: bit 0x4 reruns groupFooter (mask 0x3004) and, through mask
     * 0x3084, dividerBottom.
     */
    private boolean onChangeFilterField2(androidx.lifecycle.LiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, revolvingAvailableLive: bit 0x8 reruns dividerEnd through mask 0x3088.
     */
    private boolean onChangeFilterField3(androidx.lifecycle.LiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, personalRemovableLive: bit 0x10 touches only checkBoxUpcoming's enabled state.
     */
    private boolean onChangeFilterField4(androidx.lifecycle.LiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, personalSelected: bit 0x20 updates checkBoxUpcoming's checked state and, since mask
     * 0x3021 includes it, dividerTop as well.
     */
    private boolean onChangeFilterField5(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, goodsRemovableLive: bit 0x40 touches only checkBoxOverdue's enabled state.
     */
    private boolean onChangeFilterField6(androidx.lifecycle.LiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, goodsAvailableLive: bit 0x80 lies in masks 0x3080, 0x3084 and 0x3088, so one change
     * can redraw groupDetails, dividerBottom and dividerEnd together.
     */
    private boolean onChangeFilterField7(androidx.lifecycle.LiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, autoSelected: bit 0x100 touches only checkBoxPaid's checked state.
     */
    private boolean onChangeFilterField8(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, autoRemovableLive: bit 0x200 touches only checkBoxPaid's enabled state.
     */
    private boolean onChangeFilterField9(androidx.lifecycle.LiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, goodsSelected: bit 0x400 touches only checkBoxOverdue's checked state.
     */
    private boolean onChangeFilterField10(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, revolvingSelected: bit 0x800 touches only checkBoxClosed's checked state.
     */
    private boolean onChangeFilterField11(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FilterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock the onChangeFilterField methods use. A
        // change arriving mid-pass therefore sets a fresh bit for the next pass instead of being
        // wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass sees the same view model even if setViewModel
        // runs meanwhile.
        com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel filtersViewModel = mFiltersViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> filtersViewModelAutoAvailableLive = null;
        boolean autoAvailable = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> filtersViewModelRevolvingRemovableLive = null;
        boolean revolvingRemovable = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> filtersViewModelPersonalAvailableLive = null;
        boolean personalAvailable = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> filtersViewModelRevolvingAvailableLive = null;
        boolean revolvingAvailable = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> filtersViewModelPersonalRemovableLive = null;
        boolean personalRemovable = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> filtersViewModelPersonalSelected = null;
        java.lang.Boolean filtersViewModelPersonalSelectedGetValue = null;
        boolean personalSelected = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> filtersViewModelGoodsRemovableLive = null;
        boolean goodsRemovable = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> filtersViewModelGoodsAvailableLive = null;
        java.lang.Boolean filtersViewModelGoodsAvailableLiveGetValue = null;
        boolean goodsAvailable = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> filtersViewModelAutoSelected = null;
        boolean autoSelected = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> filtersViewModelAutoRemovableLive = null;
        boolean autoRemovable = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> filtersViewModelGoodsSelected = null;
        boolean goodsSelected = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> filtersViewModelRevolvingSelected = null;
        boolean revolvingSelected = false;
        boolean autoAvailablePersonalSelected = false;
        boolean personalAvailableGoodsAvailable = false;
        boolean revolvingAvailableGoodsAvailable = false;

        // 0x3fff covers bits 0 to 13, which are set by the change handlers, setViewModel and
        // invalidateAll. Bits 14 to 19 are added below, within this pass.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Mask 0x3021 includes personalSelected's bit 0x20 as well as autoAvailable's bit 0x1,
            // because dividerTop depends on both. Re-registering slot 0 drops the old LiveData
            // when the view model has changed.
            if ((dirtyFlags & 0x3021L) != 0) {

                    if (filtersViewModel != null) {
                        // read filtersViewModel.autoAvailableLive
                        filtersViewModelAutoAvailableLive = filtersViewModel.getAutoAvailableLive();
                    }
                    updateLiveDataRegistration(0, filtersViewModelAutoAvailableLive);


                    // read safeUnbox(filtersViewModel.autoAvailableLive.getValue())
                    autoAvailable = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelAutoAvailableLive != null ? filtersViewModelAutoAvailableLive.getValue() : null);
                // Records which side of the dividerTop ternary applies: 0x80000 for true, 0x40000
                // for false. Only the true bit later causes personalSelected to be read.
                if((dirtyFlags & 0x3021L) != 0) {
                    if(autoAvailable) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            // Runs on bit 0x2, a new view model or the initial pass. A null LiveData or null value
            // unboxes to false, leaving checkBoxClosed disabled.
            if ((dirtyFlags & 0x3002L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.revolvingRemovableLive
                        filtersViewModelRevolvingRemovableLive = filtersViewModel.getRevolvingRemovableLive();
                    }
                    updateLiveDataRegistration(1, filtersViewModelRevolvingRemovableLive);


                    // read safeUnbox(filtersViewModel.revolvingRemovableLive.getValue())
                    revolvingRemovable = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelRevolvingRemovableLive != null ? filtersViewModelRevolvingRemovableLive.getValue() : null);
            }
            // Mask 0x3084 pulls in goodsAvailable's bit 0x80, because dividerBottom uses
            // personalAvailable and goodsAvailable together.
            if ((dirtyFlags & 0x3084L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.personalAvailableLive
                        filtersViewModelPersonalAvailableLive = filtersViewModel.getPersonalAvailableLive();
                    }
                    updateLiveDataRegistration(2, filtersViewModelPersonalAvailableLive);


                    // read safeUnbox(filtersViewModel.personalAvailableLive.getValue())
                    personalAvailable = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelPersonalAvailableLive != null ? filtersViewModelPersonalAvailableLive.getValue() : null);
                // 0x20000 marks personalAvailable as true, which later forces goodsAvailable to be
                // read; 0x10000 forces nothing.
                if((dirtyFlags & 0x3084L) != 0) {
                    if(personalAvailable) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // Mask 0x3088 likewise includes 0x80, because dividerEnd combines revolvingAvailable
            // with goodsAvailable.
            if ((dirtyFlags & 0x3088L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.revolvingAvailableLive
                        filtersViewModelRevolvingAvailableLive = filtersViewModel.getRevolvingAvailableLive();
                    }
                    updateLiveDataRegistration(3, filtersViewModelRevolvingAvailableLive);


                    // read safeUnbox(filtersViewModel.revolvingAvailableLive.getValue())
                    revolvingAvailable = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelRevolvingAvailableLive != null ? filtersViewModelRevolvingAvailableLive.getValue() : null);
                // 0x8000 marks revolvingAvailable as true, and it shares the goodsAvailable read
                // at mask 0x28000 with personalAvailable's true bit.
                if((dirtyFlags & 0x3088L) != 0) {
                    if(revolvingAvailable) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.personalRemovableLive
                        filtersViewModelPersonalRemovableLive = filtersViewModel.getPersonalRemovableLive();
                    }
                    updateLiveDataRegistration(4, filtersViewModelPersonalRemovableLive);


                    // read safeUnbox(filtersViewModel.personalRemovableLive.getValue())
                    personalRemovable = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelPersonalRemovableLive != null ? filtersViewModelPersonalRemovableLive.getValue() : null);
            }
            // A null value unboxes to false, so checkBoxUpcoming shows unchecked until the view
            // model holds a value.
            if ((dirtyFlags & 0x3020L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.personalSelected
                        filtersViewModelPersonalSelected = filtersViewModel.getPersonalSelected();
                    }
                    updateLiveDataRegistration(5, filtersViewModelPersonalSelected);


                    if (filtersViewModelPersonalSelected != null) {
                        // read filtersViewModel.personalSelected.getValue()
                        filtersViewModelPersonalSelectedGetValue = filtersViewModelPersonalSelected.getValue();
                    }


                    // read safeUnbox(filtersViewModel.personalSelected.getValue())
                    personalSelected = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelPersonalSelectedGetValue);
            }
            if ((dirtyFlags & 0x3040L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.goodsRemovableLive
                        filtersViewModelGoodsRemovableLive = filtersViewModel.getGoodsRemovableLive();
                    }
                    updateLiveDataRegistration(6, filtersViewModelGoodsRemovableLive);


                    // read safeUnbox(filtersViewModel.goodsRemovableLive.getValue())
                    goodsRemovable = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelGoodsRemovableLive != null ? filtersViewModelGoodsRemovableLive.getValue() : null);
            }
            // This block runs only for bits 0x80, 0x1000 and 0x2000. The dividers that need
            // goodsAvailable after other changes get it from the read under mask 0x28000 instead.
            if ((dirtyFlags & 0x3080L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.goodsAvailableLive
                        filtersViewModelGoodsAvailableLive = filtersViewModel.getGoodsAvailableLive();
                    }
                    updateLiveDataRegistration(7, filtersViewModelGoodsAvailableLive);


                    if (filtersViewModelGoodsAvailableLive != null) {
                        // read filtersViewModel.goodsAvailableLive.getValue()
                        filtersViewModelGoodsAvailableLiveGetValue = filtersViewModelGoodsAvailableLive.getValue();
                    }


                    // read safeUnbox(filtersViewModel.goodsAvailableLive.getValue())
                    goodsAvailable = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelGoodsAvailableLiveGetValue);
            }
            // A null autoSelected value unboxes to false, so checkBoxPaid is bound as unchecked.
            if ((dirtyFlags & 0x3100L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.autoSelected
                        filtersViewModelAutoSelected = filtersViewModel.getAutoSelected();
                    }
                    updateLiveDataRegistration(8, filtersViewModelAutoSelected);


                    // read safeUnbox(filtersViewModel.autoSelected.getValue())
                    autoSelected = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelAutoSelected != null ? filtersViewModelAutoSelected.getValue() : null);
            }
            // A missing or null autoRemovableLive gives false, which disables checkBoxPaid.
            if ((dirtyFlags & 0x3200L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.autoRemovableLive
                        filtersViewModelAutoRemovableLive = filtersViewModel.getAutoRemovableLive();
                    }
                    updateLiveDataRegistration(9, filtersViewModelAutoRemovableLive);


                    // read safeUnbox(filtersViewModel.autoRemovableLive.getValue())
                    autoRemovable = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelAutoRemovableLive != null ? filtersViewModelAutoRemovableLive.getValue() : null);
            }
            // A null goodsSelected value leaves checkBoxOverdue unchecked after unboxing.
            if ((dirtyFlags & 0x3400L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.goodsSelected
                        filtersViewModelGoodsSelected = filtersViewModel.getGoodsSelected();
                    }
                    updateLiveDataRegistration(10, filtersViewModelGoodsSelected);


                    // read safeUnbox(filtersViewModel.goodsSelected.getValue())
                    goodsSelected = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelGoodsSelected != null ? filtersViewModelGoodsSelected.getValue() : null);
            }
            // A null revolvingSelected value leaves checkBoxClosed unchecked after unboxing.
            if ((dirtyFlags & 0x3800L) != 0) {


                    if (filtersViewModel != null) {
                        // read filtersViewModel.revolvingSelected
                        filtersViewModelRevolvingSelected = filtersViewModel.getRevolvingSelected();
                    }
                    updateLiveDataRegistration(11, filtersViewModelRevolvingSelected);


                    // read safeUnbox(filtersViewModel.revolvingSelected.getValue())
                    revolvingSelected = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelRevolvingSelected != null ? filtersViewModelRevolvingSelected.getValue() : null);
            }
        }
        // Needed when personalSelected's own block was skipped. If only autoAvailableLive changed
        // (bit 0x1), the block under mask 0x3020 did not run and personalSelected would still be
        // false. With autoAvailable true, the ternary below needs the real value, so it is fetched
        // here and slot 5 is registered again.
        if ((dirtyFlags & 0x80000L) != 0) {


                if (filtersViewModel != null) {
                    // read filtersViewModel.personalSelected
                    filtersViewModelPersonalSelected = filtersViewModel.getPersonalSelected();
                }
                updateLiveDataRegistration(5, filtersViewModelPersonalSelected);


                if (filtersViewModelPersonalSelected != null) {
                    // read filtersViewModel.personalSelected.getValue()
                    filtersViewModelPersonalSelectedGetValue = filtersViewModelPersonalSelected.getValue();
                }


                // read safeUnbox(filtersViewModel.personalSelected.getValue())
                personalSelected = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelPersonalSelectedGetValue);
        }
        // 0x28000 is 0x20000 | 0x8000, meaning either available flag is true. Example:
        // personalAvailableLive turns true, bit 0x4 runs the 0x3084 block, and that block sets
        // 0x20000. The 0x3080 block was skipped, so goodsAvailable is read here before
        // dividerBottom uses it.
        if ((dirtyFlags & 0x28000L) != 0) {


                if (filtersViewModel != null) {
                    // read filtersViewModel.goodsAvailableLive
                    filtersViewModelGoodsAvailableLive = filtersViewModel.getGoodsAvailableLive();
                }
                updateLiveDataRegistration(7, filtersViewModelGoodsAvailableLive);


                if (filtersViewModelGoodsAvailableLive != null) {
                    // read filtersViewModel.goodsAvailableLive.getValue()
                    filtersViewModelGoodsAvailableLiveGetValue = filtersViewModelGoodsAvailableLive.getValue();
                }


                // read safeUnbox(filtersViewModel.goodsAvailableLive.getValue())
                goodsAvailable = androidx.databinding.ViewDataBinding.safeUnbox(filtersViewModelGoodsAvailableLiveGetValue);
        }

        // When revolvingAvailable is false, the result is false without consulting goodsAvailable,
        // which is why goodsAvailable is fetched only on the true branch.
        if ((dirtyFlags & 0x3088L) != 0) {

                // read revolvingAvailable ? goodsAvailable : false
                revolvingAvailableGoodsAvailable = revolvingAvailable ? goodsAvailable : false;
        }
        // Example: personalAvailable true and goodsAvailable null gives false, since safeUnbox
        // turns null into false.
        if ((dirtyFlags & 0x3084L) != 0) {

                // read personalAvailable ? goodsAvailable : false
                personalAvailableGoodsAvailable = personalAvailable ? goodsAvailable : false;
        }
        // The mask matches the autoAvailable block, so this value is recomputed whenever either of
        // its inputs could have changed.
        if ((dirtyFlags & 0x3021L) != 0) {

                // read autoAvailable ? personalSelected : false
                autoAvailablePersonalSelected = autoAvailable ? personalSelected : false;
        }

        // Bit 0x2000 comes only from invalidateAll, so click and checked-change listeners are
        // attached on the first pass and after any later invalidateAll, not on each data change.
        if ((dirtyFlags & 0x2000L) != 0) {

                // Each box's click reports the same loan type its checked state is bound to.
                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.checkBoxPaid, mCallback4);
                // Passing a null OnCheckedChangeListener attaches only the inverse listener, so
                // checked changes reach autoSelected through its onChange.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxPaid, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener) checkBoxPaidandroidCheckedAttrChanged);
                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.checkBoxOverdue, mCallback2);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxOverdue, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener) checkBoxOverduecheckedAttrChanged);
                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.checkBoxUpcoming, mCallback3);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxUpcoming, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener) checkBoxUpcomingandroidCheckedAttrChanged);
                com.lorvedor.credex.android.common.OneClickListener.setOnClickListener(this.checkBoxClosed, mCallback1);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxClosed, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener) checkBoxClosedandroidCheckedAttrChanged);
        }
        // Enabled and checked are set in separate blocks, so a change in one LiveData rewrites
        // only that one property.
        if ((dirtyFlags & 0x3200L) != 0) {

            this.checkBoxPaid.setEnabled(autoRemovable);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // The adapter's setChecked skips the call when the box already has this state, which
            // stops the inverse listener from firing again on the round trip.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxPaid, autoSelected);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.checkBoxOverdue.setEnabled(goodsRemovable);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxOverdue, goodsSelected);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // Enabled comes from personalRemovable alone, independent of whether the box is
            // checked.
            this.checkBoxUpcoming.setEnabled(personalRemovable);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxUpcoming, personalSelected);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.checkBoxClosed.setEnabled(revolvingRemovable);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxClosed, revolvingSelected);
        }
        // groupSummary's mask 0x3001 leaves out 0x20, so a personalSelected change does not touch
        // it even though the autoAvailable block reruns.
        if ((dirtyFlags & 0x3001L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.groupSummary, autoAvailable);
        }
        // Mask 0x3080 redraws groupDetails on goods changes only, not when personalAvailable or
        // revolvingAvailable change.
        if ((dirtyFlags & 0x3080L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.groupDetails, goodsAvailable);
        }
        // groupFooter's mask 0x3004 has no 0x80, so a goodsAvailable change that recomputes
        // personalAvailable leaves this block alone.
        if ((dirtyFlags & 0x3004L) != 0) {

            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.groupFooter, personalAvailable);
        }
        if ((dirtyFlags & 0x3021L) != 0) {

            // dividerTop is shown only when autoAvailable and personalSelected are both true.
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.dividerTop, autoAvailablePersonalSelected);
        }
        if ((dirtyFlags & 0x3084L) != 0) {

            // dividerBottom is shown only when personalAvailable and goodsAvailable are both
            // true.
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.dividerBottom, personalAvailableGoodsAvailable);
        }
        // Example: revolvingAvailable false passes false here whatever goodsAvailable holds.
        if ((dirtyFlags & 0x3088L) != 0) {

            // dividerEnd is shown only when revolvingAvailable and goodsAvailable are
            // both true.
            com.lorvedor.credex.android.common.BindingsKt.goneUnless(this.dividerEnd, revolvingAvailableGoodsAvailable);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the ItemClickListener built in the constructor, and ids outside 1 to
        // 4 match no case and do nothing.
        switch(sourceId) {
            // A tap on a box drives two paths: its checked change writes the matching *Selected
            // value through the inverse listener, and its click arrives here.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel viewModel = mFiltersViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click before setViewModel, or after it is set to null, is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // sourceId 1 is wired to checkBoxClosed, bound to revolvingSelected.
                    viewModel.onRevolvingLoansClick();
                }
                // break keeps each id from running the next case's handler.
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel viewModel = mFiltersViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // sourceId 2 is wired to checkBoxOverdue, bound to goodsSelected.
                    viewModel.onGoodsLoansClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel viewModel = mFiltersViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // sourceId 3 is wired to checkBoxUpcoming, bound to personalSelected.
                    viewModel.onPersonalNeedsLoansClick();
                }
                break;
            }
            // Case 4 is the last id, so the handlers cover exactly the four callbacks created in
            // the constructor.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel viewModel = mFiltersViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // sourceId 4 is wired to checkBoxPaid, bound to autoSelected.
                    viewModel.onAutoLoansClick();
                }
                break;
            }
        }
    }
}
