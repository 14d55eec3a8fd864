/*
 * Wraps Toast and the appcompat AlertDialog builder so that a screen can show a message with one
 * call. The class keeps no state, so one instance can serve any activity. Buttons that lead out of
 * the app start an intent from the activity passed in.
 */
package com.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.smartmob.luxury.photo.frame.editor.R;

/**
 * The app's messages to the user: toasts and the alert, no-connection, permission and update
 * dialogs.
 */
public class AlertDialogManager {

    public void showAlertToast(Context context, String message) {
        // Short toast; works with any Context, not only an activity.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message with an OK button. With finishOnOk, OK also closes the screen (e.g. the
     * account-disabled notice).
     */
    public void showAlertDialog(final Activity activity, String message, boolean cancelable, final boolean finishOnOk) {
        // When cancelable, back closes the dialog without calling the OK handler, so the activity
        // does not finish even with finishOnOk.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishOnOk) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Tells that there is no connection; Settings opens the system's wireless settings.
     */
    public void showNointernetSettingDialog(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dlg_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens the system wireless settings screen over this activity; nothing
                        // here checks the connection again when the user comes back.
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Shown once the storage permission can no longer be asked for: Settings opens this app's
     * details screen, where the user can grant it.
     */
    public void showReadWritePermissionDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dlg_permission_title)
                .setMessage(R.string.dlg_permission_message)
                .setPositiveButton(R.string.dlg_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The package URI selects this app's own details page rather than the
                        // general app list.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Offers the new version at updateUrl (the app's store page when empty). update_app 2 is a
     * forced update: the dialog cannot be put off or cancelled; any other value adds Later.
     */
    public void updateAPKDialog(final Activity activity, int updateApp, final String updateUrl) {
        // A forced update (2) turns off cancelling, so back does not close it; with no Later
        // button it offers only Update now.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.dlg_update_title)
                .setMessage(R.string.dlg_update_message)
                .setCancelable(updateApp != 2)
                .setPositiveButton(R.string.dlg_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty or null updateUrl falls back to the store's market URI for this
                        // package.
                        String url = TextUtils.isEmpty(updateUrl)
                                ? "market://details?id=" + activity.getPackageName() : updateUrl;
                        try {
                            // If no app can open the URI, startActivity throws; the toast then
                            // shows the URL so the user can still see where to get the update.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            showAlertToast(activity, url);
                        }
                    }
                });
        // Only an optional update gets Later, and that button just closes the dialog.
        if (updateApp != 2) {
            builder.setNegativeButton(R.string.dlg_update_later, null);
        }
        builder.show();
    }
}
