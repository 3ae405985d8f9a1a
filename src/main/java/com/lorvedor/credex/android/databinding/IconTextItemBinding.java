/*
 * Holds a ConstraintLayout, an ImageView and a TextView, the parts of an icon-and-label item, for
 * a subclass to bind.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextItemBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView iconLabel;

    /**
     * The base class takes the root and local field count; this class only keeps the three views
     * it is handed.
     */
    protected IconTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , android.widget.ImageView iconImage
        , android.widget.TextView iconLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.iconImage = iconImage;
        this.iconLabel = iconLabel;
    }
}
