/*
 * Abstract data-binding base holding two TextViews and a divider View passed in by a subclass
 * constructor; it has no variables or binding logic of its own.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabeledValueBindingBase extends ViewDataBinding {
    public final TextView firstText;

    public final TextView secondText;

    public final View divider;

    protected LabeledValueBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText, TextView secondText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }
}
