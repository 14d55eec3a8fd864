package com.pelvavex.photosuit;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.pelvavex.async.DownloadStickerFromServerAsync;
import com.smartmob.luxury.photo.frame.editor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Sticker picking screen. It keeps a page count and a selection flag per category, reloads the
 * selected category's page with its dots and level icons, and cancels its download tasks when
 * closed with back.
 */
public class StickerActivity extends LocalBaseActivity {
    private int categoryPageCount35;
    private int categoryPageCount36;
    private ImageView headerImage;
    private int categoryPageCount37;
    private int categoryPageCount38;
    private int categoryPageCount39;
    private ImageView footerImage;
    private int categoryPageCount40;
    private ImageView overlayImage;
    private int categoryPageCount41;
    private ImageView frameImage;
    private int categoryPageCount42;
    private ImageView badgeImage;
    private int categoryPageCount43;
    private int categoryPageCount44;
    private int categoryPageCount45;
    private ImageView thumbImage;
    private int categoryPageCount46;
    private int categoryPageCount47;
    private int categoryPageCount48;
    private int categoryPageCount49;
    HorizontalScrollView stickerScrollView;
    String currentFolder;
    /**
     * categoryPageCount0 through categoryPageCount49 are read by advanceEmojiPage. The value for
     * the chosen category is passed to updateDots as is and to updateLevelIcons plus one.
     */
    private int categoryPageCount0;
    private File stickerDir;
    private int categoryPageCount1;
    private int categoryPageCount2;
    private int categoryPageCount3;
    private int categoryPageCount4;
    private String imagePath;
    private int categoryPageCount5;
    private int categoryPageCount6;
    private int categoryPageCount7;
    private ImageView previewImage2;
    private int categoryPageCount8;
    TextView countText;
    private int categoryPageCount9;
    int loadedCount;
    private int categoryPageCount10;
    private int categoryPageCount11;
    private int categoryPageCount12;
    private TextView statusText;
    private int categoryPageCount13;
    /**
     * May be null if never started; onBackPressed checks it before cancelling.
     */
    FileSizeTask downloadTask;
    private ImageView layerImage1;
    private int categoryPageCount14;
    private ImageView layerImage2;
    private int categoryPageCount15;
    /**
     * May be null if never started; onBackPressed checks it before cancelling.
     */
    DownloadStickerFromServerAsync stickerDownloadTask;
    private ImageView layerImage3;
    private int categoryPageCount16;
    private ImageView layerImage4;
    private TextView progressText;
    private View containerView;
    private int categoryPageCount17;
    private ImageView layerImage5;
    private int categoryPageCount18;
    private ImageView layerImage6;
    private int categoryPageCount19;
    private ImageView layerImage7;
    private int categoryPageCount20;
    private ImageView layerImage8;
    private int categoryPageCount21;
    private int categoryPageCount22;
    private int categoryPageCount23;
    private int categoryPageCount24;
    private int categoryPageCount25;
    private int categoryPageCount26;
    private ImageView iconImage;
    private int categoryPageCount27;
    private ImageView bannerImage;
    private int categoryPageCount28;
    private int categoryPageCount29;
    private int categoryPageCount30;
    private int categoryPageCount31;
    private int categoryPageCount32;
    private int categoryPageCount33;
    private TextView titleText;
    private int categoryPageCount34;
    private int selectedIndex = 0;
    private AlertDialogManager alertDialogManager = new AlertDialogManager();
    /**
     * Starts empty and is created with the activity, so it is never null.
     */
    private ArrayList<String> stickerNames = new ArrayList<>();
    int currentPage = 0;
    private String stickerDirName = "stickers/";
    private int currentPageIndex = 0;
    /**
     * Starts empty and is created with the activity, so it is never null.
     */
    private ArrayList<File> stickerFiles = new ArrayList<>();
    /**
     * Rewritten in full by every countSubfolders call, and holds names only, not full paths.
     */
    private ArrayList<String> stickerPaths = new ArrayList<>();
    private int itemsPerPage = 9;
    private int startIndex = 0;
    private int endIndex = 0;
    private ArrayList<String> availableCategories = new ArrayList<>();
    private String selectedCategory = "love";
    /**
     * advanceEmojiPage tests these flags from low to high index and acts on the first true one.
     * When none of them is true, it dims the next button.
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
     * Only its size is read in advanceEmojiPage. For the first category, that size decides which
     * mode and page count are used.
     */
    ArrayList<String> categoryKeys = new ArrayList<>();

