/*
 * Shows saved frame images full screen, one at a time, with next and previous navigation, pinch
 * zoom, share, set-as-wallpaper and delete. The intent extras give a start index, a count and,
 * optionally, one frame as JSON. reloadFrames rebuilds frameList from the saved works on a posted
 * runnable, and currentIndex and totalCount index into that list. Navigation moves currentIndex,
 * retints the arrows, loads the image through imageLoader and advances the ad counters. Deleting
 * tries a helper first, then the media store, and on a SecurityException asks the user for
 * consent; the delete paths that complete call reloadFrames(1) to move off the removed entry.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.dialog.AlertDialogManager;
import com.android.healper.DataUrls;
import com.android.objects.FrameData;
import com.android.pinchzoom.ZoomAttacher;
import com.android.utils.ChangeConstants;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.smartmob.luxury.photo.frame.editor.R;
import com.pelvavex.photosuit.loading.FailReason;
import com.pelvavex.photosuit.util.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

/**
 * imageLoader, showProgress, initImageLoader, getContextActivity and the ad helpers are used
 * without being declared here, so they come from LocalBaseActivity.
 */
public class ImageViewsActivity extends LocalBaseActivity {

	private ImageView nextArrow;
	private ImageView previousArrow;
	private ZoomAttacher photoZoom;
	private ImageView shareImage;
	private ImageView deleteImage;
	private ImageView wallpaperImage;
	private ImageView fullPhotoView;
	private FrameLayout nextButton;
	private FrameLayout previousButton;
	private FrameLayout shareButton;
	private FrameLayout deleteButton;
	private FrameLayout wallpaperButton;
	/**
	 * The frame on screen, taken from the intent JSON or from frameList at currentIndex; while it
	 * is null, action clicks are ignored.
	 */
	private FrameData currentFrame;
	private String logTag = getClass().getSimpleName();
	private AlertDialogManager dialogManager = new AlertDialogManager();
	private boolean imageLoaded = false;
	private ArrayList<FrameData> frameList = new ArrayList<>();
	/**
	 * Registered in a field initializer, so registration happens during construction, before the
	 * activity is started, as registerForActivityResult requires.
	 */
	final ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher =
			registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> onDeleteRequestResult(result));


	/**
	 * Zero-based position in frameList.
	 */
	private int currentIndex = 0;
	/**
	 * Starts from the "total" extra and is replaced by frameList.size() on each reload.
	 */
	private int totalCount = 0;
	/**
	 * Kept across the consent dialog so onDeleteRequestResult can run the delete again on Android
	 * 10.
	 */
	private Uri pendingDeleteUri;
	/**
	 * Created during construction on the main thread, so posted reloads run on the main looper.
	 */
	Handler reloadHandler = new Handler();

	/**
	 * Read data passed via intent
	 */
	private void readIntentExtras() {
		Intent receivedIntent = getIntent();
		android.os.Bundle extras = receivedIntent.getExtras();

		if (extras != null) {
			if (extras.containsKey("start")) {
				// The extra must be a decimal string such as "3"; a missing string or a non-number
				// makes parseInt throw.
				currentIndex = Integer.parseInt(extras.getString("start"));
			}
			if (extras.containsKey("total")) {
				totalCount = Integer.parseInt(extras.getString("total"));
			}
			if (extras.containsKey("FrameCategory")) {
				String frameCatString = extras.getString("FrameCategory");
				Debug.e(logTag, "FrameCategory Image Deatails::" + frameCatString);
				Gson gson = new Gson();
				// A frame passed this way is shown by initViews straight away, before the list
				// load has run.
				this.currentFrame = gson.fromJson(frameCatString, FrameData.class);
			}
		}
	}

	private void loadCurrentFrame() {
		try {
			// While the list is still empty or shorter than the index, nothing is loaded; any
			// exception is only logged.
			if (frameList.size() > currentIndex) {
				currentFrame = frameList.get(currentIndex);
				loadFullImage();
			}
		} catch (Exception cex) {
			Debug.PrintException(cex);
		}
	}

	private void disableActionButtons() {
		deleteButton.setEnabled(false);
		shareButton.setEnabled(false);
	}

	private void enableActionButtons() {
		deleteButton.setEnabled(true);
		shareButton.setEnabled(true);
	}

	private void showNextImage() {
		// Example: with totalCount 5, index 3 moves to 4; at index 4 it stays and the next arrow
		// dims. Ad counters advance in both branches.
		if (currentIndex < totalCount - 1) {
			currentIndex++;

			brightenNextArrow();
			// Both arrows are brightened first; updateArrowStates dims whichever end is reached
			// once the image has loaded.
			brightenPreviousArrow();

			loadCurrentFrame();
			incrementAdCounters();
			rotateAd();

		} else {
			dimNextArrow();

			incrementAdCounters();
			rotateAd();
		}
	}

	private void showPreviousImage() {
		// Example: index 1 moves to 0; at index 0 the previous arrow dims and nothing loads.
		if (currentIndex > 0) {
			currentIndex--;

			brightenNextArrow();
			brightenPreviousArrow();

			loadCurrentFrame();
			incrementAdCounters();
			rotateAd();
		} else {
			dimPreviousArrow();

			incrementAdCounters();
			rotateAd();
		}
	}

	private void updateArrowStates() {
		// With one frame and index 0, both arrows dim.
		if (currentIndex == totalCount - 1) {
			dimNextArrow();
		}
		if (currentIndex == 0) {
			dimPreviousArrow();
		}
	}

	private void dimNextArrow() {
		// MULTIPLY with this gray darkens the icon; the white used elsewhere leaves it unchanged.
		int dimColor = Color.parseColor("#4D4D4D");
		nextArrow.setColorFilter(dimColor, PorterDuff.Mode.MULTIPLY);
	}

	private void dimPreviousArrow() {
		int dimColor = Color.parseColor("#4D4D4D");
		previousArrow.setColorFilter(dimColor, PorterDuff.Mode.MULTIPLY);
	}

	private void brightenNextArrow() {
		int brightColor = Color.parseColor("#FFFFFF");
		nextArrow.setColorFilter(brightColor, PorterDuff.Mode.MULTIPLY);
	}

	private void brightenPreviousArrow() {
		int brightColor = Color.parseColor("#FFFFFF");
		previousArrow.setColorFilter(brightColor, PorterDuff.Mode.MULTIPLY);
	}

	View.OnClickListener actionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View target) {
			if (currentFrame == null) {
				return;
			}
			if (target == deleteButton) {
				// An empty or null path shows the "not in memory card" toast.
				if (currentFrame.sdcardPath != null && currentFrame.sdcardPath.length() > 0) {

					File file = new File(currentFrame.sdcardPath);

					// If the helper delete fails, the file is scanned and removed through the
					// media store. A success here, or a resolver delete below, reloads at once.
					if (Utils.deletefromSDCard(getContextActivity(), file)) {
						reloadFrames(1);
					} else {
						Log.e("TAG", "delete111" + file.getAbsolutePath());
						MediaScannerConnection.scanFile(ImageViewsActivity.this,
								new String[]{file.getAbsolutePath()}, null,
								new MediaScannerConnection.OnScanCompletedListener() {
									@Override
									public void onScanCompleted(String path, Uri uri) {
										Debug.i("TAG", "Finished scanning " + path);
									}
								});


						// Looks up the content URI whose DATA column equals this exact path.
						Uri fileUri = findMediaUriByPath(ImageViewsActivity.this, file.getAbsolutePath());

						ContentResolver resolver = getContentResolver();
						// Try deleting the file directly through the media store
						Log.e("TAG", "delete111" + fileUri);
						try {


							// When the first lookup finds nothing, it is tried once more; if that
							// also fails, nothing is deleted and no reload happens.
							if (fileUri != null) {
								resolver.delete(fileUri, null, null);
								reloadFrames(1);
							} else {
								fileUri = findMediaUriByPath(ImageViewsActivity.this, file.getAbsolutePath());
								if (fileUri != null) {
									resolver.delete(fileUri, null, null);
									reloadFrames(1);
								}
							}

						} catch (SecurityException e) {

							// Builds a system consent request; with none available, a failure
							// toast is shown.
							PendingIntent pendingIntent = null;

							// Android 11+ (API 30+)
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

								ArrayList<Uri> uriList = new ArrayList<>();
								uriList.add(fileUri);

								// A delete request deletes the items itself once approved, so the
								// result handler only needs to reload.
								pendingIntent = MediaStore.createDeleteRequest(resolver, uriList);
							}
							// Android 10
							else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

								// On Android 10 only a RecoverableSecurityException carries a
								// consent action. Below Android 10, or for any other exception,
								// the refusal is reported with a message.
								if (e instanceof RecoverableSecurityException) {
									RecoverableSecurityException rse = (RecoverableSecurityException) e;
									pendingIntent = rse.getUserAction().getActionIntent();
								}
							}

							if (pendingIntent != null) {
								IntentSender sender = pendingIntent.getIntentSender();
								IntentSenderRequest request =
										new IntentSenderRequest.Builder(sender).build();

								// Stored before launching, because onDeleteRequestResult reads it
								// when the user answers.
								pendingDeleteUri = fileUri;
								deleteRequestLauncher.launch(request);
							} else {
								dialogManager.showAlertToast(getContextActivity(),
										getString(R.string.viewer_delete_failed));
							}
						}

					}

				} else {
					dialogManager.showAlertToast(getContextActivity(),
							getString(R.string.Picture_not_exist_in_memory_card));
				}

			} else if (target == wallpaperButton) {
				setAsWallpaper();
			} else if (target == shareButton) {
				shareCurrentImage();
			}
		}
	};


	/**
	 * Queries the images table for the first row whose DATA equals filePath and builds a content
	 * URI from its _ID; returns null when there is no match. The cursor is closed in both cases.
	 */
	public Uri findMediaUriByPath(Context context, String filePath) {

		Uri mediaUri = null;

		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + " = ?",
				new String[]{filePath},
				null
		);

		if (cursor != null && cursor.moveToFirst()) {

			int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
			long id = cursor.getLong(idIndex);

			mediaUri = ContentUris.withAppendedId(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					id
			);
		}

		if (cursor != null) {
			cursor.close();
		}

		return mediaUri;
	}

	View.OnClickListener navClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View target) {
			// Next and previous go through showNextImage and showPreviousImage, which also drive
			// the ad counters.
			if (target == nextButton) {
				showNextImage();
			} else if (target == previousButton) {
				showPreviousImage();
			}
		}
	};

	/**
	 * Reloads and advances once the user approves; a decline leaves the view as it is. On Android
	 * 10 the approval only grants access, so the delete is run again.
	 */
	private void onDeleteRequestResult(ActivityResult result) {
		Debug.e("TAG", ":IntentSenderRequest deletefile" + result.getResultCode());
		if (result.getResultCode() == RESULT_OK) {
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
				// The consent on Q only grants access, so the stored URI is deleted here before
				// reloading.
				getContentResolver().delete(pendingDeleteUri, null, null);
			}
			reloadFrames(1);
		}
	}

	private void initViews() {
		// Next arrow
		nextArrow = findViewById(R.id.img_next);
		nextButton = findViewById(R.id.frm_next);
		nextButton.setOnClickListener(navClickListener);

		// Previous arrow
		previousArrow = findViewById(R.id.img_previous);
		previousButton = findViewById(R.id.frm_previous);
		previousButton.setOnClickListener(navClickListener);

		// Share button
		shareImage = findViewById(R.id.imgShare);
		shareButton = findViewById(R.id.frmShare);
		shareButton.setOnClickListener(actionClickListener);

		// Delete button
		deleteImage = findViewById(R.id.imgDownload);
		// The download slot is reused as the delete button by giving it the delete icon.
		deleteImage.setImageResource(R.drawable.btn_delete);
		deleteButton = findViewById(R.id.frmDownload);
		deleteButton.setOnClickListener(actionClickListener);

		// Wallpaper button
		wallpaperImage = findViewById(R.id.imgSetAsWallpaper);
		wallpaperButton = findViewById(R.id.frmSetAsWallpaper);
		wallpaperButton.setOnClickListener(actionClickListener);

		// Full screen imageview
		fullPhotoView = findViewById(R.id.imgFullPhoto);

		// The zoom helper wraps the full-photo view; its zoom is reset and updated after each
		// load.
		this.photoZoom = new ZoomAttacher(this.fullPhotoView);
		this.photoZoom.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		whiteTintIcons();

		// A passed-in frame is shown now; otherwise loadCurrentFrame finds the list still empty,
		// because the reload is only posted, and the posted reload shows the start frame later.
		if (currentFrame != null) {
			loadFullImage();
		} else {
			loadCurrentFrame();
		}

	}

	private void loadFullImage() {
		// Clears the previous picture so it is not shown while the next one loads.
		fullPhotoView.setImageResource(android.R.color.transparent);
		fullPhotoView.setImageBitmap(null);
		imageLoader.displayImage(DataUrls.getImageUrl(getContextActivity(), currentFrame),
				fullPhotoView, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						/* Called before the loading task starts. */
						showProgress(true);
						// Share and delete stay disabled until the image loads; the wallpaper
						// button is not disabled.
						disableActionButtons();
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						/* Called after the image has been loaded. */
						try {
							showProgress(false);

							photoZoom.resetZoom();
							photoZoom.update();
							imageLoaded = true;

							enableActionButtons();

							// Dims an arrow when the loaded frame is the first or last one.
							updateArrowStates();
						} catch (Exception ex) {
							Debug.PrintException(ex);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View arg1) {
						/* Called when the loading task was cancelled. */
						try {
							showProgress(false);
						} catch (Exception ex) {
							Debug.PrintException(ex);
						}
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
								  FailReason arg2) {
						try {
							/* Called when image loading failed. */
							showProgress(false);
							// A failed load leaves share and delete disabled, because only
							// onLoadingComplete re-enables them.
							dialogManager.showAlertToast(getContextActivity(),
									getString(R.string.Fail_to_load_image));
						} catch (Exception ex) {
							Debug.PrintException(ex);
						}
					}
				});

	}


	/**
	 * The refresh is posted to this activity's handler, so it runs on a later pass of the main
	 * thread. Code right after the call still sees the old list and count. IsAdvance == 1 moves
	 * the view afterwards; any other value refreshes the list and, when no frame was passed in,
	 * shows the one at the start index.
	 */
	public void reloadFrames(int IsAdvance) {
		reloadHandler.post(new Runnable() {
			@Override
			public void run() {
				// The list is rebuilt from storage every time, and totalCount follows its new
				// size.
				frameList.clear();
				frameList.addAll(Utils.getMyWorksFromSdcard(getApplicationContext()));
				totalCount = frameList.size();
				if (IsAdvance == 1) {
					advanceAfterDelete();
				} else if (currentFrame == null) {
					loadCurrentFrame();
				}
			}
		});

	}

	/**
	 * Runs after a delete, when the list is one shorter. For example, if index 2 was the last of
	 * 3, it now equals the count of 2, so showPreviousImage moves to 1. If the count drops to 0,
	 * the activity backs out. With 1 left at index 0, that frame loads. At index 0 with 3 left,
	 * showNextImage moves to 1. At index 2 with 4 left, showPreviousImage moves to 1.
	 */
	private void advanceAfterDelete() {
		if (currentIndex == totalCount) {
			if (totalCount == 0) {
				// Goes through onBackPressed, so the ad flow runs before finishing.
				getContextActivity().onBackPressed();
			} else {
				showPreviousImage();
			}
		} else if (totalCount == 1 && currentIndex == 0) {
			loadCurrentFrame();
		} else if (totalCount > 1 && currentIndex == 0) {
			showNextImage();
		} else {
			showPreviousImage();
		}
	}

	private void setAsWallpaper() {
		// currentFrame is non-null here, because the click listener returns early otherwise.
		if (currentFrame.sdcardPath != null && currentFrame.sdcardPath.length() > 0) {
			openSetAsChooser(currentFrame.sdcardPath);
		} else {
			dialogManager.showAlertToast(getContextActivity(),
					getString(R.string.Picture_not_exist_in_memory_card));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hides the progress shown by showShareDialog when any started activity returns.
		showProgress(false);
	}

	@Override
	public void onBackPressed() {
		incrementAdCounters();
		rotateAd();
		// With a connection, finishing waits until the direct ad is closed; without one, it
		// finishes at once.
		if (Utils.isInternetConnected(getContextActivity())) {
			processDirectAd(getContextActivity(), new AdClosedCallback() {
				@Override
				public void onAdClosed() {
					getContextActivity().finish();
				}
			});
		} else {
			getContextActivity().finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_views);
		// Extras are read before initViews, which shows the frame passed in when there is one; the
		// posted list load shows the start index otherwise. initImageLoader also has to run before
		// initViews, because initViews may start a load at once.
		readIntentExtras();
		initImageLoader();
		// Only posted here; it runs after onCreate returns, so initViews still sees an empty list.
		reloadFrames(0);
		initViews();

		if (Utils.isInternetConnected(getContextActivity())) {
			// Load banner ad
			loadBannerIntoLayout(R.id.adLayout);
		}

	}

	@Override
	public void onDestroy() {
		try {
			// Errors while hiding the banner are logged so super.onDestroy still runs.
			hideBannerAd(true);
		} catch (Exception ex) {
			Debug.PrintException(ex);
		}

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	public void shareCurrentImage() {

		// currentFrame is non-null here, because the click listener returns early otherwise.
		if (currentFrame.sdcardPath != null && currentFrame.sdcardPath.length() > 0) {
			showShareDialog(getContextActivity(), currentFrame.sdcardPath);
		} else {
			dialogManager.showAlertToast(getContextActivity(),
					getString(R.string.Picture_not_exist_in_memory_card));
		}
	}

	public void openSetAsChooser(String path) {
		try {
			final File image = new File(path);
			// Only an existing regular file is scanned; otherwise the method returns without any
			// message.
			if (image.isFile()) {
				MediaScannerConnection.scanFile(getContextActivity(),
						new String[]{image.toString()}, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							@Override
							public void onScanCompleted(String path, final Uri uri) {
								try {
									// The scan callback may arrive off the main thread, so the
									// chooser is started through runOnUiThread.
									getContextActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											showProgress(false);
											Debug.e(logTag, "picUri : " + String.valueOf(uri));
											try {
												// ACTION_ATTACH_DATA with the scanned content URI
												// offers apps that can use the image, such as a
												// wallpaper setter; if starting it throws, a plain
												// ACTION_VIEW of the same URI is tried.
												Intent setAsIntent = new Intent(
														Intent.ACTION_ATTACH_DATA);
												setAsIntent
														.addCategory(Intent.CATEGORY_DEFAULT);
												setAsIntent.setDataAndType(uri, "image/*");
												setAsIntent
														.putExtra("mimeType", "image/*");
												startActivity(Intent.createChooser(
														setAsIntent, "Set as:"));
											} catch (Exception ex) {
												Debug.PrintException(ex);
												try {
													Intent intent = new Intent();
													intent.setAction(Intent.ACTION_VIEW);
													intent.setDataAndType(uri, "image/*");
													startActivity(intent);
												} catch (Exception ex1) {
													Debug.PrintException(ex1);
												}
											}
										}
									});
								} catch (Exception ex) {
									Debug.PrintException(ex);
									showProgress(false);
									dialogManager.showAlertToast(getContextActivity(),
											getString(R.string.Fail_to_load_image));
								}
							}
						});
			}
		} catch (Exception ex) {
			Debug.PrintException(ex);
			showProgress(false);
			dialogManager
					.showAlertToast(getContextActivity(),
							getString(R.string.Fail_to_load_image));
		}
	}

	public void showShareDialog(Activity mContext, String filePath) {
		// The progress shown here is hidden again in onActivityResult.
		showProgress(true);
		ChangeConstants.shareImageDialog(mContext, filePath,
				getString(R.string.app_name));
	}

	/**
	 * Multiplying by white keeps each icon's own colors and clears any dimming left on the arrows.
	 */
	public void whiteTintIcons() {
		try {
			int whiteTint = Color.parseColor("#FFFFFF");
			nextArrow.setColorFilter(whiteTint, PorterDuff.Mode.MULTIPLY);
			previousArrow.setColorFilter(whiteTint, PorterDuff.Mode.MULTIPLY);
			shareImage.setColorFilter(whiteTint, PorterDuff.Mode.MULTIPLY);
			deleteImage.setColorFilter(whiteTint, PorterDuff.Mode.MULTIPLY);
			wallpaperImage.setColorFilter(whiteTint, PorterDuff.Mode.MULTIPLY);
		} catch (Exception ex) {
			Debug.PrintException(ex);
		}
	}
}
