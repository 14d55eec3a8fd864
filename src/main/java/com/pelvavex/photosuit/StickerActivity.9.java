package com.pelvavex.photosuit;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.progressview.AVLoadingIndicatorView;
import com.android.utils.Debug;
import com.pelvavex.async.DownloadStickerFromServerAsync;

import java.io.File;
import java.util.ArrayList;

public class StickerActivity extends LocalBaseActivity {

    HorizontalScrollView stickerScrollView;
    int currentPage;
    TextView statusText;
    private TextView titleText;
    String imagePath;
    private File imageFile;
    FileSizeTask downloadTask;
    private int currentPageIndex = 0;
    private AlertDialogManager alertDialogManager3 = new AlertDialogManager();
    private ArrayList<String> stickerNames = new ArrayList<>();
    DownloadStickerFromServerAsync stickerDownloadTask;
    int downloadMode = 0;
    private String stickerDirName = "stickers/", selectedCategory;
    private int loadedCount = 0;
    private ArrayList<File> stickerFiles = new ArrayList<>();
    private ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * Nine items per page. This is the divisor updateScrollEdges uses to find the last page index
     * from emojiPageBase.
     */
    private int itemsPerPage = 9;
    /**
     * Page index compared against 0 and against the last page in updateScrollEdges. It starts at
     * the first page.
     */
    private int currentPage2 = 0;
    private int emojiPageBase = 0;
    private ArrayList<String> stickerPaths2 = new ArrayList<>();

    /**
     * These flags act as one selected-category index spread over fifty booleans. The methods that
     * set one of them clear all the others in the same statement, so at most one is true after any
     * such call.
     */
    private boolean categorySelected0 = false, categorySelected1 = false, categorySelected2 = false, categorySelected3 = false, categorySelected4 = false, categorySelected5 = false, categorySelected6 = false, categorySelected7 = false, categorySelected8 = false, categorySelected9 = false, categorySelected10 = false, categorySelected11 = false, categorySelected12 = false, categorySelected13 = false, categorySelected14 = false, categorySelected15 = false, categorySelected16 = false, categorySelected17 = false, categorySelected18 = false, categorySelected19 = false, categorySelected20 = false, categorySelected21 = false, categorySelected22 = false, categorySelected23 = false, categorySelected24 = false, categorySelected25 = false, categorySelected26 = false, categorySelected27 = false, categorySelected28 = false, categorySelected29 = false, categorySelected30 = false, categorySelected31 = false, categorySelected32 = false, categorySelected33 = false, categorySelected34 = false, categorySelected35 = false, categorySelected36 = false, categorySelected37 = false, categorySelected38 = false, categorySelected39 = false, categorySelected40 = false, categorySelected41 = false, categorySelected42 = false, categorySelected43 = false, categorySelected44 = false, categorySelected45 = false, categorySelected46 = false, categorySelected47 = false, categorySelected48 = false, categorySelected49 = false;
    /**
     * These are the two drawables refreshPageDots swaps between. Only dotImage0 receives the
     * selected one.
     */
    int selectedDotRes = com.smartmob.luxury.photo.frame.editor.R.drawable.selected_dots, unselectedDotRes = com.smartmob.luxury.photo.frame.editor.R.drawable.unselected_dots;

    /**
     * Each page count pairs by index with the flag of the same number. onEmojiPageLoaded reads the
     * count of the category it is moving to, not the one that just finished.
     */
    private int categoryPageCount0, categoryPageCount1, categoryPageCount2, categoryPageCount3, categoryPageCount4, categoryPageCount5, categoryPageCount6, categoryPageCount7, categoryPageCount8, categoryPageCount9, categoryPageCount10, categoryPageCount11, categoryPageCount12, categoryPageCount13, categoryPageCount14, categoryPageCount15, categoryPageCount16, categoryPageCount17, categoryPageCount18, categoryPageCount19, categoryPageCount20, categoryPageCount21, categoryPageCount22, categoryPageCount23, categoryPageCount24, categoryPageCount25, categoryPageCount26, categoryPageCount27, categoryPageCount28, categoryPageCount29, categoryPageCount30, categoryPageCount31, categoryPageCount32, categoryPageCount33, categoryPageCount34, categoryPageCount35, categoryPageCount36, categoryPageCount37, categoryPageCount38, categoryPageCount39, categoryPageCount40, categoryPageCount41, categoryPageCount42, categoryPageCount43, categoryPageCount44, categoryPageCount45, categoryPageCount46, categoryPageCount47, categoryPageCount48, categoryPageCount49;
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
     * The size of this list decides how far onEmojiPageLoaded can advance. An empty or one-item
     * list sends every transition back to the first category.
     */
    ArrayList<String> categoryKeys = new ArrayList<>();
    private ImageView categoryImage20;
    private AVLoadingIndicatorView loadingIndicator1;
    private AVLoadingIndicatorView loadingIndicator2;
    private AVLoadingIndicatorView loadingIndicator3;
    private AVLoadingIndicatorView loadingIndicator4;
    private AVLoadingIndicatorView loadingIndicator5;
    private AVLoadingIndicatorView loadingIndicator6;
    private AVLoadingIndicatorView loadingIndicator7;
    private AVLoadingIndicatorView loadingIndicator8;
    private AVLoadingIndicatorView loadingIndicator9;

