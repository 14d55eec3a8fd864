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

public class StickerActivity extends LocalBaseActivity {
    /**
     * Nine matches the nine grid cells, gridFrame1 to gridFrame9 and gridLoader1 to gridLoader9.
     * pageClickListener multiplies by a literal 9 rather than reading this field, so a different
     * page size has to be changed in both places.
     */
    private int itemsPerPage = 9;
    /**
     * This is the page number pageClickListener reads when turning a tapped cell into a sticker
     * index; currentPage below is a separate counter.
     */
    private int currentPage2 = 0;
    private int currentPage = 0;
    private ArrayList<String> stickerPaths = new ArrayList<>();
    private String defaultCategory = "love";
    /**
     * Only eight selection flags exist, numbered from 0, while there are fifty category frames.
     */
    private boolean categorySelected0 = false;
    private boolean categorySelected1 = false;
    private boolean categorySelected2 = false;
    private boolean categorySelected3 = false;
    private boolean categorySelected4 = false;
    private boolean categorySelected5 = false;
    private boolean categorySelected6 = false;
    private boolean categorySelected7 = false;

    // Sticker grid cells of the current page
    private ImageView previewImage2, layerImage1, layerImage2, layerImage3, layerImage4, layerImage5, layerImage6, layerImage7, layerImage8;
    private ImageView headerIcon1, headerIcon2;
    private FrameLayout containerFrame1, containerFrame2;

    private ImageView categoryIcon1, categoryIcon2, categoryIcon3, categoryIcon4, categoryIcon5, categoryIcon6, categoryIcon7, categoryIcon8, categoryIcon9, categoryIcon10,
            categoryIcon11, categoryIcon12, categoryIcon13, categoryIcon14, categoryIcon15, categoryIcon16, categoryIcon17, categoryIcon18, categoryIcon19, categoryIcon20,
            categoryIcon21, categoryIcon22, categoryIcon23, categoryIcon24, categoryIcon25, categoryIcon26, categoryIcon27, categoryIcon28, categoryIcon29, categoryIcon30,
            categoryIcon31, categoryIcon32, categoryIcon33, categoryIcon34, categoryIcon35, categoryIcon36, categoryIcon37, categoryIcon38, categoryIcon39, categoryIcon40,
            categoryIcon41, categoryIcon42, categoryIcon43, categoryIcon44, categoryIcon45, categoryIcon46, categoryIcon47, categoryIcon48, categoryIcon49, categoryIcon50;
    private TextView categoryText1, categoryText2, categoryText3, categoryText4, categoryText5, categoryText6, categoryText7, categoryText8, categoryText9, categoryText10,
            categoryText11, categoryText12, categoryText13, categoryText14, categoryText15, categoryText16, categoryText17, categoryText18, categoryText19, categoryText20,
            categoryText21, categoryText22, categoryText23, categoryText24, categoryText25, categoryText26, categoryText27, categoryText28, categoryText29, categoryText30,
            categoryText31, categoryText32, categoryText33, categoryText34, categoryText35, categoryText36, categoryText37, categoryText38, categoryText39, categoryText40,
            categoryText41, categoryText42, categoryText43, categoryText44, categoryText45, categoryText46, categoryText47, categoryText48, categoryText49, categoryText50;
    private View categoryIndicator1, categoryIndicator2, categoryIndicator3, categoryIndicator4, categoryIndicator5, categoryIndicator6, categoryIndicator7, categoryIndicator8, categoryIndicator9, categoryIndicator10,
            categoryIndicator11, categoryIndicator12, categoryIndicator13, categoryIndicator14, categoryIndicator15, categoryIndicator16, categoryIndicator17, categoryIndicator18, categoryIndicator19, categoryIndicator20,
            categoryIndicator21, categoryIndicator22, categoryIndicator23, categoryIndicator24, categoryIndicator25, categoryIndicator26, categoryIndicator27, categoryIndicator28, categoryIndicator29, categoryIndicator30,
            categoryIndicator31, categoryIndicator32, categoryIndicator33, categoryIndicator34, categoryIndicator35, categoryIndicator36, categoryIndicator37, categoryIndicator38, categoryIndicator39, categoryIndicator40,
            categoryIndicator41, categoryIndicator42, categoryIndicator43, categoryIndicator44, categoryIndicator45, categoryIndicator46, categoryIndicator47, categoryIndicator48, categoryIndicator49, categoryIndicator50;
    private FrameLayout categoryFrame1, categoryFrame2, categoryFrame3, categoryFrame4, categoryFrame5, categoryFrame6, categoryFrame7, categoryFrame8, categoryFrame9, categoryFrame10,
            categoryFrame11, categoryFrame12, categoryFrame13, categoryFrame14, categoryFrame15, categoryFrame16, categoryFrame17, categoryFrame18, categoryFrame19, categoryFrame20,
            categoryFrame21, categoryFrame22, categoryFrame23, categoryFrame24, categoryFrame25, categoryFrame26, categoryFrame27, categoryFrame28, categoryFrame29, categoryFrame30,
            categoryFrame31, categoryFrame32, categoryFrame33, categoryFrame34, categoryFrame35, categoryFrame36, categoryFrame37, categoryFrame38, categoryFrame39, categoryFrame40,
            categoryFrame41, categoryFrame42, categoryFrame43, categoryFrame44, categoryFrame45, categoryFrame46, categoryFrame47, categoryFrame48, categoryFrame49, categoryFrame50;