    // Reloads the page of the selected category; for the first category the number of category keys decides which one
    public void advanceEmojiPage() {
        if (categorySelected0) {
            Debug.e(logTag, "smiley_emojis_loaded:");
            // The first category alone picks its page from categoryKeys.size(), and the first test
            // that holds wins, so the tests must stay in descending order. A size of n from 2 to
            // 49 reaches the branch that reads categoryPageCount(n-1). For example, 12 keys fail
            // every test down to "> 11", run switchToMode8 and use categoryPageCount11. A size of
            // 50 or more always uses categoryPageCount49, and a size of 0 or 1 falls through to
            // the final else with categoryPageCount0.
            if (categoryKeys.size() > 49) {
                // Every mode call in this method passes the same -3, whichever category or branch
                // is taken.
                activateMode50(-3);
                refreshPageDots();
                // updateLevelIcons gets the page count plus one, while updateDots gets the count
                // itself. With categoryPageCount49 = 4, icons receive 5 and dots receive 4. Both
                // values are read after the mode call and refreshPageDots, so any change those
                // calls make to the count is picked up here.
                updateLevelIcons(this.categoryPageCount49 + 1);
                updateDots(this.categoryPageCount49);
            } else if (categoryKeys.size() > 48) {
                activateMode49(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount48 + 1);
                updateDots(this.categoryPageCount48);
            } else if (categoryKeys.size() > 47) {
                activateMode48(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount47 + 1);
                updateDots(this.categoryPageCount47);
            } else if (categoryKeys.size() > 46) {
                activateMode47(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount46 + 1);
                updateDots(this.categoryPageCount46);
            } else if (categoryKeys.size() > 45) {
                activateMode46(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount45 + 1);
                updateDots(this.categoryPageCount45);
            } else if (categoryKeys.size() > 44) {
                activateMode45(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount44 + 1);
                updateDots(this.categoryPageCount44);
            } else if (categoryKeys.size() > 43) {
                activateMode44(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount43 + 1);
                updateDots(this.categoryPageCount43);
            } else if (categoryKeys.size() > 42) {
                activateMode43(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount42 + 1);
                updateDots(this.categoryPageCount42);
            } else if (categoryKeys.size() > 41) {
                activateMode42(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount41 + 1);
                updateDots(this.categoryPageCount41);
            } else if (categoryKeys.size() > 40) {
                activateMode41(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount40 + 1);
                updateDots(this.categoryPageCount40);
            } else if (categoryKeys.size() > 39) {
                activateMode40(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount39 + 1);
                updateDots(this.categoryPageCount39);
            } else if (categoryKeys.size() > 38) {
                setModeThirtyEight(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount38 + 1);
                updateDots(this.categoryPageCount38);
            } else if (categoryKeys.size() > 37) {
                setModeThirtySeven(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount37 + 1);
                updateDots(this.categoryPageCount37);
            } else if (categoryKeys.size() > 36) {
                setModeThirtySix(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount36 + 1);
                updateDots(this.categoryPageCount36);
            } else if (categoryKeys.size() > 35) {
                setModeThirtyFive(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount35 + 1);
                updateDots(this.categoryPageCount35);
            } else if (categoryKeys.size() > 34) {
                setModeThirtyFour(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount34 + 1);
                updateDots(this.categoryPageCount34);
            } else if (categoryKeys.size() > 33) {
                setModeThirtyThree(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount33 + 1);
                updateDots(this.categoryPageCount33);
            } else if (categoryKeys.size() > 32) {
                setModeThirtyTwo(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount32 + 1);
                updateDots(this.categoryPageCount32);
            } else if (categoryKeys.size() > 31) {
                setModeThirtyOne(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount31 + 1);
                updateDots(this.categoryPageCount31);
            } else if (categoryKeys.size() > 30) {
                setModeThirty(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount30 + 1);
                updateDots(this.categoryPageCount30);
            } else if (categoryKeys.size() > 29) {
                setModeTwentyNine(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount29 + 1);
                updateDots(this.categoryPageCount29);
            } else if (categoryKeys.size() > 28) {
                enterModeO5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount28 + 1);
                updateDots(this.categoryPageCount28);
            } else if (categoryKeys.size() > 27) {
                enterModeN5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount27 + 1);
                updateDots(this.categoryPageCount27);
            } else if (categoryKeys.size() > 26) {
                enterModeM5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount26 + 1);
                updateDots(this.categoryPageCount26);
            } else if (categoryKeys.size() > 25) {
                enterModeL5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount25 + 1);
                updateDots(this.categoryPageCount25);
            } else if (categoryKeys.size() > 24) {
                enterModeK5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount24 + 1);
                updateDots(this.categoryPageCount24);
            } else if (categoryKeys.size() > 23) {
                enterModeJ5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount23 + 1);
                updateDots(this.categoryPageCount23);
            } else if (categoryKeys.size() > 22) {
                enterModeI5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount22 + 1);
                updateDots(this.categoryPageCount22);
            } else if (categoryKeys.size() > 21) {
                enterModeH5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount21 + 1);
                updateDots(this.categoryPageCount21);
            } else if (categoryKeys.size() > 20) {
                enterModeG5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount20 + 1);
                updateDots(this.categoryPageCount20);
            } else if (categoryKeys.size() > 19) {
                enterModeF5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount19 + 1);
                updateDots(this.categoryPageCount19);
            } else if (categoryKeys.size() > 18) {
                enterModeD(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount18 + 1);
                updateDots(this.categoryPageCount18);
            } else if (categoryKeys.size() > 17) {
                enterModeC(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount17 + 1);
                updateDots(this.categoryPageCount17);
            } else if (categoryKeys.size() > 16) {
                enterModeB(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount16 + 1);
                updateDots(this.categoryPageCount16);
            } else if (categoryKeys.size() > 15) {
                resetFlags(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount15 + 1);
                updateDots(this.categoryPageCount15);
            } else if (categoryKeys.size() > 14) {
                selectEmojiPage15(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount14 + 1);
                updateDots(this.categoryPageCount14);
            } else if (categoryKeys.size() > 13) {
                selectEmojiPage14(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount13 + 1);
                updateDots(this.categoryPageCount13);
            } else if (categoryKeys.size() > 12) {
                selectEmojiPage13(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount12 + 1);
                updateDots(this.categoryPageCount12);
            } else if (categoryKeys.size() > 11) {
                switchToMode8(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount11 + 1);
                updateDots(this.categoryPageCount11);
            } else if (categoryKeys.size() > 10) {
                switchToMode7(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount10 + 1);
                updateDots(this.categoryPageCount10);
            } else if (categoryKeys.size() > 9) {
                switchToMode6(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount9 + 1);
                updateDots(this.categoryPageCount9);
            } else if (categoryKeys.size() > 8) {
                switchToMode5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount8 + 1);
                updateDots(this.categoryPageCount8);
            } else if (categoryKeys.size() > 7) {
                switchToMode4(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount7 + 1);
                updateDots(this.categoryPageCount7);
            } else if (categoryKeys.size() > 6) {
                switchToMode3(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount6 + 1);
                updateDots(this.categoryPageCount6);
            } else if (categoryKeys.size() > 5) {
                switchToMode2(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount5 + 1);
                updateDots(this.categoryPageCount5);
            } else if (categoryKeys.size() > 4) {
                switchToMode1(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount4 + 1);
                updateDots(this.categoryPageCount4);
            } else if (categoryKeys.size() > 3) {
                activateMode04(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount3 + 1);
                updateDots(this.categoryPageCount3);
            } else if (categoryKeys.size() > 2) {
                setModeTwo(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount2 + 1);
                updateDots(this.categoryPageCount2);
            } else if (categoryKeys.size() > 1) {
                setModeOne(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount1 + 1);
                updateDots(this.categoryPageCount1);
            } else {
                enterModeE5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount0 + 1);
                updateDots(this.categoryPageCount0);
            }
        } else if (categorySelected1) {
            // The logged label is only a log tag. Several branches share the same label, so it
            // does not identify which category ran.
            Debug.e(logTag, "objects_emojis_loaded:");
            enterModeE5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount0 + 1);
            updateDots(this.categoryPageCount0);
        } else if (categorySelected2) {
            Debug.e(logTag, "places_emojis_loaded:");
            setModeOne(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount1 + 1);
            updateDots(this.categoryPageCount1);
        } else if (categorySelected3) {
            Debug.e(logTag, "symbols_emojis_loaded:");
            setModeTwo(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount2 + 1);
            updateDots(this.categoryPageCount2);
        } else if (categorySelected4) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode04(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount3 + 1);
            updateDots(this.categoryPageCount3);
        } else if (categorySelected5) {
            Debug.e(logTag, "objects_emojis_loaded:");
            switchToMode1(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount4 + 1);
            updateDots(this.categoryPageCount4);
        } else if (categorySelected6) {
            Debug.e(logTag, "places_emojis_loaded:");
            switchToMode2(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount5 + 1);
            updateDots(this.categoryPageCount5);
        } else if (categorySelected7) {
            Debug.e(logTag, "symbols_emojis_loaded:");
            switchToMode3(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount6 + 1);
            updateDots(this.categoryPageCount6);
        } else if (categorySelected8) {
            Debug.e(logTag, "nature_emojis_loaded:");
            switchToMode4(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount7 + 1);
            updateDots(this.categoryPageCount7);
        } else if (categorySelected9) {
            Debug.e(logTag, "nature_emojis_loaded:");
            switchToMode5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount8 + 1);
            updateDots(this.categoryPageCount8);
        } else if (categorySelected10) {
            Debug.e(logTag, "nature_emojis_loaded:");
            switchToMode6(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount9 + 1);
            updateDots(this.categoryPageCount9);
        } else if (categorySelected11) {
            Debug.e(logTag, "nature_emojis_loaded:");
            switchToMode7(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount10 + 1);
            updateDots(this.categoryPageCount10);
        } else if (categorySelected12) {
            Debug.e(logTag, "nature_emojis_loaded:");
            switchToMode8(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount11 + 1);
            updateDots(this.categoryPageCount11);
        } else if (categorySelected13) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectEmojiPage13(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount12 + 1);
            updateDots(this.categoryPageCount12);
        } else if (categorySelected14) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectEmojiPage14(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount13 + 1);
            updateDots(this.categoryPageCount13);
        } else if (categorySelected15) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectEmojiPage15(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount14 + 1);
            updateDots(this.categoryPageCount14);
        } else if (categorySelected16) {
            Debug.e(logTag, "nature_emojis_loaded:");
            resetFlags(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount15 + 1);
            updateDots(this.categoryPageCount15);
        } else if (categorySelected17) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeB(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount16 + 1);
            updateDots(this.categoryPageCount16);
        } else if (categorySelected17) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeC(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount17 + 1);
            updateDots(this.categoryPageCount17);
        } else if (categorySelected19) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeD(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount18 + 1);
            updateDots(this.categoryPageCount18);
        } else if (categorySelected20) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeF5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount19 + 1);
            updateDots(this.categoryPageCount19);
        } else if (categorySelected21) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeG5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount20 + 1);
            updateDots(this.categoryPageCount20);
        } else if (categorySelected22) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeH5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount21 + 1);
            updateDots(this.categoryPageCount21);
        } else if (categorySelected23) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeI5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount22 + 1);
            updateDots(this.categoryPageCount22);
        } else if (categorySelected24) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeJ5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount23 + 1);
            updateDots(this.categoryPageCount23);
        } else if (categorySelected25) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeK5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount24 + 1);
            updateDots(this.categoryPageCount24);
        } else if (categorySelected26) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeL5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount25 + 1);
            updateDots(this.categoryPageCount25);
        } else if (categorySelected27) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeN5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount27 + 1);
            updateDots(this.categoryPageCount27);
        } else if (categorySelected28) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeN5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount27 + 1);
            updateDots(this.categoryPageCount27);
        } else if (categorySelected29) {
            Debug.e(logTag, "nature_emojis_loaded:");
            enterModeO5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount28 + 1);
            updateDots(this.categoryPageCount28);
        } else if (categorySelected30) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeTwentyNine(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount29 + 1);
            updateDots(this.categoryPageCount29);
        } else if (categorySelected31) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeThirty(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount30 + 1);
            updateDots(this.categoryPageCount30);
        } else if (categorySelected32) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeThirtyOne(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount31 + 1);
            updateDots(this.categoryPageCount31);
        } else if (categorySelected33) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeThirtyTwo(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount32 + 1);
            updateDots(this.categoryPageCount32);
        } else if (categorySelected34) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeThirtyThree(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount33 + 1);
            updateDots(this.categoryPageCount33);
        } else if (categorySelected35) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeThirtyFour(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount34 + 1);
            updateDots(this.categoryPageCount34);
        } else if (categorySelected36) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeThirtyFive(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount35 + 1);
            updateDots(this.categoryPageCount35);
        } else if (categorySelected37) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeThirtySix(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount36 + 1);
            updateDots(this.categoryPageCount36);
        } else if (categorySelected38) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeThirtySeven(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount37 + 1);
            updateDots(this.categoryPageCount37);
        } else if (categorySelected39) {
            Debug.e(logTag, "nature_emojis_loaded:");
            setModeThirtyEight(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount38 + 1);
            updateDots(this.categoryPageCount38);
        } else if (categorySelected40) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode40(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount39 + 1);
            updateDots(this.categoryPageCount39);
        } else if (categorySelected41) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode41(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount40 + 1);
            updateDots(this.categoryPageCount40);
        } else if (categorySelected42) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode42(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount41 + 1);
            updateDots(this.categoryPageCount41);
        } else if (categorySelected43) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode43(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount42 + 1);
            updateDots(this.categoryPageCount42);
        } else if (categorySelected44) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode44(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount43 + 1);
            updateDots(this.categoryPageCount43);
        } else if (categorySelected45) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode45(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount44 + 1);
            updateDots(this.categoryPageCount44);
        } else if (categorySelected46) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode46(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount45 + 1);
            updateDots(this.categoryPageCount45);
        } else if (categorySelected47) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode47(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount46 + 1);
            updateDots(this.categoryPageCount46);
        } else if (categorySelected48) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode48(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount47 + 1);
            updateDots(this.categoryPageCount47);
        } else if (categorySelected49) {
            Debug.e(logTag, "nature_emojis_loaded:");
            activateMode49(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount48 + 1);
            updateDots(this.categoryPageCount48);
        } else {
            dimNextButton();
        }
    }

    public void onStickersLoaded() {
    }

    /**
     * Drops the images held by the preview and the eight layer views. onDestroy calls this after
     * clearViews.
     */
    public void clearImageViews() {
        // The three clearing passes each sit in their own try, so a failure in one pass still lets
        // the next pass run. Within a pass, an exception on one view (for example a null view)
        // skips the views after it in that pass.
        try {
            previewImage2.setImageBitmap(null);
            layerImage1.setImageBitmap(null);
            layerImage2.setImageBitmap(null);
            layerImage3.setImageBitmap(null);
            layerImage4.setImageBitmap(null);
            layerImage5.setImageBitmap(null);
            layerImage6.setImageBitmap(null);
            layerImage7.setImageBitmap(null);
            layerImage8.setImageBitmap(null);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        // Clears the resource-based image, run after the bitmap pass.
        try {
            previewImage2.setImageResource(0);
            layerImage1.setImageResource(0);
            layerImage2.setImageResource(0);
            layerImage3.setImageResource(0);
            layerImage4.setImageResource(0);
            layerImage5.setImageResource(0);
            layerImage6.setImageResource(0);
            layerImage7.setImageResource(0);
            layerImage8.setImageResource(0);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        // Final pass, clearing whatever drawable is still set on each view.
        try {
            previewImage2.setImageDrawable(null);
            layerImage1.setImageDrawable(null);
            layerImage2.setImageDrawable(null);
            layerImage3.setImageDrawable(null);
            layerImage4.setImageDrawable(null);
            layerImage5.setImageDrawable(null);
            layerImage6.setImageDrawable(null);
            layerImage7.setImageDrawable(null);
            layerImage8.setImageDrawable(null);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Runs before the result-code check, so the progress indicator is hidden even when the
        // activity is about to close.
        showProgress(false);
        if (i2 == 9824) {
            getContextActivity().finish();
        }
    }

    @Override
    public void onBackPressed() {
        this.incrementAdCounters();
        this.rotateAd();

        // Either task may never have been started, so each one is cancelled only when it exists.
        // This asks both tasks to stop rather than keep running after the activity is finished.
        if (this.downloadTask != null) {
            this.downloadTask.cancel(true);
        }

        if (this.stickerDownloadTask != null) {
            this.stickerDownloadTask.cancel(true);
        }
        // Finishes through getContextActivity(), which onActivityResult also uses to close the
        // screen.
        this.getContextActivity().finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_sticker);
        Debug.e(this.logTag, "onCreate ::");
        // The receiver is registered before anything else and is unregistered first in onDestroy.
        // Those two calls must stay paired.
        this.registerStickerFinishReceiver();

        Intent intent = this.getIntent();
        // The image path extra is optional; without it imagePath stays null.
        if (intent.hasExtra("image_path")) {
            imagePath = intent.getStringExtra("image_path");
        }

        // The image loader is set up before the views and before the sticker directory is loaded,
        // and imageLoader is used only after initImageLoader has run.
        this.initImageLoader();
        this.initViews();

        imageLoader.e();

        imageLoader.d();
        this.loadStickerDirectory();

        // The banner is requested only when a connection is present; otherwise the ad layout is
        // left as inflated.
        if (Utils.isInternetConnected(this.getContextActivity())) {
            this.loadBannerIntoLayout(R.id.adLayout);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering happens before the views are cleared and before super.onDestroy, matching
        // the registration at the top of onCreate.
        this.unregisterStickerReceiver();
        Log.e(this.logTag, "ONDESTROYYY FRAGMENT");
        Debug.e(this.logTag, "onDestroy ::");
        // Views are cleared and then image views emptied, both before super.onDestroy.
        this.clearViews();
        this.clearImageViews();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Debug.e(this.logTag, "onPause ::");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Debug.e(this.logTag, "onResume ::");
    }

    /**
     * Counts only direct child directories, with no recursion, and records their names in
     * stickerPaths. Plain files are skipped.
     */
    public int countSubfolders(File file) {
        // The list is cleared first, so after the call stickerPaths holds only this directory's
        // children. Its previous contents are always lost, even when the directory has no
        // subfolders.
        this.stickerPaths.clear();
        File[] listFiles = file.listFiles();
        // listFiles returns null when the path is not a readable directory. In that case, and for
        // an empty directory, the method returns 0 and stickerPaths stays empty.
        if (listFiles != null && listFiles.length > 0) {
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    this.stickerPaths.add(listFiles[i].getName());
                }
            }
        }
        return this.stickerPaths.size();
    }

    // Matches are packed at the front; the remaining slots stay null
    public String[] filterByContains(String[] strArr, String match) {
        // Sized for the worst case where every entry matches, so count can never run past the end.
        String[] filtered = new String[strArr.length];
        int count = 0;
        for (int i = 0; i < strArr.length; i++) {
            if (strArr[i].contains(match)) {
                filtered[count] = strArr[i];
                count++;
            }
        }
        return filtered;
    }
}
