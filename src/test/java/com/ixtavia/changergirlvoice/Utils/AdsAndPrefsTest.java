/*
 * Two Robolectric tests. One checks AddOptimization's static loaded flag around the ad loads that
 * ShowSaveActivity starts. The other checks that AppPrefs values written through one instance are
 * read back by new instances and are stored in the "USER PREFS" shared preferences file.
 */
package com.ixtavia.changergirlvoice.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixtavia.changergirlvoice.R;
import com.ixtavia.changergirlvoice.activity.ShowSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads on the stand-ins, and the typed preferences. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndPrefsTest {

    @Test
    public void adsLoadThenRetryTheShowUntilOneIsReady() {
        // The flag is static and outlives earlier tests, so it is reset before the activity is
        // built.
        AddOptimization.AddLoadedFlag = false;
        ShowSaveActivity activity = Robolectric.buildActivity(ShowSaveActivity.class).setup().get();
        assertTrue("the first call starts a load", AddOptimization.AddLoadedFlag);
        // Runs the tasks posted to the main looper, so load results already queued there are
        // handled before the banner container is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("both banners fail: no ad shows", 0,
                ((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildCount());

        // A second call while nothing has loaded must leave the flag set, so a later call tries to
        // show the ad again.
        AddOptimization.loadADAudiounce();
        assertTrue("nothing loaded: the next call tries the show again", AddOptimization.AddLoadedFlag);
    }

    @Test
    public void preferencesLastBeyondTheirReader() {
        Context context = RuntimeEnvironment.getApplication();
        new AppPrefs(context).setFileName("voice.wav");

        assertEquals("voice.wav", new AppPrefs(context).getFileName());
        assertEquals("voice.wav", context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE)
                .getString("FileName", null));
        // A key that was never written reads back as the empty default.
        assertEquals("", new AppPrefs(context).getIsPermission());

        AppPrefs prefs = new AppPrefs(context);
        prefs.setisTutorialDialog("shown");
        // Setting the rating flag after the tutorial flag shows whether the two share a key: if
        // they did, the tutorial read would return the empty value.
        prefs.setisRatingDialog("");
        assertEquals("each dialog flag has its own key", "shown", prefs.getisTutorialDialog());
    }
}
