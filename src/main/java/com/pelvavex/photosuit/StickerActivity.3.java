package com.pelvavex.photosuit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.progressview.AVLoadingIndicatorView;
import com.android.utils.Constant;
import com.smartmob.luxury.photo.frame.editor.R;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

/**
 * Screen with fifty sticker category tiles, a download-more tile, next and previous page buttons,
 * a nine-slot preview grid with one loading indicator per slot, and ten page dots. All of these
 * views are looked up and wired once, in initViews.
 */
public class StickerActivity extends LocalBaseActivity {
    /**
     * These are the first two of the nine slot indicators (progressBar01 and progressBar02).
     * Indicators three to nine are bound in initViews to fields that this class does not declare.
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
     * Indicator view of the download-more tile. It is looked up next to downloadLayout but is not
     * given a listener.
     */
    View downloadMoreIndicator;

    /**
     * File built from selectedCategory on each initViews. It is passed to collectStickerFiles, so
     * it names a directory, not a single image.
     */
    private File imageFile;

    /**
     * categoryImageN is bound to tile N's image. Tiles 2, 3 and 16 store their images in backIcon,
     * stickerImageExtra8 and previewImage instead, so no field with those numbers exists.
     */
    private ImageView categoryImage1;
    private ImageView categoryImage10;
    private ImageView categoryImage11;
    private ImageView categoryImage12;
    private ImageView categoryImage13;
    private ImageView categoryImage14;
    private ImageView categoryImage15;
    /**
     * Holds tile 16's image (sticker_img_category_16), not a preview slot. The preview slots use
     * previewImage2 and layerImage1 to layerImage8.
     */
    private ImageView previewImage;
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

    /**
     * categoryFrameN is the clickable frame of tile N. Tile 8's frame is stored in contentLayout
     * instead.
     */
    private FrameLayout categoryFrame1;
    private FrameLayout categoryFrame2;
    private FrameLayout categoryFrame3;
    private FrameLayout categoryFrame4;
    private FrameLayout categoryFrame5;
    private FrameLayout categoryFrame6;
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

    /**
     * previewFrameN is bound to frmImage0N for slots 3 to 9. Slots 1 and 2 are stored in
     * slotFrame1 and slotFrame2.
     */
    FrameLayout previewFrame3;
    FrameLayout previewFrame4;
    FrameLayout previewFrame5;
    FrameLayout previewFrame6;
    FrameLayout previewFrame7;
    FrameLayout previewFrame8;
    FrameLayout previewFrame9;
    FrameLayout downloadLayout;
    ImageView downloadMoreImage;
    HorizontalScrollView stickerScrollView;
    /**
     * Bound to tv_title, the screen's title view. The field named titleText is a tile label, not
     * this view.
     */
    TextView statusText;

    private TextView categoryText1;
    private TextView categoryText2;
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
    /**
     * Holds tile 42's label (sticker_txt_category_42), not the screen title. Code that updates the
     * title must use statusText.
     */
    private TextView titleText;
    private TextView categoryText43;
    private TextView categoryText44;
    private TextView categoryText45;
    private TextView categoryText46;
    private TextView categoryText47;
    private TextView categoryText48;
    private TextView categoryText49;
    private TextView categoryText50;

    /**
     * categoryIndicatorN is tile N's indicator view. Tiles 6 and 9 store theirs in pageView and
     * overlayView.
     */
    private View categoryIndicator1;
    private View categoryIndicator2;
    private View categoryIndicator3;
    private View categoryIndicator4;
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

    /**
     * Holds the full directory path, RootDirPath followed by stickerDirName, not a category key.
     */
    String selectedCategory;

