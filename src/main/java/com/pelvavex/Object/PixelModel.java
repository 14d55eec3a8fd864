package com.pelvavex.Object;

/**
 * One entry of the editor's frame overlay list: the overlay's image as a "file://" path (the
 * "none" item, the overlays, or the download tile) and whether it is the chosen one.
 */
public class PixelModel {

    public String Pixel;
    public boolean isSelected;

    public PixelModel(String pixel, boolean isSelected) {
        this.Pixel = pixel;
        this.isSelected = isSelected;
    }
}
