/*
 * Turns a checked-state listener into one that also reports a list position. The position is fixed
 * when the listener is built, and each checked-state change passes it to the callback along with
 * the view and its new state.
 */
package com.lorvedor.credex.android.callback;

import android.widget.CompoundButton;

public final class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface Callback {
        void onItemCheckedChanged(int position, CompoundButton view, boolean isChecked);
    }

    final Callback callback;
    final int position;

    public ItemCheckedChangeListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Passes the stored position first, then the view and its new state, so the callback can
        // tell which row changed.
        callback.onItemCheckedChanged(position, view, isChecked);
    }
}
