package com.pelvavex.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvavex.Object.PixelModel;
import com.smartmob.luxury.photo.frame.editor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame overlay list of the editor: each item shows a thumbnail of its overlay image (the "none"
 * item and the download tile are images too); the chosen item is marked (view selected state).
 */
public class PixelAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<PixelModel> items = new ArrayList<PixelModel>();

    public PixelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the items with the given list and refreshes the list.
     */
    public void addAll(List<PixelModel> models) {
        items.clear();
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PixelModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_editor_pixel, parent, false);
        }
        PixelModel item = getItem(position);
        ImageView thumb = convertView.findViewById(R.id.pixel_thumb);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        thumb.setImageBitmap(item.Pixel == null ? null : BitmapFactory.decodeFile(item.Pixel.replace("file://", ""), options));
        convertView.setSelected(item.isSelected);
        return convertView;
    }
}
