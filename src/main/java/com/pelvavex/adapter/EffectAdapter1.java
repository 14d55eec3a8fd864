package com.pelvavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.Object.FilterModel;
import com.smartmob.luxury.photo.frame.editor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Effect list of the editor: item 0 is the original, item n the lookup effect n; the chosen item
 * is marked (view selected state).
 */
public class EffectAdapter1 extends BaseAdapter {

    private final Context context;
    private final ArrayList<FilterModel> items = new ArrayList<FilterModel>();

    public EffectAdapter1(Context context) {
        this.context = context;
    }

    /**
     * Replaces the items with the given list and refreshes the list.
     */
    public void addAll(List<FilterModel> models) {
        items.clear();
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FilterModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_editor_effect, parent, false);
        }
        TextView name = convertView.findViewById(R.id.effect_name);
        name.setText(position == 0 ? context.getString(R.string.editor_effect_original) : String.valueOf(position));
        convertView.setSelected(getItem(position).isSelected);
        return convertView;
    }
}
