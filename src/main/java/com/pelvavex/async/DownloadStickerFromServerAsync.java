/*
 * Downloads one sticker zip, chosen by position from ChangeConstants.Sticker_zipUrl, into a
 * stickers folder under Constant.RootDirPath, then unpacks it there. onPreExecute builds the
 * paths, doInBackground streams the archive and publishes percent strings, and onPostExecute
 * either reports failure or calls extractZIP. extractZIP runs a second background task that
 * unpacks the archive and reports completion or failure. The failed flag is shared by both stages,
 * and the optional dialog is shown and dismissed around each one.
 */
package com.pelvavex.async;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.os.AsyncTask;

import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.progressview.DownloadProgressDialog;
import com.android.progressview.DownloadCancelListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressLint("LongLogTag")
public class DownloadStickerFromServerAsync extends AsyncTask<Void, String, Void> {

    private final Context context;
    private File stickerRootDir;
    private DownloadProgressDialog dialog;
    private boolean dialogShow = false;
    private String stickerRootFolder;
    DownloadManager dm = null;
    private String folderName = "stickers";
    private ArrayList<File> fileList = new ArrayList<File>();
    private String zipPath, unzipPath;
    private int TotalFileCount = -1;
    private int TotalFileCountFromPref = 0;
    private static final String TAG = "DownloadFramesFromServerAsync";
    private OnTaskStateListner onTaskStateListner;

    /**
     * Indexes both Sticker_zipName and Sticker_zipUrl, so it must be a valid index into each array
     * and should point to the same sticker set in both.
     */
    private final int position;
    /**
     * Only ever set to true, by the download or the extraction; it picks between onTaskFail and
     * continuing or completing.
     */
    private boolean failed = false;

    public interface OnTaskStateListner {
        void onTaskStarted();

        void onTaskRunning();

        void onTaskCompleted();

        void onTaskFail();
    }

