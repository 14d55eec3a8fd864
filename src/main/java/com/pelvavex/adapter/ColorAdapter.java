/*
 * Fills the item view that ModelAdapter hands over: the colorSwatch child gets the parsed colour
 * as its background, and the row's selected state follows the model.
 */
package com.pelvavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.pelvavex.Object.ColorModel;
import com.smartmob.luxury.photo.frame.editor.R;

/**
 * Text colour gallery of the text editor: each item is a swatch of its colour.
 */
public class ColorAdapter extends ModelAdapter<ColorModel> {

    public ColorAdapter(Context context) {
        super(context, R.layout.item_text_color);
    }

    @Override
    protected void bind(View view, ColorModel item, int position) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // entry must be a #RRGGBB, #AARRGGBB or named colour.
        view.findViewById(R.id.colorSwatch).setBackgroundColor(Color.parseColor(item.color));
        view.setSelected(item.isSelected);
    }
}
