package com.pelvavex.photosuit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dialog.AlertDialogManager;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.smartmob.luxury.photo.frame.editor.R;
import com.pelvavex.async.DownloadStickerFromServerAsync;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class StickerActivity extends LocalBaseActivity {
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
    HorizontalScrollView stickerScrollView;
    String categoryPath;
    TextView statusText;
    int stickerSizeOut;
    private TextView label1;
    DownloadStickerFromServerAsync mDownloadTask;
    private TextView label2;
    private View pageView;
    FrameLayout downloadLayout;
    private ImageView imageView6;
    private View extraView;
    private FrameLayout contentLayout;
    private ArrayList<FrameLayout> frameLayouts = new ArrayList<FrameLayout>();
    private ArrayList<TextView> textViews = new ArrayList<TextView>();
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private AlertDialogManager alertDialogManager3 = new AlertDialogManager();
    private String stickerDirName = "stickers/";
    /**
     * Index into STICKER_COUNT and Sticker_zipName for the link that the next download fetches.
     */
    private int loadedCount = 0;
    private ArrayList<File> stickerFiles = new ArrayList<File>();
    /**
     * These flags are kept so that at most one is true. Each selectCategoryN method sets its own
     * flag and clears the other 49, so adding a flag means updating every one of those methods.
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
     * Indexes match the tile lists: key i labels frameLayouts, textViews and imageViews entry i.
     */
    ArrayList<String> categoryKeys = new ArrayList<String>();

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
                textViews.get(i).setTextColor(mColorText);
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
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close_dialog);
            TextView textView = (TextView) inflate.findViewById(R.id.txt_now);
            TextView textView2 = (TextView) inflate.findViewById(R.id.txt_later);
            TextView textView3 = (TextView) inflate.findViewById(R.id.txt_msg_mb);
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
     * frameLayouts, imageViews and textViews are parallel lists, and position must be valid in all
     * three. The chosen tile gets inverted colours: white background with a #424242 tint and text,
     * where unselected tiles have the reverse.
     */
    private void selectTile(int position) {
        statusText.setText(textViews.get(position).getText().toString());
        // All highlights are reset before the new one is applied. Otherwise a previously selected
        // tile would keep its inverted colours.
        clearTileHighlights();
        int colorSelected = Color.parseColor("#424242");
        frameLayouts.get(position).setBackgroundColor(Color.parseColor("#FFFFFF"));
        imageViews.get(position).setColorFilter(colorSelected, PorterDuff.Mode.MULTIPLY);
        textViews.get(position).setTextColor(colorSelected);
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
            mDownloadTask = new DownloadStickerFromServerAsync(getContextActivity(), true, loadedCount, new DownloadStickerFromServerAsync.OnTaskStateListner() {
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
            mDownloadTask.execute();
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
     * index must be valid in frameLayouts and textViews. Tiles beyond the number of category keys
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
                textViews.get(index).setText(name);
            }
            frameLayouts.get(index).setVisibility(View.VISIBLE);
        } else {
            frameLayouts.get(index).setVisibility(View.GONE);
        }
    }

}
