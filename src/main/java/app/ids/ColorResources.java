/*
 * Maps the enabled and disabled states of the take-photo button to one background and one icon
 * colour each, four ids in all.
 */
package app.ids;

/**
 * Colour resource ids of the take-photo button.
 */
public final class ColorResources {
    public static final int takePhotoDisabledBackground = R.color.take_photo_button_disabled;
    public static final int takePhotoDisabledIcon = R.color.take_photo_icon_disabled;
    public static final int takePhotoEnabledBackground = R.color.take_photo_button_enabled;
    public static final int takePhotoEnabledIcon = R.color.take_photo_icon_enabled;
}
