package com.pelvavex.photosuit;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.utils.ChangeConstants;
import com.android.utils.Debug;
import com.android.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class StickerActivity extends LocalBaseActivity {

	private FrameLayout contentLayout;
	private ImageView previewImage;
    FrameLayout downloadLayout;
	private TextView titleText;
	private View pageView,
			categoryIndicator45;
	private ImageView categoryImage22, categoryImage24, backIcon;
	private TextView infoText, categoryText43, categoryText46;

	int downloadMode = 0;
	private int loadedCount = 0;
	private boolean categorySelected9 = false;

	/**
	 * collectStickerFiles only appends to these lists and never clears them, so a second walk adds
	 * duplicates.
	 */
	ArrayList<String> categoryKeys = new ArrayList<String>();
	ArrayList<String> dataFileUrls = new ArrayList<String>();
	ArrayList<String> categoryTitles = new ArrayList<String>();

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
					String fileName22 = list[z].getName();
					if (fileName22.endsWith(".data")) {
						if (fileName22.endsWith("thumb.data")) {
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
			// getContentLength gives -1 when the server sends no length.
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
				showDownloadDialog(fileSizeInMB + "");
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
