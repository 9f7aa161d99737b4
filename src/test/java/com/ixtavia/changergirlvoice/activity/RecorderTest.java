/*
 * Robolectric tests for MainActivity, the recording screen. The first grants the microphone and
 * storage permissions and installs an audio source that returns three samples on the first read
 * and none afterwards. It then toggles recording on and off, with a pause and resume in between,
 * and checks the requested sample rate, the byte order of both PCM files and the voices screen
 * that opens. The second denies the permission request and expects a toast and no file. The third
 * clicks the store and more-apps buttons and checks the intents they start.
 */
package com.ixtavia.changergirlvoice.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ToggleButton;

import com.ixtavia.changergirlvoice.R;
import com.ixtavia.changergirlvoice.exit.SettingActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/** The recorder screen: recording from the microphone, and its store links. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    /**
     * Each sample's two bytes differ, so a swapped byte order shows up: 0x0102 is bytes 01 02, -2
     * is FF FE, and 0x7f80 is 7F 80.
     */
    private static final short[] SAMPLES = {0x0102, -2, 0x7f80};

    @Test
    public void recordWritesBothPcmFilesThenOpensTheVoices() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reading happens away from the test thread, so the test polls this flag to learn that the
        // first read has run.
        final AtomicBoolean fed = new AtomicBoolean();
        // A one-element array lets the lambda store the sample rate the recorder was created with.
        final int[] rate = new int[1];
        ShadowAudioRecord.setSourceProvider(audioRecord -> {
            rate[0] = audioRecord.getSampleRate();
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                    // getAndSet returns the old value, so only the first read copies the samples
                    // and every later read returns 0 samples.
                    if (fed.getAndSet(true)) {
                        return 0;
                    }
                    System.arraycopy(SAMPLES, 0, audioData, offset, SAMPLES.length);
                    return SAMPLES.length;
                }
            };
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Popping this intent leaves only intents started later, so the final assertion sees the
        // intent started when recording stops.
        shadowOf(activity).getNextStartedActivity(); // the voices screen that opens at creation

        ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.Toglbtn_Record);
        toggle.performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "GirlVoiceChanges");
        File big = new File(dir, "myrecording.pcm");
        File share = new File(dir, "myrecordingshare.pcm");
        // Polls for up to 500 × 10 ms, about five seconds, and does not fail on timeout; a reader
        // that never ran shows up later as wrong file contents.
        for (int i = 0; i < 500 && !fed.get(); i++) {
            Thread.sleep(10);
        }
        controller.pause().resume(); // the recording goes on while the screen comes back
        toggle.performClick();
        // Waits until the share file holds all six bytes, three samples of two bytes each.
        for (int i = 0; i < 500 && share.length() < 6; i++) {
            Thread.sleep(10);
        }

        assertEquals(11025, rate[0]);
        // Big-endian order: 0x0102 gives 1, 2; -2 (0xFFFE) gives -1, -2; 0x7f80 gives 0x7f, 0x80.
        assertArrayEquals(new byte[]{1, 2, -1, -2, 0x7f, (byte) 0x80}, Files.readAllBytes(big.toPath()));
        // The share copy is little-endian, so each pair from the file above is swapped.
        assertArrayEquals(new byte[]{2, 1, -2, -1, (byte) 0x80, 0x7f}, Files.readAllBytes(share.toPath()));
        assertEquals(MyAudioListner.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsTheToastAndRecordsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ToggleButton) activity.findViewById(R.id.Toglbtn_Record)).performClick();

        // The test answers the request itself, with every entry set to denied, under the request
        // code that MainActivity used.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(4, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Some Features may not work properly, manully grant permissions in Settings.",
                ShadowToast.getTextOfLatestToast());
        // A denied permission must leave no recording file behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "GirlVoiceChanges/myrecording.pcm").exists());
    }

    @Test
    public void storeLinksOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity();

        activity.findViewById(R.id.btnshare).performClick();
        // Each store button starts an ACTION_VIEW intent whose data is a market: link.
        assertEquals("market://search?q=pub:Example+Studio", nextData(activity));
        activity.findViewById(R.id.btnrecomend).performClick();
        assertEquals("market://details?id=com.example.studio.locationtracker", nextData(activity));
        activity.findViewById(R.id.btndiscover).performClick();
        Intent moreApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), moreApps.getComponent().getClassName());
        // More-apps opens SettingActivity without the "Exit Dialog" extra, so the exit menu stays
        // hidden there.
        assertEquals(null, moreApps.getStringExtra("Exit Dialog"));
    }

    /**
     * Pops the next started intent and checks that it is a view intent before returning its data
     * URI as a string; it throws NullPointerException if nothing was started.
     */
    private static String nextData(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
