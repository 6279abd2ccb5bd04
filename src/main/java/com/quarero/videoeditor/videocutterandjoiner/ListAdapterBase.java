/*
 * Base adapter that owns a mutable item list and answers the count, item and id queries from it;
 * subclasses supply getView. Every update goes through updateItems, which ends by notifying the
 * attached views.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapterBase extends BaseAdapter {

    protected List items = new ArrayList();


    /**
     * Clears and then appends, so a null newItems just leaves the adapter empty.
     */
    public void replaceItems(List newItems) {
        updateItems(newItems, true, false);
    }

    /**
     * reset and insertTop are unboxed, so passing null for either throws NullPointerException.
     */
    public void updateItems(List list, Boolean reset, Boolean insertTop) {
        if (reset) {
            items.clear();
        }

        if (list != null) {
            if (insertTop) {
                // Keeps the new items' order ahead of the old ones: [c] plus [a, b] gives [a, b,
                // c].
                items.addAll(0, list);
            } else {
                items.addAll(list);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range indexes give null instead of throwing.
        return i >= 0 && i < getCount() ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
