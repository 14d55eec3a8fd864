package com.pelvavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvavex.Object.ShadowColorModel;
import com.smartmob.luxury.photo.frame.editor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shadow colour gallery of the text editor: each item is a swatch of its colour, marked (view
 * selected state) when its model is selected.
 */
public class ShadowColorAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ShadowColorModel> items = new ArrayList<ShadowColorModel>();

    public ShadowColorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the items with the given list and refreshes the gallery.
     */
    public void addAll(List<ShadowColorModel> models) {
        items.clear();
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ShadowColorModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_color, parent, false);
        }
        ShadowColorModel item = getItem(position);
        convertView.findViewById(R.id.colorSwatch).setBackgroundColor(Color.parseColor(item.shadowColor));
        convertView.setSelected(item.isSelected);
        return convertView;
    }
}
