package com.pelvavex.photosuit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.progressview.AVLoadingIndicatorView;
import com.android.utils.Debug;
import com.pelvavex.async.DownloadStickerFromServerAsync;
import com.smartmob.luxury.photo.frame.editor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Sticker screen built on LocalBaseActivity. It keeps fifty one-of-many category flags, ten page
 * dots, and nine image slots, each with its own loading indicator.
 */
public class StickerActivity extends LocalBaseActivity {

    private TextView titleText;

    private ImageView previewImage2;

    /**
     * These eight layer views, together with previewImage2, are the nine image slots that
     * clearViews resets to the transparent placeholder.
     */
    private ImageView layerImage1;
    private ImageView layerImage2;
    private ImageView layerImage3;
    private ImageView layerImage4;
    private ImageView layerImage5;
    private ImageView layerImage6;
    private ImageView layerImage7;
    private ImageView layerImage8;

    private int categoryPageCount20;
    private int categoryPageCount21;

    /**
     * There are nine loading indicators, one for each of the nine image slots cleared in
     * clearViews. Each is hidden through its own numbered setter.
     */
    private AVLoadingIndicatorView loadingIndicator1;
    private AVLoadingIndicatorView loadingIndicator2;
    private AVLoadingIndicatorView loadingIndicator3;
    private AVLoadingIndicatorView loadingIndicator4;
    private AVLoadingIndicatorView loadingIndicator5;
    private AVLoadingIndicatorView loadingIndicator6;
    private AVLoadingIndicatorView loadingIndicator7;
    private AVLoadingIndicatorView loadingIndicator8;
    private AVLoadingIndicatorView loadingIndicator9;

    /**
     * This list also starts out empty rather than null.
     */
    private ArrayList<String> stickerPaths2 = new ArrayList<String>();

    private String defaultCategory = "love";

    LoadProgressTask downloadTask;
    DownloadStickerFromServerAsync stickerDownloadTask;

    // Each activateMode method selects a single category flag and reloads the page
    private void activateMode40(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = true;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        // This call comes only after all fifty flags have been written. Any flag state read during
        // the reload therefore already reflects this selection, with nothing left over from the
        // previous one.
        resetPageAndReload(mode);

    }

