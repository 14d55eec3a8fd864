package com.pelvavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvavex.Object.ColorModel;
import com.smartmob.luxury.photo.frame.editor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text colour gallery of the text editor: each item is a swatch of its colour, marked (view
 * selected state) when its model is selected.
 */
public class ColorAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ColorModel> items = new ArrayList<ColorModel>();

    public ColorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the items with the given list and refreshes the gallery.
     */
    public void addAll(List<ColorModel> models) {
        items.clear();
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ColorModel getItem(int position) {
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
        ColorModel item = getItem(position);
        convertView.findViewById(R.id.colorSwatch).setBackgroundColor(Color.parseColor(item.color));
        convertView.setSelected(item.isSelected);
        return convertView;
    }
}
