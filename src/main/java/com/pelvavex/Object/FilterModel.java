/*
 * Plain holder read by EffectAdapter1, which shows the selection from isSelected but labels each
 * item by its position, not by Filter.
 */
package com.pelvavex.Object;

/**
 * One entry of the editor's effect list: the effect's name ("filter_" + index; index 0 is the
 * original, index n the lookup table lookup(n-1)) and whether it is the chosen one.
 */
public class FilterModel {

    public String Filter;
    public boolean isSelected;

    public FilterModel(String filter, boolean isSelected) {
        this.Filter = filter;
        this.isSelected = isSelected;
    }
}
