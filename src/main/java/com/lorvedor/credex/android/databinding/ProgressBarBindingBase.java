/*
 * Abstract data-binding base whose only content is a final reference to a ProgressBar passed in by
 * a subclass constructor.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBindingBase extends ViewDataBinding {
    public final ProgressBar progressBar;

    protected ProgressBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }
}