    FrameLayout downloadLayout;
    ImageView downloadIcon;
    View downloadIndicator;

    FrameLayout gridFrame1;
    FrameLayout gridFrame2;
    FrameLayout gridFrame3;
    FrameLayout gridFrame4;
    FrameLayout gridFrame5;
    FrameLayout gridFrame6;
    FrameLayout gridFrame7;
    FrameLayout gridFrame8;
    FrameLayout gridFrame9;
    /**
     * Ten page dots are available, so a category with more than ten pages has more pages than
     * dots.
     */
    private ImageView dotImage1, dotImage2, dotImage3, dotImage4, dotImage5, dotImage6, dotImage7, dotImage8, dotImage9, dotImage10;
    private AVLoadingIndicatorView gridLoader1, gridLoader2, gridLoader3, gridLoader4, gridLoader5, gridLoader6, gridLoader7, gridLoader8, gridLoader9;

    /**
     * Page counts are numbered from 0, while categoryFrame, categoryIcon, categoryText and
     * categoryIndicator are numbered from 1. categoryFrameN pairs with categoryPageCount(N-1).
     */
    private int categoryPageCount0, categoryPageCount1, categoryPageCount2, categoryPageCount3, categoryPageCount4, categoryPageCount5, categoryPageCount6, categoryPageCount7, categoryPageCount8, categoryPageCount9,
            categoryPageCount10, categoryPageCount11, categoryPageCount12, categoryPageCount13, categoryPageCount14, categoryPageCount15, categoryPageCount16, categoryPageCount17, categoryPageCount18, categoryPageCount19,
            categoryPageCount20, categoryPageCount21, categoryPageCount22, categoryPageCount23, categoryPageCount24, categoryPageCount25, categoryPageCount26, categoryPageCount27, categoryPageCount28, categoryPageCount29,
            categoryPageCount30, categoryPageCount31, categoryPageCount32, categoryPageCount33, categoryPageCount34, categoryPageCount35, categoryPageCount36, categoryPageCount37, categoryPageCount38, categoryPageCount39,
            categoryPageCount40, categoryPageCount41, categoryPageCount42, categoryPageCount43, categoryPageCount44, categoryPageCount45, categoryPageCount46, categoryPageCount47, categoryPageCount48, categoryPageCount49;

    HorizontalScrollView stickerScrollView;
    String selectedCategory;
    private File imageFile;
    private String stickerFolderPath;
    TextView statusText;
    int pageCount;
    FileSizeTask downloadTask;
    DownloadStickerFromServerAsync stickerDownloadAsync;

    private ArrayList<FrameLayout> gridFrames = new ArrayList<>();
    private ArrayList<TextView> categoryTexts = new ArrayList<>();
    private ArrayList<ImageView> gridImages = new ArrayList<>();
    private int currentPageIndex = 0;
    private AlertDialogManager alertDialogManager = new AlertDialogManager();
    private ArrayList<String> stickerPaths2 = new ArrayList<>();
    int downloadMode = 0;
    /**
     * The trailing slash is part of the stored value.
     */
    private String stickerDirName = "stickers/";
    private int loadedCount = 0;
    private ArrayList<File> stickerFiles = new ArrayList<>();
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
            if (currentPage2 == 0) {
                // Page 0 gives the same base as the general formula below; this branch only spells
                // it out.
                base = 0;
            } else {
                // Nine cells per page, so the base is the page number times nine. For example,
                // page 2 gives base 18.
                base = currentPage2 * 9;
            }

            // The cell offsets run in reading order: previewImage2 is offset 0 and layerImage1 to
            // layerImage8 are offsets 1 to 8. On page 2, a tap on layerImage4 gives 18 + 4 = 22.
            if (v == previewImage2) {
                currentPageIndex = base + 0;
            } else if (v == layerImage1) {
                currentPageIndex = base + 1;
            } else if (v == layerImage2) {
                currentPageIndex = base + 2;
            } else if (v == layerImage3) {
                currentPageIndex = base + 3;
            } else if (v == layerImage4) {
                currentPageIndex = base + 4;
            } else if (v == layerImage5) {
                currentPageIndex = base + 5;
            } else if (v == layerImage6) {
                currentPageIndex = base + 6;
            } else if (v == layerImage7) {
                currentPageIndex = base + 7;
            } else if (v == layerImage8) {
                currentPageIndex = base + 8;
            }