    // Looks up the sticker screen's views, registers their click listeners and resets the category selection.
    private void initViews() {
        stickerScrollView = (HorizontalScrollView) findViewById(R.id.sticker_horizontal);
        downloadLayout = (FrameLayout) findViewById(R.id.sticker_frm_download_more);
        // The download-more frame shares itemClickListener with all fifty tile frames. That
        // listener must tell them apart by the view it receives, so a new clickable tile needs its
        // own branch there.
        downloadLayout.setOnClickListener(itemClickListener);
        downloadMoreImage = (ImageView) findViewById(R.id.sticker_img_download_more);
        downloadMoreIndicator = findViewById(R.id.sticker_indicator_download_more);
        statusText = (TextView) findViewById(R.id.tv_title);
        categoryImage1 = (ImageView) findViewById(R.id.sticker_img_category_1);
        // Each tile adds exactly one image, one label and one frame, in the same tile order, so
        // imageViews, stickerTileLabels and frameLayouts stay parallel. Skipping or reordering one
        // add shifts every later tile out of step with its siblings.
        imageViews.add(categoryImage1);
        categoryText1 = (TextView) findViewById(R.id.sticker_txt_category_1);
        stickerTileLabels.add(categoryText1);
        categoryIndicator1 = findViewById(R.id.sticker_indicator_category_1);
        categoryFrame1 = (FrameLayout) findViewById(R.id.sticker_frm_category_1);
        frameLayouts.add(categoryFrame1);
        categoryFrame1.setOnClickListener(itemClickListener);
        // Tile 2's image is kept in backIcon. Anything else that reads backIcon gets this tile's
        // view.
        backIcon = (ImageView) findViewById(R.id.sticker_img_category_2);
        imageViews.add(backIcon);
        categoryText2 = (TextView) findViewById(R.id.sticker_txt_category_2);
        stickerTileLabels.add(categoryText2);
        categoryIndicator2 = findViewById(R.id.sticker_indicator_category_2);
        categoryFrame2 = (FrameLayout) findViewById(R.id.sticker_frm_category_2);
        frameLayouts.add(categoryFrame2);
        categoryFrame2.setOnClickListener(itemClickListener);
        // Tile 3's image is kept in stickerImageExtra8.
        stickerImageExtra8 = (ImageView) findViewById(R.id.sticker_img_category_3);
        imageViews.add(stickerImageExtra8);
        categoryText3 = (TextView) findViewById(R.id.sticker_txt_category_3);
        stickerTileLabels.add(categoryText3);
        categoryIndicator3 = findViewById(R.id.sticker_indicator_category_3);
        categoryFrame3 = (FrameLayout) findViewById(R.id.sticker_frm_category_3);
        frameLayouts.add(categoryFrame3);
        categoryFrame3.setOnClickListener(itemClickListener);
        categoryImage4 = (ImageView) findViewById(R.id.sticker_img_category_4);
        imageViews.add(categoryImage4);
        categoryText4 = (TextView) findViewById(R.id.sticker_txt_category_4);
        stickerTileLabels.add(categoryText4);
        categoryIndicator4 = findViewById(R.id.sticker_indicator_category_4);
        categoryFrame4 = (FrameLayout) findViewById(R.id.sticker_frm_category_4);
        frameLayouts.add(categoryFrame4);
        categoryFrame4.setOnClickListener(itemClickListener);
        categoryImage5 = (ImageView) findViewById(R.id.sticker_img_category_5);
        imageViews.add(categoryImage5);
        categoryText5 = (TextView) findViewById(R.id.sticker_txt_category_5);
        stickerTileLabels.add(categoryText5);
        categoryIndicator5 = findViewById(R.id.sticker_indicator_category_5);
        categoryFrame5 = (FrameLayout) findViewById(R.id.sticker_frm_category_5);
        frameLayouts.add(categoryFrame5);
        categoryFrame5.setOnClickListener(itemClickListener);
        categoryImage6 = (ImageView) findViewById(R.id.sticker_img_category_6);
        imageViews.add(categoryImage6);
        categoryText6 = (TextView) findViewById(R.id.sticker_txt_category_6);
        stickerTileLabels.add(categoryText6);
        // Tile 6's indicator is kept in pageView.
        pageView = findViewById(R.id.sticker_indicator_category_6);
        categoryFrame6 = (FrameLayout) findViewById(R.id.sticker_frm_category_6);
        frameLayouts.add(categoryFrame6);
        categoryFrame6.setOnClickListener(itemClickListener);
        categoryImage7 = (ImageView) findViewById(R.id.sticker_img_category_7);
        imageViews.add(categoryImage7);
        // Tile 7's label is kept in infoText. It is still appended to stickerTileLabels in tile
        // order.
        infoText = (TextView) findViewById(R.id.sticker_txt_category_7);
        stickerTileLabels.add(infoText);
        categoryIndicator7 = findViewById(R.id.sticker_indicator_category_7);
        categoryFrame7 = (FrameLayout) findViewById(R.id.sticker_frm_category_7);
        frameLayouts.add(categoryFrame7);
        categoryFrame7.setOnClickListener(itemClickListener);
        categoryImage8 = (ImageView) findViewById(R.id.sticker_img_category_8);
        imageViews.add(categoryImage8);
        categoryText8 = (TextView) findViewById(R.id.sticker_txt_category_8);
        stickerTileLabels.add(categoryText8);
        categoryIndicator8 = findViewById(R.id.sticker_indicator_category_8);
        // Tile 8's frame is kept in contentLayout. It is still appended to frameLayouts and gets
        // the same listener as the other tiles.
        contentLayout = (FrameLayout) findViewById(R.id.sticker_frm_category_8);
        frameLayouts.add(contentLayout);
        contentLayout.setOnClickListener(itemClickListener);
        categoryImage9 = (ImageView) findViewById(R.id.sticker_img_category_9);
        imageViews.add(categoryImage9);
        categoryText9 = (TextView) findViewById(R.id.sticker_txt_category_9);
        stickerTileLabels.add(categoryText9);
        // Tile 9's indicator is kept in overlayView.
        overlayView = findViewById(R.id.sticker_indicator_category_9);
        categoryFrame9 = (FrameLayout) findViewById(R.id.sticker_frm_category_9);
        frameLayouts.add(categoryFrame9);
        categoryFrame9.setOnClickListener(itemClickListener);
        categoryImage10 = (ImageView) findViewById(R.id.sticker_img_category_10);
        imageViews.add(categoryImage10);
        categoryText10 = (TextView) findViewById(R.id.sticker_txt_category_10);
        stickerTileLabels.add(categoryText10);
        categoryIndicator10 = findViewById(R.id.sticker_indicator_category_10);
        categoryFrame10 = (FrameLayout) findViewById(R.id.sticker_frm_category_10);
        frameLayouts.add(categoryFrame10);
        categoryFrame10.setOnClickListener(itemClickListener);
        categoryImage11 = (ImageView) findViewById(R.id.sticker_img_category_11);
        imageViews.add(categoryImage11);
        // Tile 11's label is kept in progressText.
        progressText = (TextView) findViewById(R.id.sticker_txt_category_11);
        stickerTileLabels.add(progressText);
        categoryIndicator11 = findViewById(R.id.sticker_indicator_category_11);
        categoryFrame11 = (FrameLayout) findViewById(R.id.sticker_frm_category_11);
        frameLayouts.add(categoryFrame11);
        categoryFrame11.setOnClickListener(itemClickListener);
        categoryImage12 = (ImageView) findViewById(R.id.sticker_img_category_12);
        imageViews.add(categoryImage12);
        categoryText12 = (TextView) findViewById(R.id.sticker_txt_category_12);
        stickerTileLabels.add(categoryText12);
        categoryIndicator12 = findViewById(R.id.sticker_indicator_category_12);
        categoryFrame12 = (FrameLayout) findViewById(R.id.sticker_frm_category_12);
        frameLayouts.add(categoryFrame12);
        categoryFrame12.setOnClickListener(itemClickListener);
        categoryImage13 = (ImageView) findViewById(R.id.sticker_img_category_13);
        imageViews.add(categoryImage13);
        categoryText13 = (TextView) findViewById(R.id.sticker_txt_category_13);
        stickerTileLabels.add(categoryText13);
        categoryIndicator13 = findViewById(R.id.sticker_indicator_category_13);
        categoryFrame13 = (FrameLayout) findViewById(R.id.sticker_frm_category_13);
        frameLayouts.add(categoryFrame13);
        categoryFrame13.setOnClickListener(itemClickListener);
        categoryImage14 = (ImageView) findViewById(R.id.sticker_img_category_14);
        imageViews.add(categoryImage14);
        categoryText14 = (TextView) findViewById(R.id.sticker_txt_category_14);
        stickerTileLabels.add(categoryText14);
        categoryIndicator14 = findViewById(R.id.sticker_indicator_category_14);
        categoryFrame14 = (FrameLayout) findViewById(R.id.sticker_frm_category_14);
        frameLayouts.add(categoryFrame14);
        categoryFrame14.setOnClickListener(itemClickListener);
        categoryImage15 = (ImageView) findViewById(R.id.sticker_img_category_15);
        imageViews.add(categoryImage15);
        categoryText15 = (TextView) findViewById(R.id.sticker_txt_category_15);
        stickerTileLabels.add(categoryText15);
        categoryIndicator15 = findViewById(R.id.sticker_indicator_category_15);
        categoryFrame15 = (FrameLayout) findViewById(R.id.sticker_frm_category_15);
        frameLayouts.add(categoryFrame15);
        categoryFrame15.setOnClickListener(itemClickListener);
        // Tile 16's image is kept in previewImage, which is also appended to imageViews in tile
        // order.
        previewImage = (ImageView) findViewById(R.id.sticker_img_category_16);
        imageViews.add(previewImage);
        categoryText16 = (TextView) findViewById(R.id.sticker_txt_category_16);
        stickerTileLabels.add(categoryText16);
        categoryIndicator16 = findViewById(R.id.sticker_indicator_category_16);
        categoryFrame16 = (FrameLayout) findViewById(R.id.sticker_frm_category_16);
        frameLayouts.add(categoryFrame16);
        categoryFrame16.setOnClickListener(itemClickListener);
        categoryImage17 = (ImageView) findViewById(R.id.sticker_img_category_17);
        imageViews.add(categoryImage17);
        categoryText17 = (TextView) findViewById(R.id.sticker_txt_category_17);
        stickerTileLabels.add(categoryText17);
        categoryIndicator17 = findViewById(R.id.sticker_indicator_category_17);
        categoryFrame17 = (FrameLayout) findViewById(R.id.sticker_frm_category_17);
        frameLayouts.add(categoryFrame17);
        categoryFrame17.setOnClickListener(itemClickListener);
        categoryImage18 = (ImageView) findViewById(R.id.sticker_img_category_18);
        imageViews.add(categoryImage18);
        categoryText18 = (TextView) findViewById(R.id.sticker_txt_category_18);
        stickerTileLabels.add(categoryText18);
        categoryIndicator18 = findViewById(R.id.sticker_indicator_category_18);
        categoryFrame18 = (FrameLayout) findViewById(R.id.sticker_frm_category_18);
        frameLayouts.add(categoryFrame18);
        categoryFrame18.setOnClickListener(itemClickListener);
        categoryImage19 = (ImageView) findViewById(R.id.sticker_img_category_19);
        imageViews.add(categoryImage19);
        categoryText19 = (TextView) findViewById(R.id.sticker_txt_category_19);
        stickerTileLabels.add(categoryText19);
        categoryIndicator19 = findViewById(R.id.sticker_indicator_category_19);
        categoryFrame19 = (FrameLayout) findViewById(R.id.sticker_frm_category_19);
        frameLayouts.add(categoryFrame19);
        categoryFrame19.setOnClickListener(itemClickListener);
        categoryImage20 = (ImageView) findViewById(R.id.sticker_img_category_20);
        imageViews.add(categoryImage20);
        categoryText20 = (TextView) findViewById(R.id.sticker_txt_category_20);
        stickerTileLabels.add(categoryText20);
        categoryIndicator20 = findViewById(R.id.sticker_indicator_category_20);
        categoryFrame20 = (FrameLayout) findViewById(R.id.sticker_frm_category_20);
        frameLayouts.add(categoryFrame20);
        categoryFrame20.setOnClickListener(itemClickListener);
        categoryImage21 = (ImageView) findViewById(R.id.sticker_img_category_21);
        imageViews.add(categoryImage21);
        categoryText21 = (TextView) findViewById(R.id.sticker_txt_category_21);
        stickerTileLabels.add(categoryText21);
        categoryIndicator21 = findViewById(R.id.sticker_indicator_category_21);
        categoryFrame21 = (FrameLayout) findViewById(R.id.sticker_frm_category_21);
        frameLayouts.add(categoryFrame21);
        categoryFrame21.setOnClickListener(itemClickListener);
        categoryImage22 = (ImageView) findViewById(R.id.sticker_img_category_22);
        imageViews.add(categoryImage22);
        categoryText22 = (TextView) findViewById(R.id.sticker_txt_category_22);
        stickerTileLabels.add(categoryText22);
        categoryIndicator22 = findViewById(R.id.sticker_indicator_category_22);
        categoryFrame22 = (FrameLayout) findViewById(R.id.sticker_frm_category_22);
        frameLayouts.add(categoryFrame22);
        categoryFrame22.setOnClickListener(itemClickListener);
        categoryImage23 = (ImageView) findViewById(R.id.sticker_img_category_23);
        imageViews.add(categoryImage23);
        categoryText23 = (TextView) findViewById(R.id.sticker_txt_category_23);
        stickerTileLabels.add(categoryText23);
        categoryIndicator23 = findViewById(R.id.sticker_indicator_category_23);
        categoryFrame23 = (FrameLayout) findViewById(R.id.sticker_frm_category_23);
        frameLayouts.add(categoryFrame23);
        categoryFrame23.setOnClickListener(itemClickListener);
        categoryImage24 = (ImageView) findViewById(R.id.sticker_img_category_24);
        imageViews.add(categoryImage24);
        categoryText24 = (TextView) findViewById(R.id.sticker_txt_category_24);
        stickerTileLabels.add(categoryText24);
        categoryIndicator24 = findViewById(R.id.sticker_indicator_category_24);
        categoryFrame24 = (FrameLayout) findViewById(R.id.sticker_frm_category_24);
        frameLayouts.add(categoryFrame24);
        categoryFrame24.setOnClickListener(itemClickListener);
        categoryImage25 = (ImageView) findViewById(R.id.sticker_img_category_25);
        imageViews.add(categoryImage25);
        categoryText25 = (TextView) findViewById(R.id.sticker_txt_category_25);
        stickerTileLabels.add(categoryText25);
        categoryIndicator25 = findViewById(R.id.sticker_indicator_category_25);
        categoryFrame25 = (FrameLayout) findViewById(R.id.sticker_frm_category_25);
        frameLayouts.add(categoryFrame25);
        categoryFrame25.setOnClickListener(itemClickListener);
        categoryImage26 = (ImageView) findViewById(R.id.sticker_img_category_26);
        imageViews.add(categoryImage26);
        categoryText26 = (TextView) findViewById(R.id.sticker_txt_category_26);
        stickerTileLabels.add(categoryText26);
        categoryIndicator26 = findViewById(R.id.sticker_indicator_category_26);
        categoryFrame26 = (FrameLayout) findViewById(R.id.sticker_frm_category_26);
        frameLayouts.add(categoryFrame26);
        categoryFrame26.setOnClickListener(itemClickListener);
        categoryImage27 = (ImageView) findViewById(R.id.sticker_img_category_27);
        imageViews.add(categoryImage27);
        categoryText27 = (TextView) findViewById(R.id.sticker_txt_category_27);
        stickerTileLabels.add(categoryText27);
        categoryIndicator27 = findViewById(R.id.sticker_indicator_category_27);
        categoryFrame27 = (FrameLayout) findViewById(R.id.sticker_frm_category_27);
        frameLayouts.add(categoryFrame27);
        categoryFrame27.setOnClickListener(itemClickListener);
        categoryImage28 = (ImageView) findViewById(R.id.sticker_img_category_28);
        imageViews.add(categoryImage28);
        categoryText28 = (TextView) findViewById(R.id.sticker_txt_category_28);
        stickerTileLabels.add(categoryText28);
        categoryIndicator28 = findViewById(R.id.sticker_indicator_category_28);
        categoryFrame28 = (FrameLayout) findViewById(R.id.sticker_frm_category_28);
        frameLayouts.add(categoryFrame28);
        categoryFrame28.setOnClickListener(itemClickListener);
        categoryImage29 = (ImageView) findViewById(R.id.sticker_img_category_29);
        imageViews.add(categoryImage29);
        categoryText29 = (TextView) findViewById(R.id.sticker_txt_category_29);
        stickerTileLabels.add(categoryText29);
        categoryIndicator29 = findViewById(R.id.sticker_indicator_category_29);
        categoryFrame29 = (FrameLayout) findViewById(R.id.sticker_frm_category_29);
        frameLayouts.add(categoryFrame29);
        categoryFrame29.setOnClickListener(itemClickListener);
        categoryImage30 = (ImageView) findViewById(R.id.sticker_img_category_30);
        imageViews.add(categoryImage30);
        categoryText30 = (TextView) findViewById(R.id.sticker_txt_category_30);
        stickerTileLabels.add(categoryText30);
        categoryIndicator30 = findViewById(R.id.sticker_indicator_category_30);
        categoryFrame30 = (FrameLayout) findViewById(R.id.sticker_frm_category_30);
        frameLayouts.add(categoryFrame30);
        categoryFrame30.setOnClickListener(itemClickListener);
        categoryImage31 = (ImageView) findViewById(R.id.sticker_img_category_31);
        imageViews.add(categoryImage31);
        categoryText31 = (TextView) findViewById(R.id.sticker_txt_category_31);
        stickerTileLabels.add(categoryText31);
        categoryIndicator31 = findViewById(R.id.sticker_indicator_category_31);
        categoryFrame31 = (FrameLayout) findViewById(R.id.sticker_frm_category_31);
        frameLayouts.add(categoryFrame31);
        categoryFrame31.setOnClickListener(itemClickListener);
        categoryImage32 = (ImageView) findViewById(R.id.sticker_img_category_32);
        imageViews.add(categoryImage32);
        categoryText32 = (TextView) findViewById(R.id.sticker_txt_category_32);
        stickerTileLabels.add(categoryText32);
        categoryIndicator32 = findViewById(R.id.sticker_indicator_category_32);
        categoryFrame32 = (FrameLayout) findViewById(R.id.sticker_frm_category_32);
        frameLayouts.add(categoryFrame32);
        categoryFrame32.setOnClickListener(itemClickListener);
        categoryImage33 = (ImageView) findViewById(R.id.sticker_img_category_33);
        imageViews.add(categoryImage33);
        categoryText33 = (TextView) findViewById(R.id.sticker_txt_category_33);
        stickerTileLabels.add(categoryText33);
        categoryIndicator33 = findViewById(R.id.sticker_indicator_category_33);
        categoryFrame33 = (FrameLayout) findViewById(R.id.sticker_frm_category_33);
        frameLayouts.add(categoryFrame33);
        categoryFrame33.setOnClickListener(itemClickListener);
        categoryImage34 = (ImageView) findViewById(R.id.sticker_img_category_34);
        imageViews.add(categoryImage34);
        categoryText34 = (TextView) findViewById(R.id.sticker_txt_category_34);
        stickerTileLabels.add(categoryText34);
        categoryIndicator34 = findViewById(R.id.sticker_indicator_category_34);
        categoryFrame34 = (FrameLayout) findViewById(R.id.sticker_frm_category_34);
        frameLayouts.add(categoryFrame34);
        categoryFrame34.setOnClickListener(itemClickListener);
        categoryImage35 = (ImageView) findViewById(R.id.sticker_img_category_35);
        imageViews.add(categoryImage35);
        categoryText35 = (TextView) findViewById(R.id.sticker_txt_category_35);
        stickerTileLabels.add(categoryText35);
        categoryIndicator35 = findViewById(R.id.sticker_indicator_category_35);
        categoryFrame35 = (FrameLayout) findViewById(R.id.sticker_frm_category_35);
        frameLayouts.add(categoryFrame35);
        categoryFrame35.setOnClickListener(itemClickListener);
        categoryImage36 = (ImageView) findViewById(R.id.sticker_img_category_36);
        imageViews.add(categoryImage36);
        categoryText36 = (TextView) findViewById(R.id.sticker_txt_category_36);
        stickerTileLabels.add(categoryText36);
        categoryIndicator36 = findViewById(R.id.sticker_indicator_category_36);
        categoryFrame36 = (FrameLayout) findViewById(R.id.sticker_frm_category_36);
        frameLayouts.add(categoryFrame36);
        categoryFrame36.setOnClickListener(itemClickListener);
        categoryImage37 = (ImageView) findViewById(R.id.sticker_img_category_37);
        imageViews.add(categoryImage37);
        categoryText37 = (TextView) findViewById(R.id.sticker_txt_category_37);
        stickerTileLabels.add(categoryText37);
        categoryIndicator37 = findViewById(R.id.sticker_indicator_category_37);
        categoryFrame37 = (FrameLayout) findViewById(R.id.sticker_frm_category_37);
        frameLayouts.add(categoryFrame37);
        categoryFrame37.setOnClickListener(itemClickListener);
        categoryImage38 = (ImageView) findViewById(R.id.sticker_img_category_38);
        imageViews.add(categoryImage38);
        categoryText38 = (TextView) findViewById(R.id.sticker_txt_category_38);
        stickerTileLabels.add(categoryText38);
        categoryIndicator38 = findViewById(R.id.sticker_indicator_category_38);
        categoryFrame38 = (FrameLayout) findViewById(R.id.sticker_frm_category_38);
        frameLayouts.add(categoryFrame38);
        categoryFrame38.setOnClickListener(itemClickListener);
        categoryImage39 = (ImageView) findViewById(R.id.sticker_img_category_39);
        imageViews.add(categoryImage39);
        categoryText39 = (TextView) findViewById(R.id.sticker_txt_category_39);
        stickerTileLabels.add(categoryText39);
        categoryIndicator39 = findViewById(R.id.sticker_indicator_category_39);
        categoryFrame39 = (FrameLayout) findViewById(R.id.sticker_frm_category_39);
        frameLayouts.add(categoryFrame39);
        categoryFrame39.setOnClickListener(itemClickListener);
        categoryImage40 = (ImageView) findViewById(R.id.sticker_img_category_40);
        imageViews.add(categoryImage40);
        categoryText40 = (TextView) findViewById(R.id.sticker_txt_category_40);
        stickerTileLabels.add(categoryText40);
        categoryIndicator40 = findViewById(R.id.sticker_indicator_category_40);
        categoryFrame40 = (FrameLayout) findViewById(R.id.sticker_frm_category_40);
        frameLayouts.add(categoryFrame40);
        categoryFrame40.setOnClickListener(itemClickListener);
        categoryImage41 = (ImageView) findViewById(R.id.sticker_img_category_41);
        imageViews.add(categoryImage41);
        categoryText41 = (TextView) findViewById(R.id.sticker_txt_category_41);
        stickerTileLabels.add(categoryText41);
        categoryIndicator41 = findViewById(R.id.sticker_indicator_category_41);
        categoryFrame41 = (FrameLayout) findViewById(R.id.sticker_frm_category_41);
        frameLayouts.add(categoryFrame41);
        categoryFrame41.setOnClickListener(itemClickListener);
        categoryImage42 = (ImageView) findViewById(R.id.sticker_img_category_42);
        imageViews.add(categoryImage42);
        // Tile 42's label is kept in titleText, which is also appended to stickerTileLabels in
        // tile order.
        titleText = (TextView) findViewById(R.id.sticker_txt_category_42);
        stickerTileLabels.add(titleText);
        categoryIndicator42 = findViewById(R.id.sticker_indicator_category_42);
        categoryFrame42 = (FrameLayout) findViewById(R.id.sticker_frm_category_42);
        frameLayouts.add(categoryFrame42);
        categoryFrame42.setOnClickListener(itemClickListener);
        categoryImage43 = (ImageView) findViewById(R.id.sticker_img_category_43);
        imageViews.add(categoryImage43);
        categoryText43 = (TextView) findViewById(R.id.sticker_txt_category_43);
        stickerTileLabels.add(categoryText43);
        categoryIndicator43 = findViewById(R.id.sticker_indicator_category_43);
        categoryFrame43 = (FrameLayout) findViewById(R.id.sticker_frm_category_43);
        frameLayouts.add(categoryFrame43);
        categoryFrame43.setOnClickListener(itemClickListener);
        categoryImage44 = (ImageView) findViewById(R.id.sticker_img_category_44);
        imageViews.add(categoryImage44);
        categoryText44 = (TextView) findViewById(R.id.sticker_txt_category_44);
        stickerTileLabels.add(categoryText44);
        categoryIndicator44 = findViewById(R.id.sticker_indicator_category_44);
        categoryFrame44 = (FrameLayout) findViewById(R.id.sticker_frm_category_44);
        frameLayouts.add(categoryFrame44);
        categoryFrame44.setOnClickListener(itemClickListener);
        categoryImage45 = (ImageView) findViewById(R.id.sticker_img_category_45);
        imageViews.add(categoryImage45);
        categoryText45 = (TextView) findViewById(R.id.sticker_txt_category_45);
        stickerTileLabels.add(categoryText45);
        categoryIndicator45 = findViewById(R.id.sticker_indicator_category_45);
        categoryFrame45 = (FrameLayout) findViewById(R.id.sticker_frm_category_45);
        frameLayouts.add(categoryFrame45);
        categoryFrame45.setOnClickListener(itemClickListener);
        categoryImage46 = (ImageView) findViewById(R.id.sticker_img_category_46);
        imageViews.add(categoryImage46);
        categoryText46 = (TextView) findViewById(R.id.sticker_txt_category_46);
        stickerTileLabels.add(categoryText46);
        categoryIndicator46 = findViewById(R.id.sticker_indicator_category_46);
        categoryFrame46 = (FrameLayout) findViewById(R.id.sticker_frm_category_46);
        frameLayouts.add(categoryFrame46);
        categoryFrame46.setOnClickListener(itemClickListener);
        categoryImage47 = (ImageView) findViewById(R.id.sticker_img_category_47);
        imageViews.add(categoryImage47);
        categoryText47 = (TextView) findViewById(R.id.sticker_txt_category_47);
        stickerTileLabels.add(categoryText47);
        categoryIndicator47 = findViewById(R.id.sticker_indicator_category_47);
        categoryFrame47 = (FrameLayout) findViewById(R.id.sticker_frm_category_47);
        frameLayouts.add(categoryFrame47);
        categoryFrame47.setOnClickListener(itemClickListener);
        categoryImage48 = (ImageView) findViewById(R.id.sticker_img_category_48);
        imageViews.add(categoryImage48);
        categoryText48 = (TextView) findViewById(R.id.sticker_txt_category_48);
        stickerTileLabels.add(categoryText48);
        categoryIndicator48 = findViewById(R.id.sticker_indicator_category_48);
        categoryFrame48 = (FrameLayout) findViewById(R.id.sticker_frm_category_48);
        frameLayouts.add(categoryFrame48);
        categoryFrame48.setOnClickListener(itemClickListener);
        categoryImage49 = (ImageView) findViewById(R.id.sticker_img_category_49);
        imageViews.add(categoryImage49);
        categoryText49 = (TextView) findViewById(R.id.sticker_txt_category_49);
        stickerTileLabels.add(categoryText49);
        categoryIndicator49 = findViewById(R.id.sticker_indicator_category_49);
        categoryFrame49 = (FrameLayout) findViewById(R.id.sticker_frm_category_49);
        frameLayouts.add(categoryFrame49);
        categoryFrame49.setOnClickListener(itemClickListener);
        categoryImage50 = (ImageView) findViewById(R.id.sticker_img_category_50);
        imageViews.add(categoryImage50);
        categoryText50 = (TextView) findViewById(R.id.sticker_txt_category_50);
        stickerTileLabels.add(categoryText50);
        categoryIndicator50 = findViewById(R.id.sticker_indicator_category_50);
        categoryFrame50 = (FrameLayout) findViewById(R.id.sticker_frm_category_50);
        frameLayouts.add(categoryFrame50);
        categoryFrame50.setOnClickListener(itemClickListener);
        // Next and previous share pageNavigationListener, which has to tell the two frames apart
        // by the clicked view.
        nextImage = (ImageView) findViewById(R.id.sticker_img_next);
        nextButton = (FrameLayout) findViewById(R.id.sticker_frm_next);
        nextButton.setOnClickListener(pageNavigationListener);
        previousImage = (ImageView) findViewById(R.id.sticker_img_previous);
        prevButton = (FrameLayout) findViewById(R.id.sticker_frm_previous);
        prevButton.setOnClickListener(pageNavigationListener);
        // The first two preview slot frames go into slotFrame1 and slotFrame2. Slots 3 to 9 use
        // the previewFrame fields.
        slotFrame1 = (FrameLayout) findViewById(R.id.frmImage01);
        slotFrame2 = (FrameLayout) findViewById(R.id.frmImage02);
        previewFrame3 = (FrameLayout) findViewById(R.id.frmImage03);
        previewFrame4 = (FrameLayout) findViewById(R.id.frmImage04);
        previewFrame5 = (FrameLayout) findViewById(R.id.frmImage05);
        previewFrame6 = (FrameLayout) findViewById(R.id.frmImage06);
        previewFrame7 = (FrameLayout) findViewById(R.id.frmImage07);
        previewFrame8 = (FrameLayout) findViewById(R.id.frmImage08);
        previewFrame9 = (FrameLayout) findViewById(R.id.frmImage09);
        // The field numbers run one behind the ids: image01 is previewImage2, and image02 to
        // image09 are layerImage1 to layerImage8.
        previewImage2 = (ImageView) findViewById(R.id.image01);
        layerImage1 = (ImageView) findViewById(R.id.image02);
        layerImage2 = (ImageView) findViewById(R.id.image03);
        layerImage3 = (ImageView) findViewById(R.id.image04);
        layerImage4 = (ImageView) findViewById(R.id.image05);
        layerImage5 = (ImageView) findViewById(R.id.image06);
        layerImage6 = (ImageView) findViewById(R.id.image07);
        layerImage7 = (ImageView) findViewById(R.id.image08);
        layerImage8 = (ImageView) findViewById(R.id.image09);
        // All nine indicators get the same stroke and start as GONE. A slot shows its indicator
        // only when later code makes it visible.
        loadingIndicator1 = (AVLoadingIndicatorView) findViewById(R.id.progressBar01);
        loadingIndicator1.setIndicatorStroke(5);
        loadingIndicator1.setVisibility(View.GONE);
        loadingIndicator2 = (AVLoadingIndicatorView) findViewById(R.id.progressBar02);
        loadingIndicator2.setIndicatorStroke(5);
        loadingIndicator2.setVisibility(View.GONE);
        loadingIndicator3 = (AVLoadingIndicatorView) findViewById(R.id.progressBar03);
        loadingIndicator3.setIndicatorStroke(5);
        loadingIndicator3.setVisibility(View.GONE);
        loadingIndicator4 = (AVLoadingIndicatorView) findViewById(R.id.progressBar04);
        loadingIndicator4.setIndicatorStroke(5);
        loadingIndicator4.setVisibility(View.GONE);
        loadingIndicator5 = (AVLoadingIndicatorView) findViewById(R.id.progressBar05);
        loadingIndicator5.setIndicatorStroke(5);
        loadingIndicator5.setVisibility(View.GONE);
        loadingIndicator6 = (AVLoadingIndicatorView) findViewById(R.id.progressBar06);
        loadingIndicator6.setIndicatorStroke(5);
        loadingIndicator6.setVisibility(View.GONE);
        loadingIndicator7 = (AVLoadingIndicatorView) findViewById(R.id.progressBar07);
        loadingIndicator7.setIndicatorStroke(5);
        loadingIndicator7.setVisibility(View.GONE);
        loadingIndicator8 = (AVLoadingIndicatorView) findViewById(R.id.progressBar08);
        loadingIndicator8.setIndicatorStroke(5);
        loadingIndicator8.setVisibility(View.GONE);
        loadingIndicator9 = (AVLoadingIndicatorView) findViewById(R.id.progressBar09);
        loadingIndicator9.setIndicatorStroke(5);
        loadingIndicator9.setVisibility(View.GONE);
        // The ids run one ahead of the field names: dot1 to dot10 go into dotImage0 to dotImage9.
        dotImage0 = (ImageView) findViewById(R.id.dot1);
        dotImage1 = (ImageView) findViewById(R.id.dot2);
        dotImage2 = (ImageView) findViewById(R.id.dot3);
        dotImage3 = (ImageView) findViewById(R.id.dot4);
        dotImage4 = (ImageView) findViewById(R.id.dot5);
        dotImage5 = (ImageView) findViewById(R.id.dot6);
        dotImage6 = (ImageView) findViewById(R.id.dot7);
        dotImage7 = (ImageView) findViewById(R.id.dot8);
        dotImage8 = (ImageView) findViewById(R.id.dot9);
        dotImage9 = (ImageView) findViewById(R.id.dot10);
        // Plain string concatenation adds no separator. Either RootDirPath must end with one or
        // stickerDirName must start with one, or the path runs two names together.
        selectedCategory = Constant.RootDirPath + stickerDirName;
        imageFile = new File(selectedCategory);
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
        // reset is called before prepare on every initViews.
        ImageLoader.reset();
        ImageLoader.prepare();
        resetPageAndReload(-2);
        // Page dots are refreshed last, after the page has been reset and reloaded.
        refreshPageDots();
    }

}
