/*
 * Checks the Utils helpers through the app's shared preferences and storage. It covers picking an
 * ad by the ratio prefs, the wait before ads counted from a stored date, the rotating-ad counter,
 * saving and listing works, and sharing a saved file. Each test writes the prefs it needs first,
 * because Utils reads them back inside the calls under test.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.objects.FrameData;
import com.pelvavex.photosuit.FileProviderRoots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Stores both ratio prefs, then calls getRandomAd 300 times and returns the set of distinct
     * values it gave. At 50/50, missing one value in 300 draws has odds of about 2^-299, so the
     * set is stable.
     */
    private Set<Integer> draws(int google, int facebook) {
        Utils.setPref(context, "google_ad_ratio", google);
        Utils.setPref(context, "facebook_ad_ratio", facebook);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            seen.add(Utils.getRandomAd(context));
        }
        return seen;
    }

    @Test
    public void randomAdFollowsTheRatio() {
        // Ratio 100/0 yields only 1 and 0/100 only 2, so 1 and 2 name the two networks. With both
        // at 0, the result falls back to 1.
        assertEquals(Set.of(1), draws(100, 0));
        assertEquals(Set.of(2), draws(0, 100));
        assertEquals(Set.of(1, 2), draws(50, 50));
        assertEquals(Set.of(1), draws(0, 0));
    }

    @Test
    public void adsWaitShowAdAfterDaysFromTheFirstLaunch() {
        // A time 259,200,000 ms (three days) in the past, stored in the same dd-MM-yyyy form the
        // ad check parses. A wait of 5 days is not yet reached, while 3 days counts as reached.
        long threeDaysAgo = new Date().getTime() - 3L * 24 * 60 * 60 * 1000;
        Utils.setPref(context, "last_user_ad_update_date", Utils.format(threeDaysAgo, "dd-MM-yyyy"));
        Utils.setPref(context, "show_ad_after_days", 5);
        assertFalse(Utils.checkForAdLoad(context));
        Utils.setPref(context, "show_ad_after_days", 3);
        assertTrue(Utils.checkForAdLoad(context));
    }

    @Test
    public void rotateAdEveryRotatePositionActions() {
        // With rotate_position 3, nine increments let canShowRotateAd answer true three times,
        // once for every third action.
        Utils.setPref(context, "rotate_position", 3);
        int shown = 0;
        for (int i = 0; i < 9; i++) {
            Utils.incrementRotateAdCounter(context);
            if (Utils.canShowRotateAd(context)) {
                shown++;
            }
        }
        assertEquals(3, shown);
    }

    @Test
    public void savedWorksListNewestFirstAndDeleteRemovesThem() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        String older = Utils.savePicture(context, bitmap, "work_old", 100, "jpg");
        String newer = Utils.savePicture(context, bitmap, "work_new", 100, "png");
        // Both files are saved within the same moment. Back-dating the jpg by 60 s makes the
        // newest-first order depend on modification time alone, not on timing luck.
        new File(older).setLastModified(System.currentTimeMillis() - 60000);

        ArrayList<FrameData> works = Utils.getMyWorksFromSdcard(context);
        assertEquals(2, works.size());
        assertEquals(newer, works.get(0).sdcardPath);
        assertEquals(older, works.get(1).sdcardPath);

        // Deleting through Utils must also drop the file from the next listing, leaving only the
        // older work.
        assertTrue(Utils.deletefromSDCard(context, new File(newer)));
        works = Utils.getMyWorksFromSdcard(context);
        assertEquals(1, works.size());
        assertEquals(older, works.get(0).sdcardPath);
    }

    @Test
    public void sharingASavedWorkSendsAProviderUri() throws Exception {
        // Clears FileProvider's cached roots so the provider resolves this test's own storage
        // folders.
        FileProviderRoots.forget();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = Utils.savePicture(activity, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "shared", 90, "jpg");

        ChangeConstants.shareImageDialog(activity, "file://" + path, "Title", "com.whatsapp");

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(context.getPackageName() + ".provider", uri.getAuthority());
    }
}