            // If the clicked view is none of the nine cells, currentPageIndex keeps its previous
            // value, and the editor opens at that earlier index.
            Log.v(logTag, "Position==>" + currentPageIndex);
            openStickerEditor(currentPageIndex);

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
                enterModeA(-2);
                // The dots are redrawn after the switch call, so they reflect whatever state that
                // call leaves behind.
                refreshPageDots();
                // The page count is stored from 0, so one is added before it is passed on. A
                // stored count of 2 is passed as 3.
                updateLevelIcons(categoryPageCount0 + 1);
            } else if (v == categoryFrame2) {
                setModeOne(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount1 + 1);
            } else if (v == categoryFrame3) {
                setModeTwo(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount2 + 1);
            } else if (v == categoryFrame4) {
                activateMode04(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount3 + 1);
            } else if (v == categoryFrame5) {
                switchToMode1(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount4 + 1);
            } else if (v == categoryFrame6) {
                switchToMode2(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount5 + 1);
            } else if (v == categoryFrame7) {
                switchToMode3(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount6 + 1);
            } else if (v == categoryFrame8) {
                switchToMode4(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount7 + 1);
            } else if (v == categoryFrame9) {
                switchToMode5(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount8 + 1);
            } else if (v == categoryFrame10) {
                switchToMode6(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount9 + 1);
            } else if (v == categoryFrame11) {
                switchToMode7(-2);
                refreshPageDots();
                // From categoryFrame11 onward, the pairing still holds: frame N reads
                // categoryPageCount(N-1). Here, frame 11 reads categoryPageCount10.
                updateLevelIcons(categoryPageCount10 + 1);
            } else if (v == categoryFrame12) {
                switchToMode8(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount11 + 1);
            } else if (v == categoryFrame13) {
                selectEmojiPage13(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount12 + 1);
            } else if (v == categoryFrame14) {
                selectEmojiPage14(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount13 + 1);
            } else if (v == categoryFrame15) {
                selectEmojiPage15(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount14 + 1);
            } else if (v == categoryFrame16) {
                resetFlags(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount15 + 1);
            } else if (v == categoryFrame17) {
                enterModeB(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount16 + 1);
            } else if (v == categoryFrame18) {
                enterModeC(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount17 + 1);
            } else if (v == categoryFrame19) {
                enterModeD(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount18 + 1);
            } else if (v == categoryFrame20) {
                enterModeE(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount19 + 1);
            } else if (v == categoryFrame21) {
                enterModeF(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount20 + 1);
            } else if (v == categoryFrame22) {
                enterModeG(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount21 + 1);
            } else if (v == categoryFrame23) {
                enterModeH(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount22 + 1);
            } else if (v == categoryFrame24) {
                enterModeI(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount23 + 1);
            } else if (v == categoryFrame25) {
                enterModeJ(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount24 + 1);
            } else if (v == categoryFrame26) {
                enterModeK(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount25 + 1);
            } else if (v == categoryFrame27) {
                enterModeL(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount26 + 1);
            } else if (v == categoryFrame28) {
                enterModeM(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount27 + 1);
            } else if (v == categoryFrame29) {
                enterModeN(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount28 + 1);
            } else if (v == categoryFrame30) {
                setModeTwentyNine(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount29 + 1);
            } else if (v == categoryFrame31) {
                setModeThirty(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount30 + 1);
            } else if (v == categoryFrame32) {
                setModeThirtyOne(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount31 + 1);
            } else if (v == categoryFrame33) {
                setModeThirtyTwo(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount32 + 1);
            } else if (v == categoryFrame34) {
                setModeThirtyThree(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount33 + 1);
            } else if (v == categoryFrame35) {
                setModeThirtyFour(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount34 + 1);
            } else if (v == categoryFrame36) {
                setModeThirtyFive(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount35 + 1);
            } else if (v == categoryFrame37) {
                setModeThirtySix(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount36 + 1);
            } else if (v == categoryFrame38) {
                setModeThirtySeven(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount37 + 1);
            } else if (v == categoryFrame39) {
                setModeThirtyEight(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount38 + 1);
            } else if (v == categoryFrame40) {
                activateMode40(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount39 + 1);
            } else if (v == categoryFrame41) {
                activateMode41(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount40 + 1);
            } else if (v == categoryFrame42) {
                activateMode42(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount41 + 1);
            } else if (v == categoryFrame43) {
                activateMode43(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount42 + 1);
            } else if (v == categoryFrame44) {
                activateMode44(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount43 + 1);
            } else if (v == categoryFrame45) {
                activateMode45(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount44 + 1);
            } else if (v == categoryFrame46) {
                activateMode46(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount45 + 1);
            } else if (v == categoryFrame47) {
                activateMode47(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount46 + 1);
            } else if (v == categoryFrame48) {
                activateMode48(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount47 + 1);
            } else if (v == categoryFrame49) {
                activateMode49(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount48 + 1);
            } else if (v == categoryFrame50) {
                // The last tab, categoryFrame50, pairs with the last count, categoryPageCount49. A
                // fifty-first category would need a new frame, a new count and a new branch here.
                activateMode50(-2);
                refreshPageDots();
                updateLevelIcons(categoryPageCount49 + 1);
            }
        }
    };

}
