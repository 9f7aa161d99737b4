/*
 * Robolectric tests for MyAudioListner, the voices screen. Before each test it writes an
 * eight-byte recording and its byte-swapped share copy, stores their names in default shared
 * preferences under file_name and file_nameshare, starts the activity and waits for its loading
 * dialog to close. The tests then click row icons: play starts an AudioTrack at that row's rate
 * and a second click stops it. Save writes the share copy as a WAV file under a name typed in a
 * dialog. Back shows a rating dialog whose choices delete the recordings and finish the activity.
 */
package com.ixtavia.changergirlvoice.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ixtavia.changergirlvoice.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The voices screen: playing the recording at each row's rate, saving it as WAV, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class VoicesTest {

    /**
     * Row i is expected to play at RATES[i], one entry for each of the nine rows.
     */
    private static final int[] RATES = {20500, 18300, 16000, 14900, 14000, 13100, 12000, 22000, 8000};
    /**
     * SHARE is RECORDING with each byte pair swapped, so a result shows which of the two files it
     * came from.
     */
    private static final byte[] RECORDING = {1, 2, -1, -2, 0x7f, (byte) 0x80, 0, 5};
    private static final byte[] SHARE = {2, 1, -2, -1, (byte) 0x80, 0x7f, 5, 0};

    private File dir;
    private MyAudioListner activity;
    private ListView list;

    @Before
    public void recordingInPlace() throws Exception {
        dir = new File(Environment.getExternalStorageDirectory(), "GirlVoiceChanges");
        dir.mkdirs();
        Files.write(new File(dir, "myrecording.pcm").toPath(), RECORDING);
        Files.write(new File(dir, "myrecordingshare.pcm").toPath(), SHARE);
        // commit() writes synchronously, so the names are in place before onCreate reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("file_name", "myrecording.pcm")
                .putString("file_nameshare", "myrecordingshare.pcm").commit();

        activity = Robolectric.buildActivity(MyAudioListner.class).setup().get();
        // The test alternates sleeps with idling the main looper so results posted back can close
        // the dialog; after 500 tries, about five seconds, the assertion fails.
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        list = (ListView) activity.findViewById(R.id.listView1);
    }

    /**
     * A null convertView makes getView build a fresh row each call, bound to the item's current
     * state.
     */
    private View row(int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /**
     * Reads the row's play or pause icon from its MyItems entry.
     */
    private int icon(int position) {
        return ((MyItems) list.getAdapter().getItem(position)).getImageId();
    }

    @Test
    public void playIconPlaysTheRecordingThenStopsIt() {
        // Row 2 is expected to play at RATES[2], 16000.
        row(2, R.id.imageView2).performClick();
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, activity.audioTrack.getPlayState());
        assertEquals(16000, activity.audioTrack.getSampleRate());
        // Only the clicked row switches to pause; the other rows keep play.
        assertEquals(R.drawable.pause, icon(2));
        assertEquals(R.drawable.play, icon(1));
        // Robolectric's AudioTrack drops short writes unseen: these are the samples written to it.
        assertArrayEquals(new short[]{0x0102, -2, 0x7f80, 5, 0}, activity.audioData);

        // A second click on the row that is playing stops its track instead of starting a new one.
        row(2, R.id.imageView2).performClick();
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, activity.audioTrack.getPlayState());
        assertEquals(R.drawable.play, icon(2));
    }

    @Test
    public void eachRowPlaysAtItsRate() {
        // Keeps the last row's track so that each new click can check that the old one was
        // released.
        AudioTrack previous = null;
        for (int position = 0; position < RATES.length; position++) {
            row(position, R.id.imageView2).performClick();
            assertEquals(RATES[position], activity.audioTrack.getSampleRate());
            if (previous != null) {
                assertEquals("the last row's track is released", AudioTrack.STATE_UNINITIALIZED, previous.getState());
            }
            previous = activity.audioTrack;
        }
    }

    /**
     * Opens the save dialog for a row, types the name, presses OK, and returns the dialog so
     * callers can check it.
     */
    private Dialog saveDialog(int position, String name) {
        row(position, R.id.imageView3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mEditTextFileName)).setText(name);
        dialog.findViewById(R.id.mTxtOk).performClick();
        return dialog;
    }

    @Test
    public void saveWritesAWaveFileAtTheRowsRate() throws Exception {
        // Row 3 is expected to save at RATES[3], 14900.
        Dialog dialog = saveDialog(3, "mine");

        assertFalse(dialog.isShowing());
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(dir, "mine.wav").toPath()))
                .order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte WAV header plus 8 data bytes gives 52.
        assertEquals(44 + SHARE.length, wav.capacity());
        // The RIFF chunk size is the file length minus 8: 36 + 8 = 44.
        assertEquals(36 + SHARE.length, wav.getInt(4));
        assertEquals(14900, wav.getInt(24));
        // The byte rate is 14900 × 2 = 29800, which fits one channel of 16-bit samples.
        assertEquals(29800, wav.getInt(28));
        // The data chunk size at offset 40 equals the payload length.
        assertEquals(SHARE.length, wav.getInt(40));
        byte[] data = new byte[SHARE.length];
        wav.position(44);
        wav.get(data);
        // The payload is SHARE byte for byte, so the WAV is saved from the share copy and not from
        // the main recording.
        assertArrayEquals(SHARE, data);
    }

    @Test
    public void saveWithoutANameWritesNothing() {
        saveDialog(0, "");

        assertEquals("Enter recording title", ShadowToast.getTextOfLatestToast());
        // Only the two PCM files remain, so an empty name writes no WAV.
        assertEquals(2, dir.list().length);
    }

    @Test
    public void backAsksForARatingAndCancelDeletesTheRecording() {
        // Starts playback first, so the back press happens while a track is playing.
        row(2, R.id.imageView2).performClick();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().cancel(); // a tap outside the rating dialog
        row(2, R.id.imageView2).performClick();
        assertEquals(R.drawable.play, icon(2));

        activity.onBackPressed();
        // The dialog's cancel control must delete both recordings and finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtcancel).performClick();

        assertEquals(0, dir.list().length);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingsOpenTheStorePageOnlyWhenHigh() {
        activity.onBackPressed();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(5);
        // A rating of 5 opens this app's store page, deletes the recordings and finishes the
        // activity.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.ixtavia.changergirlvoice", store.getDataString());
        assertEquals(0, dir.list().length);
        assertTrue(activity.isFinishing());

        // A second back press on the finishing activity shows a new dialog, and a low rating there
        // starts no activity.
        activity.onBackPressed();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(2);
        assertNull("no mail app here", shadowOf(activity).getNextStartedActivity());
    }
}
