/*
 * Binds one ticket row: from the Ticket set through setTicket, it updates an icon through
 * getRequestImage and a status text with the ticket's name. No LiveData is observed, so the row
 * changes only when setTicket or invalidateAll sets a dirty bit and a rebind follows.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TicketItemBinding extends TicketBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both child views are found through their binding markers, so no extra id table is
        // needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TicketItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the icon and 2 the status text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TicketItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Changes inside a Ticket do not show until setTicket is called again.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ticketIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ticketStatusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. It is in the 0x3 mask, so a first pass always updates
                // both views.
                mDirtyFlags = 0x2L;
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
        // 2 is the ticket variable id. Any other id returns false.
        if (2 == variableId) {
            setTicket((com.lorvedor.credex.android.common.models.request.Ticket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTicket(@Nullable com.lorvedor.credex.android.common.models.request.Ticket Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            // Bit 0x1 is enough because both views depend only on the ticket.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvedor.credex.android.common.models.request.Ticket ticket = mTicket;
        // ticket != null
        boolean ticketJavaLangObjectNull = false;
        // ticket.getName()
        java.lang.String ticketName = null;

        // 0x3 is ticket plus invalidate. Either bit rereads the name, and a null ticket leaves it
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            ticketJavaLangObjectNull = (ticket) != (null);
            if (ticketJavaLangObjectNull) {


                // read ticket.getName()
                ticketName = ticket.getName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // getRequestImage receives the ticket even when it is null. The text view gets the
            // name, or null when there is no ticket.
            com.lorvedor.credex.android.common.BindingsKt.getRequestImage(this.ticketIcon, ticket);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketStatusText, ticketName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ticket
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
