/*
 * Holds a ticket item's icon and status text views, together with the Ticket the item shows.
 * Subclasses must implement setTicket, and getTicket returns whatever ticket is currently stored
 * in mTicket.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.common.models.request.Ticket;

/**
 * Binding class for a ticket item.
 */
public abstract class TicketBinding extends ViewDataBinding {

    public final ImageView ticketIcon;

    public final TextView ticketStatusText;

    /**
     * getTicket reads this field, but nothing in this class assigns it.
     */
    protected Ticket mTicket;

    protected TicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView ticketIcon, TextView ticketStatusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketIcon = ticketIcon;
        this.ticketStatusText = ticketStatusText;
    }

    /**
     * Abstract, so a subclass decides how a ticket is stored and shown.
     */
    public abstract void setTicket(Ticket ticket);

    public Ticket getTicket() {
        // Returns null while no ticket has been stored.
        return mTicket;
    }
}
