/*
 * Ties a fixed list position to a click listener, so one shared callback can tell items apart;
 * each click passes that position and the clicked view on.
 */
package com.lorvedor.credex.android.callback;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public interface Callback {
        void onItemClick(int position, View view);
    }

    final Callback  callback;
    final int       position;

    public ItemClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
