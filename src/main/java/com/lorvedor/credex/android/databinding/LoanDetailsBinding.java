/*
 * Holds a loan details screen's views: a close icon, seventeen LoanDetailView rows, eight summary
 * texts and two dividers. It also holds the LoanDetailsViewModel bound to them. A subclass hands
 * every view to the constructor, which copies each one into a public final field so callers read
 * them directly. setViewModel is declared abstract here, so each subclass must supply how a new
 * view model is stored and how a rebind is started.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class LoanDetailsBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The close icon is the first view the constructor takes; every view field is marked non-null,
     * so a subclass must supply a view for each one.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView closeIcon;
    /**
     * The rows are numbered 1 to 17 in constructor order; the number only gives a row's position
     * and says nothing of what it shows.
     */
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow1;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow2;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow3;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow4;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow5;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow6;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow7;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow8;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow9;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow10;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow11;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow12;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow13;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow14;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow15;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow16;
    @androidx.annotation.NonNull
    public final com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow17;
    // variables
    @androidx.databinding.Bindable
    protected com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel mViewModel;
    /**
     * Eight TextViews numbered 1 to 8; they are passed after detailRow17 and before the two
     * dividers.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText1;
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText2;
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText3;
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText4;
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText5;
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText6;
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText7;
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText8;
    /**
     * The top and bottom dividers are the last two values the constructor receives.
     */
    @androidx.annotation.NonNull
    public final android.view.View dividerTop;
    @androidx.annotation.NonNull
    public final android.view.View dividerBottom;

    /**
     * Takes twenty-eight views after the three ViewDataBinding arguments. The rows and the summary
     * texts share types, so two of them passed in swapped order would compile, and the field would
     * then point at the wrong view.
     */
    protected LoanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeIcon
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow1
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow2
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow3
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow4
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow5
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow6
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow7
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow8
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow9
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow10
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow11
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow12
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow13
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow14
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow15
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow16
        , com.lorvedor.credex.android.ui.loanDetails.LoanDetailView detailRow17
        , android.widget.TextView summaryText1
        , android.widget.TextView summaryText2
        , android.widget.TextView summaryText3
        , android.widget.TextView summaryText4
        , android.widget.TextView summaryText5
        , android.widget.TextView summaryText6
        , android.widget.TextView summaryText7
        , android.widget.TextView summaryText8
        , android.view.View dividerTop
        , android.view.View dividerBottom
    ) {
        // The base class is set up with the binding component, root and local field count before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        // Fields are assigned one by one in parameter order; adding a row means adding a field, a
        // parameter and an assignment together, and updating every caller of this constructor.
        this.detailRow1 = detailRow1;
        this.detailRow2 = detailRow2;
        this.detailRow3 = detailRow3;
        this.detailRow4 = detailRow4;
        this.detailRow5 = detailRow5;
        this.detailRow6 = detailRow6;
        this.detailRow7 = detailRow7;
        this.detailRow8 = detailRow8;
        this.detailRow9 = detailRow9;
        this.detailRow10 = detailRow10;
        this.detailRow11 = detailRow11;
        this.detailRow12 = detailRow12;
        this.detailRow13 = detailRow13;
        this.detailRow14 = detailRow14;
        this.detailRow15 = detailRow15;
        this.detailRow16 = detailRow16;
        this.detailRow17 = detailRow17;
        this.summaryText1 = summaryText1;
        this.summaryText2 = summaryText2;
        this.summaryText3 = summaryText3;
        this.summaryText4 = summaryText4;
        this.summaryText5 = summaryText5;
        this.summaryText6 = summaryText6;
        this.summaryText7 = summaryText7;
        this.summaryText8 = summaryText8;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
    /**
     * The subclass receives the new view model, which may be null by annotation, and decides how
     * it is written to mViewModel and when a rebind follows.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.lorvedor.credex.android.ui.loanDetails.LoanDetailsViewModel viewModel);
}
