/*
 * Binds each shadow colour row into the same item layout as the text colours: the parsed colour
 * becomes the colorSwatch background, and the row's selected state follows the model.
 */
package com.pelvavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.pelvavex.Object.ShadowColorModel;
import com.smartmob.luxury.photo.frame.editor.R;

/**
 * Shadow colour gallery of the text editor: each item is a swatch of its colour.
 */
public class ShadowColorAdapter extends ModelAdapter<ShadowColorModel> {

    public ShadowColorAdapter(Context context) {
        super(context, R.layout.item_text_color);
    }

    @Override
    protected void bind(View view, ShadowColorModel item, int position) {
        // parseColor throws on a string it cannot read, so every shadowColor must be a valid
        // colour string.
        view.findViewById(R.id.colorSwatch).setBackgroundColor(Color.parseColor(item.shadowColor));
        view.setSelected(item.isSelected);
    }
}
