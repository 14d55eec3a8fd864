/*
 * Shows the user's saved works as a paged grid of six image slots, and starts new work from the
 * camera or the gallery. Each reload replaces frameDataList with what Utils.getMyWorksFromSdcard
 * returns, then changePage moves currentPage and loadPageImages fills the slots for that page.
 * Tapping a filled slot opens ImageViewsActivity at the item's absolute index; when that viewer
 * returns, the list is reloaded with the page kept. A camera or gallery pick goes through
 * onActivityResult to startCrop, which opens DashActivitySlice after an ad. The integer request
 * codes passed to startActivityForResult must match the branches in onActivityResult.
 */
package com.pelvavex.photosuit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.dialog.AlertDialogManager;
import com.android.healper.DataUrls;
import com.android.objects.FrameData;
import com.android.progressview.AVLoadingIndicatorView;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.UriHelper;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.smartmob.luxury.photo.frame.editor.R;
import com.pelvavex.photosuit.util.ImageLoadingListener;
import com.pelvavex.photosuit.loading.FailReason;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class MyWorksActivity extends LocalBaseActivity {

    private ImageView firstImageView;
    private ImageView secondImageView;
    private ImageView thirdImageView;
    private ImageView fourthImageView;
    private ImageView fifthImageView;
    private ImageView sixthImageView;
    private ImageView nextImage;
    private ImageView previousImage;
    private FrameLayout nextFrame;
    private FrameLayout previousFrame;
    private AVLoadingIndicatorView firstProgressBar;
    private AVLoadingIndicatorView secondProgressBar;
    private AVLoadingIndicatorView thirdProgressBar;
    private AVLoadingIndicatorView fourthProgressBar;
    private AVLoadingIndicatorView fifthProgressBar;
    private AVLoadingIndicatorView sixthProgressBar;

    private TextView noMediaText;
    private FrameLayout noMediaLayout;
    private Button letsStartButton;

    /**
     * Tag passed to every Debug.e call in this activity, so its log lines can be filtered by
     * class.
     */
    private String logTag = this.getClass().getSimpleName();
    private AlertDialogManager dialogManager = new AlertDialogManager();


    /**
     * Created on the thread that builds the activity, so posted reloads run on that thread's
     * looper after the current call returns, not inside it.
     */
    private Handler reloadHandler = new Handler();
    /**
     * Holds every saved work in display order, and every index in this class is absolute into it
     * (page * 6 + slot). It is only cleared and refilled inside the posted reload, and the
     * instance is never replaced.
     */
    private ArrayList<FrameData> frameDataList = new ArrayList<>();


    /**
     * Maps the tapped slot back to an absolute list index. Example: on page 2 a tap on the fourth
     * slot gives 2 * 6 + 3 = 15. A slot with a null tag was cleared and never filled on this page,
     * so it opens nothing.
     */
    View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            FrameData frameData = (FrameData) v.getTag();
            if (frameData != null) {
                // Start index of the current page, which is the first slot's index, so the first
                // branch below adds nothing.
                int position = (currentPage * itemsPerPage);

                if (v == firstImageView) {

                } else if (v == secondImageView) {
                    position++;
                } else if (v == thirdImageView) {
                    position += 2;
                } else if (v == fourthImageView) {
                    position += 3;
                } else if (v == fifthImageView) {
                    position += 4;
                } else if (v == sixthImageView) {
                    position += 5;
                }

                openImageViewer(frameData, position);
            } else {
                Debug.e(logTag, "No photo");
            }
        }
    };


    /**
     * Only letsStartButton is wired to this listener in initViews; it opens the camera/gallery
     * chooser.
     */
    View.OnClickListener letsStartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == letsStartButton) {
                showUploadDialog();
            }
        }
    };


    /**
     * Handles both arrows. Every branch, including a press at either edge, bumps the ad counters
     * and rotates the ad. Both arrows are brightened before a page change, and loadPageImages then
     * dims whichever is at an edge of the new page.
     */
    View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // totalImages is set by loadPageImages, so it stays 0 until a non-empty list has been
            // loaded. Until then both arrows do nothing but log.
            if (totalImages != 0) {
                if (v == nextFrame) {
                    Debug.e(logTag, "page number:" + (totalImages / itemsPerPage));
                    // Integer division gives the last page index when the count is not a multiple
                    // of six. Example: 13 works give 13 / 6 = 2, so pages 0 to 2 exist and page 2
                    // dims Next.
                    if (currentPage == (totalImages / itemsPerPage)) {
                        dimNextButton();
                        incrementAdCounters();
                        rotateAd();
                    } else {
                        // Catches the exact-multiple case the check above misses. With 12 works,
                        // 12 / 6 = 2, but page 2 would be empty. On page 1, start = 2 * 6 = 12
                        // equals the size, so Next is dimmed instead of moving to the empty page.
                        int start = (currentPage + 1) * itemsPerPage;
                        if (frameDataList.size() == start) {
                            dimNextButton();
                            incrementAdCounters();
                            rotateAd();
                        } else {
                            brightenNextButton();
                            brightenPreviousButton();
                            changePage(1);
                            incrementAdCounters();
                            rotateAd();
                        }
                    }

                } else if (v == previousFrame) {

                    if (currentPage == 0) {
                        dimPreviousButton();
                        incrementAdCounters();
                        rotateAd();
                    } else {
                        brightenNextButton();
                        brightenPreviousButton();
                        changePage(-1);
                        incrementAdCounters();
                        rotateAd();
                    }
                }
            } else {
                Debug.e(logTag, "total page is " + totalImages);
            }
        }
    };
    /**
     * Must equal the number of image slots, since the click and load code always handles exactly
     * six slots per page.
     */
    private int itemsPerPage = 6;
    /**
     * Zero-based page index. changePage is its only writer.
     */
    private int currentPage = 0;
    /**
     * Copy of frameDataList.size() taken at the last loadPageImages. The navigation listener reads
     * this copy, not the live list.
     */
    private int totalImages = 0;

    /**
     * Passes the tapped item to the viewer as Gson JSON, together with its absolute index and the
     * total count. Both numbers are sent as strings. The 555 result makes onActivityResult reload
     * the list while keeping the current page.
     */
    private void openImageViewer(FrameData frameData, int position) {

        try {

            // Serialize the selected frame to JSON
            Gson gson = new Gson();
            String jsonObject = gson.toJson(frameData);
            Debug.e(logTag, "FrameCategory::" + jsonObject);

            Intent intent = new Intent(MyWorksActivity.this, ImageViewsActivity.class);
            intent.putExtra("start", "" + position);
            intent.putExtra("total", "" + totalImages);
            intent.putExtra("FrameCategory", jsonObject);
            // Any failure while building or starting the intent is only logged, and the grid stays
            // as it was.
            startActivityForResult(intent, 555);

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    boolean cropping = false;

    /**
     * Sends an image path to DashActivitySlice only after processDirectAd reports the ad closed.
     * The progress indicator is turned on first. An empty or null path returns before any intent
     * is built.
     */
    private void startCrop(String path) {
        showProgress(true);

        if (path == null || path.length() == 0) {
            return;
        }

        Debug.e(logTag, "cropp_path::" + path);
        cropping = true;
        Intent intent = new Intent(getContextActivity(), DashActivitySlice.class);
        intent.putExtra("counter", true);
        intent.putExtra("image_uri", path);
        // Building the intent before the ad lets the callback capture it. In the callback the crop
        // screen is started first and this activity finishes right after.
        processDirectAd(getContextActivity(), new AdClosedCallback() {
            @Override
            public void onAdClosed() {
                startActivityForResult(intent, 9824);
                finish();
            }
        });
    }


    /**
     * Shows the "no media" panel and dims both arrows when the reloaded list is empty; otherwise
     * it hides the panel. Each visibility is only changed when it differs from the current state.
     */
    private void updateEmptyState() {
        if (frameDataList != null && frameDataList.isEmpty()) {

            if (noMediaLayout.getVisibility() == View.GONE)
                noMediaLayout.setVisibility(View.VISIBLE);

            dimPreviousButton();
            dimNextButton();

        } else {
            if (noMediaLayout.getVisibility() == View.VISIBLE)
                noMediaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all six slots to the transparent placeholder before a page is drawn or the activity
     * is destroyed. Removing the tag is what makes photoClickListener ignore slots the next page
     * leaves empty. Cancelling the loader's task stops a slow load from the old page from landing
     * in a reused slot. Each view and bar is null-checked, so this works even when initViews has
     * not run.
     */
    private void clearImageViews() {
        try {
            // First Image
            if (firstImageView != null) {
                firstImageView.invalidate();
                firstImageView.setImageBitmap(null);
                firstImageView.setImageResource(R.drawable.transperent_full);
                firstImageView.setTag(null);
                imageLoader.cancelDisplayTask(firstImageView);
            }

            // Second Image
            if (secondImageView != null) {
                secondImageView.invalidate();
                secondImageView.setImageBitmap(null);
                secondImageView.setImageResource(R.drawable.transperent_full);
                secondImageView.setTag(null);
                imageLoader.cancelDisplayTask(secondImageView);
            }

            // Third Image
            if (thirdImageView != null) {
                thirdImageView.invalidate();
                thirdImageView.setImageBitmap(null);
                thirdImageView.setImageResource(R.drawable.transperent_full);
                thirdImageView.setTag(null);
                imageLoader.cancelDisplayTask(thirdImageView);
            }

            // Fourth Image
            if (fourthImageView != null) {
                fourthImageView.invalidate();
                fourthImageView.setImageBitmap(null);
                fourthImageView.setImageResource(R.drawable.transperent_full);
                fourthImageView.setTag(null);
                imageLoader.cancelDisplayTask(fourthImageView);
            }

            // Fifth Image
            if (fifthImageView != null) {
                fifthImageView.invalidate();
                fifthImageView.setImageBitmap(null);
                fifthImageView.setImageResource(R.drawable.transperent_full);
                fifthImageView.setTag(null);
                imageLoader.cancelDisplayTask(fifthImageView);
            }

            // Sixth Image
            if (sixthImageView != null) {
                sixthImageView.invalidate();
                sixthImageView.setImageBitmap(null);
                sixthImageView.setImageResource(R.drawable.transperent_full);
                sixthImageView.setTag(null);
                imageLoader.cancelDisplayTask(sixthImageView);
            }


            // Spinners are hidden as well, because cancelled loads may never report back to turn
            // them off.
            if (firstProgressBar != null)
                setFirstProgressBarVisible(false);

            if (secondProgressBar != null)
                setSecondProgressBarVisible(false);

            if (thirdProgressBar != null)
                setThirdProgressBarVisible(false);

            if (fourthProgressBar != null)
                setFourthProgressBarVisible(false);

            if (fifthProgressBar != null)
                setFifthProgressBarVisible(false);

            if (sixthProgressBar != null)
                setSixthProgressBarVisible(false);


        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * Multiplying the arrow icon by dark gray darkens it, so it looks disabled. The arrow can
     * still be clicked.
     */
    private void dimNextButton() {
        int darkGray = Color.parseColor("#424242");
        nextImage.setColorFilter(darkGray, PorterDuff.Mode.MULTIPLY);
    }

    private void dimPreviousButton() {
        int darkGray = Color.parseColor("#424242");
        previousImage.setColorFilter(darkGray, PorterDuff.Mode.MULTIPLY);
    }


    /**
     * Draws the current page. For each of the six slots whose absolute index exists, it tags the
     * view with its FrameData and asks imageLoader to show the URL that DataUrls.getImageUrl
     * builds for it. Slots past the end of the list keep the placeholder set by clearImageViews.
     * An empty list changes nothing here, not even totalImages.
     */
    private void loadPageImages() {

        int frameDataSize = frameDataList.size();
        // totalImages is refreshed on every load, so the navigation checks use the count of the
        // latest reload.
        totalImages = frameDataSize;
        if (frameDataSize > 0) {

            Debug.e(logTag, "total images :" + totalImages);
            int position = (currentPage * itemsPerPage);

            // Only dims edge arrows. Brightening is done by the navigation listener before it
            // changes the page.
            updateNavigationTints();

            // Example: with 8 works on page 1, position is 6, so slots one and two get items 6 and
            // 7 and slots three to six stay empty.
            if (frameDataList.size() > position) {

                // The tag is set before loading starts, so the slot can be tapped even while its
                // image is still loading.
                firstImageView.setTag(frameDataList.get(position));

                // The listener only drives this slot's spinner: shown on start, hidden on
                // complete, cancel or failure.
                imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position)), firstImageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        setFirstProgressBarVisible(true);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        setFirstProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        setFirstProgressBarVisible(false);
                    }

                    // On failure the same URL is requested once more with no listener. No spinner
                    // shows for that retry, and a second failure is not retried.
                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason reason) {
                        setFirstProgressBarVisible(false);
                        imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position)), firstImageView);
                    }
                });
            }

            // Slots two to six repeat the first slot's logic at offsets 1 to 5, each with its own
            // spinner.
            if (frameDataList.size() > position + 1) {

                secondImageView.setTag(frameDataList.get(position + 1));

                imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 1)), secondImageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        setSecondProgressBarVisible(true);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        setSecondProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        setSecondProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason reason) {
                        setSecondProgressBarVisible(false);
                        imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 1)), secondImageView);
                    }
                });
            }


            if (frameDataList.size() > position + 2) {
                thirdImageView.setTag(frameDataList.get(position + 2));

                imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 2)), thirdImageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        setThirdProgressBarVisible(true);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        setThirdProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        setThirdProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason reason) {
                        setThirdProgressBarVisible(false);
                        imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 2)), thirdImageView);

                    }
                });
            }

            if (frameDataList.size() > position + 3) {
                fourthImageView.setTag(frameDataList.get(position + 3));

                imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 3)), fourthImageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        setFourthProgressBarVisible(true);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        setFourthProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        setFourthProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason reason) {

                        setFourthProgressBarVisible(false);
                        imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 3)), fourthImageView);

                    }
                });

            }

            if (frameDataList.size() > position + 4) {

                fifthImageView.setTag(frameDataList.get(position + 4));

                imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 4)), fifthImageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        setFifthProgressBarVisible(true);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        setFifthProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        setFifthProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason reason) {

                        setFifthProgressBarVisible(false);
                        imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 4)), fifthImageView);

                    }
                });
            }

            if (frameDataList.size() > position + 5) {

                sixthImageView.setTag(frameDataList.get(position + 5));

                imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 5)), sixthImageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        setSixthProgressBarVisible(true);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        setSixthProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        setSixthProgressBarVisible(false);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason reason) {

                        setSixthProgressBarVisible(false);
                        imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), frameDataList.get(position + 5)), sixthImageView);
                    }
                });
            }
        }

    }


    /**
     * Multiplying by white leaves the icon's colors unchanged, which undoes the dim filter.
     */
    private void brightenNextButton() {
        int white = Color.parseColor("#FFFFFF");
        nextImage.setColorFilter(white, PorterDuff.Mode.MULTIPLY);
    }

    private void brightenPreviousButton() {
        int white = Color.parseColor("#FFFFFF");
        previousImage.setColorFilter(white, PorterDuff.Mode.MULTIPLY);

    }


    /**
     * Next is dimmed only on the page whose index equals totalImages / 6, and Previous only on
     * page 0. The exact-multiple case is left to the navigation listener's start check.
     */
    private void updateNavigationTints() {
        if (currentPage == (totalImages / itemsPerPage)) {
            dimNextButton();
        }

        if (currentPage == 0) {
            dimPreviousButton();
        }
    }

    /**
     * Binds the views and the three click listeners, hides the empty panel and all spinners,
     * resets the arrow tints and then queues the first reload. The reload is posted, so it runs
     * after onCreate has returned.
     */
    private void initViews() {

        noMediaText = findViewById(R.id.imgNoMedia);
        noMediaText.setTextColor(getResources().getColor(R.color.colorAccent));
        noMediaLayout = findViewById(R.id.ll_imgNoMedia);
        noMediaLayout.setBackgroundResource(R.drawable.bg_white);
        noMediaLayout.setVisibility(View.GONE);

        letsStartButton = findViewById(R.id.btn_letsStart);
        letsStartButton.setOnClickListener(letsStartClickListener);


        nextImage = findViewById(R.id.img_next);
        nextFrame = findViewById(R.id.frm_next);
        nextFrame.setOnClickListener(navigationClickListener);

        previousImage = findViewById(R.id.img_previous);
        previousFrame = findViewById(R.id.frm_previous);
        previousFrame.setOnClickListener(navigationClickListener);

        firstImageView = findViewById(R.id.image01);
        firstImageView.setOnClickListener(photoClickListener);
        secondImageView = findViewById(R.id.image02);
        secondImageView.setOnClickListener(photoClickListener);

        thirdImageView = findViewById(R.id.image03);
        thirdImageView.setOnClickListener(photoClickListener);

        fourthImageView = findViewById(R.id.image04);
        fourthImageView.setOnClickListener(photoClickListener);

        fifthImageView = findViewById(R.id.image05);
        fifthImageView.setOnClickListener(photoClickListener);

        sixthImageView = findViewById(R.id.image06);
        sixthImageView.setOnClickListener(photoClickListener);

        firstProgressBar = findViewById(R.id.progressBar01);
        // Spinners start hidden and are shown only by the image-loading callbacks.
        firstProgressBar.setIndicatorStroke(5);
        firstProgressBar.setVisibility(View.GONE);
        secondProgressBar = findViewById(R.id.progressBar02);
        secondProgressBar.setIndicatorStroke(5);
        secondProgressBar.setVisibility(View.GONE);
        thirdProgressBar = findViewById(R.id.progressBar03);
        thirdProgressBar.setIndicatorStroke(5);
        thirdProgressBar.setVisibility(View.GONE);
        fourthProgressBar = findViewById(R.id.progressBar04);
        fourthProgressBar.setIndicatorStroke(5);
        fourthProgressBar.setVisibility(View.GONE);
        fifthProgressBar = findViewById(R.id.progressBar05);
        fifthProgressBar.setIndicatorStroke(5);
        fifthProgressBar.setVisibility(View.GONE);
        sixthProgressBar = findViewById(R.id.progressBar06);
        sixthProgressBar.setIndicatorStroke(5);
        sixthProgressBar.setVisibility(View.GONE);


        applyTheme();
        // -2 matches none of changePage's actions, so currentPage keeps its initial 0 and the
        // first page is just drawn.
        reloadWorks(-2);
    }

    /**
     * Shows or hides one slot's spinner. GONE is used rather than INVISIBLE, so a hidden spinner
     * takes no layout space. The other five setters below do the same for their own slot.
     */
    public void setSixthProgressBarVisible(boolean state) {
        if (state)
            sixthProgressBar.setVisibility(View.VISIBLE);
        else
            sixthProgressBar.setVisibility(View.GONE);
    }

    /**
     * Resets both arrow icons to their untinted look. Any exception here is logged, not thrown.
     */
    public void applyTheme() {

        try {
            int white = Color.parseColor("#FFFFFF");
            nextImage.setColorFilter(white, PorterDuff.Mode.MULTIPLY);
            previousImage.setColorFilter(white, PorterDuff.Mode.MULTIPLY);

            Color.parseColor(Utils.getPref(getContextActivity(), "APP_COLOR_THEME", "#424242"));

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Re-reads the saved works and redraws, deferred through reloadHandler. pageAction is passed
     * to changePage: 1 next, -1 previous, 0 first page, 2 keep the page but step back if it became
     * empty, and any other value keeps the page.
     */
    public void reloadWorks(int pageAction) {
        reloadHandler.post(new Runnable() {

            @Override
            public void run() {
                // The list is cleared and refilled in place, so listeners that read it always see
                // the same instance.
                frameDataList.clear();
                frameDataList.addAll(Utils.getMyWorksFromSdcard(getApplicationContext()));
                // The page is drawn before the empty state is checked, so an empty list still
                // clears all slots and then shows the panel.
                changePage(pageAction);
                updateEmptyState();
            }
        });
    }


    /**
     * Image file shared between launchCamera and onActivityResult. The camera writes to it via
     * EXTRA_OUTPUT and returns no data of its own. A gallery pick also stores its resolved file
     * here.
     */
    private File capturedFile;

    /**
     * Starts the system camera, telling it to write a timestamp-named JPEG into this app's private
     * files directory. The 191 result is matched in onActivityResult.
     */
    public void launchCamera() {
        try {
            // The progress indicator stays on until onActivityResult turns it off on return.
            showProgress(true);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capturedFile = new File(getFilesDir() + File.separator + new Date().getTime() + ".jpg");
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Debug.e(logTag, "SDK >= N " + Build.VERSION_CODES.N);

                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                fileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", capturedFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            } else {
                Debug.e(logTag, "SDK: " + Build.VERSION.SDK_INT);
                // Older releases accept a plain file URI for the output location.
                fileUri = Uri.fromFile(capturedFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }
            startActivityForResult(cameraIntent, 191);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Opens any app that can pick an image through ACTION_GET_CONTENT. The chosen content URI
     * comes back under request code 292.
     */
    public void launchGallery() {
        try {
            showProgress(true);
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // setFlags replaces any flags already on the intent with just EXCLUDE_FROM_RECENTS.
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityForResult(intent, 292);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * From Android 13 (TIRAMISU) on, the media-images permission is checked; older releases check
     * storage permission. If it is missing, a request is made tagged with the camera code, and the
     * camera is not opened in this call.
     */
    public void openCameraWithPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasMediaImagesPermission()) {
                try {
                    launchCamera();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else {
                requestMediaImagesPermission(Constant.READ_WRITE_PERMISSION_CAMERA);
            }
        } else {
            if (hasStoragePermission()) {
                try {
                    launchCamera();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else {
                requestStoragePermission(Constant.READ_WRITE_PERMISSION_CAMERA);
            }
        }
    }

    /**
     * Same permission split as the camera path, but the request is tagged with the gallery code
     * and launchGallery runs when the permission is held.
     */
    public void openGalleryWithPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasMediaImagesPermission()) {
                try {
                    launchGallery();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else {
                requestMediaImagesPermission(Constant.READ_WRITE_PERMISSION_GALLERY);
            }
        } else {
            if (hasStoragePermission()) {
                try {
                    launchGallery();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else {
                requestStoragePermission(Constant.READ_WRITE_PERMISSION_GALLERY);
            }
        }

    }


    /**
     * Drops the images held by all six slots in three ways. Each pass has its own try, so a
     * failure in one pass still lets the others run.
     */
    public void clearImageBitmaps() {
        try {
            firstImageView.setImageBitmap(null);
            secondImageView.setImageBitmap(null);
            thirdImageView.setImageBitmap(null);
            fourthImageView.setImageBitmap(null);
            fifthImageView.setImageBitmap(null);
            sixthImageView.setImageBitmap(null);
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        try {
            firstImageView.setImageResource(0);
            secondImageView.setImageResource(0);
            thirdImageView.setImageResource(0);
            fourthImageView.setImageResource(0);
            fifthImageView.setImageResource(0);
            sixthImageView.setImageResource(0);

        } catch (Exception e) {
            Debug.PrintException(e);
        }

        try {
            firstImageView.setImageDrawable(null);
            secondImageView.setImageDrawable(null);
            thirdImageView.setImageDrawable(null);
            fourthImageView.setImageDrawable(null);
            fifthImageView.setImageDrawable(null);
            sixthImageView.setImageDrawable(null);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Every return turns off the progress indicator that the launch methods or startCrop turned
     * on, whatever the request code. Codes that match no branch do nothing more.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showProgress(false);
        try {

            Uri tmp_fileUri;
            // Crop screen result: success closes this activity; cancel or failure counts as an ad
            // step instead.
            if (requestCode == 9824) {
                if (resultCode == RESULT_OK) {
                    getContextActivity().finish();
                } else {
                    incrementAdCounters();
                    rotateAd();
                }
            } else if (requestCode == 555) {
                // After the viewer closes, works may have been removed, so the list is reloaded
                // with action 2 to keep the page or step back from one that is now empty.
                reloadWorks(2);
            } else if (requestCode == 191) {
                // On success the photo is already in capturedFile; only its path is passed to the
                // crop screen. A cancelled capture does nothing.
                if (resultCode == RESULT_OK) {
                    Debug.e("data", "check" + capturedFile);
                    tmp_fileUri = Uri.fromFile(capturedFile);
                    Debug.e("data", "check" + tmp_fileUri);
                    startCrop(tmp_fileUri.getPath());
                }
            } else if (requestCode == 292) {
                if (resultCode == RESULT_OK) {

                    // A gallery result without a data URI is dropped silently.
                    if (data != null && data.getData() != null) {
                        tmp_fileUri = data.getData();

                        Debug.e(logTag, "tmp_fileUri : " + tmp_fileUri.getPath());

                        // Turns the returned content URI into a file path. A null or empty result
                        // means no crop is started.
                        String selectedImagePath = UriHelper.getPath(getContextActivity(), tmp_fileUri);

                        if (selectedImagePath != null && selectedImagePath.length() != 0) {
                            Debug.e(logTag, "selectedImagePath : " + selectedImagePath);

                            // The picked file replaces capturedFile, so that field always refers
                            // to the last image sent to cropping.
                            capturedFile = new File(selectedImagePath);
                            Debug.e(logTag, "fileUri : " + capturedFile.getAbsolutePath());
                            startCrop(capturedFile.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * Sets the layout, then sets up the image loader before initViews, since the reload queued
     * there uses imageLoader. The banner is only requested when a connection is found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_gallary);

        initImageLoader();
        initViews();

        if (Utils.isInternetConnected(getContextActivity()))
            loadBannerIntoLayout(R.id.adLayout);
    }

    /**
     * Hides the banner first, then cancels pending image loads and releases slot images, and calls
     * super last.
     */
    @Override
    public void onDestroy() {
        hideBannerAd(true);

        clearImageViews();
        clearImageBitmaps();
        super.onDestroy();
    }


    /**
     * Always clears all six slots, applies pageAction to currentPage and redraws. 1 and -1 move by
     * one page and 0 jumps to the first. The callers check the edges, so no bounds are enforced
     * here.
     */
    public void changePage(int pageAction) {

        try {
            clearImageViews();

            if (pageAction == 1) {
                currentPage += 1;
            } else if (pageAction == -1) {
                currentPage -= 1;
            } else if (pageAction == 0) {
                currentPage = 0;
            } else if (pageAction == 2) {

                // Action 2 keeps the page when its start index still exists in the reloaded list.
                if (frameDataList.size() > 0) {
                    int position = (currentPage * itemsPerPage);
                    Debug.e(logTag, "frameData.size():" + frameDataList.size());
                    Debug.e(logTag, "start:" + position);
                    // Example: 7 works on page 1 (start 6), then one is deleted in the viewer. The
                    // size is now 6, and 6 > 6 is false, so the page is empty.
                    if (frameDataList.size() > (position)) {
                        Debug.e(logTag, "No Need previous click");
                    } else {
                        Debug.e(logTag, "Need previous click");
                        // Steps back by simulating a tap on Previous. That handler still reads
                        // totalImages from the previous load, calls changePage(-1), and so draws
                        // page 0 before the loadPageImages below draws it again.
                        previousFrame.performClick();
                    }
                }
            }

            // Draws whatever page currentPage now refers to. Any exception in the page change is
            // logged and the slots stay cleared.
            loadPageImages();
        } catch (Exception e) {
            Debug.PrintException(e);
        }

    }


    /**
     * Opens a full-screen, transparent, untitled dialog with close, gallery and camera choices.
     * Each choice dismisses the dialog before acting. If the dialog has no window, nothing is
     * inflated or shown.
     */
    public void showUploadDialog() {

        final Dialog dialog = new Dialog(Utils.GetDialogContext(getContextActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            View inflate = getLayoutInflater().inflate(R.layout.dialog_upload_photo, null);
            TextView tvTitleText = inflate.findViewById(R.id.tvTitleText);
            tvTitleText.setTypeface(Utils.getBold(getContextActivity()));


            ImageView iv_close_dialog = inflate.findViewById(R.id.iv_close_dialog);
            LinearLayout llSelectFromCamera = inflate.findViewById(R.id.ll_select_from_camera);
            LinearLayout llSelectFromGallery = inflate.findViewById(R.id.ll_select_from_gallery);

            TextView tvcamera = inflate.findViewById(R.id.tvcamera);
            tvcamera.setTypeface(Utils.getNormal(getContextActivity()));
            TextView tvgallery = inflate.findViewById(R.id.tvgallery);
            tvgallery.setTypeface(Utils.getNormal(getContextActivity()));

            dialog.setContentView(inflate);
            dialog.show();

            iv_close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            llSelectFromGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    openGalleryWithPermission();
                }
            });

            llSelectFromCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    // The camera option first checks that the device has a camera. If it does not,
                    // a toast is shown and no permission is requested.
                    if (!Utils.isDeviceSupportCamera(getContextActivity())) {
                        dialogManager.showAlertToast(getContextActivity(), getString(R.string.camera_not_found));
                    } else {
                        openCameraWithPermission();
                    }
                }
            });
        }
    }


    /**
     * Shows or hides the first slot's spinner. GONE is used rather than INVISIBLE, so a hidden
     * spinner takes no layout space. The loader callbacks in loadPageImages call it, and
     * clearImageViews calls it to hide the spinner.
     */
    public void setFirstProgressBarVisible(boolean state) {
        if (state)
            firstProgressBar.setVisibility(View.VISIBLE);
        else
            firstProgressBar.setVisibility(View.GONE);
    }

    public void setSecondProgressBarVisible(boolean state) {
        if (state)
            secondProgressBar.setVisibility(View.VISIBLE);
        else
            secondProgressBar.setVisibility(View.GONE);
    }

    public void setThirdProgressBarVisible(boolean state) {
        if (state)
            thirdProgressBar.setVisibility(View.VISIBLE);
        else
            thirdProgressBar.setVisibility(View.GONE);
    }

    public void setFourthProgressBarVisible(boolean state) {
        if (state)
            fourthProgressBar.setVisibility(View.VISIBLE);
        else
            fourthProgressBar.setVisibility(View.GONE);
    }

    public void setFifthProgressBarVisible(boolean state) {
        if (state)
            fifthProgressBar.setVisibility(View.VISIBLE);
        else
            fifthProgressBar.setVisibility(View.GONE);
    }


}
