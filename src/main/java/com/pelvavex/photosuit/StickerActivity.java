package com.pelvavex.photosuit;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.progressview.AVLoadingIndicatorView;
import com.android.utils.Utils;
import com.pelvavex.async.DownloadStickerFromServerAsync;

import java.io.File;
import java.util.ArrayList;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.android.utils.Debug;
import com.android.utils.Constant;
import com.smartmob.luxury.photo.frame.editor.R;
import java.util.Collections;
import java.util.Comparator;
import android.os.AsyncTask;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.view.Window;
import com.android.utils.ChangeConstants;
import java.math.BigDecimal;
import java.math.RoundingMode;
import android.graphics.Bitmap;
import com.pelvavex.photosuit.util.ImageLoadingListener;
import com.pelvavex.photosuit.loading.FailReason;
import android.content.IntentFilter;
import android.os.Bundle;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

/**
 * Screen with fifty sticker category tiles, a download-more tile, next and previous page buttons,
 * a nine-slot preview grid with one loading indicator per slot, and ten page dots. All of these
 * views are looked up and wired once, in initViews.
 *
 * Activity that groups sticker names by category key, keeping one selection flag and one result
 * array per category slot, numbered 0 to 49.
 *
 * Sticker picker screen: category selection, page dots, thumbnail loading and hand-off to the
 * sticker editor.
 *
 * Sticker screen built on LocalBaseActivity. It keeps fifty one-of-many category flags, ten page
 * dots, and nine image slots, each with its own loading indicator.
 *
 * Sticker picker that pages a list of sticker paths through a fixed grid of nine slots; each
 * selectCategoryN method selects one category flag and reloads from a blank state.
 *
 * Sticker picking screen. It keeps a page count and a selection flag per category, reloads the
 * selected category's page with its dots and level icons, and cancels its download tasks when
 * closed with back.
 *
 * Paged sticker picker. It shows itemsPerPage thumbnails at a time, cut from stickerPaths2. When
 * the current page cannot be filled and the list has changed, it adds to that list the names
 * chosen by filterByContains for the key of the selected category. It then stores a page count for
 * that category and updates the indicator.
 */
public class StickerActivity extends LocalBaseActivity {
    /**
     * Nine matches the nine grid cells, previewFrame1 to previewFrame9, and
     * loadingIndicator1 to loadingIndicator9.
     *
     * Divisor for every page-index calculation in the click listener, so it must stay non-zero.
     *
     * Nine items per page, the same as the nine image slots and the nine loading indicators that
     * clearViews resets.
     *
     * stickers shown per page
     *
     * Nine items per page. This is the divisor updateScrollEdges uses to find the last page index
     * from emojiPageBase.
     *
     * Sets both the fill threshold in changePage and the divisor for the stored page counts.
     * Changing it moves both together: at 12, page 1 needs 24 paths and 30 paths count as 2 full
     * pages.
     */
    private int itemsPerPage = 9;
    /**
     * This is the page number pageClickListener reads when turning a tapped cell into a sticker
     * index.
     *
     * Zero-based page. The first sticker of a page is at currentPage * itemsPerPage. itemsPerPage
     * must stay 9, because loadPageThumbnails only draws offsets 0 to 8; with 10, every tenth
     * sticker would never appear.
     *
     * Page index compared against 0 and against the last page in updateScrollEdges. It starts at
     * the first page.
     *
     * Zero-based. changePage moves it one step at a time and never clamps it, so it can go below 0
     * or past the last page.
     */
    private int currentPage = 0;
    /**
     * Rewritten in full by every countSubfolders call, and holds names only, not full paths.
     */
    private ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * Category used when none has been picked.
     */
    private String defaultCategory = "love";

    FrameLayout downloadLayout;


    HorizontalScrollView stickerScrollView;
    String stickerDirPath;
    /**
     * File built from stickerDirPath on each initViews. It is passed to collectStickerFiles, so
     * it names a directory, not a single image.
     */
    private File imageFile;
    private String stickerFolderPath;
    TextView statusText;
    int pageCount;
    /**
     * May be null if never started; onBackPressed checks it before cancelling.
     */
    FileSizeTask downloadTask;

    private int tappedStickerIndex = 0;
    /**
     * Paths that pages are cut from, kept sorted ignoring case after each append. changePage only
     * adds entries, and removes nulls before sorting; resetPageAndReload clears the list.
     */
    private ArrayList<String> stickerPaths2 = new ArrayList<>();
    int downloadMode = 0;
    /**
     * The trailing slash is part of the stored value.
     *
     * The trailing slash lets a file name be appended directly to form a relative path.
     */
    private String stickerDirName = "stickers/";
    /**
     * Index into STICKER_COUNT and Sticker_zipName for the link that the next download fetches.
     */
    private int loadedCount = 0;
    /**
     * These lists start out empty rather than null, so they can be read before anything has been
     * loaded into them.
     *
     * Starts empty and is created with the activity, so it is never null.
     */
    private ArrayList<File> stickerFiles = new ArrayList<>();
    /**
     * Source list for the category filtering; the background filter checks it for null and for
     * emptiness before reading it.
     *
     * Starts empty and is created with the activity, so it is never null.
     *
     * Source for every category filter. It is copied into a new array on each filtering pass, so
     * changes made between calls are seen on the next pass.
     */
    private ArrayList<String> stickerNames = new ArrayList<>();


    /**
     * Turns a tap on one of the nine cells of the current page into an absolute sticker index and
     * opens the editor at that index.
     */
    View.OnClickListener pageClickListener = new View.OnClickListener() {

        private int base;

        @Override
        public void onClick(View v) {
            // Index of the first sticker shown on the current page
            if (currentPage == 0) {
                // Page 0 gives the same base as the general formula below; this branch only spells
                // it out.
                base = 0;
            } else {
                // Nine cells per page, so the base is the page number times nine. For example,
                // page 2 gives base 18.
                base = currentPage * itemsPerPage;
            }

            // The cell offsets run in reading order: previewImage2 is offset 0 and layerImage1 to
            // layerImage8 are offsets 1 to 8. On page 2, a tap on layerImage4 gives 18 + 4 = 22.
            if (v == previewImage2) {
                tappedStickerIndex = base + 0;
            } else if (v == layerImage1) {
                tappedStickerIndex = base + 1;
            } else if (v == layerImage2) {
                tappedStickerIndex = base + 2;
            } else if (v == layerImage3) {
                tappedStickerIndex = base + 3;
            } else if (v == layerImage4) {
                tappedStickerIndex = base + 4;
            } else if (v == layerImage5) {
                tappedStickerIndex = base + 5;
            } else if (v == layerImage6) {
                tappedStickerIndex = base + 6;
            } else if (v == layerImage7) {
                tappedStickerIndex = base + 7;
            } else if (v == layerImage8) {
                tappedStickerIndex = base + 8;
            }

            // If the clicked view is none of the nine cells, tappedStickerIndex keeps its previous
            // value, and the editor opens at that earlier index.
            Log.v(logTag, "Position==>" + tappedStickerIndex);
            openStickerEditor(tappedStickerIndex);

        }

    };

    /**
     * Handles the download tile and the fifty category tabs. Every branch of a category tab has
     * the same shape: switch to the category, redraw the page dots, then redraw the level icons.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            // The ad counters are advanced and the ad rotated on every click, before the view is
            // identified. A click on a view not listed below still counts toward the ads.
            incrementAdCounters();
            rotateAd();
            if (v == downloadLayout) {
                // The mode is set to 1 before the connectivity check, so it stays 1 even when no
                // task starts and only the dialog is shown.
                downloadMode = 1;
                if (Utils.isInternetConnected(getContextActivity())) {
                    // A new task object is created on every tap instead of reusing the previous
                    // downloadTask. The field always refers to the most recent one.
                    downloadTask = new FileSizeTask();
                    downloadTask.execute();
                } else {
                    // With no connection no request is made; the dialog is the only feedback.
                    showDownloadDialog("");
                }
            } else if (v == categoryFrame1) {
                // Every category tab passes the same -2 to its switch method. The branches differ
                // only in the method called and in the page count read afterwards.
                selectCategory0(-2);
                // The dots are redrawn after the switch call, so they reflect whatever state that
                // call leaves behind.
                refreshPageDots();
                // The page count is stored from 0, so one is added before it is passed on. A
                // stored count of 2 is passed as 3.
                updateLevelIcons(categoryPageCount0 + 1);
            } else if (v == categoryFrame2) {
                selectCategory1(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount1 + 1);
            } else if (v == categoryFrame3) {
                selectCategory2(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount2 + 1);
            } else if (v == categoryFrame4) {
                selectCategory3(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount3 + 1);
            } else if (v == categoryFrame5) {
                selectCategory4(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount4 + 1);
            } else if (v == categoryFrame6) {
                selectCategory5(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount5 + 1);
            } else if (v == categoryFrame7) {
                selectCategory6(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount6 + 1);
            } else if (v == categoryFrame8) {
                selectCategory7(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount7 + 1);
            } else if (v == categoryFrame9) {
                selectCategory8(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount8 + 1);
            } else if (v == categoryFrame10) {
                selectCategory9(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount9 + 1);
            } else if (v == categoryFrame11) {
                selectCategory10(-2);
                refreshPageDots();
                // From categoryFrame11 onward, the pairing still holds: frame N reads
                // categoryPageCount(N-1). Here, frame 11 reads categoryPageCount10.
                updateLevelIcons(categoryPageCount10 + 1);
            } else if (v == categoryFrame12) {
                selectCategory11(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount11 + 1);
            } else if (v == categoryFrame13) {
                selectCategory12(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount12 + 1);
            } else if (v == categoryFrame14) {
                selectCategory13(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount13 + 1);
            } else if (v == categoryFrame15) {
                selectCategory14(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount14 + 1);
            } else if (v == categoryFrame16) {
                selectCategory15(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount15 + 1);
            } else if (v == categoryFrame17) {
                selectCategory16(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount16 + 1);
            } else if (v == categoryFrame18) {
                selectCategory17(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount17 + 1);
            } else if (v == categoryFrame19) {
                selectCategory18(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount18 + 1);
            } else if (v == categoryFrame20) {
                selectCategory19(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount19 + 1);
            } else if (v == categoryFrame21) {
                selectCategory20(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount20 + 1);
            } else if (v == categoryFrame22) {
                selectCategory21(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount21 + 1);
            } else if (v == categoryFrame23) {
                selectCategory22(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount22 + 1);
            } else if (v == categoryFrame24) {
                selectCategory23(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount23 + 1);
            } else if (v == categoryFrame25) {
                selectCategory24(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount24 + 1);
            } else if (v == categoryFrame26) {
                selectCategory25(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount25 + 1);
            } else if (v == categoryFrame27) {
                selectCategory26(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount26 + 1);
            } else if (v == categoryFrame28) {
                selectCategory27(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount27 + 1);
            } else if (v == categoryFrame29) {
                selectCategory28(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount28 + 1);
            } else if (v == categoryFrame30) {
                selectCategory29(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount29 + 1);
            } else if (v == categoryFrame31) {
                selectCategory30(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount30 + 1);
            } else if (v == categoryFrame32) {
                selectCategory31(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount31 + 1);
            } else if (v == categoryFrame33) {
                selectCategory32(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount32 + 1);
            } else if (v == categoryFrame34) {
                selectCategory33(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount33 + 1);
            } else if (v == categoryFrame35) {
                selectCategory34(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount34 + 1);
            } else if (v == categoryFrame36) {
                selectCategory35(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount35 + 1);
            } else if (v == categoryFrame37) {
                selectCategory36(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount36 + 1);
            } else if (v == categoryFrame38) {
                selectCategory37(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount37 + 1);
            } else if (v == categoryFrame39) {
                selectCategory38(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount38 + 1);
            } else if (v == categoryFrame40) {
                selectCategory39(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount39 + 1);
            } else if (v == categoryFrame41) {
                selectCategory40(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount40 + 1);
            } else if (v == categoryFrame42) {
                selectCategory41(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount41 + 1);
            } else if (v == categoryFrame43) {
                selectCategory42(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount42 + 1);
            } else if (v == categoryFrame44) {
                selectCategory43(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount43 + 1);
            } else if (v == categoryFrame45) {
                selectCategory44(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount44 + 1);
            } else if (v == categoryFrame46) {
                selectCategory45(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount45 + 1);
            } else if (v == categoryFrame47) {
                selectCategory46(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount46 + 1);
            } else if (v == categoryFrame48) {
                selectCategory47(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount47 + 1);
            } else if (v == categoryFrame49) {
                selectCategory48(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount48 + 1);
            } else if (v == categoryFrame50) {
                // The last tab, categoryFrame50, pairs with the last count, categoryPageCount49. A
                // fifty-first category would need a new frame, a new count and a new branch here.
                selectCategory49(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount49 + 1);
            }
        }
    };


    /**
     * Item position turned into a page by integer division when loadPageThumbnails gets type -3:
     * positions 0 to 8 give page 0, and 9 to 17 give page 1.
     *
     * Size of stickerPaths2 at the end of the last filtering pass. Zero means no pass has yet
     * stored a non-empty list, and the shortcut in changePage ignores that value.
     */
    private int emojiPageBase = 0;


    //drawables for dots
    /**
     * These are plain, non-final fields. Changing either one affects only later calls to
     * updateDots; dots already drawn keep their image.
     *
     * These are the two drawables refreshPageDots swaps between. Only dotImage0 receives the
     * selected one.
     */
    int selectedDotRes = com.smartmob.luxury.photo.frame.editor.R.drawable.selected_dots;
    int unselectedDotRes = com.smartmob.luxury.photo.frame.editor.R.drawable.unselected_dots;


    /**
     * The position of a key in this list decides which result slot it fills. Only indices 0 to 49
     * have a slot, so any key from index 50 onward is never filtered.
     *
     * Indexes match the tile lists: key i labels frameLayouts, stickerTileLabels and imageViews entry i.
     *
     * The size of this list decides how far selectNextCategory can advance. An empty or one-item
     * list sends every transition back to the first category.
     *
     * Only its size is read in selectPreviousCategory. For the first category, that size decides which
     * mode and page count are used.
     *
     * Parallel lists indexed by category number. An index is used only when both lists are longer
     * than it, so a key without a matching title is skipped.
     *
     * collectStickerFiles only appends to these lists and never clears them, so a second walk adds
     * duplicates.
     */
    ArrayList<String> categoryKeys = new ArrayList<>();
    ArrayList<String> dataFileUrls = new ArrayList<>();
    /**
     * Thumbnail URIs, one per category, read by mode index in loadThumbnail.
     */
    ArrayList<String> categoryTitles = new ArrayList<>();


