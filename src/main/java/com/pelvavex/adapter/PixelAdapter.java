/*
 * Binds each overlay row by decoding the item's image file into the thumbnail at a quarter of each
 * side, and marks the row from the model's selected state.
 */
package com.pelvavex.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.pelvavex.Object.PixelModel;
import com.smartmob.luxury.photo.frame.editor.R;

/**
 * Frame overlay list of the editor: each item shows a thumbnail of its overlay image (the "none"
 * item and the download tile are images too).
 */
public class PixelAdapter extends ModelAdapter<PixelModel> {

    public PixelAdapter(Context context) {
        super(context, R.layout.item_editor_pixel);
    }

    @Override
    protected void bind(View view, PixelModel item, int position) {
        ImageView thumb = view.findViewById(R.id.pixel_thumb);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 reads every fourth pixel each way, so a 1000×800 image decodes as
        // 250×200, a sixteenth of the memory.
        options.inSampleSize = 4;
        // decodeFile returns null for a missing or unreadable file, which leaves the thumbnail
        // empty.
        thumb.setImageBitmap(item.Pixel == null ? null : BitmapFactory.decodeFile(item.Pixel.replace("file://", ""), options));
        view.setSelected(item.isSelected);
    }
}
