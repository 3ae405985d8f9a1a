/*
 * Exposes the id of the AppCompat SearchView's text field for lookups in layouts.
 */
package widget.res;

/**
 * View ids of library widgets.
 */
public final class WidgetIds {
    public static final int search_src_text = androidx.appcompat.R.id.search_src_text;
}