    private void activateMode41(final int v) {
        // Every other flag is cleared before category 12 is set. This keeps the single-selection
        // rule that the if/else chain in onEmojiPageLoaded relies on.
        categorySelected0 = categorySelected1 = categorySelected2 = categorySelected3 = categorySelected4 = categorySelected5 = categorySelected6 = categorySelected7 = categorySelected8 = categorySelected9 = categorySelected10 = categorySelected11 = false;
        categorySelected12 = true;
        categorySelected13 = categorySelected14 = categorySelected15 = categorySelected16 = categorySelected17 = categorySelected18 = categorySelected19 = categorySelected20 = categorySelected21 = categorySelected22 = categorySelected23 = categorySelected24 = categorySelected25 = categorySelected26 = categorySelected27 = categorySelected28 = categorySelected29 = categorySelected30 = categorySelected31 = categorySelected32 = categorySelected33 = categorySelected34 = categorySelected35 = categorySelected36 = categorySelected37 = categorySelected38 = categorySelected39 = categorySelected40 = categorySelected41 = categorySelected42 = categorySelected43 = categorySelected44 = categorySelected45 = categorySelected46 = categorySelected47 = categorySelected48 = categorySelected49 = false;
        // The flags are updated first, so resetPageAndReload runs with only category 12 selected.
        resetPageAndReload(v);
    }

