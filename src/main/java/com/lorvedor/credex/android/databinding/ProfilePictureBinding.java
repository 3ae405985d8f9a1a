/*
 * Wraps a FrameLayout, an ImageView and a TextView and adds static inflate helpers that build the
 * binding straight from the layout_profile_picture layout.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfilePictureBinding extends ViewDataBinding {

    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView pictureImage;
    public final android.widget.TextView pictureLabel;

    protected ProfilePictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView pictureImage
        , android.widget.TextView pictureLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.pictureImage = pictureImage;
        this.pictureLabel = pictureLabel;
    }
    /**
     * Passing attachToRoot as true adds the inflated view to root, as with LayoutInflater; false
     * only uses root for layout parameters.
     */
    public static ProfilePictureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfilePictureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; the cast holds only while
        // that layout's binding class is this type or a subclass, otherwise it throws
        // ClassCastException.
        return (ProfilePictureBinding)ViewDataBinding.inflateInternal(inflater, com.lorvedor.credex.android.R.layout.layout_profile_picture, root, attachToRoot, bindingComponent);
    }
}