    /**
     * Handles clicks on the previous and next page buttons
     */
    View.OnClickListener pageNavigationListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Zero means no page count is known yet, so a click only calls changePage(0) and skips
            // dots, buttons and ad rotation.
            if (emojiPageBase != 0) {

                // emojiPageBase / itemsPerPage is integer division giving the last page index: 27
                // / 9 = 3, and 26 / 9 = 2.
                Debug.e(logTag, "page number:" + (emojiPageBase / itemsPerPage));
                if (v == nextButton) {
                    // next clicked on the last page
                    if ((currentPage == (emojiPageBase / itemsPerPage))) {
                        // Dots are moved to the target index before the page-load call, so they
                        // reflect the page being opened.
                        updateDots(currentPage + 1);
                        resetPreviousButton();
                        selectNextCategory();
                        // Each navigation branch bumps the ad counters and then rotates the ad, in
                        // that order.
                        incrementAdCounters();
                        rotateAd();
                    } else {
                        updateDots(currentPage + 1);
                        resetNextButton();
                        resetPreviousButton();
                        changePage(+1);
                        incrementAdCounters();
                        rotateAd();
                    }
                } else if (v == prevButton) {
                    // On the first page, previous calls selectPreviousCategory() instead of
                    // changePage(-1), so this branch never steps the index below 0.
                    if (currentPage == 0) {
                        selectPreviousCategory();
                        incrementAdCounters();
                        rotateAd();
                    } else {
                        updateDots(currentPage - 1);
                        resetPreviousButton();
                        resetNextButton();
                        changePage(-1);
                        incrementAdCounters();
                        rotateAd();
                    }
                }
            } else {
                Debug.e(logTag, "total page is " + emojiPageBase);

                changePage(0);
            }


        }
    };

    private void selectCategory15(int categoryId) {
        /**
         * Clear all category flags except category 15
         */
        categorySelected0 = categorySelected1 = categorySelected2 = categorySelected3 = categorySelected4 = categorySelected5 = categorySelected6 = categorySelected7 = categorySelected8 = categorySelected9 = categorySelected10 = categorySelected11 = categorySelected12 = categorySelected13 = categorySelected14 = false;
        // Category 15 is always left true, whatever categoryId is passed; the id only goes on to
        // resetPageAndReload.
        categorySelected15 = true;
        categorySelected16 = categorySelected17 = categorySelected18 = categorySelected19 = categorySelected20 = categorySelected21 = categorySelected22 = categorySelected23 = categorySelected24 = categorySelected25 = categorySelected26 = categorySelected27 = categorySelected28 = categorySelected29 = categorySelected30 = categorySelected31 = categorySelected32 = categorySelected33 = categorySelected34 = categorySelected35 = categorySelected36 = categorySelected37 = categorySelected38 = categorySelected39 = categorySelected40 = categorySelected41 = categorySelected42 = categorySelected43 = categorySelected44 = categorySelected45 = categorySelected46 = categorySelected47 = categorySelected48 = categorySelected49 = false;

        // All fifty flags are assigned before the reload call.
        resetPageAndReload(categoryId);
    }

    /**
     * Finishes the activity when the sticker finish broadcast arrives.
     */
    BroadcastReceiver stickerFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this exact action string closes the screen; any other broadcast reaching this
            // receiver is ignored.
            if (intent.getAction().equals("ACTION_STICKER_FINISH")) {
                Debug.e(logTag, "ACTION_STICKER_FINISH");
                // Finishes the activity returned by getContextActivity(), not the receiver's own
                // context.
                getContextActivity().finish();
            }
        }
    };

    /**
     * These are the first two of the nine slot indicators (progressBar01 and progressBar02).
     *
     * There are nine loading indicators, one for each of the nine image slots cleared in
     * clearViews. Each is hidden through its own numbered setter.
     */
    private AVLoadingIndicatorView loadingIndicator1;
    private AVLoadingIndicatorView loadingIndicator2;
    private ImageView previousImage;
    private FrameLayout prevButton;
    private ImageView nextImage;
    private FrameLayout nextButton;
    /**
     * The suffix is one less than the layout id: dotImage0 is bound to dot1 and dotImage9 to
     * dot10.
     *
     * There are ten dots, addressed by updateDots as indexes 0 to 9. dotImageN is the dot shown as
     * selected for case N.
     */
    private ImageView dotImage0;
    /**
     * Ten page dots are available, so a category with more than ten pages has more pages than
     * dots.
     */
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
     * Indicator view of the download-more tile. It is looked up next to downloadLayout but is not
     * given a listener.
     */
    View downloadMoreIndicator;


    private ImageView categoryImage1;
    private ImageView categoryImage4, categoryImage5, categoryImage6, categoryImage7, categoryImage8, categoryImage9, categoryImage3;
    private ImageView categoryImage10;
    private ImageView categoryImage11;
    private ImageView categoryImage12;
    private ImageView categoryImage13;
    private ImageView categoryImage14;
    private ImageView categoryImage15;
    private ImageView categoryImage16;
    private ImageView categoryImage17;
    private ImageView categoryImage18;
    private ImageView categoryImage19;
    private ImageView categoryImage20;
    private ImageView categoryImage21;
    private ImageView categoryImage22;
    private ImageView categoryImage23;
    private ImageView categoryImage24;
    private ImageView categoryImage25;
    private ImageView categoryImage26;
    private ImageView categoryImage27;
    private ImageView categoryImage28;
    private ImageView categoryImage29;
    private ImageView categoryImage30;
    private ImageView categoryImage31;
    private ImageView categoryImage32;
    private ImageView categoryImage33;
    private ImageView categoryImage34;
    /**
     * Bound to image01, the image of the first preview slot.
     */
    // Sticker grid cells of the current page
    private ImageView previewImage2;
    private ImageView categoryImage35;
    private ImageView categoryImage36;
    private ImageView categoryImage37;
    private ImageView categoryImage38;
    private ImageView categoryImage39;
    private ImageView categoryImage40;
    /**
     * layerImageN is bound to preview slot N+1: layerImage1 to image02, and so on up to
     * layerImage8 to image09.
     *
     * These eight layer views, together with previewImage2, are the nine image slots that
     * clearViews resets to the transparent placeholder.
     *
     * The image for slot k (counting from 0) is previewImage2 for k = 0 and layerImageK for k = 1
     * to 8, and loading indicator k + 1 tracks it; frame, image and indicator must stay paired
     * this way.
     */
    private ImageView layerImage1;
    private ImageView categoryImage41;
    private ImageView layerImage2;
    private ImageView categoryImage42;
    private ImageView layerImage3;
    private ImageView categoryImage43;
    private ImageView layerImage4;
    private ImageView categoryImage44;
    private ImageView layerImage5;
    private ImageView categoryImage45;
    private ImageView layerImage6;
    private ImageView categoryImage46;
    private ImageView layerImage7;
    private ImageView categoryImage47;
    private ImageView layerImage8;
    private ImageView categoryImage48;
    private ImageView categoryImage49;
    private ImageView categoryImage50;

    private FrameLayout categoryFrame1;
    private FrameLayout categoryFrame2;
    private FrameLayout categoryFrame3;
    private FrameLayout categoryFrame4;
    private FrameLayout categoryFrame5;
    private FrameLayout categoryFrame6;
    private FrameLayout categoryFrame7, categoryFrame9, categoryFrame10, categoryFrame11, categoryFrame12, categoryFrame13, categoryFrame14, categoryFrame15;
    private FrameLayout categoryFrame16;
    private FrameLayout categoryFrame17;
    private FrameLayout categoryFrame18;
    private FrameLayout categoryFrame19;
    private FrameLayout categoryFrame20;
    private FrameLayout categoryFrame21;
    private FrameLayout categoryFrame22;
    private FrameLayout categoryFrame23;
    private FrameLayout categoryFrame24;
    private FrameLayout categoryFrame25;
    private FrameLayout categoryFrame26;
    private FrameLayout categoryFrame27;
    private FrameLayout categoryFrame28;
    private FrameLayout categoryFrame29;
    private FrameLayout categoryFrame30;
    private FrameLayout categoryFrame31;
    private FrameLayout categoryFrame32;
    private FrameLayout categoryFrame33;
    private FrameLayout categoryFrame34;
    private FrameLayout categoryFrame35;
    private FrameLayout categoryFrame36;
    private FrameLayout categoryFrame37;
    private FrameLayout categoryFrame38;
    private FrameLayout categoryFrame39;
    private FrameLayout categoryFrame40;
    private FrameLayout categoryFrame41;
    private FrameLayout categoryFrame42;
    private FrameLayout categoryFrame43;
    private FrameLayout categoryFrame44;
    private FrameLayout categoryFrame45;
    private FrameLayout categoryFrame46;
    private FrameLayout categoryFrame47;
    private FrameLayout categoryFrame48;
    private FrameLayout categoryFrame49;
    private FrameLayout categoryFrame50;

    FrameLayout previewFrame3;
    FrameLayout previewFrame4;
    FrameLayout previewFrame5;
    FrameLayout previewFrame6;
    FrameLayout previewFrame7;
    FrameLayout previewFrame8;
    FrameLayout previewFrame9;
    ImageView downloadMoreImage;

    private TextView categoryText1;
    private TextView categoryText2;
    private TextView categoryText3, categoryText4, categoryText5, categoryText6, categoryText8, categoryText9, categoryText10, categoryText7;
    private TextView categoryText12;
    private TextView categoryText13;
    private TextView categoryText14;
    private TextView categoryText15;
    private TextView categoryText16;
    private TextView categoryText17;
    private TextView categoryText18;
    private TextView categoryText19;
    private TextView categoryText20;
    private TextView categoryText21;
    private TextView categoryText22;
    private TextView categoryText23;
    private TextView categoryText24;
    private TextView categoryText25;
    private TextView categoryText26;
    private TextView categoryText27;
    private TextView categoryText28;
    private TextView categoryText29;
    private TextView categoryText30;
    private TextView categoryText31;
    private TextView categoryText32;
    private TextView categoryText33;
    private TextView categoryText34;
    private TextView categoryText35;
    private TextView categoryText36;
    private TextView categoryText37;
    private TextView categoryText38;
    private TextView categoryText39;
    private TextView categoryText40;
    private TextView categoryText41;
    private TextView categoryText42;
    private TextView categoryText43;
    private TextView categoryText44;
    private TextView categoryText45;
    private TextView categoryText46;
    private TextView categoryText47;
    private TextView categoryText48;
    private TextView categoryText49;
    private TextView categoryText50;

    private View categoryIndicator1;
    private View categoryIndicator2;
    private View categoryIndicator3;
    private View categoryIndicator4;
    private View categoryIndicator5, categoryIndicator7, categoryIndicator8, categoryIndicator10, categoryIndicator11, categoryIndicator12, categoryIndicator13;
    private View categoryIndicator14;
    private View categoryIndicator15;
    private View categoryIndicator16;
    private View categoryIndicator17;
    private View categoryIndicator18;
    private View categoryIndicator19;
    private View categoryIndicator20;
    private View categoryIndicator21;
    private View categoryIndicator22;
    private View categoryIndicator23;
    private View categoryIndicator24;
    private View categoryIndicator25;
    private View categoryIndicator26;
    private View categoryIndicator27;
    private View categoryIndicator28;
    private View categoryIndicator29;
    private View categoryIndicator30;
    private View categoryIndicator31;
    private View categoryIndicator32;
    private View categoryIndicator33;
    private View categoryIndicator34;
    private View categoryIndicator35;
    private View categoryIndicator36;
    private View categoryIndicator37;
    private View categoryIndicator38;
    private View categoryIndicator39;
    private View categoryIndicator40;
    private View categoryIndicator41;
    private View categoryIndicator42;
    private View categoryIndicator43;
    private View categoryIndicator44;
    private View categoryIndicator45;
    private View categoryIndicator46;
    private View categoryIndicator47;
    private View categoryIndicator48;
    private View categoryIndicator49;
    private View categoryIndicator50;


    // Looks up the sticker screen's views, registers their click listeners and resets the category selection.
    private void initViews() {
        stickerScrollView = findViewById(R.id.sticker_horizontal);
        downloadLayout = findViewById(R.id.sticker_frm_download_more);
        // The download-more frame shares itemClickListener with all fifty tile frames. That
        // listener must tell them apart by the view it receives, so a new clickable tile needs its
        // own branch there.
        downloadLayout.setOnClickListener(itemClickListener);
        downloadMoreImage = findViewById(R.id.sticker_img_download_more);
        downloadMoreIndicator = findViewById(R.id.sticker_indicator_download_more);
        statusText = findViewById(R.id.tv_title);
        categoryImage1 = findViewById(R.id.sticker_img_category_1);
        // Each tile adds exactly one image, one label and one frame, in the same tile order, so
        // imageViews, stickerTileLabels and frameLayouts stay parallel. Skipping or reordering one
        // add shifts every later tile out of step with its siblings.
        imageViews.add(categoryImage1);
        categoryText1 = findViewById(R.id.sticker_txt_category_1);
        stickerTileLabels.add(categoryText1);
        categoryIndicator1 = findViewById(R.id.sticker_indicator_category_1);
        categoryFrame1 = findViewById(R.id.sticker_frm_category_1);
        frameLayouts.add(categoryFrame1);
        categoryFrame1.setOnClickListener(itemClickListener);
        categoryImage2 = findViewById(R.id.sticker_img_category_2);
        imageViews.add(categoryImage2);
        categoryText2 = findViewById(R.id.sticker_txt_category_2);
        stickerTileLabels.add(categoryText2);
        categoryIndicator2 = findViewById(R.id.sticker_indicator_category_2);
        categoryFrame2 = findViewById(R.id.sticker_frm_category_2);
        frameLayouts.add(categoryFrame2);
        categoryFrame2.setOnClickListener(itemClickListener);
        categoryImage3 = findViewById(R.id.sticker_img_category_3);
        imageViews.add(categoryImage3);
        categoryText3 = findViewById(R.id.sticker_txt_category_3);
        stickerTileLabels.add(categoryText3);
        categoryIndicator3 = findViewById(R.id.sticker_indicator_category_3);
        categoryFrame3 = findViewById(R.id.sticker_frm_category_3);
        frameLayouts.add(categoryFrame3);
        categoryFrame3.setOnClickListener(itemClickListener);
        categoryImage4 = findViewById(R.id.sticker_img_category_4);
        imageViews.add(categoryImage4);
        categoryText4 = findViewById(R.id.sticker_txt_category_4);
        stickerTileLabels.add(categoryText4);
        categoryIndicator4 = findViewById(R.id.sticker_indicator_category_4);
        categoryFrame4 = findViewById(R.id.sticker_frm_category_4);
        frameLayouts.add(categoryFrame4);
        categoryFrame4.setOnClickListener(itemClickListener);
        categoryImage5 = findViewById(R.id.sticker_img_category_5);
        imageViews.add(categoryImage5);
        categoryText5 = findViewById(R.id.sticker_txt_category_5);
        stickerTileLabels.add(categoryText5);
        categoryIndicator5 = findViewById(R.id.sticker_indicator_category_5);
        categoryFrame5 = findViewById(R.id.sticker_frm_category_5);
        frameLayouts.add(categoryFrame5);
        categoryFrame5.setOnClickListener(itemClickListener);
        categoryImage6 = findViewById(R.id.sticker_img_category_6);
        imageViews.add(categoryImage6);
        categoryText6 = findViewById(R.id.sticker_txt_category_6);
        stickerTileLabels.add(categoryText6);
        categoryIndicator6 = findViewById(R.id.sticker_indicator_category_6);
        categoryFrame6 = findViewById(R.id.sticker_frm_category_6);
        frameLayouts.add(categoryFrame6);
        categoryFrame6.setOnClickListener(itemClickListener);
        categoryImage7 = findViewById(R.id.sticker_img_category_7);
        imageViews.add(categoryImage7);
        categoryText7 = findViewById(R.id.sticker_txt_category_7);
        stickerTileLabels.add(categoryText7);
        categoryIndicator7 = findViewById(R.id.sticker_indicator_category_7);
        categoryFrame7 = findViewById(R.id.sticker_frm_category_7);
        frameLayouts.add(categoryFrame7);
        categoryFrame7.setOnClickListener(itemClickListener);
        categoryImage8 = findViewById(R.id.sticker_img_category_8);
        imageViews.add(categoryImage8);
        categoryText8 = findViewById(R.id.sticker_txt_category_8);
        stickerTileLabels.add(categoryText8);
        categoryIndicator8 = findViewById(R.id.sticker_indicator_category_8);
        categoryFrame8 = findViewById(R.id.sticker_frm_category_8);
        frameLayouts.add(categoryFrame8);
        categoryFrame8.setOnClickListener(itemClickListener);
        categoryImage9 = findViewById(R.id.sticker_img_category_9);
        imageViews.add(categoryImage9);
        categoryText9 = findViewById(R.id.sticker_txt_category_9);
        stickerTileLabels.add(categoryText9);
        categoryIndicator9 = findViewById(R.id.sticker_indicator_category_9);
        categoryFrame9 = findViewById(R.id.sticker_frm_category_9);
        frameLayouts.add(categoryFrame9);
        categoryFrame9.setOnClickListener(itemClickListener);
        categoryImage10 = findViewById(R.id.sticker_img_category_10);
        imageViews.add(categoryImage10);
        categoryText10 = findViewById(R.id.sticker_txt_category_10);
        stickerTileLabels.add(categoryText10);
        categoryIndicator10 = findViewById(R.id.sticker_indicator_category_10);
        categoryFrame10 = findViewById(R.id.sticker_frm_category_10);
        frameLayouts.add(categoryFrame10);
        categoryFrame10.setOnClickListener(itemClickListener);
        categoryImage11 = findViewById(R.id.sticker_img_category_11);
        imageViews.add(categoryImage11);
        categoryText11 = findViewById(R.id.sticker_txt_category_11);
        stickerTileLabels.add(categoryText11);
        categoryIndicator11 = findViewById(R.id.sticker_indicator_category_11);
        categoryFrame11 = findViewById(R.id.sticker_frm_category_11);
        frameLayouts.add(categoryFrame11);
        categoryFrame11.setOnClickListener(itemClickListener);
        categoryImage12 = findViewById(R.id.sticker_img_category_12);
        imageViews.add(categoryImage12);
        categoryText12 = findViewById(R.id.sticker_txt_category_12);
        stickerTileLabels.add(categoryText12);
        categoryIndicator12 = findViewById(R.id.sticker_indicator_category_12);
        categoryFrame12 = findViewById(R.id.sticker_frm_category_12);
        frameLayouts.add(categoryFrame12);
        categoryFrame12.setOnClickListener(itemClickListener);
        categoryImage13 = findViewById(R.id.sticker_img_category_13);
        imageViews.add(categoryImage13);
        categoryText13 = findViewById(R.id.sticker_txt_category_13);
        stickerTileLabels.add(categoryText13);
        categoryIndicator13 = findViewById(R.id.sticker_indicator_category_13);
        categoryFrame13 = findViewById(R.id.sticker_frm_category_13);
        frameLayouts.add(categoryFrame13);
        categoryFrame13.setOnClickListener(itemClickListener);
        categoryImage14 = findViewById(R.id.sticker_img_category_14);
        imageViews.add(categoryImage14);
        categoryText14 = findViewById(R.id.sticker_txt_category_14);
        stickerTileLabels.add(categoryText14);
        categoryIndicator14 = findViewById(R.id.sticker_indicator_category_14);
        categoryFrame14 = findViewById(R.id.sticker_frm_category_14);
        frameLayouts.add(categoryFrame14);
        categoryFrame14.setOnClickListener(itemClickListener);
        categoryImage15 = findViewById(R.id.sticker_img_category_15);
        imageViews.add(categoryImage15);
        categoryText15 = findViewById(R.id.sticker_txt_category_15);
        stickerTileLabels.add(categoryText15);
        categoryIndicator15 = findViewById(R.id.sticker_indicator_category_15);
        categoryFrame15 = findViewById(R.id.sticker_frm_category_15);
        frameLayouts.add(categoryFrame15);
        categoryFrame15.setOnClickListener(itemClickListener);
        categoryImage16 = findViewById(R.id.sticker_img_category_16);
        imageViews.add(categoryImage16);
        categoryText16 = findViewById(R.id.sticker_txt_category_16);
        stickerTileLabels.add(categoryText16);
        categoryIndicator16 = findViewById(R.id.sticker_indicator_category_16);
        categoryFrame16 = findViewById(R.id.sticker_frm_category_16);
        frameLayouts.add(categoryFrame16);
        categoryFrame16.setOnClickListener(itemClickListener);
        categoryImage17 = findViewById(R.id.sticker_img_category_17);
        imageViews.add(categoryImage17);
        categoryText17 = findViewById(R.id.sticker_txt_category_17);
        stickerTileLabels.add(categoryText17);
        categoryIndicator17 = findViewById(R.id.sticker_indicator_category_17);
        categoryFrame17 = findViewById(R.id.sticker_frm_category_17);
        frameLayouts.add(categoryFrame17);
        categoryFrame17.setOnClickListener(itemClickListener);
        categoryImage18 = findViewById(R.id.sticker_img_category_18);
        imageViews.add(categoryImage18);
        categoryText18 = findViewById(R.id.sticker_txt_category_18);
        stickerTileLabels.add(categoryText18);
        categoryIndicator18 = findViewById(R.id.sticker_indicator_category_18);
        categoryFrame18 = findViewById(R.id.sticker_frm_category_18);
        frameLayouts.add(categoryFrame18);
        categoryFrame18.setOnClickListener(itemClickListener);
        categoryImage19 = findViewById(R.id.sticker_img_category_19);
        imageViews.add(categoryImage19);
        categoryText19 = findViewById(R.id.sticker_txt_category_19);
        stickerTileLabels.add(categoryText19);
        categoryIndicator19 = findViewById(R.id.sticker_indicator_category_19);
        categoryFrame19 = findViewById(R.id.sticker_frm_category_19);
        frameLayouts.add(categoryFrame19);
        categoryFrame19.setOnClickListener(itemClickListener);
        categoryImage20 = findViewById(R.id.sticker_img_category_20);
        imageViews.add(categoryImage20);
        categoryText20 = findViewById(R.id.sticker_txt_category_20);
        stickerTileLabels.add(categoryText20);
        categoryIndicator20 = findViewById(R.id.sticker_indicator_category_20);
        categoryFrame20 = findViewById(R.id.sticker_frm_category_20);
        frameLayouts.add(categoryFrame20);
        categoryFrame20.setOnClickListener(itemClickListener);
        categoryImage21 = findViewById(R.id.sticker_img_category_21);
        imageViews.add(categoryImage21);
        categoryText21 = findViewById(R.id.sticker_txt_category_21);
        stickerTileLabels.add(categoryText21);
        categoryIndicator21 = findViewById(R.id.sticker_indicator_category_21);
        categoryFrame21 = findViewById(R.id.sticker_frm_category_21);
        frameLayouts.add(categoryFrame21);
        categoryFrame21.setOnClickListener(itemClickListener);
        categoryImage22 = findViewById(R.id.sticker_img_category_22);
        imageViews.add(categoryImage22);
        categoryText22 = findViewById(R.id.sticker_txt_category_22);
        stickerTileLabels.add(categoryText22);
        categoryIndicator22 = findViewById(R.id.sticker_indicator_category_22);
        categoryFrame22 = findViewById(R.id.sticker_frm_category_22);
        frameLayouts.add(categoryFrame22);
        categoryFrame22.setOnClickListener(itemClickListener);
        categoryImage23 = findViewById(R.id.sticker_img_category_23);
        imageViews.add(categoryImage23);
        categoryText23 = findViewById(R.id.sticker_txt_category_23);
        stickerTileLabels.add(categoryText23);
        categoryIndicator23 = findViewById(R.id.sticker_indicator_category_23);
        categoryFrame23 = findViewById(R.id.sticker_frm_category_23);
        frameLayouts.add(categoryFrame23);
        categoryFrame23.setOnClickListener(itemClickListener);
        categoryImage24 = findViewById(R.id.sticker_img_category_24);
        imageViews.add(categoryImage24);
        categoryText24 = findViewById(R.id.sticker_txt_category_24);
        stickerTileLabels.add(categoryText24);
        categoryIndicator24 = findViewById(R.id.sticker_indicator_category_24);
        categoryFrame24 = findViewById(R.id.sticker_frm_category_24);
        frameLayouts.add(categoryFrame24);
        categoryFrame24.setOnClickListener(itemClickListener);
        categoryImage25 = findViewById(R.id.sticker_img_category_25);
        imageViews.add(categoryImage25);
        categoryText25 = findViewById(R.id.sticker_txt_category_25);
        stickerTileLabels.add(categoryText25);
        categoryIndicator25 = findViewById(R.id.sticker_indicator_category_25);
        categoryFrame25 = findViewById(R.id.sticker_frm_category_25);
        frameLayouts.add(categoryFrame25);
        categoryFrame25.setOnClickListener(itemClickListener);
        categoryImage26 = findViewById(R.id.sticker_img_category_26);
        imageViews.add(categoryImage26);
        categoryText26 = findViewById(R.id.sticker_txt_category_26);
        stickerTileLabels.add(categoryText26);
        categoryIndicator26 = findViewById(R.id.sticker_indicator_category_26);
        categoryFrame26 = findViewById(R.id.sticker_frm_category_26);
        frameLayouts.add(categoryFrame26);
        categoryFrame26.setOnClickListener(itemClickListener);
        categoryImage27 = findViewById(R.id.sticker_img_category_27);
        imageViews.add(categoryImage27);
        categoryText27 = findViewById(R.id.sticker_txt_category_27);
        stickerTileLabels.add(categoryText27);
        categoryIndicator27 = findViewById(R.id.sticker_indicator_category_27);
        categoryFrame27 = findViewById(R.id.sticker_frm_category_27);
        frameLayouts.add(categoryFrame27);
        categoryFrame27.setOnClickListener(itemClickListener);
        categoryImage28 = findViewById(R.id.sticker_img_category_28);
        imageViews.add(categoryImage28);
        categoryText28 = findViewById(R.id.sticker_txt_category_28);
        stickerTileLabels.add(categoryText28);
        categoryIndicator28 = findViewById(R.id.sticker_indicator_category_28);
        categoryFrame28 = findViewById(R.id.sticker_frm_category_28);
        frameLayouts.add(categoryFrame28);
        categoryFrame28.setOnClickListener(itemClickListener);
        categoryImage29 = findViewById(R.id.sticker_img_category_29);
        imageViews.add(categoryImage29);
        categoryText29 = findViewById(R.id.sticker_txt_category_29);
        stickerTileLabels.add(categoryText29);
        categoryIndicator29 = findViewById(R.id.sticker_indicator_category_29);
        categoryFrame29 = findViewById(R.id.sticker_frm_category_29);
        frameLayouts.add(categoryFrame29);
        categoryFrame29.setOnClickListener(itemClickListener);
        categoryImage30 = findViewById(R.id.sticker_img_category_30);
        imageViews.add(categoryImage30);
        categoryText30 = findViewById(R.id.sticker_txt_category_30);
        stickerTileLabels.add(categoryText30);
        categoryIndicator30 = findViewById(R.id.sticker_indicator_category_30);
        categoryFrame30 = findViewById(R.id.sticker_frm_category_30);
        frameLayouts.add(categoryFrame30);
        categoryFrame30.setOnClickListener(itemClickListener);
        categoryImage31 = findViewById(R.id.sticker_img_category_31);
        imageViews.add(categoryImage31);
        categoryText31 = findViewById(R.id.sticker_txt_category_31);
        stickerTileLabels.add(categoryText31);
        categoryIndicator31 = findViewById(R.id.sticker_indicator_category_31);
        categoryFrame31 = findViewById(R.id.sticker_frm_category_31);
        frameLayouts.add(categoryFrame31);
        categoryFrame31.setOnClickListener(itemClickListener);
        categoryImage32 = findViewById(R.id.sticker_img_category_32);
        imageViews.add(categoryImage32);
        categoryText32 = findViewById(R.id.sticker_txt_category_32);
        stickerTileLabels.add(categoryText32);
        categoryIndicator32 = findViewById(R.id.sticker_indicator_category_32);
        categoryFrame32 = findViewById(R.id.sticker_frm_category_32);
        frameLayouts.add(categoryFrame32);
        categoryFrame32.setOnClickListener(itemClickListener);
        categoryImage33 = findViewById(R.id.sticker_img_category_33);
        imageViews.add(categoryImage33);
        categoryText33 = findViewById(R.id.sticker_txt_category_33);
        stickerTileLabels.add(categoryText33);
        categoryIndicator33 = findViewById(R.id.sticker_indicator_category_33);
        categoryFrame33 = findViewById(R.id.sticker_frm_category_33);
        frameLayouts.add(categoryFrame33);
        categoryFrame33.setOnClickListener(itemClickListener);
        categoryImage34 = findViewById(R.id.sticker_img_category_34);
        imageViews.add(categoryImage34);
        categoryText34 = findViewById(R.id.sticker_txt_category_34);
        stickerTileLabels.add(categoryText34);
        categoryIndicator34 = findViewById(R.id.sticker_indicator_category_34);
        categoryFrame34 = findViewById(R.id.sticker_frm_category_34);
        frameLayouts.add(categoryFrame34);
        categoryFrame34.setOnClickListener(itemClickListener);
        categoryImage35 = findViewById(R.id.sticker_img_category_35);
        imageViews.add(categoryImage35);
        categoryText35 = findViewById(R.id.sticker_txt_category_35);
        stickerTileLabels.add(categoryText35);
        categoryIndicator35 = findViewById(R.id.sticker_indicator_category_35);
        categoryFrame35 = findViewById(R.id.sticker_frm_category_35);
        frameLayouts.add(categoryFrame35);
        categoryFrame35.setOnClickListener(itemClickListener);
        categoryImage36 = findViewById(R.id.sticker_img_category_36);
        imageViews.add(categoryImage36);
        categoryText36 = findViewById(R.id.sticker_txt_category_36);
        stickerTileLabels.add(categoryText36);
        categoryIndicator36 = findViewById(R.id.sticker_indicator_category_36);
        categoryFrame36 = findViewById(R.id.sticker_frm_category_36);
        frameLayouts.add(categoryFrame36);
        categoryFrame36.setOnClickListener(itemClickListener);
        categoryImage37 = findViewById(R.id.sticker_img_category_37);
        imageViews.add(categoryImage37);
        categoryText37 = findViewById(R.id.sticker_txt_category_37);
        stickerTileLabels.add(categoryText37);
        categoryIndicator37 = findViewById(R.id.sticker_indicator_category_37);
        categoryFrame37 = findViewById(R.id.sticker_frm_category_37);
        frameLayouts.add(categoryFrame37);
        categoryFrame37.setOnClickListener(itemClickListener);
        categoryImage38 = findViewById(R.id.sticker_img_category_38);
        imageViews.add(categoryImage38);
        categoryText38 = findViewById(R.id.sticker_txt_category_38);
        stickerTileLabels.add(categoryText38);
        categoryIndicator38 = findViewById(R.id.sticker_indicator_category_38);
        categoryFrame38 = findViewById(R.id.sticker_frm_category_38);
        frameLayouts.add(categoryFrame38);
        categoryFrame38.setOnClickListener(itemClickListener);
        categoryImage39 = findViewById(R.id.sticker_img_category_39);
        imageViews.add(categoryImage39);
        categoryText39 = findViewById(R.id.sticker_txt_category_39);
        stickerTileLabels.add(categoryText39);
        categoryIndicator39 = findViewById(R.id.sticker_indicator_category_39);
        categoryFrame39 = findViewById(R.id.sticker_frm_category_39);
        frameLayouts.add(categoryFrame39);
        categoryFrame39.setOnClickListener(itemClickListener);
        categoryImage40 = findViewById(R.id.sticker_img_category_40);
        imageViews.add(categoryImage40);
        categoryText40 = findViewById(R.id.sticker_txt_category_40);
        stickerTileLabels.add(categoryText40);
        categoryIndicator40 = findViewById(R.id.sticker_indicator_category_40);
        categoryFrame40 = findViewById(R.id.sticker_frm_category_40);
        frameLayouts.add(categoryFrame40);
        categoryFrame40.setOnClickListener(itemClickListener);
        categoryImage41 = findViewById(R.id.sticker_img_category_41);
        imageViews.add(categoryImage41);
        categoryText41 = findViewById(R.id.sticker_txt_category_41);
        stickerTileLabels.add(categoryText41);
        categoryIndicator41 = findViewById(R.id.sticker_indicator_category_41);
        categoryFrame41 = findViewById(R.id.sticker_frm_category_41);
        frameLayouts.add(categoryFrame41);
        categoryFrame41.setOnClickListener(itemClickListener);
        categoryImage42 = findViewById(R.id.sticker_img_category_42);
        imageViews.add(categoryImage42);
        categoryText42 = findViewById(R.id.sticker_txt_category_42);
        stickerTileLabels.add(categoryText42);
        categoryIndicator42 = findViewById(R.id.sticker_indicator_category_42);
        categoryFrame42 = findViewById(R.id.sticker_frm_category_42);
        frameLayouts.add(categoryFrame42);
        categoryFrame42.setOnClickListener(itemClickListener);
        categoryImage43 = findViewById(R.id.sticker_img_category_43);
        imageViews.add(categoryImage43);
        categoryText43 = findViewById(R.id.sticker_txt_category_43);
        stickerTileLabels.add(categoryText43);
        categoryIndicator43 = findViewById(R.id.sticker_indicator_category_43);
        categoryFrame43 = findViewById(R.id.sticker_frm_category_43);
        frameLayouts.add(categoryFrame43);
        categoryFrame43.setOnClickListener(itemClickListener);
        categoryImage44 = findViewById(R.id.sticker_img_category_44);
        imageViews.add(categoryImage44);
        categoryText44 = findViewById(R.id.sticker_txt_category_44);
        stickerTileLabels.add(categoryText44);
        categoryIndicator44 = findViewById(R.id.sticker_indicator_category_44);
        categoryFrame44 = findViewById(R.id.sticker_frm_category_44);
        frameLayouts.add(categoryFrame44);
        categoryFrame44.setOnClickListener(itemClickListener);
        categoryImage45 = findViewById(R.id.sticker_img_category_45);
        imageViews.add(categoryImage45);
        categoryText45 = findViewById(R.id.sticker_txt_category_45);
        stickerTileLabels.add(categoryText45);
        categoryIndicator45 = findViewById(R.id.sticker_indicator_category_45);
        categoryFrame45 = findViewById(R.id.sticker_frm_category_45);
        frameLayouts.add(categoryFrame45);
        categoryFrame45.setOnClickListener(itemClickListener);
        categoryImage46 = findViewById(R.id.sticker_img_category_46);
        imageViews.add(categoryImage46);
        categoryText46 = findViewById(R.id.sticker_txt_category_46);
        stickerTileLabels.add(categoryText46);
        categoryIndicator46 = findViewById(R.id.sticker_indicator_category_46);
        categoryFrame46 = findViewById(R.id.sticker_frm_category_46);
        frameLayouts.add(categoryFrame46);
        categoryFrame46.setOnClickListener(itemClickListener);
        categoryImage47 = findViewById(R.id.sticker_img_category_47);
        imageViews.add(categoryImage47);
        categoryText47 = findViewById(R.id.sticker_txt_category_47);
        stickerTileLabels.add(categoryText47);
        categoryIndicator47 = findViewById(R.id.sticker_indicator_category_47);
        categoryFrame47 = findViewById(R.id.sticker_frm_category_47);
        frameLayouts.add(categoryFrame47);
        categoryFrame47.setOnClickListener(itemClickListener);
        categoryImage48 = findViewById(R.id.sticker_img_category_48);
        imageViews.add(categoryImage48);
        categoryText48 = findViewById(R.id.sticker_txt_category_48);
        stickerTileLabels.add(categoryText48);
        categoryIndicator48 = findViewById(R.id.sticker_indicator_category_48);
        categoryFrame48 = findViewById(R.id.sticker_frm_category_48);
        frameLayouts.add(categoryFrame48);
        categoryFrame48.setOnClickListener(itemClickListener);
        categoryImage49 = findViewById(R.id.sticker_img_category_49);
        imageViews.add(categoryImage49);
        categoryText49 = findViewById(R.id.sticker_txt_category_49);
        stickerTileLabels.add(categoryText49);
        categoryIndicator49 = findViewById(R.id.sticker_indicator_category_49);
        categoryFrame49 = findViewById(R.id.sticker_frm_category_49);
        frameLayouts.add(categoryFrame49);
        categoryFrame49.setOnClickListener(itemClickListener);
        categoryImage50 = findViewById(R.id.sticker_img_category_50);
        imageViews.add(categoryImage50);
        categoryText50 = findViewById(R.id.sticker_txt_category_50);
        stickerTileLabels.add(categoryText50);
        categoryIndicator50 = findViewById(R.id.sticker_indicator_category_50);
        categoryFrame50 = findViewById(R.id.sticker_frm_category_50);
        frameLayouts.add(categoryFrame50);
        categoryFrame50.setOnClickListener(itemClickListener);
        // Next and previous share pageNavigationListener, which has to tell the two frames apart
        // by the clicked view.
        nextImage = findViewById(R.id.sticker_img_next);
        nextButton = findViewById(R.id.sticker_frm_next);
        nextButton.setOnClickListener(pageNavigationListener);
        previousImage = findViewById(R.id.sticker_img_previous);
        prevButton = findViewById(R.id.sticker_frm_previous);
        prevButton.setOnClickListener(pageNavigationListener);
        previewFrame1 = findViewById(R.id.frmImage01);
        previewFrame2 = findViewById(R.id.frmImage02);
        previewFrame3 = findViewById(R.id.frmImage03);
        previewFrame4 = findViewById(R.id.frmImage04);
        previewFrame5 = findViewById(R.id.frmImage05);
        previewFrame6 = findViewById(R.id.frmImage06);
        previewFrame7 = findViewById(R.id.frmImage07);
        previewFrame8 = findViewById(R.id.frmImage08);
        previewFrame9 = findViewById(R.id.frmImage09);
        // The field numbers run one behind the ids: image01 is previewImage2, and image02 to
        // image09 are layerImage1 to layerImage8.
        previewImage2 = findViewById(R.id.image01);
        layerImage1 = findViewById(R.id.image02);
        layerImage2 = findViewById(R.id.image03);
        layerImage3 = findViewById(R.id.image04);
        layerImage4 = findViewById(R.id.image05);
        layerImage5 = findViewById(R.id.image06);
        layerImage6 = findViewById(R.id.image07);
        layerImage7 = findViewById(R.id.image08);
        layerImage8 = findViewById(R.id.image09);
        // All nine indicators get the same stroke and start as GONE. A slot shows its indicator
        // only when later code makes it visible.
        loadingIndicator1 = findViewById(R.id.progressBar01);
        loadingIndicator1.setIndicatorStroke(5);
        loadingIndicator1.setVisibility(View.GONE);
        loadingIndicator2 = findViewById(R.id.progressBar02);
        loadingIndicator2.setIndicatorStroke(5);
        loadingIndicator2.setVisibility(View.GONE);
        loadingIndicator3 = findViewById(R.id.progressBar03);
        loadingIndicator3.setIndicatorStroke(5);
        loadingIndicator3.setVisibility(View.GONE);
        loadingIndicator4 = findViewById(R.id.progressBar04);
        loadingIndicator4.setIndicatorStroke(5);
        loadingIndicator4.setVisibility(View.GONE);
        loadingIndicator5 = findViewById(R.id.progressBar05);
        loadingIndicator5.setIndicatorStroke(5);
        loadingIndicator5.setVisibility(View.GONE);
        loadingIndicator6 = findViewById(R.id.progressBar06);
        loadingIndicator6.setIndicatorStroke(5);
        loadingIndicator6.setVisibility(View.GONE);
        loadingIndicator7 = findViewById(R.id.progressBar07);
        loadingIndicator7.setIndicatorStroke(5);
        loadingIndicator7.setVisibility(View.GONE);
        loadingIndicator8 = findViewById(R.id.progressBar08);
        loadingIndicator8.setIndicatorStroke(5);
        loadingIndicator8.setVisibility(View.GONE);
        loadingIndicator9 = findViewById(R.id.progressBar09);
        loadingIndicator9.setIndicatorStroke(5);
        loadingIndicator9.setVisibility(View.GONE);
        // The ids run one ahead of the field names: dot1 to dot10 go into dotImage0 to dotImage9.
        dotImage0 = findViewById(R.id.dot1);
        dotImage1 = findViewById(R.id.dot2);
        dotImage2 = findViewById(R.id.dot3);
        dotImage3 = findViewById(R.id.dot4);
        dotImage4 = findViewById(R.id.dot5);
        dotImage5 = findViewById(R.id.dot6);
        dotImage6 = findViewById(R.id.dot7);
        dotImage7 = findViewById(R.id.dot8);
        dotImage8 = findViewById(R.id.dot9);
        dotImage9 = findViewById(R.id.dot10);
        // Plain string concatenation adds no separator. Either RootDirPath must end with one or
        // stickerDirName must start with one, or the path runs two names together.
        stickerDirPath = Constant.RootDirPath + stickerDirName;
        imageFile = new File(stickerDirPath);
        // stickerNames is rebuilt from that directory on every call, so it reflects whatever files
        // are there now.
        stickerNames = collectStickerFiles(imageFile);
        if (categoryKeys != null) {
            // The comparison ignores case, so "apple", "Banana", "cherry" sort in that order
            // rather than putting "Banana" first. Collections.sort is stable, so keys that differ
            // only in case keep their existing relative order.
            Collections.sort(categoryKeys, new Comparator<String>() {
                public int compare(String obj1, String obj2) {
                    return obj1.compareToIgnoreCase(obj2);
                }
            });
        }
        // The download-more tile stays visible with zero, one or two keys. It is hidden from three
        // keys up. For example, 2 keys leave it shown and 3 hide it.
        if (categoryKeys.size() > 2) {
            downloadLayout.setVisibility(View.GONE);
        }
        // The bound 50 matches the fifty tiles registered above. Adding or removing a tile means
        // changing both loops as well as the registration block.
        for (int i = 0; i < 50; i++) {
            updateTile(i);
        }
        // Thumbnails are requested only after all fifty tiles have been updated, in a separate
        // pass.
        for (int k = 0; k < 50; k++) {
            loadThumbnail(k);
        }
        // After this block exactly one flag is true: categorySelected0, the first tile. All others
        // are cleared explicitly rather than left at their earlier values.
        categorySelected0 = true;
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
        // The memory cache is cleared before the disk cache on every initViews.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        resetPageAndReload(-2);
        // Page dots are refreshed last, after the page has been reset and reloaded.
        refreshPageDots();
    }


    private int currentCategory;
    private int currentSticker;

    private View categoryIndicator9;


    /**
     * These flags are kept so that at most one is true. Each selectCategoryN method sets its own
     * flag and clears the other 49, so adding a flag means updating every one of those methods.
     *
     * These flags act as one selected-category index spread over fifty booleans. The methods that
     * set one of them clear all the others in the same statement, so at most one is true after any
     * such call.
     *
     * selectPreviousCategory tests these flags from low to high index and acts on the first true one.
     * When none of them is true, it dims the next button.
     *
     * Fifty selection flags read in index order. Only the first true one is acted on, and
     * changePage does not change any of them.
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
     * Per-slot filter results. categoryResultsN always holds the matches for categoryKeys.get(N).
     * They start as empty arrays, so a slot that has never been filtered reads as zero matches
     * rather than null.
     *
     * Last filter result per category. Each starts as a zero-length array rather than null, so a
     * category that was never filtered reads as empty.
     */
    private String[] categoryResults0 = new String[] {};
    private String[] categoryResults1 = new String[] {};
    private String[] categoryResults2 = new String[] {};
    private String[] categoryResults3 = new String[] {};
    private String[] categoryResults4 = new String[] {};
    private String[] categoryResults5 = new String[] {};
    private String[] categoryResults6 = new String[] {};
    private String[] categoryResults7 = new String[] {};
    private String[] categoryResults8 = new String[] {};
    private String[] categoryResults9 = new String[] {};
    private String[] categoryResults10 = new String[] {};
    private String[] categoryResults11 = new String[] {};
    private String[] categoryResults12 = new String[] {};
    private String[] categoryResults13 = new String[] {};
    private String[] categoryResults14 = new String[] {};
    private String[] categoryResults15 = new String[] {};
    private String[] categoryResults16 = new String[] {};
    private String[] categoryResults17 = new String[] {};
    private String[] categoryResults18 = new String[] {};
    private String[] categoryResults19 = new String[] {};
    private String[] categoryResults20 = new String[] {};
    private String[] categoryResults21 = new String[] {};
    private String[] categoryResults22 = new String[] {};
    private String[] categoryResults23 = new String[] {};
    private String[] categoryResults24 = new String[] {};
    private String[] categoryResults25 = new String[] {};
    private String[] categoryResults26 = new String[] {};
    private String[] categoryResults27 = new String[] {};
    private String[] categoryResults28 = new String[] {};
    private String[] categoryResults29 = new String[] {};
    private String[] categoryResults30 = new String[] {};
    private String[] categoryResults31 = new String[] {};
    private String[] categoryResults32 = new String[] {};
    private String[] categoryResults33 = new String[] {};
    private String[] categoryResults34 = new String[] {};
    private String[] categoryResults35 = new String[] {};
    private String[] categoryResults36 = new String[] {};
    private String[] categoryResults37 = new String[] {};
    private String[] categoryResults38 = new String[] {};
    private String[] categoryResults39 = new String[] {};
    private String[] categoryResults40 = new String[] {};
    private String[] categoryResults41 = new String[] {};
    private String[] categoryResults42 = new String[] {};
    private String[] categoryResults43 = new String[] {};
    private String[] categoryResults44 = new String[] {};
    private String[] categoryResults45 = new String[] {};
    private String[] categoryResults46 = new String[] {};
    private String[] categoryResults47 = new String[] {};
    private String[] categoryResults48 = new String[] {};
    /**
     * Starts as an empty array, not null.
     */
    private String[] categoryResults49 = new String[] {};


    /**
     * Selects slot 16 alone by clearing every other flag, then reloads for the given position.
     */
    private void selectCategory16(int position) {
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
        // Slot 16 is the only flag this method sets to true.
        categorySelected16 = true;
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
        // Called only after all fifty flags are written, so the reload never sees a mix of the old
        // and new selection.
        resetPageAndReload(position);
    }

    /**
     * Refills the category result arrays off the main thread, then moves to the given page once
     * they are ready. The progress indicator is shown before the filtering starts and hidden again
     * before the page changes.
     */
    private void computeMatchLists(final int position) {
        new AsyncTask<Void, Void, Void>() {

            // Filters the sticker names by each category key.
            @Override
            protected Void doInBackground(Void... params) {
                // When the name list is null or empty, no result array is replaced. Every slot
                // keeps whatever it held before, which is the initial empty array if it was never
                // filtered.
                if (stickerNames != null && stickerNames.size() > 0) {
                    // Each slot is guarded by the key count. With three keys, for example, only
                    // slots 0, 1 and 2 are refilled, and slots 3 to 49 keep their earlier contents
                    // rather than being cleared. Each call also builds its own array copy of the
                    // names, so one filter pass receives a different array object from the next.
                    if (categoryKeys.size() > 0) categoryResults0 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(0));
                    if (categoryKeys.size() > 1) categoryResults1 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(1));
                    if (categoryKeys.size() > 2) categoryResults2 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(2));
                    if (categoryKeys.size() > 3) categoryResults3 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(3));
                    if (categoryKeys.size() > 4) categoryResults4 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(4));
                    if (categoryKeys.size() > 5) categoryResults5 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(5));
                    if (categoryKeys.size() > 6) categoryResults6 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(6));
                    if (categoryKeys.size() > 7) categoryResults7 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(7));
                    if (categoryKeys.size() > 8) categoryResults8 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(8));
                    if (categoryKeys.size() > 9) categoryResults9 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(9));
                    if (categoryKeys.size() > 10) categoryResults10 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(10));
                    if (categoryKeys.size() > 11) categoryResults11 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(11));
                    if (categoryKeys.size() > 12) categoryResults12 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(12));
                    if (categoryKeys.size() > 13) categoryResults13 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(13));
                    if (categoryKeys.size() > 14) categoryResults14 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(14));
                    if (categoryKeys.size() > 15) categoryResults15 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(15));
                    if (categoryKeys.size() > 16) categoryResults16 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(16));
                    if (categoryKeys.size() > 17) categoryResults17 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(17));
                    if (categoryKeys.size() > 18) categoryResults18 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(18));
                    if (categoryKeys.size() > 19) categoryResults19 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(19));
                    if (categoryKeys.size() > 20) categoryResults20 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(20));
                    if (categoryKeys.size() > 21) categoryResults21 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(21));
                    if (categoryKeys.size() > 22) categoryResults22 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(22));
                    if (categoryKeys.size() > 23) categoryResults23 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(23));
                    if (categoryKeys.size() > 24) categoryResults24 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(24));
                    if (categoryKeys.size() > 25) categoryResults25 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(25));
                    if (categoryKeys.size() > 26) categoryResults26 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(26));
                    if (categoryKeys.size() > 27) categoryResults27 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(27));
                    if (categoryKeys.size() > 28) categoryResults28 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(28));
                    if (categoryKeys.size() > 29) categoryResults29 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(29));
                    if (categoryKeys.size() > 30) categoryResults30 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(30));
                    if (categoryKeys.size() > 31) categoryResults31 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(31));
                    if (categoryKeys.size() > 32) categoryResults32 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(32));
                    if (categoryKeys.size() > 33) categoryResults33 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(33));
                    if (categoryKeys.size() > 34) categoryResults34 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(34));
                    if (categoryKeys.size() > 35) categoryResults35 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(35));
                    if (categoryKeys.size() > 36) categoryResults36 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(36));
                    if (categoryKeys.size() > 37) categoryResults37 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(37));
                    if (categoryKeys.size() > 38) categoryResults38 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(38));
                    if (categoryKeys.size() > 39) categoryResults39 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(39));
                    if (categoryKeys.size() > 40) categoryResults40 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(40));
                    if (categoryKeys.size() > 41) categoryResults41 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(41));
                    if (categoryKeys.size() > 42) categoryResults42 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(42));
                    if (categoryKeys.size() > 43) categoryResults43 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(43));
                    if (categoryKeys.size() > 44) categoryResults44 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(44));
                    if (categoryKeys.size() > 45) categoryResults45 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(45));
                    if (categoryKeys.size() > 46) categoryResults46 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(46));
                    if (categoryKeys.size() > 47) categoryResults47 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(47));
                    if (categoryKeys.size() > 48) categoryResults48 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(48));
                    // Last slot filled. A key at index 50 or higher gets no result array.
                    if (categoryKeys.size() > 49) categoryResults49 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), categoryKeys.get(49));
                }

                // Results are handed over through the fields, not through the task's return value,
                // so the return value here is always null.
                return null;
            }

            @Override
            protected void onPostExecute(Void r) {
                // This callback runs on the main thread after the background work has finished, so
                // every result array the background work assigned is already in place.
                super.onPostExecute(r);
                // The indicator is hidden before the page change, so it is already gone by the
                // time the new page is shown.
                showProgress(false);

                // The page change runs only after the filtering has finished, so the new page is
                // built from the refreshed results.
                changePage(position);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // This runs on the main thread before the background work starts, so the indicator
                // is visible for the whole filtering pass.
                showProgress(true);
            }
        }.execute();
    }

    /**
     * Selects slot 17 alone by clearing every other flag, then reloads for the given position.
     */
    private void selectCategory17(int position) {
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
        // Slot 17 is the only flag this method sets to true.
        categorySelected17 = true;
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
        // Called only after all fifty flags are written, so the reload never sees a mix of the old
        // and new selection.
        resetPageAndReload(position);
    }

    /**
     * Selects slot 18 alone by clearing every other flag, then reloads for the given position.
     */
    private void selectCategory18(int position) {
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
        // Slot 18 is the only flag this method sets to true.
        categorySelected18 = true;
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
        // Called only after all fifty flags are written, so the reload never sees a mix of the old
        // and new selection.
        resetPageAndReload(position);
    }

    private int stateValue1;
    private int stateValue2;
    private int stateValue3;
    private int stateValue4;
    private ImageView imageView1;
    private int stateValue5;
    private ImageView imageView2;
    private int stateValue6;
    private int stateValue7;
    private int stateValue8;
    private ImageView imageView3;
    private int stateValue9;
    private ImageView imageView4;
    private int stateValue10;
    private ImageView imageView5;
    private int stateValue11;
    String categoryPath;
    int stickerSizeOut;
    private TextView label1;
    private TextView label2;
    private View categoryIndicator6;
    private ImageView imageView6;
    private View extraView;
    private FrameLayout categoryFrame8;
    private ArrayList<FrameLayout> frameLayouts = new ArrayList<FrameLayout>();
    /**
     * Thumbnail views, indexed by the same mode value as categoryTitles.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private ArrayList<TextView> stickerTileLabels = new ArrayList<>();
    private AlertDialogManager alertDialogManager3 = new AlertDialogManager();

    /**
     * Marks category 0 as the only selected one before reloading with i. The flags are written
     * before resetPageAndReload, so anything that reload reads sees the new selection.
     */
    private void selectCategory0(int i) {
        categorySelected0 = true;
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
        resetPageAndReload(i);
    }

    /**
     * Same pattern as selectCategory0, for category 19: only its flag ends up true before the
     * reload.
     */
    private void selectCategory19(int i) {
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
        categorySelected19 = true;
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
        resetPageAndReload(i);
    }

    private void selectCategory20(int i) {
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
        categorySelected20 = true;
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
        resetPageAndReload(i);
    }

    private void selectCategory21(int i) {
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
        categorySelected21 = true;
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
        resetPageAndReload(i);
    }

    /**
     * stickerSizeOut must be set before checkStickerCounts(0) runs, because every comparison in
     * that check reads it. stickerDirName ends in '/', so names appended to this path land inside
     * the sticker directory.
     */
    private void loadStickerDirectory() {
        this.categoryPath = Constant.RootDirPath + stickerDirName;
        File dir = new File(this.categoryPath);
        stickerFiles.clear();
        this.stickerSizeOut = countSubfolders(dir);
        checkStickerCounts(0);
    }

    private void selectCategory22(int i) {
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
        categorySelected22 = true;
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
        resetPageAndReload(i);
    }

    /**
     * Walks the STICKER_COUNT links in order, starting at linkNumber, and compares each stored
     * count (0 when never stored) with stickerSizeOut. The walk stops at the first link that needs
     * a download; loadedCount is left pointing at that link for startStickerDownload. If every
     * link passes, the download layout ends hidden and loadedCount keeps its previous value.
     * Recursion depth is at most STICKER_COUNT.length.
     */
    private void checkStickerCounts(int linkNumber) {
        // Past the last link there is nothing left to check. This is also what ends the recursion.
        if (linkNumber < ChangeConstants.STICKER_COUNT.length) {
            Debug.e(logTag, "Link Number ==>> " + linkNumber);
            Debug.e(logTag, "FileCount" + "==>" + linkNumber + " - " + Utils.getPref(getContextActivity(), ChangeConstants.STICKER_COUNT[linkNumber], 0));
            // This link counts as present when a nonzero count was stored for it and the directory
            // holds at least that many entries. A stored 0 never passes here, so a link that was
            // never downloaded always falls through to the else branch.
            if (this.stickerSizeOut >= Utils.getPref(getContextActivity(), ChangeConstants.STICKER_COUNT[linkNumber], 0) &&
                    Utils.getPref(getContextActivity(), ChangeConstants.STICKER_COUNT[linkNumber], 0) != 0) {
                Debug.e(logTag, "--==stickerSizeINN==--" + stickerSizeOut);
                Debug.e(logTag, "--==PrefDirSize==--" + Utils.getPref(getContextActivity(), ChangeConstants.STICKER_COUNT[linkNumber], 0));
                downloadLayout.setVisibility(View.GONE);
                checkStickerCounts(linkNumber + 1);
            } else {
                // The outer else is reached when the stored count is above the local count, or
                // when it is 0. This test separates the two cases.
                if (this.stickerSizeOut < Utils.getPref(getContextActivity(), ChangeConstants.STICKER_COUNT[linkNumber], 0)) {
                    Debug.e(logTag, "--==PrefDirSize==--" + Utils.getPref(getContextActivity(), ChangeConstants.STICKER_COUNT[linkNumber], 0));
                    Debug.e(logTag, "--==stickerSizeOUT=<<<=--" + stickerSizeOut);
                    // Integer division makes this threshold floor(pref / 2) + 1. With pref 10 it
                    // is 6: a local count of 6 or less is treated as lost. All stored counts are
                    // wiped, and downloading restarts from link 0. With pref 7 the threshold is 4.
                    if (this.stickerSizeOut <= Utils.getPref(getContextActivity(), ChangeConstants.STICKER_COUNT[linkNumber], 0) / 2 + 1) {
                        downloadLayout.setVisibility(View.VISIBLE);
                        this.loadedCount = 0;
                        // Every link's stored count is zeroed, not just this one. That way the
                        // next check stops at link 0 instead of trusting older entries.
                        for (int sizeResetIndex = 0; sizeResetIndex < ChangeConstants.STICKER_COUNT.length; sizeResetIndex++) {
                            Utils.setPref(getContextActivity(), ChangeConstants.STICKER_COUNT[sizeResetIndex], 0);
                        }
                    } else {
                        // The local count is below the stored count but above half of it. The
                        // shortfall is tolerated, this link is remembered as loadedCount, and
                        // checking goes on with the next link.
                        downloadLayout.setVisibility(View.GONE);
                        this.loadedCount = linkNumber;
                        checkStickerCounts(linkNumber + 1);
                    }
                } else {
                    // Reached only when the stored count is 0. The first link without a stored
                    // count becomes the one to download, and the download button is shown.
                    this.loadedCount = linkNumber;
                    Debug.e(logTag, "--==stickerSizeOUT==--" + stickerSizeOut);
                    Debug.e(logTag, "--==PrefDirSize==--" + Utils.getPref(getContextActivity(), ChangeConstants.STICKER_COUNT[linkNumber], 0));
                    downloadLayout.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    private void selectCategory23(int i) {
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
        categorySelected23 = true;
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
        resetPageAndReload(i);
    }

    private void selectCategory24(int i) {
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
        categorySelected24 = true;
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
        resetPageAndReload(i);
    }

    private void selectCategory25(int i) {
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
        categorySelected25 = true;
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
        resetPageAndReload(i);
    }

    /**
     * Only visible tiles are repainted. Tiles hidden by updateTile keep whatever colours they had,
     * which does not matter while they are GONE.
     */
    private void clearTileHighlights() {
        FrameLayout frameLayout;
        for (int i = 0; i < frameLayouts.size(); i++) {
            if (frameLayouts.get(i).getVisibility() == View.VISIBLE) {
                int mColorText = Color.parseColor("#FFFFFF");
                frameLayout = frameLayouts.get(i);
                frameLayout.setBackgroundColor(Color.parseColor("#424242"));
                imageViews.get(i).setColorFilter(mColorText, PorterDuff.Mode.MULTIPLY);
                stickerTileLabels.get(i).setTextColor(mColorText);
            }
        }
    }

    /**
     * str is the download size in MB. An empty string hides the size line; "12", for example,
     * shows the download_sub_mb_msg text followed by " 12 MB.". Everything is inside the
     * getWindow() check, so when the dialog has no window nothing is shown at all.
     */
    private void showDownloadDialog(String str) {
        Dialog dialog = new Dialog(getContextActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View inflate = getContextActivity().getLayoutInflater().inflate(R.layout.dialog_download_sticker, null);
            ((TextView) inflate.findViewById(R.id.tvTitleText)).setTypeface(Utils.getBold(getContextActivity()));
            ImageView imageView = inflate.findViewById(R.id.iv_close_dialog);
            TextView textView = inflate.findViewById(R.id.txt_now);
            TextView textView2 = inflate.findViewById(R.id.txt_later);
            TextView textView3 = inflate.findViewById(R.id.txt_msg_mb);
            if (str.isEmpty()) {
                textView3.setVisibility(View.GONE);
            } else {
                textView3.setText(getString(R.string.download_sub_mb_msg) + " " + str + " MB.");
            }

            dialog.setContentView(inflate);
            dialog.show();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Only "now" starts the download. The dialog is dismissed first, so it is not left
            // open while the no-internet dialog may be shown. The close icon and "later" only
            // dismiss.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startStickerDownload();
                }
            });
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void selectCategory26(int i) {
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
        categorySelected26 = true;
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
        resetPageAndReload(i);
    }

    /**
     * frameLayouts, imageViews and stickerTileLabels are parallel lists, and position must be valid in all
     * three. The chosen tile gets inverted colours: white background with a #424242 tint and text,
     * where unselected tiles have the reverse.
     */
    private void selectTile(int position) {
        statusText.setText(stickerTileLabels.get(position).getText().toString());
        // All highlights are reset before the new one is applied. Otherwise a previously selected
        // tile would keep its inverted colours.
        clearTileHighlights();
        int colorSelected = Color.parseColor("#424242");
        frameLayouts.get(position).setBackgroundColor(Color.parseColor("#FFFFFF"));
        imageViews.get(position).setColorFilter(colorSelected, PorterDuff.Mode.MULTIPLY);
        stickerTileLabels.get(position).setTextColor(colorSelected);
        // Asks the scroll view to bring the selected icon into view, so a tile selected from code
        // is not left off-screen.
        stickerScrollView.requestChildFocus(imageViews.get(position), imageViews.get(position));
    }

    /**
     * With no connection, only the no-internet dialog is shown and no task is created.
     * loadedCount, set by checkStickerCounts, chooses which link the task fetches.
     */
    private void startStickerDownload() {
        if (Utils.isInternetConnected(getContextActivity())) {
            stickerDownloadTask = new DownloadStickerFromServerAsync(getContextActivity(), true, loadedCount, new DownloadStickerFromServerAsync.OnTaskStateListner() {
                @Override
                public void onTaskRunning() {

                }

                @Override
                public void onTaskFail() {

                }

                @Override
                public void onTaskStarted() {
                }

                @Override
                public void onTaskCompleted() {
                    // The directory is counted again after the download. Storing that count under
                    // STICKER_COUNT[loadedCount] is what lets checkStickerCounts pass this link on
                    // the next run, provided the count is nonzero.
                    categoryPath = Constant.RootDirPath + stickerDirName;
                    File dir = new File(categoryPath);
                    stickerFiles.clear();
                    try {
                        File downloadedZipFile = new File(Constant.RootDirPath + stickerDirName + ChangeConstants.Sticker_zipName[loadedCount]);
                        int sticker_SizeAfter = countSubfolders(dir);
                        Debug.e(logTag, "--==stickerSizeAfterDownload==--" + sticker_SizeAfter);
                        Utils.setPref(getContextActivity(), ChangeConstants.STICKER_COUNT[loadedCount], sticker_SizeAfter);
                        // Both image caches are cleared before recreate() so the rebuilt screen
                        // loads sticker images from disk, not stale cached copies.
                        imageLoader.clearMemoryCache();
                        imageLoader.clearDiskCache();
                        getContextActivity().recreate();
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }

            });
            stickerDownloadTask.execute();
        } else
            alertDialogManager3.showNointernetSettingDialog(getContextActivity(), getString(R.string.connection_title),
                    getString(R.string.connection_not_available));

    }

    private void selectCategory27(int i) {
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
        categorySelected27 = true;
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
        resetPageAndReload(i);
    }

    private void setImageResourceSafe(ImageView imageView, int iconId) {
        imageView.setImageResource(iconId);
    }


    /**
     * new BigDecimal(f) takes the exact binary value of the float, not its printed decimal. Ties
     * round to the even neighbour: roundFloat(2.5f, 0) is 2.0 and roundFloat(3.5f, 0) is 4.0.
     * roundFloat(0.125f, 2) is 0.12, because 0.125 is exact in binary. A negative i rounds to
     * tens, hundreds and so on.
     */
    public static float roundFloat(float f, int i) {
        return new BigDecimal(f).setScale(i, RoundingMode.HALF_EVEN).floatValue();
    }

    private void selectCategory28(int i) {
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
        categorySelected28 = true;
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
        resetPageAndReload(i);
    }

    /**
     * index must be valid in frameLayouts and stickerTileLabels. Tiles beyond the number of category keys
     * are hidden, so the visible tiles always match categoryKeys one to one.
     */
    private void updateTile(int index) {
        if (categoryKeys.size() > index) {
            if (categoryKeys.get(index).contains("_")) { // rename category name
                // The label is the text after the first underscore, with its first letter
                // upper-cased: "01_love" becomes "Love". A key with nothing after the underscore
                // makes substring(0, 1) throw. Keys without an underscore keep whatever label the
                // tile already has.
                String name = categoryKeys.get(index).substring(categoryKeys.get(index).indexOf
                        ("_") + 1);
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
                stickerTileLabels.get(index).setText(name);
            }
            frameLayouts.get(index).setVisibility(View.VISIBLE);
        } else {
            frameLayouts.get(index).setVisibility(View.GONE);
        }
    }

    private ImageView categoryImage2;
    private TextView subtitleText;


    private String imagePath;


    /**
     * Selects category flag 1 and clears every other flag, then resets through resetPageAndReload.
     * The flag set is fixed by the method, not by the mode argument, which is only passed on.
     */
    private void selectCategory1(int mode) {
        categorySelected0 = false;
        categorySelected1 = true;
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
        // The flags are all written before the reload, so the reload sees the new selection.
        resetPageAndReload(mode);
    }

    /**
     * Same pattern as selectCategory1, but flag 2 is the one left true. The mode argument is passed on
     * unchanged and does not choose the flag.
     */
    private void selectCategory2(int mode) {
        categorySelected0 = false;
        categorySelected1 = false;
        categorySelected2 = true;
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
     * Loads the thumbnail at categoryTitles[mode] into imageViews[mode]. Both lists are indexed by
     * the same mode, so imageViews must hold at least mode + 1 views whenever categoryTitles does.
     */
    private void loadThumbnail(int mode) {
        // Both caches are cleared on every call. Each thumbnail load is therefore a fresh fetch,
        // and any image cached earlier through this loader is dropped as well.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();

        // The size check only bounds categoryTitles. When mode is at or past its size the call
        // does nothing, and no listener is registered.
        if (categoryTitles.size() > mode) {
            imageLoader.loadImage(categoryTitles.get(mode),
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            Debug.d(logTag, "setThumbImg : onLoadingStarted");
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            Debug.d(logTag, "setThumbImg : onLoadingComplete");
                            // The view is looked up when the load completes, not when it starts,
                            // so it uses whatever imageViews holds at that moment.
                            imageViews.get(mode).setImageBitmap(loadedImage);

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            Debug.d(logTag, "setThumbImg : onLoadingCancelled");
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            Debug.d(logTag, "setThumbImg : onLoadingFailed "
                                    + failReason.toString());

                            // On failure the same URI is handed to displayImage, which binds it to
                            // the view itself, instead of setting a bitmap from this callback.
                            imageLoader
                                    .displayImage(categoryTitles.get(mode),
                                            imageViews.get(mode));
                        }
                    });
        }
    }


    /**
     * Same pattern, with flag 29 as the only true flag. The mode value goes to resetPageAndReload
     * as given.
     */
    private void selectCategory29(int mode) {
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
        categorySelected29 = true;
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
     * Opens the sticker editor for the sticker at index, passing that sticker's path and the
     * current image path. The ad counters are bumped before the try block, so they count the tap
     * even if building the intent then throws.
     */
    private void openStickerEditor(int index) {
        incrementAdCounters();
        rotateAd();
        try {
            final Intent intent = new Intent(
                    StickerActivity.this,
                    StickerEditActivity.class);
            // The sticker is chosen by position in stickerPaths2, so index must match the order in
            // which those paths were added.
            intent.putExtra("sticker_path", stickerPaths2.get(index));
            intent.putExtra("image_path", imagePath);

            // With a connection, the launch waits for the ad's close callback. Without one, the
            // editor starts at once, so an offline tap is never blocked by an ad.
            if (Utils.isInternetConnected(getContextActivity())) {
                processDirectAd(getContextActivity(),
                        new AdClosedCallback() {
                            @Override
                            public void onAdClosed() {
                                // The intent is final so that this callback, which may run after
                                // the method returns, can use it. 555 is the request code on both
                                // launch paths.
                                startActivityForResult(intent,
                                        555);
                                // finish() comes right after the launch, so this activity leaves
                                // the back stack and Back from the editor does not return here.
                                finish();
                            }
                        });
            } else {
                startActivityForResult(
                        intent, 555);
                finish();
            }
        } catch (Exception e) {
            // An index outside stickerPaths2 lands here, and so does any other exception thrown
            // before launch. The exception is only logged, no editor opens, and this screen stays
            // up.
            Debug.PrintException(e);
        }
    }

    /**
     * Same pattern, with flag 30 as the only true flag after the call.
     */
    private void selectCategory30(int mode) {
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
        categorySelected30 = true;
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
     * Shows the first role dots and hides the rest. For example, role 3 shows dotImage0 to
     * dotImage2 and hides dotImage3 to dotImage9. Any value outside 1 to 10, including 0 and
     * negatives, hides all ten dots.
     */
    private void updateLevelIcons(int role) {
        // GONE rather than INVISIBLE is used, so hidden dots take no layout space and the visible
        // ones pack together.
        if (role == 1) {
            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.GONE);
            dotImage2.setVisibility(View.GONE);
            dotImage3.setVisibility(View.GONE);
            dotImage4.setVisibility(View.GONE);
            dotImage5.setVisibility(View.GONE);
            dotImage6.setVisibility(View.GONE);
            dotImage7.setVisibility(View.GONE);
            dotImage8.setVisibility(View.GONE);
            dotImage9.setVisibility(View.GONE);
        } else if (role == 2) {
            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.VISIBLE);
            dotImage2.setVisibility(View.GONE);
            dotImage3.setVisibility(View.GONE);
            dotImage4.setVisibility(View.GONE);
            dotImage5.setVisibility(View.GONE);
            dotImage6.setVisibility(View.GONE);
            dotImage7.setVisibility(View.GONE);
            dotImage8.setVisibility(View.GONE);
            dotImage9.setVisibility(View.GONE);
        } else if (role == 3) {
            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.VISIBLE);
            dotImage2.setVisibility(View.VISIBLE);
            dotImage3.setVisibility(View.GONE);
            dotImage4.setVisibility(View.GONE);
            dotImage5.setVisibility(View.GONE);
            dotImage6.setVisibility(View.GONE);
            dotImage7.setVisibility(View.GONE);
            dotImage8.setVisibility(View.GONE);
            dotImage9.setVisibility(View.GONE);
        } else if (role == 4) {
            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.VISIBLE);
            dotImage2.setVisibility(View.VISIBLE);
            dotImage3.setVisibility(View.VISIBLE);
            dotImage4.setVisibility(View.GONE);
            dotImage5.setVisibility(View.GONE);
            dotImage6.setVisibility(View.GONE);
            dotImage7.setVisibility(View.GONE);
            dotImage8.setVisibility(View.GONE);
            dotImage9.setVisibility(View.GONE);
        } else if (role == 5) {
            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.VISIBLE);
            dotImage2.setVisibility(View.VISIBLE);
            dotImage3.setVisibility(View.VISIBLE);
            dotImage4.setVisibility(View.VISIBLE);
            dotImage5.setVisibility(View.GONE);
            dotImage6.setVisibility(View.GONE);
            dotImage7.setVisibility(View.GONE);
            dotImage8.setVisibility(View.GONE);
            dotImage9.setVisibility(View.GONE);
        } else if (role == 6) {
            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.VISIBLE);
            dotImage2.setVisibility(View.VISIBLE);
            dotImage3.setVisibility(View.VISIBLE);
            dotImage4.setVisibility(View.VISIBLE);
            dotImage5.setVisibility(View.VISIBLE);
            dotImage6.setVisibility(View.GONE);
            dotImage7.setVisibility(View.GONE);
            dotImage8.setVisibility(View.GONE);
            dotImage9.setVisibility(View.GONE);
        } else if (role == 7) {
            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.VISIBLE);
            dotImage2.setVisibility(View.VISIBLE);
            dotImage3.setVisibility(View.VISIBLE);
            dotImage4.setVisibility(View.VISIBLE);
            dotImage5.setVisibility(View.VISIBLE);
            dotImage6.setVisibility(View.VISIBLE);
            dotImage7.setVisibility(View.GONE);
            dotImage8.setVisibility(View.GONE);
            dotImage9.setVisibility(View.GONE);
        } else if (role == 8) {
            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.VISIBLE);
            dotImage2.setVisibility(View.VISIBLE);
            dotImage3.setVisibility(View.VISIBLE);
            dotImage4.setVisibility(View.VISIBLE);
            dotImage5.setVisibility(View.VISIBLE);
            dotImage6.setVisibility(View.VISIBLE);
            dotImage7.setVisibility(View.VISIBLE);
            dotImage8.setVisibility(View.GONE);
            dotImage9.setVisibility(View.GONE);
        } else if (role == 9) {

            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.VISIBLE);
            dotImage2.setVisibility(View.VISIBLE);
            dotImage3.setVisibility(View.VISIBLE);
            dotImage4.setVisibility(View.VISIBLE);
            dotImage5.setVisibility(View.VISIBLE);
            dotImage6.setVisibility(View.VISIBLE);
            dotImage7.setVisibility(View.VISIBLE);
            dotImage8.setVisibility(View.VISIBLE);
            dotImage9.setVisibility(View.GONE);
        } else if (role == 10) {
            dotImage0.setVisibility(View.VISIBLE);
            dotImage1.setVisibility(View.VISIBLE);
            dotImage2.setVisibility(View.VISIBLE);
            dotImage3.setVisibility(View.VISIBLE);
            dotImage4.setVisibility(View.VISIBLE);
            dotImage5.setVisibility(View.VISIBLE);
            dotImage6.setVisibility(View.VISIBLE);
            dotImage7.setVisibility(View.VISIBLE);
            dotImage8.setVisibility(View.VISIBLE);
            dotImage9.setVisibility(View.VISIBLE);
        } else {
            // Covers role 0, negatives and anything above 10: no dots at all.
            dotImage0.setVisibility(View.GONE);
            dotImage1.setVisibility(View.GONE);
            dotImage2.setVisibility(View.GONE);
            dotImage3.setVisibility(View.GONE);
            dotImage4.setVisibility(View.GONE);
            dotImage5.setVisibility(View.GONE);
            dotImage6.setVisibility(View.GONE);
            dotImage7.setVisibility(View.GONE);
            dotImage8.setVisibility(View.GONE);
            dotImage9.setVisibility(View.GONE);
        }
    }


    /**
     * Same pattern, with flag 31 as the only true flag after the call.
     */
    private void selectCategory31(int mode) {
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
        categorySelected31 = true;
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
     * Same pattern, with flag 32 as the only true flag after the call.
     */
    private void selectCategory32(int mode) {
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
        categorySelected32 = true;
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
     * Same pattern, with flag 33 as the only true flag after the call.
     */
    private void selectCategory33(int mode) {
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
        categorySelected33 = true;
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
     * Same pattern, with flag 34 as the only true flag after the call.
     */
    private void selectCategory34(int mode) {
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
        categorySelected34 = true;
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
     * Same pattern, with flag 35 as the only true flag after the call.
     */
    private void selectCategory35(int mode) {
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
        categorySelected35 = true;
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
     * Same pattern, with flag 36 as the only true flag after the call.
     */
    private void selectCategory36(int mode) {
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
        categorySelected36 = true;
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
     * Same pattern, with flag 37 as the only true flag after the call.
     */
    private void selectCategory37(int mode) {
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
        categorySelected37 = true;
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
     * Same pattern, with flag 38 as the only true flag after the call.
     */
    private void selectCategory38(int mode) {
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
        categorySelected38 = true;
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


    private AVLoadingIndicatorView loadingIndicator3;
    private AVLoadingIndicatorView loadingIndicator4;
    private AVLoadingIndicatorView loadingIndicator5;
    private AVLoadingIndicatorView loadingIndicator6;
    private AVLoadingIndicatorView loadingIndicator7;
    private AVLoadingIndicatorView loadingIndicator8;
    private AVLoadingIndicatorView loadingIndicator9;


    /**
     * May be null if never started; onBackPressed checks it before cancelling.
     */
    DownloadStickerFromServerAsync stickerDownloadTask;

    // Each selectCategoryN method selects a single category flag and reloads the page
    private void selectCategory39(int mode) {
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

    private void selectCategory40(int mode) {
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

    private void selectCategory41(int mode) {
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

    private void selectCategory42(int mode) {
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

    private void selectCategory43(int mode) {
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

    private void selectCategory44(int mode) {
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

    private void selectCategory45(int mode) {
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
        categorySelected45 = true;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        resetPageAndReload(mode);

    }

    private void selectCategory46(int mode) {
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

    private void selectCategory47(int mode) {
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

    private void selectCategory48(int mode) {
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
     * Shows which of the ten dots is current. The argument is the dot index, not a
     * categorySelected flag number.
     */
    private void updateDots(int dotIndex) {

        // There is no default branch. A value outside 0 to 9 leaves every dot exactly as it was.
        // For values 0 to 9, exactly one dot gets selectedDotRes and the other nine get
        // unselectedDotRes.
        switch (dotIndex) {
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
     * Selects categorySelected3. It writes the same fifty flags as the other selectCategoryN
     * methods.
     */
    private void selectCategory3(int mode) {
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
                // Each view therefore reaches cancelDisplayTask with no bitmap and no tag of
                // its own.
                imageLoader.cancelDisplayTask(previewImage2);
            }

            if (layerImage1 != null) {
                layerImage1.invalidate();
                layerImage1.setImageBitmap(null);
                layerImage1.setImageResource(R.drawable.transperent_full);
                layerImage1.setTag(null);
                imageLoader.cancelDisplayTask(layerImage1);
            }

            if (layerImage2 != null) {
                layerImage2.invalidate();
                layerImage2.setImageBitmap(null);
                layerImage2.setImageResource(R.drawable.transperent_full);
                layerImage2.setTag(null);
                imageLoader.cancelDisplayTask(layerImage2);
            }

            if (layerImage3 != null) {
                layerImage3.invalidate();
                layerImage3.setImageBitmap(null);
                layerImage3.setImageResource(R.drawable.transperent_full);
                layerImage3.setTag(null);
                imageLoader.cancelDisplayTask(layerImage3);
            }

            if (layerImage4 != null) {
                layerImage4.invalidate();
                layerImage4.setImageBitmap(null);
                layerImage4.setImageResource(R.drawable.transperent_full);
                layerImage4.setTag(null);
                imageLoader.cancelDisplayTask(layerImage4);
            }

            if (layerImage5 != null) {
                layerImage5.invalidate();
                layerImage5.setImageBitmap(null);
                layerImage5.setImageResource(R.drawable.transperent_full);
                layerImage5.setTag(null);
                imageLoader.cancelDisplayTask(layerImage5);
            }

            if (layerImage6 != null) {
                layerImage6.invalidate();
                layerImage6.setImageBitmap(null);
                layerImage6.setImageResource(R.drawable.transperent_full);
                layerImage6.setTag(null);
                imageLoader.cancelDisplayTask(layerImage6);
            }

            if (layerImage7 != null) {
                layerImage7.invalidate();
                layerImage7.setImageBitmap(null);
                layerImage7.setImageResource(R.drawable.transperent_full);
                layerImage7.setTag(null);
                imageLoader.cancelDisplayTask(layerImage7);
            }

            if (layerImage8 != null) {
                layerImage8.invalidate();
                layerImage8.setImageBitmap(null);
                layerImage8.setImageResource(R.drawable.transperent_full);
                layerImage8.setTag(null);
                imageLoader.cancelDisplayTask(layerImage8);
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
     * Selects categorySelected49, the last flag, then passes mode on to
     * resetPageAndReload.
     */
    private void selectCategory49(int mode) {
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


	/**
	 * Slot frames in page order are previewFrame1 to previewFrame9;
	 * each frame is shown or hidden as a whole for one of the nine positions on a page.
	 */
	FrameLayout previewFrame1;
	FrameLayout previewFrame2;


	/**
	 * Shows the stickers of the current page in the nine slots.
	 * A type of -3 first recomputes the page from emojiPageBase.
	 */
	private void loadPageThumbnails(int type) {
		// With an empty list the method changes no slot, so frames keep the visibility and images
		// of the last page drawn.
		if (stickerPaths2.size() > 0) {
			int index;
			// Integer division: an emojiPageBase of 20 gives page 2, whose first item is at 18.
			if (type == -3) {
				currentPage = emojiPageBase / itemsPerPage;
				Log.e(logTag, "page number:" + currentPage);
			}

			// Example: page 2 gives index 18, so the nine slots show items 18 to 26.
			index = currentPage * itemsPerPage;

			updateScrollEdges();

			// Slot k shows item index + k only if that item exists. Otherwise its frame becomes
			// INVISIBLE, which keeps its space so the grid does not shift. With 20 items, page 2
			// shows items 18 and 19 in slots 0 and 1 and hides slots 2 to 8.
			if (stickerPaths2.size() > index) {

				previewFrame1.setVisibility(View.VISIBLE);

				// The tag holds the path this view was asked to show.
				previewImage2.setTag(stickerPaths2.get(index));

				// index is assigned only once, so the anonymous listeners below can capture it.
				imageLoader.loadImage(stickerPaths2.get(index), previewImage2, new com.pelvavex.photosuit.util.ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						setLoadingIndicator1Visible(true);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// Only a completed load attaches pageClickListener. After a failure or a
						// cancel, this call attaches no listener to the view.
						setLoadingIndicator1Visible(false);
						previewImage2.setOnClickListener(pageClickListener);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						setLoadingIndicator1Visible(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						setLoadingIndicator1Visible(false);
						// Falls back to displayImage for the same view, with the path its tag holds
						// when this callback runs: a page redrawn since the load began has set or
						// cleared the tag, and stickerPaths2 may no longer hold this index.
						imageLoader.displayImage((String) previewImage2.getTag(), previewImage2);
					}

				});

			} else {

				previewFrame1.setVisibility(View.INVISIBLE);
			}

			// Slots 1 to 8 repeat the pattern of slot 0 with offsets 1 to 8 and loading indicators
			// 2 to 9.
			if (stickerPaths2.size() > index + 1) {

				previewFrame2.setVisibility(View.VISIBLE);

				layerImage1.setTag(stickerPaths2.get(index + 1));

				imageLoader.loadImage(stickerPaths2.get(index + 1), layerImage1, new com.pelvavex.photosuit.util.ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						setLoadingIndicator2Visible(true);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setLoadingIndicator2Visible(false);
						layerImage1.setOnClickListener(pageClickListener);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						setLoadingIndicator2Visible(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						setLoadingIndicator2Visible(false);
						imageLoader.displayImage((String) layerImage1.getTag(), layerImage1);
					}

				});

			} else {

				previewFrame2.setVisibility(View.INVISIBLE);
			}

			if (stickerPaths2.size() > index + 2) {

				previewFrame3.setVisibility(View.VISIBLE);

				layerImage2.setTag(stickerPaths2.get(index + 2));

				imageLoader.loadImage(stickerPaths2.get(index + 2), layerImage2, new com.pelvavex.photosuit.util.ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						setLoadingIndicator3Visible(true);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setLoadingIndicator3Visible(false);
						layerImage2.setOnClickListener(pageClickListener);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						setLoadingIndicator3Visible(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						setLoadingIndicator3Visible(false);
						imageLoader.displayImage((String) layerImage2.getTag(), layerImage2);
					}

				});
			} else {

				previewFrame3.setVisibility(View.INVISIBLE);
			}

			if (stickerPaths2.size() > index + 3) {

				previewFrame4.setVisibility(View.VISIBLE);

				layerImage3.setTag(stickerPaths2.get(index + 3));

				imageLoader.loadImage(stickerPaths2.get(index + 3), layerImage3, new com.pelvavex.photosuit.util.ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						setLoadingIndicator4Visible(true);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setLoadingIndicator4Visible(false);
						layerImage3.setOnClickListener(pageClickListener);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						setLoadingIndicator4Visible(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						setLoadingIndicator4Visible(false);
						imageLoader.displayImage((String) layerImage3.getTag(), layerImage3);
					}

				});
			} else {

				previewFrame4.setVisibility(View.INVISIBLE);
			}

			if (stickerPaths2.size() > index + 4) {

				previewFrame5.setVisibility(View.VISIBLE);

				layerImage4.setTag(stickerPaths2.get(index + 4));

				imageLoader.loadImage(stickerPaths2.get(index + 4), layerImage4, new com.pelvavex.photosuit.util.ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						setLoadingIndicator5Visible(true);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setLoadingIndicator5Visible(false);
						layerImage4.setOnClickListener(pageClickListener);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						setLoadingIndicator5Visible(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						setLoadingIndicator5Visible(false);
						imageLoader.displayImage((String) layerImage4.getTag(), layerImage4);
					}

				});
			} else {

				previewFrame5.setVisibility(View.INVISIBLE);
			}

			if (stickerPaths2.size() > index + 5) {

				previewFrame6.setVisibility(View.VISIBLE);

				layerImage5.setTag(stickerPaths2.get(index + 5));

				imageLoader.loadImage(stickerPaths2.get(index + 5), layerImage5, new com.pelvavex.photosuit.util.ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						setLoadingIndicator6Visible(true);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setLoadingIndicator6Visible(false);
						layerImage5.setOnClickListener(pageClickListener);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						setLoadingIndicator6Visible(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						setLoadingIndicator6Visible(false);
						imageLoader.displayImage((String) layerImage5.getTag(), layerImage5);
					}

				});
			} else {

				previewFrame6.setVisibility(View.INVISIBLE);
			}

			if (stickerPaths2.size() > index + 6) {

				previewFrame7.setVisibility(View.VISIBLE);

				layerImage6.setTag(stickerPaths2.get(index + 6));

				imageLoader.loadImage(stickerPaths2.get(index + 6), layerImage6, new com.pelvavex.photosuit.util.ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						setLoadingIndicator7Visible(true);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setLoadingIndicator7Visible(false);
						layerImage6.setOnClickListener(pageClickListener);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						setLoadingIndicator7Visible(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						setLoadingIndicator7Visible(false);
						imageLoader.displayImage((String) layerImage6.getTag(), layerImage6);
					}

				});
			} else {

				previewFrame7.setVisibility(View.INVISIBLE);
			}

			if (stickerPaths2.size() > index + 7) {

				previewFrame8.setVisibility(View.VISIBLE);

				layerImage7.setTag(stickerPaths2.get(index + 7));

				imageLoader.loadImage(stickerPaths2.get(index + 7), layerImage7, new com.pelvavex.photosuit.util.ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						setLoadingIndicator8Visible(true);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setLoadingIndicator8Visible(false);
						layerImage7.setOnClickListener(pageClickListener);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						setLoadingIndicator8Visible(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						setLoadingIndicator8Visible(false);
						imageLoader.displayImage((String) layerImage7.getTag(), layerImage7);
					}

				});
			} else {

				previewFrame8.setVisibility(View.INVISIBLE);
			}

			if (stickerPaths2.size() > index + 8) {

				previewFrame9.setVisibility(View.VISIBLE);

				layerImage8.setTag(stickerPaths2.get(index + 8));

				imageLoader.loadImage(stickerPaths2.get(index + 8), layerImage8, new com.pelvavex.photosuit.util.ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						setLoadingIndicator9Visible(true);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setLoadingIndicator9Visible(false);
						layerImage8.setOnClickListener(pageClickListener);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						setLoadingIndicator9Visible(false);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						setLoadingIndicator9Visible(false);
						imageLoader.displayImage((String) layerImage8.getTag(), layerImage8);
					}

				});
			} else {

				previewFrame9.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * Selects only categorySelected4 and reloads the stickers.
	 *
	 * @param page passed on to changePage after the reset
	 */
	private void selectCategory4(int page) {
		// Every flag is written, so no earlier selection survives. selectCategory4 sets flag 4, and
		// each later mode sets the next flag, up to flag 11 for selectCategory11.
		categorySelected0 = false;
		categorySelected1 = false;
		categorySelected2 = false;
		categorySelected3 = false;
		categorySelected4 = true;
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

		// Called last, so the reload starts with the new flag already in place.
		resetPageAndReload(page);
	}


	/**
	 * unregister receiver
	 */
	private void unregisterStickerReceiver() {
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered. Catching it means a second call, or a call before registration, only
			// prints a stack trace.
			this.unregisterReceiver(stickerFinishReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selects only categorySelected5 and reloads the stickers.
	 *
	 * @param page passed on to changePage after the reset
	 */
	private void selectCategory5(int page) {
		categorySelected0 = false;
		categorySelected1 = false;
		categorySelected2 = false;
		categorySelected3 = false;
		categorySelected4 = false;
		categorySelected5 = true;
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

		resetPageAndReload(page);
	}

	private void dimPreviousButton() {
		// MULTIPLY with #4D4D4D scales each colour channel by 77/255, about 0.30, so the arrow
		// shows at roughly 30% brightness.
		previousImage.setColorFilter(Color.parseColor("#4D4D4D"), android.graphics.PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Selects only categorySelected6 and reloads the stickers.
	 *
	 * @param page passed on to changePage after the reset
	 */
	private void selectCategory6(int page) {
		categorySelected0 = false;
		categorySelected1 = false;
		categorySelected2 = false;
		categorySelected3 = false;
		categorySelected4 = false;
		categorySelected5 = false;
		categorySelected6 = true;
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

		resetPageAndReload(page);
	}

	private void dimNextButton() {
		// Same dimming as the previous arrow: each channel is scaled to about 30%.
		nextImage.setColorFilter(Color.parseColor("#4D4D4D"), android.graphics.PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Selects only categorySelected7 and reloads the stickers.
	 *
	 * @param page passed on to changePage after the reset
	 */
	private void selectCategory7(int page) {
		categorySelected0 = false;
		categorySelected1 = false;
		categorySelected2 = false;
		categorySelected3 = false;
		categorySelected4 = false;
		categorySelected5 = false;
		categorySelected6 = false;
		categorySelected7 = true;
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

		resetPageAndReload(page);
	}

	/**
	 * Selects only categorySelected8 and reloads the stickers.
	 *
	 * @param page passed on to changePage after the reset
	 */
	private void selectCategory8(int page) {
		categorySelected0 = false;
		categorySelected1 = false;
		categorySelected2 = false;
		categorySelected3 = false;
		categorySelected4 = false;
		categorySelected5 = false;
		categorySelected6 = false;
		categorySelected7 = false;
		categorySelected8 = true;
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

		resetPageAndReload(page);
	}

	private void resetPreviousButton() {
		// MULTIPLY with white scales each channel by 1, leaving the icon as drawn; this undoes
		// dimPreviousButton.
		previousImage.setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.MULTIPLY);
	}

	private void resetNextButton() {
		// Undoes dimNextButton the same way, by multiplying by white.
		nextImage.setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Clears the sticker list and page state, then loads the given page.
	 */
	private void resetPageAndReload(int page) {
		// The progress indicator stays on through the whole reset and is hidden only after
		// changePage returns.
		showProgress(true);
		// Both page counters and the list are cleared before onStickersLoaded and changePage run,
		// so nothing from the previous selection is left for them.
		currentPage = 0;
		emojiPageBase = 0;
		stickerPaths2.clear();
		// Both arrows start undimmed for the new selection; any dimming has to come from the calls
		// below.
		resetNextButton();
		resetPreviousButton();

		onStickersLoaded();
		// page is passed through unchanged from the selectCategoryN caller.
		changePage(page);
		showProgress(false);
	}

	/**
	 * Selects only categorySelected9 and reloads the stickers.
	 *
	 * @param page passed on to changePage after the reset
	 */
	private void selectCategory9(int page) {
		categorySelected0 = false;
		categorySelected1 = false;
		categorySelected2 = false;
		categorySelected3 = false;
		categorySelected4 = false;
		categorySelected5 = false;
		categorySelected6 = false;
		categorySelected7 = false;
		categorySelected8 = false;
		categorySelected9 = true;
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

		resetPageAndReload(page);
	}

	/**
	 * Selects only categorySelected10 and reloads the stickers.
	 *
	 * @param page passed on to changePage after the reset
	 */
	private void selectCategory10(int page) {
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
		categorySelected10 = true;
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
		resetPageAndReload(page);
	}

	/**
	 * Selects only categorySelected11 and reloads the stickers.
	 *
	 * @param page passed on to changePage after the reset
	 */
	private void selectCategory11(int page) {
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
		categorySelected11 = true;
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

		resetPageAndReload(page);
	}


    private void selectCategory12(final int v) {
        // Every other flag is cleared before category 12 is set. This keeps the single-selection
        // rule that the if/else chain in selectNextCategory relies on.
        categorySelected0 = categorySelected1 = categorySelected2 = categorySelected3 = categorySelected4 = categorySelected5 = categorySelected6 = categorySelected7 = categorySelected8 = categorySelected9 = categorySelected10 = categorySelected11 = false;
        categorySelected12 = true;
        categorySelected13 = categorySelected14 = categorySelected15 = categorySelected16 = categorySelected17 = categorySelected18 = categorySelected19 = categorySelected20 = categorySelected21 = categorySelected22 = categorySelected23 = categorySelected24 = categorySelected25 = categorySelected26 = categorySelected27 = categorySelected28 = categorySelected29 = categorySelected30 = categorySelected31 = categorySelected32 = categorySelected33 = categorySelected34 = categorySelected35 = categorySelected36 = categorySelected37 = categorySelected38 = categorySelected39 = categorySelected40 = categorySelected41 = categorySelected42 = categorySelected43 = categorySelected44 = categorySelected45 = categorySelected46 = categorySelected47 = categorySelected48 = categorySelected49 = false;
        // The flags are updated first, so resetPageAndReload runs with only category 12 selected.
        resetPageAndReload(v);
    }

    // Moves on to the category after the one that finished loading, or back to the first one.
    public void selectNextCategory() {
        // The flags are checked in ascending order, so if more than one were set only the lowest
        // one would be handled. The selectCategoryN methods keep exactly one flag set.
        if (categorySelected0) {
            Debug.e(logTag, "places_emojis_loaded:");
            // A size above 1 means a key exists at index 1, the category after 0. Each branch
            // compares against its own index plus one; for example, the flag for category 5 checks
            // size() > 6.
            if (categoryKeys.size() > 1) {
                selectCategory1(-2);
                refreshPageDots();
                // Each step resets the dots before passing the next category's page count plus
                // one. For example, a page count of 3 is passed as 4.
                updateLevelIcons(categoryPageCount1 + 1);
            } else {
                // With no later key the chain turns back to selectCategory0 and the page count of
                // category 0. Every branch ends this way when it runs out of keys.
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected1) {
            Debug.e(logTag, "smiley_emojis_loaded:");
            if (categoryKeys.size() > 2) {
                selectCategory2(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount2 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected2) {
            Debug.e(logTag, "objects_emojis_loaded:");
            if (categoryKeys.size() > 3) {
                selectCategory3(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount3 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected3) {
            Debug.e(logTag, "symbols_emojis_loaded:");
            if (categoryKeys.size() > 4) {
                selectCategory4(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount4 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected4) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 5) {
                selectCategory5(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount5 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected5) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 6) {
                selectCategory6(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount6 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected6) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 7) {
                selectCategory7(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount7 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected7) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 8) {
                selectCategory8(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount8 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected8) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 9) {
                selectCategory9(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount9 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected9) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 10) {
                selectCategory10(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount10 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected10) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 11) {
                selectCategory11(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount11 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected11) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 12) {
                selectCategory12(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount12 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected12) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 13) {
                selectCategory13(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount13 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected13) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 14) {
                selectCategory14(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount14 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected14) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 15) {
                selectCategory15(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount15 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected15) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 16) {
                selectCategory16(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount16 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected16) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 17) {
                selectCategory17(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount17 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected17) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 18) {
                selectCategory18(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount18 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected18) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 19) {
                selectCategory19(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount19 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected19) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 20) {
                selectCategory20(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount20 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected20) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 21) {
                selectCategory21(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount21 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected21) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 22) {
                selectCategory22(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount22 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected22) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 23) {
                selectCategory23(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount23 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected23) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 24) {
                selectCategory24(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount24 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected24) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 25) {
                selectCategory25(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount25 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected25) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 26) {
                selectCategory26(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount26 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected26) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 27) {
                selectCategory27(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount27 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected27) {
            Debug.e(logTag, "nature_emojis_loaded:");
            if (categoryKeys.size() > 28) {
                selectCategory28(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount28 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected28) {
            if (categoryKeys.size() > 29) {
                selectCategory29(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount29 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected29) {
            if (categoryKeys.size() > 30) {
                selectCategory30(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount30 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected30) {
            if (categoryKeys.size() > 31) {
                selectCategory31(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount31 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected31) {
            if (categoryKeys.size() > 32) {
                selectCategory32(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount32 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected32) {
            if (categoryKeys.size() > 33) {
                selectCategory33(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount33 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected33) {
            if (categoryKeys.size() > 34) {
                selectCategory34(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount34 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected34) {
            if (categoryKeys.size() > 35) {
                selectCategory35(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount35 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected35) {
            if (categoryKeys.size() > 36) {
                selectCategory36(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount36 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected36) {
            if (categoryKeys.size() > 37) {
                selectCategory37(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount37 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected37) {
            if (categoryKeys.size() > 38) {
                selectCategory38(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount38 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected38) {
            if (categoryKeys.size() > 39) {
                selectCategory39(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount39 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected39) {
            if (categoryKeys.size() > 40) {
                selectCategory40(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount40 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected40) {
            if (categoryKeys.size() > 41) {
                selectCategory41(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount41 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected41) {
            if (categoryKeys.size() > 42) {
                selectCategory42(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount42 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected42) {
            if (categoryKeys.size() > 43) {
                selectCategory43(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount43 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected43) {
            if (categoryKeys.size() > 44) {
                selectCategory44(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount44 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected44) {
            if (categoryKeys.size() > 45) {
                selectCategory45(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount45 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected45) {
            if (categoryKeys.size() > 46) {
                selectCategory46(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount46 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected46) {
            if (categoryKeys.size() > 47) {
                selectCategory47(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount47 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected47) {
            if (categoryKeys.size() > 48) {
                selectCategory48(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount48 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected48) {
            if (categoryKeys.size() > 49) {
                selectCategory49(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount49 + 1);
            } else {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            }
        } else if (categorySelected49) {
            if (categoryKeys.size() > 49) {
                selectCategory0(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount0 + 1);
            } else {
                selectCategory0(-2);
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


    private void selectCategory13(final int v) {
        // Same pattern as selectCategory40, here for category 13. All other flags are cleared in the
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

    private void selectCategory14(final int v) {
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
        if (currentPage == (emojiPageBase / itemsPerPage)) {
            resetPreviousButton();
        }
        // This is not an else branch. When emojiPageBase is below itemsPerPage the last page index
        // is also 0, and on page 0 both buttons are reset in one call.
        if (currentPage == 0) {
            resetNextButton();
        }
    }

    private ImageView headerImage;
    private ImageView footerImage;
    private ImageView overlayImage;
    private ImageView frameImage;
    private ImageView badgeImage;
    private ImageView thumbImage;
    String currentFolder;
    private File stickerDir;
    TextView countText;
    private TextView categoryText11;
    private View containerView;
    private ImageView iconImage;
    private ImageView bannerImage;
    private int selectedIndex = 0;
    private int startIndex = 0;
    private int endIndex = 0;
    private ArrayList<String> availableCategories = new ArrayList<>();

    // Reloads the page of the selected category; for the first category the number of category keys decides which one
    public void selectPreviousCategory() {
        if (categorySelected0) {
            Debug.e(logTag, "smiley_emojis_loaded:");
            // The first category alone picks its page from categoryKeys.size(), and the first test
            // that holds wins, so the tests must stay in descending order. A size of n from 2 to
            // 49 reaches the branch that reads categoryPageCount(n-1). For example, 12 keys fail
            // every test down to "> 11", run selectCategory11 and use categoryPageCount11. A size of
            // 50 or more always uses categoryPageCount49, and a size of 0 or 1 falls through to
            // the final else with categoryPageCount0.
            if (categoryKeys.size() > 49) {
                // Every mode call in this method passes the same -3, whichever category or branch
                // is taken.
                selectCategory49(-3);
                refreshPageDots();
                // updateLevelIcons gets the page count plus one, while updateDots gets the count
                // itself. With categoryPageCount49 = 4, icons receive 5 and dots receive 4. Both
                // values are read after the mode call and refreshPageDots, so any change those
                // calls make to the count is picked up here.
                updateLevelIcons(this.categoryPageCount49 + 1);
                updateDots(this.categoryPageCount49);
            } else if (categoryKeys.size() > 48) {
                selectCategory48(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount48 + 1);
                updateDots(this.categoryPageCount48);
            } else if (categoryKeys.size() > 47) {
                selectCategory47(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount47 + 1);
                updateDots(this.categoryPageCount47);
            } else if (categoryKeys.size() > 46) {
                selectCategory46(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount46 + 1);
                updateDots(this.categoryPageCount46);
            } else if (categoryKeys.size() > 45) {
                selectCategory45(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount45 + 1);
                updateDots(this.categoryPageCount45);
            } else if (categoryKeys.size() > 44) {
                selectCategory44(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount44 + 1);
                updateDots(this.categoryPageCount44);
            } else if (categoryKeys.size() > 43) {
                selectCategory43(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount43 + 1);
                updateDots(this.categoryPageCount43);
            } else if (categoryKeys.size() > 42) {
                selectCategory42(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount42 + 1);
                updateDots(this.categoryPageCount42);
            } else if (categoryKeys.size() > 41) {
                selectCategory41(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount41 + 1);
                updateDots(this.categoryPageCount41);
            } else if (categoryKeys.size() > 40) {
                selectCategory40(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount40 + 1);
                updateDots(this.categoryPageCount40);
            } else if (categoryKeys.size() > 39) {
                selectCategory39(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount39 + 1);
                updateDots(this.categoryPageCount39);
            } else if (categoryKeys.size() > 38) {
                selectCategory38(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount38 + 1);
                updateDots(this.categoryPageCount38);
            } else if (categoryKeys.size() > 37) {
                selectCategory37(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount37 + 1);
                updateDots(this.categoryPageCount37);
            } else if (categoryKeys.size() > 36) {
                selectCategory36(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount36 + 1);
                updateDots(this.categoryPageCount36);
            } else if (categoryKeys.size() > 35) {
                selectCategory35(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount35 + 1);
                updateDots(this.categoryPageCount35);
            } else if (categoryKeys.size() > 34) {
                selectCategory34(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount34 + 1);
                updateDots(this.categoryPageCount34);
            } else if (categoryKeys.size() > 33) {
                selectCategory33(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount33 + 1);
                updateDots(this.categoryPageCount33);
            } else if (categoryKeys.size() > 32) {
                selectCategory32(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount32 + 1);
                updateDots(this.categoryPageCount32);
            } else if (categoryKeys.size() > 31) {
                selectCategory31(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount31 + 1);
                updateDots(this.categoryPageCount31);
            } else if (categoryKeys.size() > 30) {
                selectCategory30(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount30 + 1);
                updateDots(this.categoryPageCount30);
            } else if (categoryKeys.size() > 29) {
                selectCategory29(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount29 + 1);
                updateDots(this.categoryPageCount29);
            } else if (categoryKeys.size() > 28) {
                selectCategory28(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount28 + 1);
                updateDots(this.categoryPageCount28);
            } else if (categoryKeys.size() > 27) {
                selectCategory27(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount27 + 1);
                updateDots(this.categoryPageCount27);
            } else if (categoryKeys.size() > 26) {
                selectCategory26(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount26 + 1);
                updateDots(this.categoryPageCount26);
            } else if (categoryKeys.size() > 25) {
                selectCategory25(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount25 + 1);
                updateDots(this.categoryPageCount25);
            } else if (categoryKeys.size() > 24) {
                selectCategory24(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount24 + 1);
                updateDots(this.categoryPageCount24);
            } else if (categoryKeys.size() > 23) {
                selectCategory23(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount23 + 1);
                updateDots(this.categoryPageCount23);
            } else if (categoryKeys.size() > 22) {
                selectCategory22(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount22 + 1);
                updateDots(this.categoryPageCount22);
            } else if (categoryKeys.size() > 21) {
                selectCategory21(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount21 + 1);
                updateDots(this.categoryPageCount21);
            } else if (categoryKeys.size() > 20) {
                selectCategory20(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount20 + 1);
                updateDots(this.categoryPageCount20);
            } else if (categoryKeys.size() > 19) {
                selectCategory19(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount19 + 1);
                updateDots(this.categoryPageCount19);
            } else if (categoryKeys.size() > 18) {
                selectCategory18(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount18 + 1);
                updateDots(this.categoryPageCount18);
            } else if (categoryKeys.size() > 17) {
                selectCategory17(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount17 + 1);
                updateDots(this.categoryPageCount17);
            } else if (categoryKeys.size() > 16) {
                selectCategory16(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount16 + 1);
                updateDots(this.categoryPageCount16);
            } else if (categoryKeys.size() > 15) {
                selectCategory15(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount15 + 1);
                updateDots(this.categoryPageCount15);
            } else if (categoryKeys.size() > 14) {
                selectCategory14(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount14 + 1);
                updateDots(this.categoryPageCount14);
            } else if (categoryKeys.size() > 13) {
                selectCategory13(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount13 + 1);
                updateDots(this.categoryPageCount13);
            } else if (categoryKeys.size() > 12) {
                selectCategory12(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount12 + 1);
                updateDots(this.categoryPageCount12);
            } else if (categoryKeys.size() > 11) {
                selectCategory11(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount11 + 1);
                updateDots(this.categoryPageCount11);
            } else if (categoryKeys.size() > 10) {
                selectCategory10(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount10 + 1);
                updateDots(this.categoryPageCount10);
            } else if (categoryKeys.size() > 9) {
                selectCategory9(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount9 + 1);
                updateDots(this.categoryPageCount9);
            } else if (categoryKeys.size() > 8) {
                selectCategory8(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount8 + 1);
                updateDots(this.categoryPageCount8);
            } else if (categoryKeys.size() > 7) {
                selectCategory7(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount7 + 1);
                updateDots(this.categoryPageCount7);
            } else if (categoryKeys.size() > 6) {
                selectCategory6(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount6 + 1);
                updateDots(this.categoryPageCount6);
            } else if (categoryKeys.size() > 5) {
                selectCategory5(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount5 + 1);
                updateDots(this.categoryPageCount5);
            } else if (categoryKeys.size() > 4) {
                selectCategory4(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount4 + 1);
                updateDots(this.categoryPageCount4);
            } else if (categoryKeys.size() > 3) {
                selectCategory3(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount3 + 1);
                updateDots(this.categoryPageCount3);
            } else if (categoryKeys.size() > 2) {
                selectCategory2(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount2 + 1);
                updateDots(this.categoryPageCount2);
            } else if (categoryKeys.size() > 1) {
                selectCategory1(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount1 + 1);
                updateDots(this.categoryPageCount1);
            } else {
                selectCategory0(-3);
                refreshPageDots();
                updateLevelIcons(this.categoryPageCount0 + 1);
                updateDots(this.categoryPageCount0);
            }
        } else if (categorySelected1) {
            // The logged label is only a log tag. Several branches share the same label, so it
            // does not identify which category ran.
            Debug.e(logTag, "objects_emojis_loaded:");
            selectCategory0(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount0 + 1);
            updateDots(this.categoryPageCount0);
        } else if (categorySelected2) {
            Debug.e(logTag, "places_emojis_loaded:");
            selectCategory1(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount1 + 1);
            updateDots(this.categoryPageCount1);
        } else if (categorySelected3) {
            Debug.e(logTag, "symbols_emojis_loaded:");
            selectCategory2(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount2 + 1);
            updateDots(this.categoryPageCount2);
        } else if (categorySelected4) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory3(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount3 + 1);
            updateDots(this.categoryPageCount3);
        } else if (categorySelected5) {
            Debug.e(logTag, "objects_emojis_loaded:");
            selectCategory4(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount4 + 1);
            updateDots(this.categoryPageCount4);
        } else if (categorySelected6) {
            Debug.e(logTag, "places_emojis_loaded:");
            selectCategory5(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount5 + 1);
            updateDots(this.categoryPageCount5);
        } else if (categorySelected7) {
            Debug.e(logTag, "symbols_emojis_loaded:");
            selectCategory6(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount6 + 1);
            updateDots(this.categoryPageCount6);
        } else if (categorySelected8) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory7(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount7 + 1);
            updateDots(this.categoryPageCount7);
        } else if (categorySelected9) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory8(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount8 + 1);
            updateDots(this.categoryPageCount8);
        } else if (categorySelected10) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory9(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount9 + 1);
            updateDots(this.categoryPageCount9);
        } else if (categorySelected11) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory10(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount10 + 1);
            updateDots(this.categoryPageCount10);
        } else if (categorySelected12) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory11(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount11 + 1);
            updateDots(this.categoryPageCount11);
        } else if (categorySelected13) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory12(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount12 + 1);
            updateDots(this.categoryPageCount12);
        } else if (categorySelected14) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory13(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount13 + 1);
            updateDots(this.categoryPageCount13);
        } else if (categorySelected15) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory14(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount14 + 1);
            updateDots(this.categoryPageCount14);
        } else if (categorySelected16) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory15(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount15 + 1);
            updateDots(this.categoryPageCount15);
        } else if (categorySelected17) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory16(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount16 + 1);
            updateDots(this.categoryPageCount16);
        } else if (categorySelected18) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory17(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount17 + 1);
            updateDots(this.categoryPageCount17);
        } else if (categorySelected19) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory18(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount18 + 1);
            updateDots(this.categoryPageCount18);
        } else if (categorySelected20) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory19(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount19 + 1);
            updateDots(this.categoryPageCount19);
        } else if (categorySelected21) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory20(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount20 + 1);
            updateDots(this.categoryPageCount20);
        } else if (categorySelected22) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory21(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount21 + 1);
            updateDots(this.categoryPageCount21);
        } else if (categorySelected23) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory22(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount22 + 1);
            updateDots(this.categoryPageCount22);
        } else if (categorySelected24) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory23(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount23 + 1);
            updateDots(this.categoryPageCount23);
        } else if (categorySelected25) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory24(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount24 + 1);
            updateDots(this.categoryPageCount24);
        } else if (categorySelected26) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory25(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount25 + 1);
            updateDots(this.categoryPageCount25);
        } else if (categorySelected27) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory26(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount26 + 1);
            updateDots(this.categoryPageCount26);
        } else if (categorySelected28) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory27(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount27 + 1);
            updateDots(this.categoryPageCount27);
        } else if (categorySelected29) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory28(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount28 + 1);
            updateDots(this.categoryPageCount28);
        } else if (categorySelected30) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory29(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount29 + 1);
            updateDots(this.categoryPageCount29);
        } else if (categorySelected31) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory30(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount30 + 1);
            updateDots(this.categoryPageCount30);
        } else if (categorySelected32) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory31(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount31 + 1);
            updateDots(this.categoryPageCount31);
        } else if (categorySelected33) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory32(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount32 + 1);
            updateDots(this.categoryPageCount32);
        } else if (categorySelected34) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory33(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount33 + 1);
            updateDots(this.categoryPageCount33);
        } else if (categorySelected35) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory34(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount34 + 1);
            updateDots(this.categoryPageCount34);
        } else if (categorySelected36) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory35(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount35 + 1);
            updateDots(this.categoryPageCount35);
        } else if (categorySelected37) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory36(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount36 + 1);
            updateDots(this.categoryPageCount36);
        } else if (categorySelected38) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory37(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount37 + 1);
            updateDots(this.categoryPageCount37);
        } else if (categorySelected39) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory38(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount38 + 1);
            updateDots(this.categoryPageCount38);
        } else if (categorySelected40) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory39(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount39 + 1);
            updateDots(this.categoryPageCount39);
        } else if (categorySelected41) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory40(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount40 + 1);
            updateDots(this.categoryPageCount40);
        } else if (categorySelected42) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory41(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount41 + 1);
            updateDots(this.categoryPageCount41);
        } else if (categorySelected43) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory42(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount42 + 1);
            updateDots(this.categoryPageCount42);
        } else if (categorySelected44) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory43(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount43 + 1);
            updateDots(this.categoryPageCount43);
        } else if (categorySelected45) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory44(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount44 + 1);
            updateDots(this.categoryPageCount44);
        } else if (categorySelected46) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory45(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount45 + 1);
            updateDots(this.categoryPageCount45);
        } else if (categorySelected47) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory46(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount46 + 1);
            updateDots(this.categoryPageCount46);
        } else if (categorySelected48) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory47(-3);
            refreshPageDots();
            updateLevelIcons(this.categoryPageCount47 + 1);
            updateDots(this.categoryPageCount47);
        } else if (categorySelected49) {
            Debug.e(logTag, "nature_emojis_loaded:");
            selectCategory48(-3);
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

        imageLoader.clearMemoryCache();

        imageLoader.clearDiskCache();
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

	/**
	 * Replaced by the categoryKeys entry of the selected index before every filter call.
	 */
	private String CATEGORY_KEY = "love";
	/**
	 * Page count per category, written from the list size only when that category is the one
	 * handled. Until then it keeps the default 0.
	 *
	 * Page counts are numbered from 0, while categoryFrame, categoryImage, categoryText and
	 * categoryIndicator are numbered from 1. categoryFrameN pairs with categoryPageCount(N-1).
	 *
	 * Each page count pairs by index with the flag of the same number. selectNextCategory reads the
	 * count of the category it is moving to, not the one that just finished.
	 *
	 * categoryPageCount0 through categoryPageCount49 are read by selectPreviousCategory. The value for
	 * the chosen category is passed to updateDots as is and to updateLevelIcons plus one.
	 */
	private int categoryPageCount0;
	private int categoryPageCount1;
	private int categoryPageCount2;
	private int categoryPageCount3;
	private int categoryPageCount4;
	private int categoryPageCount5;
	private int categoryPageCount6;
	private int categoryPageCount7;
	private int categoryPageCount8;
	private int categoryPageCount9;
	private int categoryPageCount10;
	private int categoryPageCount11;
	private int categoryPageCount12;
	private int categoryPageCount13;
	private int categoryPageCount14;
	private int categoryPageCount15;
	private int categoryPageCount16;
	private int categoryPageCount17;
	private int categoryPageCount18;
	private int categoryPageCount19;
	private int categoryPageCount20;
	private int categoryPageCount21;
	private int categoryPageCount22;
	private int categoryPageCount23;
	private int categoryPageCount24;
	private int categoryPageCount25;
	private int categoryPageCount26;
	private int categoryPageCount27;
	private int categoryPageCount28;
	private int categoryPageCount29;
	private int categoryPageCount30;
	private int categoryPageCount31;
	private int categoryPageCount32;
	private int categoryPageCount33;
	private int categoryPageCount34;
	private int categoryPageCount35;
	private int categoryPageCount36;
	private int categoryPageCount37;
	private int categoryPageCount38;
	private int categoryPageCount39;
	private int categoryPageCount40;
	private int categoryPageCount41;
	private int categoryPageCount42;
	private int categoryPageCount43;
	private int categoryPageCount44;
	private int categoryPageCount45;
	private int categoryPageCount46;
	private int categoryPageCount47;
	private int categoryPageCount48;
	private int categoryPageCount49;

	/**
	 * Moves the sticker grid by one step and redraws it. page is a step, not a page number: 1
	 * moves forward one page, -1 moves back one, 0 returns to the first page, and any other value
	 * keeps currentPage and only redraws. The same step value is passed on unchanged to
	 * loadPageThumbnails and computeMatchLists. Every exception is caught and printed, so a
	 * failure can leave the views cleared, currentPage already moved and the list partly filled.
	 */
	public void changePage(int page) {
		try{
			// Views are cleared before anything else, so every path leaves the content area empty
			// until one of the loads below runs. That includes a path that adds nothing and finds
			// an empty list.
			clearViews();
			if(page==1){
				// There is no upper bound here. Moving past the last full page makes the threshold
				// below exceed the list size, so the call falls through to the stored-size check
				// and filtering.
				currentPage++;
			}else if(page==-1){
				// There is no lower bound here either. Stepping back from page 0 gives -1, and the
				// threshold check below then passes for any list size.
				currentPage--;
			}else if(page==0){
				// Resetting to page 0 makes the threshold 9. Any list with at least 9 paths is
				// then drawn without filtering again.
				currentPage = 0;
			}
			// The page is drawn directly only when the list can fill it completely. With 9 items
			// per page, page 2 needs at least 2 * 9 + 9 = 27 paths, and page 0 needs 9. A partly
			// filled last page falls through to the checks below. currentPage has no lower bound
			// here: at -1 the threshold is -9 + 9 = 0, so this branch is taken even for an empty
			// list.
			if (stickerPaths2.size() >= ((currentPage * itemsPerPage) + itemsPerPage)) {
				loadPageThumbnails(page);
			} else {
				// A zero stored size never counts, so an empty list always goes on to filtering. A
				// non-zero stored size equal to the current size means the last filtering pass
				// produced exactly this list, so the partly filled page is loaded as it is.
				if (emojiPageBase != 0 && emojiPageBase == stickerPaths2.size()) {
					loadPageThumbnails(page);
				}else {
					// The flags are tested in index order and only the first true one is handled,
					// so when several are set the lowest index wins. When none is set, no
					// filtering happens, but the size is still stored below and thumbnails load if
					// the list is not empty.
					if (categorySelected0) {
							// Category 0 is handled only when both categoryKeys and categoryTitles
							// have at least one entry. Otherwise nothing is filtered or added, and
							// the method goes straight on to store the size and update the
							// indicator. categoryTitles is only size-checked in this method and
							// never read.
							if (categoryKeys.size() > 0 && categoryTitles.size() > 0) {
								// The key of the selected index replaces CATEGORY_KEY before any
								// filtering. The field's starting value therefore matters only to
								// code that reads it before the first filtering pass.
								CATEGORY_KEY = categoryKeys.get(0);
								// The tile index and the key index are the same number, so this
								// method pairs tile i with categoryKeys entry i.
								selectTile(0);
								// Each pass filters a fresh array copy of every sticker name, not
								// the current contents of stickerPaths2. The result replaces the
								// stored array for category 0 even when it is empty.
								categoryResults0 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								// Only a non-null, zero-length result takes this path. It hands
								// the original page step to computeMatchLists, and nothing is
								// added to stickerPaths2 here. Any other result goes to the append
								// branch.
								if (categoryResults0!=null && categoryResults0.length == 0) {
									computeMatchLists(page);
								} else {
									// The results are appended to whatever stickerPaths2 already
									// holds. Nothing in this method clears the list, so earlier
									// entries stay. A path added on more than one pass appears
									// more than once, and the sort keeps every copy.
									Collections.addAll(stickerPaths2, categoryResults0);
									// Every null entry is dropped before sorting, because the
									// comparator below calls compareToIgnoreCase on both arguments
									// and would throw on a null. That exception would land in the
									// catch at the end, leaving the list unsorted.
									stickerPaths2.removeAll(Collections.singleton(null));
									// Paths are compared ignoring case, so "Cat" and "cat" count
									// as equal. Collections.sort is stable, so such entries keep
									// the order in which they were added. The whole list is
									// re-sorted, including entries added on earlier passes.
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected1) {
							// Reached only when categorySelected0 is false. Index 1 needs at least
							// two keys and two titles, and otherwise follows the same steps as
							// category 0.
							if (categoryKeys.size() > 1 && categoryTitles.size() > 1) {
								CATEGORY_KEY = categoryKeys.get(1);
								selectTile(1);
								categoryResults1 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults1!=null && categoryResults1.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults1);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected2) {
							// Reached only when flags 0 and 1 are false. Index 2 needs at least
							// three keys and three titles before anything is filtered.
							if (categoryKeys.size() > 2 && categoryTitles.size() > 2) {
								CATEGORY_KEY = categoryKeys.get(2);
								selectTile(2);
								categoryResults2 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults2!=null && categoryResults2.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults2);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected3) {
							if (categoryKeys.size() > 3 && categoryTitles.size() > 3) {
								CATEGORY_KEY = categoryKeys.get(3);
								selectTile(3);
								categoryResults3 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults3!=null && categoryResults3.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults3);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected4) {
							if (categoryKeys.size() > 4 && categoryTitles.size() > 4) {
								CATEGORY_KEY = categoryKeys.get(4);
								selectTile(4);
								categoryResults4 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults4!=null &&categoryResults4.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults4);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected5) {
							if (categoryKeys.size() > 5 && categoryTitles.size() > 5) {
								CATEGORY_KEY = categoryKeys.get(5);
								selectTile(5);
								categoryResults5 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults5!=null && categoryResults5.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults5);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected6) {
							if (categoryKeys.size() > 6 && categoryTitles.size() > 6) {
								CATEGORY_KEY = categoryKeys.get(6);
								selectTile(6);
								categoryResults6 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults6!=null &&categoryResults6.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults6);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected7) {
							if (categoryKeys.size() > 7 && categoryTitles.size() > 7) {
								CATEGORY_KEY = categoryKeys.get(7);
								selectTile(7);
								categoryResults7 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults7!=null &&categoryResults7.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults7);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected8) {
							if (categoryKeys.size() > 8 && categoryTitles.size() > 8) {
								CATEGORY_KEY = categoryKeys.get(8);
								selectTile(8);
								categoryResults8 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults8!=null &&categoryResults8.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults8);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected9) {
							if (categoryKeys.size() > 9 && categoryTitles.size() > 9) {
								CATEGORY_KEY = categoryKeys.get(9);
								selectTile(9);
								categoryResults9 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults9!=null &&categoryResults9.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults9);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected10) {
							if (categoryKeys.size() > 10 && categoryTitles.size() > 10) {
								CATEGORY_KEY = categoryKeys.get(10);
								selectTile(10);
								categoryResults10 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults10!=null &&categoryResults10.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults10);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected11) {
							if (categoryKeys.size() > 11 && categoryTitles.size() > 11) {
								CATEGORY_KEY = categoryKeys.get(11);
								selectTile(11);
								categoryResults11 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults11!=null &&categoryResults11.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults11);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected12) {
							if (categoryKeys.size() > 12 && categoryTitles.size() > 12) {
								CATEGORY_KEY = categoryKeys.get(12);
								selectTile(12);
								categoryResults12 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults12!=null &&categoryResults12.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults12);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected13) {
							if (categoryKeys.size() > 13 && categoryTitles.size() > 13) {
								CATEGORY_KEY = categoryKeys.get(13);
								selectTile(13);
								categoryResults13 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults13!=null &&categoryResults13.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults13);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected14) {
							if (categoryKeys.size() > 14 && categoryTitles.size() > 14) {
								CATEGORY_KEY = categoryKeys.get(14);
								selectTile(14);
								categoryResults14 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults14!=null &&categoryResults14.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults14);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected15) {
							if (categoryKeys.size() > 15 && categoryTitles.size() > 15) {
								CATEGORY_KEY = categoryKeys.get(15);
								selectTile(15);
								categoryResults15 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults15!=null &&categoryResults15.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults15);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected16) {
							if (categoryKeys.size() > 16 && categoryTitles.size() > 16) {
								CATEGORY_KEY = categoryKeys.get(16);
								selectTile(16);
								categoryResults16 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults16!=null &&categoryResults16.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults16);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected17) {
							if (categoryKeys.size() > 17 && categoryTitles.size() > 17) {
								CATEGORY_KEY = categoryKeys.get(17);
								selectTile(17);
								categoryResults17 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults17!=null &&categoryResults17.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults17);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected18) {
							if (categoryKeys.size() > 18 && categoryTitles.size() > 18) {
								CATEGORY_KEY = categoryKeys.get(18);
								selectTile(18);
								categoryResults18 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults18!=null &&categoryResults18.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults18);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected19) {
							if (categoryKeys.size() > 19 && categoryTitles.size() > 19) {
								CATEGORY_KEY = categoryKeys.get(19);
								selectTile(19);
								categoryResults19 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults19!=null &&categoryResults19.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults19);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									   }
									});
								}
							}
						} else if (categorySelected20) {
							// Same steps as the other categories, despite the different
							// indentation. Index 20 needs at least twenty-one keys and twenty-one
							// titles.
							if (categoryKeys.size() > 20 && categoryTitles.size() > 20) {
						        	CATEGORY_KEY = categoryKeys.get(20);
						        	selectTile(20);
						        	categoryResults20 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
							if (categoryResults20!=null &&categoryResults20.length == 0) {
								computeMatchLists(page);
							} else {
									Collections.addAll(stickerPaths2, categoryResults20);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
									@Override
									public int compare(String string1, String string2) {
										return string1.compareToIgnoreCase(string2);
									}
								   });
								}
							}
						} else if (categorySelected21) {
							if (categoryKeys.size() > 21 && categoryTitles.size() > 21) {
								CATEGORY_KEY = categoryKeys.get(21);
								selectTile(21);
								categoryResults21 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults21!=null &&categoryResults21.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults21);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected22) {
							if (categoryKeys.size() > 22 && categoryTitles.size() > 22) {
								CATEGORY_KEY = categoryKeys.get(22);
								selectTile(22);
								categoryResults22 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults22!=null &&categoryResults22.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults22);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected23) {
							if (categoryKeys.size() > 23 && categoryTitles.size() > 23) {
								CATEGORY_KEY = categoryKeys.get(23);
								selectTile(23);
								categoryResults23 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults23!=null &&categoryResults23.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults23);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected24) {
							if (categoryKeys.size() > 24 && categoryTitles.size() > 24) {
								CATEGORY_KEY = categoryKeys.get(24);
								selectTile(24);
								categoryResults24 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults24!=null &&categoryResults24.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults24);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected25) {
							if (categoryKeys.size() > 25 && categoryTitles.size() > 25) {
								CATEGORY_KEY = categoryKeys.get(25);
								selectTile(25);
								categoryResults25 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults25!=null &&categoryResults25.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults25);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected26) {
							if (categoryKeys.size() > 26 && categoryTitles.size() > 26) {
								CATEGORY_KEY = categoryKeys.get(26);
								selectTile(26);
								categoryResults26 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults26!=null &&categoryResults26.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults26);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected27) {
							if (categoryKeys.size() > 27 && categoryTitles.size() > 27) {
								CATEGORY_KEY = categoryKeys.get(27);
								selectTile(27);
								categoryResults27 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults27!=null &&categoryResults27.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults27);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected28) {
							if (categoryKeys.size() > 28 && categoryTitles.size() > 28) {
								CATEGORY_KEY = categoryKeys.get(28);
								selectTile(28);
								categoryResults28 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults28!=null &&categoryResults28.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults28);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected29) {
							if (categoryKeys.size() > 29 && categoryTitles.size() > 29) {
								CATEGORY_KEY = categoryKeys.get(29);
								selectTile(29);
								categoryResults29 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults29!=null &&categoryResults29.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults29);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected30) {
							if (categoryKeys.size() > 30 && categoryTitles.size() > 30) {
								CATEGORY_KEY = categoryKeys.get(30);
								selectTile(30);
								categoryResults30 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults30!=null &&categoryResults30.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults30);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected31) {
							if (categoryKeys.size() > 31 && categoryTitles.size() > 31) {
								CATEGORY_KEY = categoryKeys.get(31);
								selectTile(31);
								categoryResults31 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults31!=null &&categoryResults31.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults31);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									 	}
									});
								}
							}
						} else if (categorySelected32) {
							if (categoryKeys.size() > 32 && categoryTitles.size() > 32) {
								CATEGORY_KEY = categoryKeys.get(32);
								selectTile(32);
								categoryResults32 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults32!=null &&categoryResults32.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults32);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										 }
									});
								}
							}
						} else if (categorySelected33) {
							if (categoryKeys.size() > 33 && categoryTitles.size() > 33) {
								CATEGORY_KEY = categoryKeys.get(33);
								selectTile(33);
								categoryResults33 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults33!=null &&categoryResults33.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults33);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected34) {
							if (categoryKeys.size() > 34 && categoryTitles.size() > 34) {
								CATEGORY_KEY = categoryKeys.get(34);
								selectTile(34);
								categoryResults34 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults34!=null &&categoryResults34.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults34);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected35) {
							if (categoryKeys.size() > 35 && categoryTitles.size() > 35) {
								CATEGORY_KEY = categoryKeys.get(35);
								selectTile(35);
								categoryResults35 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults35!=null &&categoryResults35.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults35);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected36) {
							if (categoryKeys.size() > 36 && categoryTitles.size() > 36) {
								CATEGORY_KEY = categoryKeys.get(36);
								selectTile(36);
								categoryResults36 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults36!=null &&categoryResults36.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults36);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										 }
									});
								}
							}
						} else if (categorySelected37) {
							if (categoryKeys.size() > 37 && categoryTitles.size() > 37) {
								CATEGORY_KEY = categoryKeys.get(37);
								selectTile(37);
								categoryResults37 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults37!=null &&categoryResults37.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults37);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected38) {
							if (categoryKeys.size() > 38 && categoryTitles.size() > 38) {
								CATEGORY_KEY = categoryKeys.get(38);
								selectTile(38);
								categoryResults38 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults38!=null &&categoryResults38.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults38);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected39) {
							if (categoryKeys.size() > 39 && categoryTitles.size() > 39) {
								CATEGORY_KEY = categoryKeys.get(39);
								selectTile(39);
								categoryResults39 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults39!=null &&categoryResults39.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults39);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected40) {
							if (categoryKeys.size() > 40 && categoryTitles.size() > 40) {
								CATEGORY_KEY = categoryKeys.get(40);
								selectTile(40);
								categoryResults40 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults40!=null &&categoryResults40.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults40);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected41) {
							if (categoryKeys.size() > 41 && categoryTitles.size() > 41) {
								CATEGORY_KEY = categoryKeys.get(41);
								selectTile(41);
								categoryResults41 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults41!=null &&categoryResults41.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults41);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected42) {
							if (categoryKeys.size() > 42 && categoryTitles.size() > 42) {
								CATEGORY_KEY = categoryKeys.get(42);
							 	selectTile(42);
								categoryResults42 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults42!=null &&categoryResults42.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults42);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected43) {
							if (categoryKeys.size() > 43 && categoryTitles.size() > 43) {
								CATEGORY_KEY = categoryKeys.get(43);
								selectTile(43);
							 	categoryResults43 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults43!=null &&categoryResults43.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults43);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected44) {
							if (categoryKeys.size() > 44 && categoryTitles.size() > 44) {
								CATEGORY_KEY = categoryKeys.get(44);
							 	selectTile(44);
								categoryResults44 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults44!=null &&categoryResults44.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults44);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									 	}
									});
								}
							}
						} else if (categorySelected45) {
							if (categoryKeys.size() > 45 && categoryTitles.size() > 45) {
								CATEGORY_KEY = categoryKeys.get(45);
								selectTile(45);
								categoryResults45 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults45!=null &&categoryResults45.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults45);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected46) {
							if (categoryKeys.size() > 46 && categoryTitles.size() > 46) {
								CATEGORY_KEY = categoryKeys.get(46);
								selectTile(46);
								categoryResults46 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults46!=null &&categoryResults46.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults46);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected47) {
							if (categoryKeys.size() > 47 && categoryTitles.size() > 47) {
								CATEGORY_KEY = categoryKeys.get(47);
								selectTile(47);
								categoryResults47 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults47!=null &&categoryResults47.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults47);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									 	}
									});
								}
							}
						} else if (categorySelected48) {
							if (categoryKeys.size() > 48 && categoryTitles.size() > 48) {
								CATEGORY_KEY = categoryKeys.get(48);
								selectTile(48);
								categoryResults48 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults48!=null &&categoryResults48.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults48);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									 	}
									});
								}
							}
						} else if (categorySelected49) {
							// This is the highest index handled. With fewer than fifty keys or
							// fifty titles, selecting category 49 filters nothing, though the size
							// is still stored and the indicator still updates.
							if (categoryKeys.size() > 49 && categoryTitles.size() > 49) {
								CATEGORY_KEY = categoryKeys.get(49);
								selectTile(49);
								categoryResults49 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults49!=null &&categoryResults49.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults49);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						}

						// emojiPageBase is set to the current list size here, so the check on the
						// next line compares the value with itself. It passes only when the list
						// is not empty. On a later call, the branch at the top uses this stored
						// size to tell that the list has not changed since this pass, and then
						// loads the page without filtering again.
						emojiPageBase = stickerPaths2.size();
						// Right after the assignment above, the two values are always equal.
						// Thumbnails therefore load here only when stickerPaths2 holds at least
						// one path, whether or not a category was handled.
						if (emojiPageBase != 0 && emojiPageBase == stickerPaths2.size()) {
							loadPageThumbnails(page);
						}
							// Store the page count of the selected category and update the indicator
					if (categorySelected0) {
						// Integer division counts only full pages, and the indicator gets one
						// more. With 20 paths, 20 / 9 = 2, so updateLevelIcons receives 3. With 18
						// paths the count is also 2 and the indicator also gets 3. An empty list
						// gives 0 and 1.
						categoryPageCount0 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount0 + 1);
					} else if (categorySelected1) {
						// Same rule as category 0: the stored count is the number of full pages,
						// and the indicator gets one more. For example, 9 paths give 1 and 2.
						categoryPageCount1 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount1 + 1);
					} else if (categorySelected2) {
						categoryPageCount2 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount2 + 1);
					} else if (categorySelected3) {
						categoryPageCount3 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount3 + 1);
					} else if (categorySelected4) {
						categoryPageCount4 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount4 + 1);
					} else if (categorySelected5) {
						categoryPageCount5 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount5 + 1);
					} else if (categorySelected6) {
						categoryPageCount6 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount6 + 1);
					} else if (categorySelected7) {
						categoryPageCount7 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount7 + 1);
					} else if (categorySelected8) {
						categoryPageCount8 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount8 + 1);
					} else if (categorySelected9) {
						categoryPageCount9 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount9 + 1);
					} else if (categorySelected10) {
						categoryPageCount10 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount10 + 1);
					} else if (categorySelected11) {
						categoryPageCount11 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount11 + 1);
					} else if (categorySelected12) {
						categoryPageCount12 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount12 + 1);
					} else if (categorySelected13) {
						categoryPageCount13 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount13 + 1);
					} else if (categorySelected14) {
						categoryPageCount14 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount14 + 1);
					} else if (categorySelected15) {
						categoryPageCount15 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount15 + 1);
					} else if (categorySelected16) {
						categoryPageCount16 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount16 + 1);
					} else if (categorySelected17) {
						categoryPageCount17 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount17 + 1);
					} else if (categorySelected18) {
						categoryPageCount18 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount18 + 1);
					} else if (categorySelected19) {
						categoryPageCount19 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount19 + 1);
					} else if (categorySelected20) {
						categoryPageCount20 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount20 + 1);
					} else if (categorySelected21) {
						categoryPageCount21 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount21 + 1);
					} else if (categorySelected22) {
						categoryPageCount22 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount22 + 1);
					} else if (categorySelected23) {
						categoryPageCount23 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount23 + 1);
					} else if (categorySelected24) {
						categoryPageCount24 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount24 + 1);
					} else if (categorySelected25) {
						categoryPageCount25 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount25 + 1);
					} else if (categorySelected26) {
						categoryPageCount26 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount26 + 1);
					} else if (categorySelected27) {
						categoryPageCount27 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount27 + 1);
					} else if (categorySelected28) {
						categoryPageCount28 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount28 + 1);
					} else if (categorySelected29) {
						categoryPageCount29 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount29 + 1);
					} else if (categorySelected30) {
						categoryPageCount30 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount30 + 1);
					} else if (categorySelected31) {
						categoryPageCount31 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount31 + 1);
					} else if (categorySelected32) {
						categoryPageCount32 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount32 + 1);
					}  else if (categorySelected33) {
						categoryPageCount33 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount33 + 1);
					}  else if (categorySelected34) {
						categoryPageCount34 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount34 + 1);
					}  else if (categorySelected35) {
						categoryPageCount35 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount35 + 1);
					}  else if (categorySelected36) {
						categoryPageCount36 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount36 + 1);
					}  else if (categorySelected37) {
						categoryPageCount37 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount37 + 1);
					}  else if (categorySelected38) {
						categoryPageCount38 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount38 + 1);
					}  else if (categorySelected39) {
						categoryPageCount39 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount39 + 1);
					} else if (categorySelected40) {
						categoryPageCount40 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount40 + 1);
					}  else if (categorySelected41) {
						categoryPageCount41 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount41 + 1);
					}  else if (categorySelected42) {
						categoryPageCount42 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount42 + 1);
					}  else if (categorySelected43) {
						categoryPageCount43 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount43 + 1);
					}  else if (categorySelected44) {
						categoryPageCount44 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount44 + 1);
					}  else if (categorySelected45) {
						categoryPageCount45 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount45 + 1);
					} else if (categorySelected46) {
						categoryPageCount46 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount46 + 1);
					}  else if (categorySelected47) {
						categoryPageCount47 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount47 + 1);
					}  else if (categorySelected48) {
						categoryPageCount48 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount48 + 1);
					}  else if (categorySelected49) {
						// If none of the fifty flags is set, no page count is stored and the
						// indicator is left as it was, even though thumbnails may already have
						// loaded above.
						categoryPageCount49 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount49 + 1);
												 }

					}
				}

		}catch(Exception e){
			// Failures are only printed, and the caller is not told. Anything changed before the
			// exception stays: the cleared views, the moved page, appended paths and the stored
			// size.
			Debug.PrintException(e);
		}
	}


	// Walks the folder tree: folder names go to categoryKeys, "thumb.data" files to categoryTitles,
	// all other ".data" files to dataFileUrls.
	public ArrayList<String> collectStickerFiles(File rootDir) {
		int z;
		File list[] = rootDir.listFiles();
		// Name order makes categoryKeys follow folder names, depth first.
		if (list != null && list.length > 1)
			Arrays.sort(list, new Comparator<File>() {
				public int compare(File f1, File f2) {
					return f1.getName().compareTo(f2.getName());
				}
			});
		if (list != null && list.length > 0) {
			for (z = 0; z < list.length; z++) {
				if (list[z].isDirectory()) {
					categoryKeys.add(list[z].getName());
					collectStickerFiles(list[z]); // Calls same method again.
				} else {
					String fileName = list[z].getName();
					if (fileName.endsWith(".data")) {
						if (fileName.endsWith("thumb.data")) {
							categoryTitles.add("file://" + list[z].getAbsolutePath());
							// Re-sorted on every add, so categoryTitles keeps case-insensitive
							// path order, not walk order.
							Collections.sort(categoryTitles, new Comparator<String>() {
								@Override
								public int compare(String sticker1, String sticker2) {
									return sticker1.compareToIgnoreCase(sticker2);
								}
							});

						} else
							dataFileUrls.add("file://" + list[z].getAbsolutePath());

					}

				}
			}
		}
		return dataFileUrls;
	}

	// Reads the content length of the current sticker zip and compares it with the stored size.
	class FileSizeTask extends AsyncTask<Void, Void, Float> {

		@Override
		protected Float doInBackground(Void... params) {
			URLConnection uc = null;
			URL u = null;
			try {
				// loadedCount indexes both Sticker_zipUrl and STICKER_ZIP_SIZE, so it must be in
				// range for each.
				u = new URL(ChangeConstants.Sticker_zipUrl[loadedCount]);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			try {
				uc = u.openConnection();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				uc.connect();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// getContentLength gives -1 when the server sends no length or cannot be reached.
			float size = uc.getContentLength();
			return size;
		}

		@Override
		protected void onPostExecute(Float fileSize) {
			float sizeInBytes = fileSize;
			// Example: 5,242,880 bytes is 5120 KB, which is 5.0 MB.
			float fileSizeInKB = sizeInBytes / 1024;
			float fileSizeInMB = fileSizeInKB / 1024;
			fileSizeInMB = roundFloat(fileSizeInMB, 2);

			Debug.e(logTag, "fileSizeInMB ::" + fileSizeInMB);

			if (downloadMode == 1) {
				// -1 (no length, or the server could not be reached) shows the offer without a size.
				showDownloadDialog(fileSize < 0 ? "" : fileSizeInMB + "");
			} else {
				// Sizes are compared as text, so the stored value must match float formatting such
				// as "5.0". The default "0" never equals a float string, so with no stored size
				// the download layout shows.
				if (!Utils.getPref(getContextActivity(), ChangeConstants.STICKER_ZIP_SIZE[loadedCount], "0").equals(fileSizeInMB + "")) {
					Debug.e(logTag, "MMMMBBBB" + fileSizeInMB);
					downloadLayout.setVisibility(View.VISIBLE);
				} else {
					downloadLayout.setVisibility(View.GONE);
					Debug.e(logTag, "ELSE MMMMBBBB" + fileSizeInMB);
				}
			}

			showProgress(false);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress(true);
		}
	}

}
