/*
 * Gives typed access to a title text and an image. It also declares setText so a subclass stores
 * the string in mText and binds it to the layout.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

public abstract class TextIconBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView textViewTitle;
    public final android.widget.ImageView imageView;
    protected String mText;

    protected TextIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textViewTitle
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewTitle = textViewTitle;
        this.imageView = imageView;
    }
    public abstract void setText(String Text);
}
