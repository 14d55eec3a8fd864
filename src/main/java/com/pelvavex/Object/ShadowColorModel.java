/*
 * Holds one shadow colour choice; ShadowColorAdapter parses shadowColor into the swatch background
 * and marks the item from isSelected.
 */
package com.pelvavex.Object;

/**
 * One entry of the shadow colour gallery: a colour string (as Color.parseColor reads it) and
 * whether it is the chosen one.
 */
public class ShadowColorModel {

    public String shadowColor;
    public boolean isSelected;

    public ShadowColorModel(String shadowColor, boolean isSelected) {
        this.shadowColor = shadowColor;
        this.isSelected = isSelected;
    }
}
