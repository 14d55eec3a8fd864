/*
 * Holds one text colour choice; ColorAdapter parses color into the swatch and marks the item from
 * isSelected.
 */
package com.pelvavex.Object;

/**
 * One entry of the text colour gallery: a colour string (as Color.parseColor reads it) and
 * whether it is the chosen one.
 */
public class ColorModel {

    public String color;
    public boolean isSelected;

    public ColorModel(String color, boolean isSelected) {
        this.color = color;
        this.isSelected = isSelected;
    }
}
