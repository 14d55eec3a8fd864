/*
 * Holds one font choice; FontAdapter loads font from the assets once and marks the item from
 * isSelected.
 */
package com.pelvavex.Object;

/**
 * One entry of the font gallery: the asset path of a font file and whether it is the chosen one.
 */
public class FontModel {

    public String font;
    public boolean isSelected;

    public FontModel(String font, boolean isSelected) {
        this.font = font;
        this.isSelected = isSelected;
    }
}