    /**
     * The dialog is built only when dialogShow is true, so every later dialog call checks that
     * flag. The dialog ignores back and outside touches, so cancelling goes only through its
     * callback.
     */
    public DownloadStickerFromServerAsync(Context context, boolean dialogShow, int position, OnTaskStateListner onTaskStateListner) {
        this.context = context;
        this.dialogShow = dialogShow;
        this.onTaskStateListner = onTaskStateListner;
        this.position = position;
        if (dialogShow) {
            dialog = new DownloadProgressDialog(context, "Downloading...", new DownloadCancelListener() {
                @Override
                public void responce(Boolean result) {
                    Debug.e(TAG, "dialogCancelListener::" + result);
                    if (result) {
                        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so
                        // extraction and the final listener callbacks never happen.
                        DownloadStickerFromServerAsync.this.cancel(true);
                    }
                }
            });
            dialog.setTask(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    /**
     * Must run before doInBackground, which opens zipPath for writing. Each position writes its
     * own zip name into one shared stickers folder, and all archives unpack into that folder.
     */
    private void initPathForStickers() {
        stickerRootFolder = Constant.RootDirPath + folderName;
        unzipPath = stickerRootFolder;
        zipPath = stickerRootFolder + "/" + ChangeConstants.Sticker_zipName[position];
        stickerRootDir = new File(stickerRootFolder);
        if (!stickerRootDir.exists()) {
            stickerRootDir.mkdirs();
        }
    }

    /**
     * @param zipFile       which from folder
     * @param extractFolder to folder
     */
    public void extractFolder(String zipFile, String extractFolder) {
        try {
            int BUFFER = 2048;
            File file = new File(zipFile);

            ZipFile zip = new ZipFile(file);
            // mkdir creates only the last level; initPathForStickers normally has made the folder
            // already.
            new File(extractFolder).mkdir();

            Enumeration zipFileEntries = zip.entries();
            while (zipFileEntries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                String currentEntry = entry.getName();

                File destFile = new File(extractFolder, currentEntry);
                // Entries resolving outside extractFolder are skipped; for example, "../a.png" is
                // ignored instead of being written above the folder.
                if (!isInsideFolder(destFile, extractFolder)) {
                    continue;
                }
                File destinationParent = destFile.getParentFile();
                // Parents are made for each file, since archives may list files before or without
                // their directory entries.
                destinationParent.mkdirs();

                // Directory entries write nothing, so empty directories in the archive do not
                // appear on disk.
                if (!entry.isDirectory()) {
                    BufferedInputStream is = new BufferedInputStream(
                            zip.getInputStream(entry));
                    int currentByte;
                    byte data[] = new byte[BUFFER];

                    FileOutputStream fos = new FileOutputStream(destFile);
                    BufferedOutputStream dest = new BufferedOutputStream(fos,
                            BUFFER);
                    while ((currentByte = is.read(data, 0, BUFFER)) != -1) {
                        dest.write(data, 0, currentByte);
                    }

                    dest.flush();
                    dest.close();
                    is.close();

                }
            }
            zip.close();
        } catch (Exception e) {
            Debug.e(TAG, "ERROR: " + e.getMessage());
            failed = true;

        }
    }

    /**
     * getCanonicalPath resolves ".." and links first. The separator suffix stops "stickers2" from
     * counting as inside "stickers".
     */
    private static boolean isInsideFolder(File file, String folder) throws IOException {
        String base = new File(folder).getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }


    /**
     * Unzips on a separate background task, started from the main thread once the download
     * succeeds.
     */
    public void extractZIP() {

        new AsyncTask<Void, String, Void>() {

            protected void onPreExecute() {
                super.onPreExecute();
                // onTaskRunning is called on the main thread here and again from doInBackground
                // below, so listeners receive it more than once per run.
                onTaskStateListner.onTaskRunning();
                if (dialogShow) {
                    dialog.show();
                }

            }

            protected Void doInBackground(Void... params) {
                onTaskStateListner.onTaskRunning();
                try {
                    extractFolder(zipPath, unzipPath);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            // Unlike the download stage, the listener is notified before the dialog is dismissed.
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (failed) {
                    onTaskStateListner.onTaskFail();
                } else {
                    onTaskStateListner.onTaskCompleted();
                }
                if (dialogShow) {
                    dialog.dismiss();
                }
            }

            protected void onProgressUpdate(String... values) {
                Debug.d("Extract File Async", values[0]);
                if (dialogShow) {
                    dialog.setPercent(Integer.parseInt(values[0]));
                }
            }

        }.execute();

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Paths are set before the dialog and the listener, so zipPath is ready when
        // doInBackground starts.
        initPathForStickers();
        if (dialogShow) {
            dialog.show();
        }
        onTaskStateListner.onTaskStarted();

    }

    @Override
    protected Void doInBackground(Void... params) {
        // Called on the background thread, not the main thread.
        onTaskStateListner.onTaskRunning();
        try {
            URL url = new URL(ChangeConstants.Sticker_zipUrl[position]);
            URLConnection conection = url.openConnection();
            // Returns -1 when the length is unknown, and progress is then skipped. openStream
            // makes a second connection, separate from the one that supplied this length.
            int lenghtOfFile = conection.getContentLength();
            DataInputStream inputStream = new DataInputStream(url.openStream());

            byte[] buffer = new byte[1024];
            DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(zipPath));

            long total = 0;
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                total += count;
                if (lenghtOfFile > 0) {
                    // total is a long so that multiplying by 100 cannot overflow; for example,
                    // 512,000 of 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25 percent.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }
                outputStream.write(buffer, 0, count);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception e2) {
            Debug.PrintException(e2);
            // The partial file stays at zipPath, and failed blocks the extraction step.
            failed = true;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread; the dialog closes here and extractZIP shows it again for
        // unzipping.
        onTaskStateListner.onTaskRunning();
        if (dialogShow) {
            dialog.dismiss();
        }
        if (failed) {
            onTaskStateListner.onTaskFail();
        } else {
            extractZIP();
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        Debug.d("Download File Async", values[0]);
        if (dialogShow) {
            dialog.setPercent(Integer.parseInt(values[0]));
        }
    }

}
