/*
 * Base for the gallery adapters. It keeps the models in its own list, inflates the subclass's item
 * layout only when the list view has no view to reuse, and then calls bind with the view, the
 * model and its position. Subclasses supply only the layout id and bind.
 */
package com.pelvavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app's gallery and list adapters share: a list of models that addAll replaces, each shown
 * in an item layout that bind fills.
 */
public abstract class ModelAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final int itemLayout;
    /**
     * Filled only through addAll; item ids are positions, so they change whenever the list does.
     */
    private final ArrayList<T> items = new ArrayList<T>();

    protected ModelAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    /**
     * Replaces the items with the given list and refreshes the view that shows them.
     */
    public void addAll(List<T> models) {
        items.clear();
        // The list is copied, so later changes to the caller's list show only after another
        // addAll; the model objects are still shared, so a changed isSelected shows after
        // notifyDataSetChanged.
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent for its layout params but not attached, since the list view
            // adds it itself.
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        // bind also runs for reused views, so it must set everything it shows, selection included,
        // or values from an earlier row remain.
        bind(convertView, getItem(position), position);
        return convertView;
    }

    /**
     * Shows the model in its item view, marked (view selected state) when the model is selected.
     */
    protected abstract void bind(View view, T item, int position);
}
