/*
 * Binds the loan-type chooser layout by giving three clickable views a click listener each,
 * attached through OneClickListener. Each listener forwards a numeric id to onItemClick, which
 * calls one of three selection events on the attached ChooseLoanTypeViewModel. The listeners are
 * created once in the private constructor and attached only on the full rebind that invalidateAll
 * requests. Because they read mViewModel at click time, setting the view model later only marks a
 * dirty bit and needs no new listeners. A click that arrives before any view model is set is
 * dropped.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.loan.chooseLoanType.ChooseLoanTypeViewModel;

public class ChooseLoanTypeBinding2 extends ChooseLoanTypeBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps layout view ids to slots 1–5 of the bindings array that mapBindings fills; slot 0 holds
     * the root ConstraintLayout.
     */
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener consumerGoodsListener;
    private final View.OnClickListener personalNeedsListener;
    private final View.OnClickListener revolvingListener;
    /**
     * Bit 1 means the presenter changed and bit 2 means a full rebind is due. Starting at -1 marks
     * every bit dirty until the constructor's invalidateAll replaces the value with 2.
     */
    private long dirtyFlags = -1L;

    public ChooseLoanTypeBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 for the root plus the five ids registered in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layoutChoosePersonalNeedsLoan, 1);
        viewsWithIds.put(R.id.layoutChooseConsumerGoodsLoan, 2);
        viewsWithIds.put(R.id.layoutChooseRevolvingLoan, 3);
        viewsWithIds.put(R.id.viewSeparatorPersonalNeedsToConsumerGoods, 4);
        viewsWithIds.put(R.id.viewSeparatorConsumerGoodsToRevolvingLoan, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending presenter bit is dropped; bit 2 is the only
            // bit executeBindings checks.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result;
        // Only variable id 5 is accepted and routed to setPresenter; any other id returns false to
        // report that this binding does not hold it.
        if (5 == variableId) {
            setPresenter((ChooseLoanTypeViewModel) value);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public void setPresenter(ChooseLoanTypeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Dispatches on the id stored in each ItemClickListener: 1 calls the personal-needs event, 2
     * the consumer-goods event and 3 the revolving event. With no view model, or with an unknown
     * id, the click does nothing.
     */
    @Override
    public final void onItemClick(int id, android.view.View view) {
        ChooseLoanTypeViewModel viewModel;
        switch (id) {
            case 3:
                viewModel = this.mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.emitRevolvingSelected();
                    return;
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.emitConsumerGoodsSelected();
                    return;
                }
                return;
            case 1:
                viewModel = this.mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.emitPersonalNeedsSelected();
                    return;
                }
                return;
            default:
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so bits set by another thread during binding
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A presenter change alone leaves the listeners as they are, because they look up
        // mViewModel only when clicked.
        if ((dirtyFlags & 2L) != 0) {
            // The field names do not match their ids. consumerGoodsButton gets id 2 (consumer
            // goods) and personalNeedsButton gets id 1 (personal needs). Keep the pairing by
            // id when editing.
            OneClickListener.setOnClickListener(this.consumerGoodsButton, personalNeedsListener);
            OneClickListener.setOnClickListener(this.personalNeedsButton, consumerGoodsListener);
            OneClickListener.setOnClickListener(this.revolvingButton, revolvingListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set; executeBindings clears them all at once.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private ChooseLoanTypeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observable local fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0, (View) bindings[2], (View) bindings[1], (View) bindings[3], (View) bindings[5], (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag the layout put on the root view; setRootTag then links this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The id given to each listener must match a case in onItemClick, or clicks on that view
        // are ignored.
        this.personalNeedsListener = new ItemClickListener(this, 2);
        this.revolvingListener = new ItemClickListener(this, 3);
        this.consumerGoodsListener = new ItemClickListener(this, 1);
        // Queues the first full bind, which attaches the three listeners.
        invalidateAll();
    }
}
