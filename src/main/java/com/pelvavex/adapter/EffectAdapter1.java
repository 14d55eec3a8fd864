/*
 * Binds each effect row: the label comes from the position alone (the original-effect string for
 * 0, the number otherwise), and the selected state comes from the model.
 */
package com.pelvavex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvavex.Object.FilterModel;
import com.smartmob.luxury.photo.frame.editor.R;

/**
 * Effect list of the editor: item 0 is the original, item n the lookup effect n.
 */
public class EffectAdapter1 extends ModelAdapter<FilterModel> {

    public EffectAdapter1(Context context) {
        super(context, R.layout.item_editor_effect);
    }

    @Override
    protected void bind(View view, FilterModel item, int position) {
        TextView name = view.findViewById(R.id.effect_name);
        // Filter is not shown, so the list order must match the effect numbering; the item at
        // position 3 reads "3".
        name.setText(position == 0 ? context.getString(R.string.editor_effect_original) : String.valueOf(position));
        view.setSelected(item.isSelected);
    }
}
