package com.pelvavex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.Object.FontModel;
import com.smartmob.luxury.photo.frame.editor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Font gallery of the text editor: each item shows a text sample in its asset font and is
 * marked (view selected state) when its model is selected.
 */
public class FontAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<FontModel> items = new ArrayList<FontModel>();
    private final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public FontAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the items with the given list and refreshes the gallery.
     */
    public void addAll(List<FontModel> models) {
        items.clear();
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FontModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_font, parent, false);
        }
        FontModel item = getItem(position);
        TextView sample = (TextView) convertView.findViewById(R.id.fontSample);
        Typeface typeface = typefaces.get(item.font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), item.font);
            typefaces.put(item.font, typeface);
        }
        sample.setTypeface(typeface);
        convertView.setSelected(item.isSelected);
        return convertView;
    }
}
