/*
 * Gathers the views of a loan screen for a subclass that binds them to a LoanViewModel: plain
 * widgets, ConstraintLayout helpers, a scroll container, a radio group with two options, a
 * RecyclerView and six nested bindings for included layouts. Each field is final and set once in
 * the constructor, so code using the binding reads these fields instead of looking views up by id.
 * The nested bindings hold their own views and are reached through their own fields.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoanFragmentBinding extends ViewDataBinding {

    /**
     * A Barrier has no content of its own; it takes its position from the edges of the views it
     * references.
     */
    public final androidx.constraintlayout.widget.Barrier actionBarrier;
    public final android.view.View separatorView;
    /**
     * Included layouts appear as binding objects rather than bare views, so their children are
     * reached through loanCard, bottomCard and the other nested bindings.
     */
    public final com.lorvedor.credex.android.databinding.SimpleIconTextBinding loanCard;
    public final com.lorvedor.credex.android.databinding.IconTextItemBinding bottomCard;
    public final android.widget.ImageView iconFirst;
    public final android.widget.ImageView iconSecond;
    public final android.widget.ImageView iconThird;
    public final android.widget.ImageView iconFourth;
    public final com.lorvedor.credex.android.databinding.LayoutNoActiveRevolvingLoanBinding headerItem;
    public final com.lorvedor.credex.android.databinding.LoanActionsBinding detailItem;
    public final com.lorvedor.credex.android.databinding.LoanBinding3 amountItem;
    public final com.lorvedor.credex.android.databinding.LoanBinding4 dueItem;
    /**
     * Setting the visibility of a ConstraintLayout Group applies it to every view the group
     * references, so one call shows or hides a whole set of widgets.
     */
    public final androidx.constraintlayout.widget.Group groupPrimary;
    public final androidx.constraintlayout.widget.Group groupSecondary;
    public final androidx.core.widget.NestedScrollView scrollContent;
    public final android.view.View bottomSeparator;
    public final android.widget.RadioButton radioYes;
    public final android.widget.RadioButton radioNo;
    public final android.widget.RadioGroup radioGroup;
    public final androidx.recyclerview.widget.RecyclerView listItems;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView labelText;
    public final android.widget.TextView valueText;
    /**
     * Null until a concrete subclass or code in this package assigns it.
     */
    protected com.lorvedor.credex.android.ui.loan.LoanViewModel loanViewModel;

    /**
     * Arguments are matched by position and several share a type (four ImageViews, four TextViews,
     * two RadioButtons, two Groups), so reordering them compiles but swaps views.
     */
    protected LoanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier actionBarrier
        , android.view.View separatorView
        , com.lorvedor.credex.android.databinding.SimpleIconTextBinding loanCard
        , com.lorvedor.credex.android.databinding.IconTextItemBinding bottomCard
        , android.widget.ImageView iconFirst
        , android.widget.ImageView iconSecond
        , android.widget.ImageView iconThird
        , android.widget.ImageView iconFourth
        , com.lorvedor.credex.android.databinding.LayoutNoActiveRevolvingLoanBinding headerItem
        , com.lorvedor.credex.android.databinding.LoanActionsBinding detailItem
        , com.lorvedor.credex.android.databinding.LoanBinding3 amountItem
        , com.lorvedor.credex.android.databinding.LoanBinding4 dueItem
        , androidx.constraintlayout.widget.Group groupPrimary
        , androidx.constraintlayout.widget.Group groupSecondary
        , androidx.core.widget.NestedScrollView scrollContent
        , android.view.View bottomSeparator
        , android.widget.RadioButton radioYes
        , android.widget.RadioButton radioNo
        , android.widget.RadioGroup radioGroup
        , androidx.recyclerview.widget.RecyclerView listItems
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarrier = actionBarrier;
        this.separatorView = separatorView;
        this.loanCard = loanCard;
        this.bottomCard = bottomCard;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.headerItem = headerItem;
        this.detailItem = detailItem;
        this.amountItem = amountItem;
        this.dueItem = dueItem;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.scrollContent = scrollContent;
        this.bottomSeparator = bottomSeparator;
        this.radioYes = radioYes;
        this.radioNo = radioNo;
        this.radioGroup = radioGroup;
        this.listItems = listItems;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
