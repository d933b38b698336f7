// Stands in for loopeer CardStackView's StackAdapter (com.loopeer.cardstack), which no reachable registry serves.
package com.loopeer.cardstack;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a CardStackView and makes and binds one card per item.
 */
public abstract class StackAdapter<T> {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private CardStackView stackView;

    public StackAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);

    /** Replaces the items; the stack is rebuilt collapsed. A null list empties it. */
    public void setData(List<T> data) {
        replaceItems(data);
        if (stackView != null) stackView.onDataChanged(false);
    }

    /** Replaces the items; an expanded card stays expanded while its position still exists. */
    public void updateData(List<T> data) {
        replaceItems(data);
        if (stackView != null) stackView.onDataChanged(true);
    }

    int getItemCount() {
        return items.size();
    }

    void bindViewHolder(CardStackView.ViewHolder holder, int position) {
        bindView(items.get(position), position, holder);
    }

    void attach(CardStackView stackView) {
        this.stackView = stackView;
    }

    private void replaceItems(List<T> data) {
        items.clear();
        if (data != null) items.addAll(data);
    }
}
