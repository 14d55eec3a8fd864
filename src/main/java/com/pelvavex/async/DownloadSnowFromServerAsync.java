/*
 * Downloads a zip archive from a server path built on ChangeConstants.SERVER_URL into a folder
 * under Constant.RootDirPath, then unpacks it into that same folder. Control runs in a fixed
 * order: onPreExecute prepares the paths, doInBackground streams the bytes to zipPath and
 * publishes percent strings, and onPostExecute either reports failure or calls extractZIP.
 * extractZIP starts a second background task whose own onPostExecute reports completion or
 * failure. The shared failed flag carries errors from both stages to the listener, and the
 * optional progress dialog is shown and dismissed around each stage.
 */
package com.pelvavex.async;

import android.annotation.SuppressLint;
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
public class DownloadSnowFromServerAsync extends AsyncTask<Void, String, Void> {

    private final Context context;
    private File frameRootDir;
    private DownloadProgressDialog dialog = null;
    private boolean dialogShow = false;
    String frameRootFolder;
    private String folderName = "royal_effect";
    ArrayList<File> fileList = new ArrayList<File>();
    String zipPath, unzipPath;
    int TotalFileCount = -1;
    int TotalFileCountFromPref = 0;
    /**
     * Set to true by either the download or the extraction and never reset, so once set it decides
     * which listener callback fires at the end.
     */
    boolean failed = false;
    private static final String TAG = "DownloadSnowFromServerAsync";
    /**
     * Called at every stage without a null check, so callers must always pass a listener.
     */
    private OnTaskStateListner onTaskStateListner;

    public interface OnTaskStateListner {
        void onTaskStarted();

        void onTaskRunning();

        void onTaskCompleted();

        void onTaskFail();
    }

    /**
     * The dialog exists only when dialogShow is true, which is why every later dialog call checks
     * the same flag. The dialog cannot be dismissed by back or an outside touch, so its cancel
     * callback is the only way for the user to stop the task.
     */
    public DownloadSnowFromServerAsync(Context context, boolean dialogShow, OnTaskStateListner onTaskStateListner) {
        this.context = context;
        this.dialogShow = dialogShow;
        this.onTaskStateListner = onTaskStateListner;
        if (dialogShow) {
            dialog = new DownloadProgressDialog(context, "Downloading...", new DownloadCancelListener() {
                @Override
                public void responce(Boolean result) {
                    Debug.e(TAG, "dialogCancelListener::" + result);
                    if (result) {
                        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so
                        // neither onTaskFail nor extraction follows.
                        DownloadSnowFromServerAsync.this.cancel(true);
                    }
                }
            });
            dialog.setTask(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    /**
     * Must run before doInBackground, which writes to zipPath. The archive and the extracted files
     * share one folder, so the zip stays beside its contents.
     */
    private void initPathForFrames() {
        frameRootFolder = Constant.RootDirPath + folderName;
        unzipPath = frameRootFolder;
        zipPath = frameRootFolder + "/royal_frames.zip";
        frameRootDir = new File(frameRootFolder);
        if (!frameRootDir.exists()) {
            frameRootDir.mkdirs();
        }
    }


    /**
     * Any exception ends the whole extraction and sets failed. Files already written by then stay
     * on disk.
     */
    public void extractFolder(String zipFile, String extractFolder) {
        try {
            int BUFFER = 2048;
            File file = new File(zipFile);

            ZipFile zip = new ZipFile(file);
            // mkdir creates only the last path level; the folder normally exists already from
            // initPathForFrames.
            new File(extractFolder).mkdir();

            Enumeration zipFileEntries = zip.entries();
            while (zipFileEntries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                String currentEntry = entry.getName();

                File destFile = new File(extractFolder, currentEntry);
                // Entries that resolve outside the target are skipped silently; for example, an
                // entry named "../x" is ignored rather than written above the folder.
                if (!isInsideFolder(destFile, extractFolder)) {
                    continue;
                }
                File destinationParent = destFile.getParentFile();
                // Parents are created for each file because an archive may list files without
                // listing their directory entries first.
                destinationParent.mkdirs();

                // Directory entries write nothing themselves, so an empty directory in the archive
                // is not recreated.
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
     * Canonical paths resolve ".." and symbolic links before the comparison. The appended
     * separator keeps a sibling such as "royal_effect2" from matching the base "royal_effect".
     */
    private static boolean isInsideFolder(File file, String folder) throws IOException {
        String base = new File(folder).getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }


    /**
     * Runs on a second AsyncTask so unzipping stays off the main thread. It is started from
     * onPostExecute, which runs on the main thread.
     */
    public void extractZIP() {

        new AsyncTask<Void, String, Void>() {

            protected void onPreExecute() {
                super.onPreExecute();
                if (dialogShow) {
                    dialog.show();
                }

            }

            protected Void doInBackground(Void... params) {
                try {
                    extractFolder(zipPath, unzipPath);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            // The dialog is dismissed before the listener hears the result.
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (dialogShow) {
                    dialog.dismiss();
                }
                if (failed) {
                    onTaskStateListner.onTaskFail();
                } else {
                    onTaskStateListner.onTaskCompleted();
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
        initPathForFrames();
        onTaskStateListner.onTaskStarted();
        if (dialogShow) {
            dialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // This callback runs on the background thread, unlike onTaskStarted.
        onTaskStateListner.onTaskRunning();
        try {
            URL url = new URL(ChangeConstants.SERVER_URL + "data/uploads/sms_resources/royal_frames.zip");
            URLConnection conection = url.openConnection();
            // The value is -1 when the server sends no length; then no progress is published.
            // openStream opens its own connection, so the length comes from a separate request.
            int lenghtOfFile = conection.getContentLength();
            DataInputStream inputStream = new DataInputStream(url.openStream());

            byte[] buffer = new byte[2048];
            DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(zipPath));

            long total = 0;
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                total += count;
                if (lenghtOfFile > 0) {
                    // total is a long so total * 100 does not overflow int. For example, 1,500,000
                    // of 3,000,000 bytes gives 150,000,000 / 3,000,000 = 50.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }
                outputStream.write(buffer, 0, count);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            Debug.PrintException(e);
            // A partial zip may remain at zipPath; failed stops extraction from starting.
            failed = true;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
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
