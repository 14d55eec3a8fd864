package com.pelvavex.photosuit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.pelvavex.photosuit.loading.FailReason;
import java.util.ArrayList;

/**
 * Sticker picker that pages a list of sticker paths through a fixed grid of nine slots; each
 * switchToMode method selects one category flag and reloads from a blank state.
 */
public class StickerActivity extends LocalBaseActivity {

	private ImageView previousImage;
	private ImageView nextImage;

	private TextView titleText;

	private ImageView previewImage;
	private ImageView previewImage2;

	/**
	 * Slot frames in page order are slotFrame1, slotFrame2, then previewFrame3 to previewFrame9;
	 * each frame is shown or hidden as a whole for one of the nine positions on a page.
	 */
	FrameLayout slotFrame1;
	FrameLayout slotFrame2;
	FrameLayout previewFrame3;
	FrameLayout previewFrame4;
	FrameLayout previewFrame5;
	FrameLayout previewFrame6;
	FrameLayout previewFrame7;
	FrameLayout previewFrame8;
	FrameLayout previewFrame9;

	private FrameLayout categoryFrame50;

	/**
	 * The image for slot k (counting from 0) is previewImage2 for k = 0 and layerImageK for k = 1
	 * to 8, and loading indicator k + 1 tracks it; frame, image and indicator must stay paired
	 * this way.
	 */
	private ImageView layerImage1;

	private ImageView layerImage2;

	private ImageView layerImage3;

	private ImageView layerImage4;

	private ImageView layerImage5;

	private ImageView layerImage6;

	private ImageView layerImage7;

	private ImageView layerImage8;

	/**
	 * stickers shown per page
	 */
	private int itemsPerPage = 9;

	/**
	 * Zero-based page. The first sticker of a page is at currentPage2 * itemsPerPage. itemsPerPage
	 * must stay 9, because loadPageThumbnails only draws offsets 0 to 8; with 10, every tenth
	 * sticker would never appear.
	 */
	private int currentPage2 = 0;

	/**
	 * Item position turned into a page by integer division when loadPageThumbnails gets type -3:
	 * positions 0 to 8 give page 0, and 9 to 17 give page 1.
	 */
	private int emojiPageBase = 0;

	// paths
	private ArrayList<String> stickerPaths2 = new ArrayList<String>();

	// categories

	private boolean categorySelected0 = false;
	/**
	 * After any switchToMode call, exactly one of these flags is true, because each call sets its
	 * own flag and clears the other 49.
	 */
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

	private int categoryPageCount17;

	private int categoryPageCount23;
	private int categoryPageCount24;
	private int categoryPageCount25;
	private int categoryPageCount26;

	private int categoryPageCount27;
	private int categoryPageCount28;
	private int categoryPageCount29;
	private int categoryPageCount30;
	private int categoryPageCount31;

	/**
	 * Starts as an empty array, not null.
	 */
	private String[] categoryResults49 = new String[]{};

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
				currentPage2 = emojiPageBase / itemsPerPage;
				Log.e(logTag, "page number:" + currentPage2);
			}

			// Example: page 2 gives index 18, so the nine slots show items 18 to 26.
			index = currentPage2 * itemsPerPage;

			updateScrollEdges();

			// Slot k shows item index + k only if that item exists. Otherwise its frame becomes
			// INVISIBLE, which keeps its space so the grid does not shift. With 20 items, page 2
			// shows items 18 and 19 in slots 0 and 1 and hides slots 2 to 8.
			if (stickerPaths2.size() > index) {

				slotFrame1.setVisibility(View.VISIBLE);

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
						// Falls back to displayImage for the same view. The path is read from
						// stickerPaths2 when this callback runs, not when the load began, so it
						// reflects the list at that moment.
						imageLoader.displayImage(stickerPaths2.get(index), previewImage2);
					}

				});

			} else {

				slotFrame1.setVisibility(View.INVISIBLE);
			}

			// Slots 1 to 8 repeat the pattern of slot 0 with offsets 1 to 8 and loading indicators
			// 2 to 9.
			if (stickerPaths2.size() > index + 1) {

				slotFrame2.setVisibility(View.VISIBLE);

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
						imageLoader.displayImage(stickerPaths2.get(index + 1), layerImage1);
					}

				});

			} else {

				slotFrame2.setVisibility(View.INVISIBLE);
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
						imageLoader.displayImage(stickerPaths2.get(index + 2), layerImage2);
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
						imageLoader.displayImage(stickerPaths2.get(index + 3), layerImage3);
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
						imageLoader.displayImage(stickerPaths2.get(index + 4), layerImage4);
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
						imageLoader.displayImage(stickerPaths2.get(index + 5), layerImage5);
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
						imageLoader.displayImage(stickerPaths2.get(index + 6), layerImage6);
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
						imageLoader.displayImage(stickerPaths2.get(index + 7), layerImage7);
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
						imageLoader.displayImage(stickerPaths2.get(index + 8), layerImage8);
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
	private void switchToMode1(int page) {
		// Every flag is written, so no earlier selection survives. switchToMode1 sets flag 4, and
		// each later mode sets the next flag, up to flag 11 for switchToMode8.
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
	 * Finishes the activity when the sticker finish broadcast arrives.
	 */
	BroadcastReceiver stickerFinishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any other action is ignored; only this one finishes the activity.
			if (intent.getAction().equals("ACTION_STICKER_FINISH")) {
				com.android.utils.Debug.e(logTag, "ACTION_STICKER_FINISH");

				getContextActivity().finish();
			}
		}
	};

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
	private void switchToMode2(int page) {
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
	private void switchToMode3(int page) {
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
	private void switchToMode4(int page) {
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
	private void switchToMode5(int page) {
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
		currentPage2 = 0;
		emojiPageBase = 0;
		stickerPaths2.clear();
		// Both arrows start undimmed for the new selection; any dimming has to come from the calls
		// below.
		resetNextButton();
		resetPreviousButton();

		onStickersLoaded();
		// page is passed through unchanged from the switchToMode caller.
		changePage(page);
		showProgress(false);
	}

	/**
	 * Selects only categorySelected9 and reloads the stickers.
	 *
	 * @param page passed on to changePage after the reset
	 */
	private void switchToMode6(int page) {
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
	private void switchToMode7(int page) {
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
	private void switchToMode8(int page) {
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

}
