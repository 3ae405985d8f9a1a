/*
 * Holds direct references to the views of a loan-filters layout, plus a protected slot for a
 * LoanFiltersViewModel. The views are four check boxes, three ConstraintLayout groups, a barrier,
 * four dividers and four text views. A subclass passes every view to the constructor, which only
 * stores them. Callers then reach each view through these final fields without lookups.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class LoanFiltersBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Barrier and the Group fields are ConstraintLayout helpers; a Group applies one visibility
     * change to every view it references.
     */
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final android.widget.CheckBox checkBoxPaid;
    public final android.widget.CheckBox checkBoxOverdue;
    public final android.widget.CheckBox checkBoxUpcoming;
    public final android.widget.CheckBox checkBoxClosed;
    public final androidx.constraintlayout.widget.Group groupSummary;
    public final androidx.constraintlayout.widget.Group groupDetails;
    public final androidx.constraintlayout.widget.Group groupFooter;
    public final android.view.View dividerTop;
    public final android.widget.TextView textViewTitle;
    public final android.widget.TextView textViewCount;
    public final android.widget.TextView textViewLabel;
    public final android.widget.TextView textViewValue;
    public final android.view.View dividerMiddle;
    public final android.view.View dividerBottom;
    public final android.view.View dividerEnd;
    /**
     * Protected so a subclass can store and bind it; this class declares no setter or getter for
     * it.
     */
    protected com.lorvedor.credex.android.ui.loan.filters.LoanFiltersViewModel mFiltersViewModel;

    protected LoanFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , android.widget.CheckBox checkBoxPaid
        , android.widget.CheckBox checkBoxOverdue
        , android.widget.CheckBox checkBoxUpcoming
        , android.widget.CheckBox checkBoxClosed
        , androidx.constraintlayout.widget.Group groupSummary
        , androidx.constraintlayout.widget.Group groupDetails
        , androidx.constraintlayout.widget.Group groupFooter
        , android.view.View dividerTop
        , android.widget.TextView textViewTitle
        , android.widget.TextView textViewCount
        , android.widget.TextView textViewLabel
        , android.widget.TextView textViewValue
        , android.view.View dividerMiddle
        , android.view.View dividerBottom
        , android.view.View dividerEnd
    ) {
        // _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
        // will register; the view arguments are stored exactly as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.checkBoxPaid = checkBoxPaid;
        this.checkBoxOverdue = checkBoxOverdue;
        this.checkBoxUpcoming = checkBoxUpcoming;
        this.checkBoxClosed = checkBoxClosed;
        this.groupSummary = groupSummary;
        this.groupDetails = groupDetails;
        this.groupFooter = groupFooter;
        this.dividerTop = dividerTop;
        this.textViewTitle = textViewTitle;
        this.textViewCount = textViewCount;
        this.textViewLabel = textViewLabel;
        this.textViewValue = textViewValue;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerEnd = dividerEnd;
    }
}
