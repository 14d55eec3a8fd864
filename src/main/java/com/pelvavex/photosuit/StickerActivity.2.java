package com.pelvavex.photosuit;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.android.utils.Debug;
import java.util.ArrayList;

public class StickerActivity extends LocalBaseActivity {
    private ImageView backIcon, categoryImage12, categoryImage20, categoryImage21, categoryImage15;

    private int categoryPageCount20, categoryPageCount30, categoryPageCount28, categoryPageCount27;

    private FrameLayout prevButton, nextButton;

    /**
     * Divisor for every page-index calculation in the click listener, so it must stay non-zero.
     */
    private int itemsPerPage = 9;
    private int currentPage2 = 0;
    private int emojiPageBase = 0;

    private ArrayList<String> stickerPaths2 = new ArrayList<>();

    /**
     * Category used when none has been picked.
     */
    private String defaultCategory = "love";
    private boolean categorySelected0, categorySelected1, categorySelected2, categorySelected3, categorySelected4, categorySelected5, categorySelected6, categorySelected7, categorySelected8, categorySelected9, categorySelected10, categorySelected11, categorySelected12, categorySelected13, categorySelected14, categorySelected15, categorySelected16, categorySelected17, categorySelected18, categorySelected19, categorySelected20, categorySelected21, categorySelected22, categorySelected23, categorySelected24, categorySelected25, categorySelected26, categorySelected27, categorySelected28, categorySelected29, categorySelected30, categorySelected31, categorySelected32, categorySelected33, categorySelected34, categorySelected35, categorySelected36, categorySelected37, categorySelected38, categorySelected39, categorySelected40, categorySelected41, categorySelected42, categorySelected43, categorySelected44, categorySelected45, categorySelected46, categorySelected47, categorySelected48, categorySelected49;
    private String[] categoryResults0 = new String[]{}, categoryResults1 = new String[]{}, categoryResults2 = new String[]{}, categoryResults3 = new String[]{}, categoryResults4 = new String[]{}, categoryResults5 = new String[]{}, categoryResults6 = new String[]{}, categoryResults7 = new String[]{}, categoryResults8 = new String[]{}, categoryResults9 = new String[]{}, categoryResults10 = new String[]{}, categoryResults11 = new String[]{}, categoryResults12 = new String[]{}, categoryResults13 = new String[]{}, categoryResults14 = new String[]{}, categoryResults15 = new String[]{}, categoryResults16 = new String[]{}, categoryResults17 = new String[]{}, categoryResults18 = new String[]{}, categoryResults19 = new String[]{}, categoryResults20 = new String[]{}, categoryResults21 = new String[]{}, categoryResults22 = new String[]{}, categoryResults23 = new String[]{}, categoryResults24 = new String[]{}, categoryResults25 = new String[]{}, categoryResults26 = new String[]{}, categoryResults27 = new String[]{}, categoryResults28 = new String[]{}, categoryResults29 = new String[]{}, categoryResults30 = new String[]{}, categoryResults31 = new String[]{}, categoryResults32 = new String[]{}, categoryResults33 = new String[]{}, categoryResults34 = new String[]{}, categoryResults35 = new String[]{}, categoryResults36 = new String[]{}, categoryResults37 = new String[]{}, categoryResults38 = new String[]{}, categoryResults39 = new String[]{}, categoryResults40 = new String[]{}, categoryResults41 = new String[]{}, categoryResults42 = new String[]{}, categoryResults43 = new String[]{}, categoryResults44 = new String[]{}, categoryResults45 = new String[]{}, categoryResults46 = new String[]{}, categoryResults47 = new String[]{}, categoryResults48 = new String[]{}, categoryResults49 = new String[]{};

    //drawables for dots
    int selectedDotRes = com.smartmob.luxury.photo.frame.editor.R.drawable.selected_dots;
    int unselectedDotRes = com.smartmob.luxury.photo.frame.editor.R.drawable.unselected_dots;


    ArrayList<String> categoryKeys = new ArrayList<>();
    ArrayList<String> dataFileUrls = new ArrayList<>();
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
                    if ((currentPage2 == (emojiPageBase / itemsPerPage))) {
                        // Dots are moved to the target index before the page-load call, so they
                        // reflect the page being opened.
                        updateDots(currentPage2 + 1);
                        resetPreviousButton();
                        onEmojiPageLoaded();
                        // Each navigation branch bumps the ad counters and then rotates the ad, in
                        // that order.
                        incrementAdCounters();
                        rotateAd();
                    } else {
                        updateDots(currentPage2 + 1);
                        resetNextButton();
                        resetPreviousButton();
                        changePage(+1);
                        incrementAdCounters();
                        rotateAd();
                    }
                } else if (v == prevButton) {
                    // On the first page, previous calls advanceEmojiPage() instead of
                    // changePage(-1), so this branch never steps the index below 0.
                    if (currentPage2 == 0) {
                        advanceEmojiPage();
                        incrementAdCounters();
                        rotateAd();
                    } else {
                        updateDots(currentPage2 - 1);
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

    private void resetFlags(int categoryId) {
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

}
