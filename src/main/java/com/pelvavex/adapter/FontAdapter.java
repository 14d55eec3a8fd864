/*
 * Binds each font row by setting the typeface of its sample text. Each asset font is loaded once
 * and kept in a map for the adapter's life, so scrolling back does not read the file again.
 */
package com.pelvavex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.pelvavex.Object.FontModel;
import com.smartmob.luxury.photo.frame.editor.R;

import java.util.HashMap;

/**
 * Font gallery of the text editor: each item shows a text sample in its asset font.
 */
public class FontAdapter extends ModelAdapter<FontModel> {

    /**
     * Keyed by asset path; holds one entry for each distinct font shown.
     */
    private final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public FontAdapter(Context context) {
        super(context, R.layout.item_text_font);
    }

    @Override
    protected void bind(View view, FontModel item, int position) {
        TextView sample = view.findViewById(R.id.fontSample);
        Typeface typeface = typefaces.get(item.font);
        if (typeface == null) {
            // createFromAsset throws when the path is not in the assets, so one wrong entry breaks
            // the drawing of that row.
            typeface = Typeface.createFromAsset(context.getAssets(), item.font);
            typefaces.put(item.font, typeface);
        }
        sample.setTypeface(typeface);
        view.setSelected(item.isSelected);
    }
}
