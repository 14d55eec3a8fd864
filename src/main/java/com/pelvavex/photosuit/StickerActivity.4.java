package com.pelvavex.photosuit;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;

/**
 * Activity that groups sticker names by category key, keeping one selection flag and one result
 * array per category slot, numbered 0 to 49.
 */
public class StickerActivity extends LocalBaseActivity {

    private int currentCategory;
    private int currentPage;
    private int currentSticker;

    private ImageView previewImage;
    private View overlayView;

    /**
     * Source list for the category filtering; the background filter checks it for null and for
     * emptiness before reading it.
     */
    private ArrayList<String> stickerNames = new ArrayList<>();

    /**
     * Selection flags, one per category slot. Each enterMode method shown writes all fifty of
     * them, leaving exactly one set to true and the rest false.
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
    private String[] categoryResults49 = new String[] {};

    /**
     * The position of a key in this list decides which result slot it fills. Only indices 0 to 49
     * have a slot, so any key from index 50 onward is never filtered.
     */
    ArrayList<String> categoryKeys = new ArrayList<String>();

    /**
     * Selects slot 16 alone by clearing every other flag, then reloads for the given position.
     */
    private void enterModeB(int position) {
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
    private void enterModeC(int position) {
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
    private void enterModeD(int position) {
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

}