    /**
     * Selects categorySelected40, one below the number in the method name, then passes mode on to
     * resetPageAndReload.
     */
    private void activateMode41(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = true;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    /**
     * Selects categorySelected41, one below the number in the method name, then passes mode on to
     * resetPageAndReload.
     */
    private void activateMode42(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = true;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    /**
     * Selects categorySelected42, one below the number in the method name, then passes mode on to
     * resetPageAndReload.
     */
    private void activateMode43(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = true;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    /**
     * Selects categorySelected43, one below the number in the method name, then passes mode on to
     * resetPageAndReload.
     */
    private void activateMode44(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = true;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    /**
     * Selects categorySelected44, one below the number in the method name, then passes mode on to
     * resetPageAndReload.
     */
    private void activateMode45(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = true;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    private void activateMode46(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    /**
     * Selects categorySelected46, one below the number in the method name, then passes mode on to
     * resetPageAndReload.
     */
    private void activateMode47(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = true;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    /**
     * Selects categorySelected47, one below the number in the method name, then passes mode on to
     * resetPageAndReload.
     */
    private void activateMode48(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = true;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    /**
     * Selects categorySelected48, one below the number in the method name, then passes mode on to
     * resetPageAndReload.
     */
    private void activateMode49(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = true;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    /**
     * These are plain, non-final fields. Changing either one affects only later calls to
     * updateDots; dots already drawn keep their image.
     */
    int selectedDotRes = R.drawable.selected_dots;
    int unselectedDotRes = R.drawable.unselected_dots;

    /**
     * Shows which of the ten dots is current. The argument is the dot index, not a
     * categorySelected flag number.
     */
    private void updateDots(int selectedCategory) {

        // There is no default branch. A value outside 0 to 9 leaves every dot exactly as it was.
        // For values 0 to 9, exactly one dot gets selectedDotRes and the other nine get
        // unselectedDotRes.
        switch (selectedCategory) {
            case 0:
                setImageResourceSafe(dotImage0, selectedDotRes);
                setImageResourceSafe(dotImage1, unselectedDotRes);
                setImageResourceSafe(dotImage2, unselectedDotRes);
                setImageResourceSafe(dotImage3, unselectedDotRes);
                setImageResourceSafe(dotImage4, unselectedDotRes);
                setImageResourceSafe(dotImage5, unselectedDotRes);
                setImageResourceSafe(dotImage6, unselectedDotRes);
                setImageResourceSafe(dotImage7, unselectedDotRes);
                setImageResourceSafe(dotImage8, unselectedDotRes);
                setImageResourceSafe(dotImage9, unselectedDotRes);
                break;
            case 1:
                setImageResourceSafe(dotImage0, unselectedDotRes);
                setImageResourceSafe(dotImage1, selectedDotRes);
                setImageResourceSafe(dotImage2, unselectedDotRes);
                setImageResourceSafe(dotImage3, unselectedDotRes);
                setImageResourceSafe(dotImage4, unselectedDotRes);
                setImageResourceSafe(dotImage5, unselectedDotRes);
                setImageResourceSafe(dotImage6, unselectedDotRes);
                setImageResourceSafe(dotImage7, unselectedDotRes);
                setImageResourceSafe(dotImage8, unselectedDotRes);
                setImageResourceSafe(dotImage9, unselectedDotRes);
                break;
            case 2:
                setImageResourceSafe(dotImage0, unselectedDotRes);
                setImageResourceSafe(dotImage1, unselectedDotRes);
                setImageResourceSafe(dotImage2, selectedDotRes);
                setImageResourceSafe(dotImage3, unselectedDotRes);
                setImageResourceSafe(dotImage4, unselectedDotRes);
                setImageResourceSafe(dotImage5, unselectedDotRes);
                setImageResourceSafe(dotImage6, unselectedDotRes);
                setImageResourceSafe(dotImage7, unselectedDotRes);
                setImageResourceSafe(dotImage8, unselectedDotRes);
                setImageResourceSafe(dotImage9, unselectedDotRes);
                break;
            case 3:
                setImageResourceSafe(dotImage0, unselectedDotRes);
                setImageResourceSafe(dotImage1, unselectedDotRes);
                setImageResourceSafe(dotImage2, unselectedDotRes);
                setImageResourceSafe(dotImage3, selectedDotRes);
                setImageResourceSafe(dotImage4, unselectedDotRes);
                setImageResourceSafe(dotImage5, unselectedDotRes);
                setImageResourceSafe(dotImage6, unselectedDotRes);
                setImageResourceSafe(dotImage7, unselectedDotRes);
                setImageResourceSafe(dotImage8, unselectedDotRes);
                setImageResourceSafe(dotImage9, unselectedDotRes);
                break;
            case 4:
                setImageResourceSafe(dotImage0, unselectedDotRes);
                setImageResourceSafe(dotImage1, unselectedDotRes);
                setImageResourceSafe(dotImage2, unselectedDotRes);
                setImageResourceSafe(dotImage3, unselectedDotRes);
                setImageResourceSafe(dotImage4, selectedDotRes);
                setImageResourceSafe(dotImage5, unselectedDotRes);
                setImageResourceSafe(dotImage6, unselectedDotRes);
                setImageResourceSafe(dotImage7, unselectedDotRes);
                setImageResourceSafe(dotImage8, unselectedDotRes);
                setImageResourceSafe(dotImage9, unselectedDotRes);
                break;
            case 5:
                setImageResourceSafe(dotImage0, unselectedDotRes);
                setImageResourceSafe(dotImage1, unselectedDotRes);
                setImageResourceSafe(dotImage2, unselectedDotRes);
                setImageResourceSafe(dotImage3, unselectedDotRes);
                setImageResourceSafe(dotImage4, unselectedDotRes);
                setImageResourceSafe(dotImage5, selectedDotRes);
                setImageResourceSafe(dotImage6, unselectedDotRes);
                setImageResourceSafe(dotImage7, unselectedDotRes);
                setImageResourceSafe(dotImage8, unselectedDotRes);
                setImageResourceSafe(dotImage9, unselectedDotRes);
                break;
            case 6:
                setImageResourceSafe(dotImage0, unselectedDotRes);
                setImageResourceSafe(dotImage1, unselectedDotRes);
                setImageResourceSafe(dotImage2, unselectedDotRes);
                setImageResourceSafe(dotImage3, unselectedDotRes);
                setImageResourceSafe(dotImage4, unselectedDotRes);
                setImageResourceSafe(dotImage5, unselectedDotRes);
                setImageResourceSafe(dotImage6, selectedDotRes);
                setImageResourceSafe(dotImage7, unselectedDotRes);
                setImageResourceSafe(dotImage8, unselectedDotRes);
                setImageResourceSafe(dotImage9, unselectedDotRes);
                break;
            case 7:
                setImageResourceSafe(dotImage0, unselectedDotRes);
                setImageResourceSafe(dotImage1, unselectedDotRes);
                setImageResourceSafe(dotImage2, unselectedDotRes);
                setImageResourceSafe(dotImage3, unselectedDotRes);
                setImageResourceSafe(dotImage4, unselectedDotRes);
                setImageResourceSafe(dotImage5, unselectedDotRes);
                setImageResourceSafe(dotImage6, unselectedDotRes);
                setImageResourceSafe(dotImage7, selectedDotRes);
                setImageResourceSafe(dotImage8, unselectedDotRes);
                setImageResourceSafe(dotImage9, unselectedDotRes);
                break;
            case 8:
                setImageResourceSafe(dotImage0, unselectedDotRes);
                setImageResourceSafe(dotImage1, unselectedDotRes);
                setImageResourceSafe(dotImage2, unselectedDotRes);
                setImageResourceSafe(dotImage3, unselectedDotRes);
                setImageResourceSafe(dotImage4, unselectedDotRes);
                setImageResourceSafe(dotImage5, unselectedDotRes);
                setImageResourceSafe(dotImage6, unselectedDotRes);
                setImageResourceSafe(dotImage7, unselectedDotRes);
                setImageResourceSafe(dotImage8, selectedDotRes);
                setImageResourceSafe(dotImage9, unselectedDotRes);
                break;
            case 9:
                setImageResourceSafe(dotImage0, unselectedDotRes);
                setImageResourceSafe(dotImage1, unselectedDotRes);
                setImageResourceSafe(dotImage2, unselectedDotRes);
                setImageResourceSafe(dotImage3, unselectedDotRes);
                setImageResourceSafe(dotImage4, unselectedDotRes);
                setImageResourceSafe(dotImage5, unselectedDotRes);
                setImageResourceSafe(dotImage6, unselectedDotRes);
                setImageResourceSafe(dotImage7, unselectedDotRes);
                setImageResourceSafe(dotImage8, unselectedDotRes);
                setImageResourceSafe(dotImage9, selectedDotRes);
                break;
        }
    }


    /**
     * There are ten dots, addressed by updateDots as indexes 0 to 9. dotImageN is the dot shown as
     * selected for case N.
     */
    private ImageView dotImage0;
    private ImageView dotImage1;
    private ImageView dotImage2;
    private ImageView dotImage3;
    private ImageView dotImage4;
    private ImageView dotImage5;
    private ImageView dotImage6;
    private ImageView dotImage7;
    private ImageView dotImage8;
    private ImageView dotImage9;

    /**
     * There are fifty selection flags, numbered 0 to 49. After any activateMode method here
     * returns, at most one of them is true. Each method writes all fifty, so no earlier selection
     * can linger.
     */
    private boolean categorySelected0 = false;
    private boolean categorySelected1 = false;
    private boolean categorySelected2 = false;
    private boolean categorySelected3 = false;
    private boolean categorySelected4 = false;

    private boolean categorySelected5 = false;
    private boolean categorySelected6 = false;
    private boolean categorySelected7 = false;
    private boolean categorySelected8 = false;
    private boolean categorySelected9 = false;

    private boolean categorySelected10 = false;
    private boolean categorySelected11 = false;
    private boolean categorySelected12 = false;
    private boolean categorySelected13 = false;
    private boolean categorySelected14 = false;

    private boolean categorySelected15 = false;
    private boolean categorySelected16 = false;
    private boolean categorySelected17 = false;
    private boolean categorySelected18 = false;
    private boolean categorySelected19 = false;

    private boolean categorySelected20 = false;
    private boolean categorySelected21 = false;
    private boolean categorySelected22 = false;
    private boolean categorySelected23 = false;
    private boolean categorySelected24 = false;

    private boolean categorySelected25 = false;
    private boolean categorySelected26 = false;
    private boolean categorySelected27 = false;
    private boolean categorySelected28 = false;
    private boolean categorySelected29 = false;

    private boolean categorySelected30 = false;
    private boolean categorySelected31 = false;
    private boolean categorySelected32 = false;
    private boolean categorySelected33 = false;
    private boolean categorySelected34 = false;

    private boolean categorySelected35 = false;
    private boolean categorySelected36 = false;
    private boolean categorySelected37 = false;
    private boolean categorySelected38 = false;
    private boolean categorySelected39 = false;

    private boolean categorySelected40 = false;
    private boolean categorySelected41 = false;
    private boolean categorySelected42 = false;
    private boolean categorySelected43 = false;
    private boolean categorySelected44 = false;

    private boolean categorySelected45 = false;
    private boolean categorySelected46 = false;
    private boolean categorySelected47 = false;
    private boolean categorySelected48 = false;
    private boolean categorySelected49 = false;

    /**
     * These lists start out empty rather than null, so they can be read before anything has been
     * loaded into them.
     */
    private ArrayList<File> stickerFiles = new ArrayList<File>();
    private ArrayList<String> stickerPaths = new ArrayList<String>();

    /**
     * Nine items per page, the same as the nine image slots and the nine loading indicators that
     * clearViews resets.
     */
    private int itemsPerPage = 9;
    private int currentPage2 = 0;
    private int emojiPageBase = 0;

    /**
     * Selects categorySelected3, one below the number in the method name. It writes the same fifty
     * flags as the other activateMode methods.
     */
    private void activateMode04(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = true;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    /**
     * Clear all views
     */
    private void clearViews() {
        // Everything below shares one try block, so an exception while resetting one view skips
        // every later view and every loader hide. The exception is only logged through
        // Debug.PrintException and never reaches the caller.
        try {
            // Each view is reset only once it has been bound. This lets clearViews run before the
            // layout is set up without a NullPointerException.
            if (previewImage2 != null) {
                previewImage2.invalidate();
                // Dropping the bitmap first releases this view's hold on it before the placeholder
                // goes in. The view ends up showing the transparent drawable rather than an empty
                // image.
                previewImage2.setImageBitmap(null);
                previewImage2.setImageResource(R.drawable.transperent_full);
                // Clearing the tag means nothing stored on this view earlier survives the reset.
                previewImage2.setTag(null);
                // Recycling comes last, after the bitmap, placeholder and tag have been reset.
                // Each view therefore reaches ViewRecycler.recycle with no bitmap and no tag of
                // its own.
                ViewRecycler.recycle(previewImage2);
            }

            if (layerImage1 != null) {
                layerImage1.invalidate();
                layerImage1.setImageBitmap(null);
                layerImage1.setImageResource(R.drawable.transperent_full);
                layerImage1.setTag(null);
                ViewRecycler.recycle(layerImage1);
            }

            if (layerImage2 != null) {
                layerImage2.invalidate();
                layerImage2.setImageBitmap(null);
                layerImage2.setImageResource(R.drawable.transperent_full);
                layerImage2.setTag(null);
                ViewRecycler.recycle(layerImage2);
            }

            if (layerImage3 != null) {
                layerImage3.invalidate();
                layerImage3.setImageBitmap(null);
                layerImage3.setImageResource(R.drawable.transperent_full);
                layerImage3.setTag(null);
                ViewRecycler.recycle(layerImage3);
            }

            if (layerImage4 != null) {
                layerImage4.invalidate();
                layerImage4.setImageBitmap(null);
                layerImage4.setImageResource(R.drawable.transperent_full);
                layerImage4.setTag(null);
                ViewRecycler.recycle(layerImage4);
            }

            if (layerImage5 != null) {
                layerImage5.invalidate();
                layerImage5.setImageBitmap(null);
                layerImage5.setImageResource(R.drawable.transperent_full);
                layerImage5.setTag(null);
                ViewRecycler.recycle(layerImage5);
            }

            if (layerImage6 != null) {
                layerImage6.invalidate();
                layerImage6.setImageBitmap(null);
                layerImage6.setImageResource(R.drawable.transperent_full);
                layerImage6.setTag(null);
                ViewRecycler.recycle(layerImage6);
            }

            if (layerImage7 != null) {
                layerImage7.invalidate();
                layerImage7.setImageBitmap(null);
                layerImage7.setImageResource(R.drawable.transperent_full);
                layerImage7.setTag(null);
                ViewRecycler.recycle(layerImage7);
            }

            if (layerImage8 != null) {
                layerImage8.invalidate();
                layerImage8.setImageBitmap(null);
                layerImage8.setImageResource(R.drawable.transperent_full);
                layerImage8.setTag(null);
                ViewRecycler.recycle(layerImage8);
            }


            // hide loaders
            if (loadingIndicator1 != null) setLoadingIndicator1Visible(false);
            // The null check looks at the indicator field, but the hiding itself goes through the
            // matching setLoadingIndicatorNVisible method. This keeps each indicator paired with
            // its own setter, so the numbers must stay aligned.
            if (loadingIndicator2 != null) setLoadingIndicator2Visible(false);
            if (loadingIndicator3 != null) setLoadingIndicator3Visible(false);
            if (loadingIndicator4 != null) setLoadingIndicator4Visible(false);
            if (loadingIndicator5 != null) setLoadingIndicator5Visible(false);
            if (loadingIndicator6 != null) setLoadingIndicator6Visible(false);
            if (loadingIndicator7 != null) setLoadingIndicator7Visible(false);
            if (loadingIndicator8 != null) setLoadingIndicator8Visible(false);
            if (loadingIndicator9 != null) setLoadingIndicator9Visible(false);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Selects categorySelected49, the last flag, one below the number in the method name. It then
     * passes mode on to resetPageAndReload.
     */
    private void activateMode50(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = true;
        resetPageAndReload(mode);

    }

}