    // Moves on to the category after the one that finished loading, or back to the first one.
    public void onEmojiPageLoaded() {
        // The flags are checked in ascending order, so if more than one were set only the lowest
        // one would be handled. The activateMode and similar methods keep exactly one flag set.
        if (categorySelected0) {
            Debug.e(logTag, "places_emojis_loaded:");
            // A size above 1 means a key exists at index 1, the category after 0. Each branch
            // compares against its own index plus one; for example, the flag for category 5 checks
            // size() > 6.
            if (categoryKeys.size() > 1) {
                setModeTwentyNine((-2));
                refreshPageDots();
                // Each step resets the dots before passing the next category's page count plus
                // one. For example, a page count of 3 is passed as 4.
                updateLevelIcons(categoryPageCount1 + 1);
            } else {
                // With no later key the chain turns back to enterModeA and the page count of
                // category 0. Every branch ends this way when it runs out of keys.
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected1) {
            Debug.e(logTag, "smiley_emojis_loaded:");
            if (categoryKeys.size() > 2) {
                setModeThirty((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount2 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected2) {
            Debug.e(logTag, "objects_emojis_loaded:");
            if (categoryKeys.size() > 3) {
                setModeThirtyOne((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount3 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected3) {
            Debug.e(logTag, "symbols_emojis_loaded:");
            if (categoryKeys.size() > 4) {
                setModeThirtyTwo((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount4 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected4) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 5) {
                setModeThirtyThree((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount5 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected5) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 6) {
                setModeThirtyFour((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount6 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected6) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 7) {
                setModeThirtyFive((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount7 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected7) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 8) {
                setModeThirtySix((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount8 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected8) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 9) {
                setModeThirtySeven((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount9 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected9) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 10) {
                setModeThirtyEight((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount10 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected10) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 11) {
                activateMode40((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount11 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected11) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 12) {
                activateMode41((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount12 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected12) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 13) {
                activateMode42((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount13 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected13) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 14) {
                activateMode43((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount14 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected14) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 15) {
                activateMode44((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount15 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected15) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 16) {
                activateMode45((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount16 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected16) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 17) {
                activateMode46((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount17 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected17) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 18) {
                activateMode47((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount18 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected18) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 19) {
                activateMode48((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount19 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected19) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 20) {
                activateMode49((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount20 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected20) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 21) {
                setModeOne((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount21 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected21) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 22) {
                setModeTwo((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount22 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected22) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 23) {
                switchToMode6((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount23 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected23) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 24) {
                switchToMode7((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount24 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected24) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 25) {
                switchToMode8((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount25 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected25) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 26) {
                switchToMode9(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount26 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected26) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 27) {
                switchToMode10(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount27 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected27) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 28) {
                switchToMode11(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount28 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected28) {
            if (categoryKeys.size() > 29) {
                resetFlags((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount29 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected29) {
            if (categoryKeys.size() > 30) {
                enterModeB((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount30 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected30) {
            if (categoryKeys.size() > 31) {
                enterModeC((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount31 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected31) {
            if (categoryKeys.size() > 32) {
                enterModeD((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount32 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected32) {
            if (categoryKeys.size() > 33) {
                enterModeE((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount33 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected33) {
            if (categoryKeys.size() > 34) {
                enterModeF((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount34 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected34) {
            if (categoryKeys.size() > 35) {
                enterModeG((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount35 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected35) {
            if (categoryKeys.size() > 36) {
                enterModeH((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount36 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected36) {
            if (categoryKeys.size() > 37) {
                enterModeI((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount37 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected37) {
            if (categoryKeys.size() > 38) {
                enterModeJ((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount38 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected38) {
            if (categoryKeys.size() > 39) {
                enterModeK((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount39 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected39) {
            if (categoryKeys.size() > 40) {
                enterModeL((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount40 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected40) {
            if (categoryKeys.size() > 41) {
                enterModeM((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount41 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected41) {
            if (categoryKeys.size() > 42) {
                enterModeN((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount42 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected42) {
            if (categoryKeys.size() > 43) {
                enterModeN((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount42 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected43) {
            if (categoryKeys.size() > 44) {
                activateMode04((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount44 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected44) {
            if (categoryKeys.size() > 45) {
                switchToMode1((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount45 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected45) {
            if (categoryKeys.size() > 46) {
                switchToMode2((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount46 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected46) {
            if (categoryKeys.size() > 47) {
                switchToMode3((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount47 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected47) {
            if (categoryKeys.size() > 48) {
                switchToMode4((-2));
                refreshPageDots();
                updateLevelIcons(categoryPageCount48 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected49) {
            if (categoryKeys.size() > 49) {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            } else {
                enterModeA(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else {
            // Reached when none of the checked flags is set, so no category transition happens and
            // only the previous button is dimmed.
            dimPreviousButton();
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden indicator takes no layout space. The nine setters
     * below follow the same rule, each for its own indicator.
     */
    public void setLoadingIndicator9Visible(boolean visible) {
        if (visible) {
            loadingIndicator9.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator9.setVisibility(View.GONE);
        }
    }

    public void setLoadingIndicator8Visible(boolean visible) {
        if (visible) {
            loadingIndicator8.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator8.setVisibility(View.GONE);
        }
    }

    public void setLoadingIndicator7Visible(boolean visible) {
        if (visible) {
            loadingIndicator7.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator7.setVisibility(View.GONE);
        }
    }

    public void setLoadingIndicator6Visible(boolean visible) {
        if (visible) {
            loadingIndicator6.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator6.setVisibility(View.GONE);
        }
    }

    public void setLoadingIndicator5Visible(boolean visible) {
        if (visible) {
            loadingIndicator5.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator5.setVisibility(View.GONE);
        }
    }

    public void setLoadingIndicator4Visible(boolean visible) {
        if (visible) {
            loadingIndicator4.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator4.setVisibility(View.GONE);
        }
    }

    public void setLoadingIndicator3Visible(boolean visible) {
        if (visible) {
            loadingIndicator3.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator3.setVisibility(View.GONE);
        }
    }

    public void setLoadingIndicator2Visible(boolean visible) {
        if (visible) {
            loadingIndicator2.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator2.setVisibility(View.GONE);
        }
    }

    public void setLoadingIndicator1Visible(boolean visible) {
        if (visible) {
            loadingIndicator1.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator1.setVisibility(View.GONE);
        }
    }

    private void registerStickerFinishReceiver() {
        // Register the receiver to listen for the finish action
        try {
            // Any exception from registration is caught and only printed. The activity still runs,
            // but it will not close when the finish broadcast arrives.
            registerReceiver(stickerFinishReceiver, new IntentFilter("ACTION_STICKER_FINISH"));
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    BroadcastReceiver stickerFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string must match the one passed to the IntentFilter in
            // registerStickerFinishReceiver exactly. Any other action reaching this receiver is
            // ignored.
            if (intent.getAction().equals("ACTION_STICKER_FINISH")) {
                Debug.e(logTag, "ACTION_STICKER_FINISH");
                // This finishes the activity returned by getContextActivity(), so a sender can
                // close this screen from elsewhere by broadcasting the action.
                getContextActivity().finish();  // Finish the current activity
            }
        }
    };

    private void activateMode42(final int v) {
        // Same pattern as activateMode41, here for category 13. All other flags are cleared in the
        // same step so the chain never sees two selections.
        categorySelected0 = categorySelected1 = categorySelected2 = categorySelected3 = categorySelected4 = categorySelected5 = categorySelected6 = categorySelected7 = categorySelected8 = categorySelected9 = categorySelected10 = categorySelected11 = categorySelected12 = false;
        categorySelected13 = true;
        categorySelected14 = categorySelected15 = categorySelected16 = categorySelected17 = categorySelected18 = categorySelected19 = categorySelected20 = categorySelected21 = categorySelected22 = categorySelected23 = categorySelected24 = categorySelected25 = categorySelected26 = categorySelected27 = categorySelected28 = categorySelected29 = categorySelected30 = categorySelected31 = categorySelected32 = categorySelected33 = categorySelected34 = categorySelected35 = categorySelected36 = categorySelected37 = categorySelected38 = categorySelected39 = categorySelected40 = categorySelected41 = categorySelected42 = categorySelected43 = categorySelected44 = categorySelected45 = categorySelected46 = categorySelected47 = categorySelected48 = categorySelected49 = false;
        // Called after the flags change so the reload runs with category 13 as the only selection.
        resetPageAndReload(v);
    }

    /**
     * Always marks the first dot as selected and the other nine as unselected, whatever page was
     * shown before. Callers use it when moving to a new category.
     */
    private void refreshPageDots() {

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

    }

    private void activateMode43(final int v) {
        // Same pattern for category 14: clear everything else, then set this one flag.
        categorySelected0 = categorySelected1 = categorySelected2 = categorySelected3 = categorySelected4 = categorySelected5 = categorySelected6 = categorySelected7 = categorySelected8 = categorySelected9 = categorySelected10 = categorySelected11 = categorySelected12 = categorySelected13 = false;
        categorySelected14 = true;
        categorySelected15 = categorySelected16 = categorySelected17 = categorySelected18 = categorySelected19 = categorySelected20 = categorySelected21 = categorySelected22 = categorySelected23 = categorySelected24 = categorySelected25 = categorySelected26 = categorySelected27 = categorySelected28 = categorySelected29 = categorySelected30 = categorySelected31 = categorySelected32 = categorySelected33 = categorySelected34 = categorySelected35 = categorySelected36 = categorySelected37 = categorySelected38 = categorySelected39 = categorySelected40 = categorySelected41 = categorySelected42 = categorySelected43 = categorySelected44 = categorySelected45 = categorySelected46 = categorySelected47 = categorySelected48 = categorySelected49 = false;
        // Called after the flags change so the reload runs with category 14 as the only selection.
        resetPageAndReload(v);
    }

    private void updateScrollEdges() {
        // The integer division truncates. With emojiPageBase 27 and itemsPerPage 9 the last page
        // index is 3; with emojiPageBase 30 it is still 3. itemsPerPage is fixed at 9 here, so the
        // divisor is never zero.
        if (currentPage2 == (emojiPageBase / itemsPerPage)) {
            resetPreviousButton();
        }
        // This is not an else branch. When emojiPageBase is below itemsPerPage the last page index
        // is also 0, and on page 0 both buttons are reset in one call.
        if (currentPage2 == 0) {
            resetNextButton();
        }
    }
}
