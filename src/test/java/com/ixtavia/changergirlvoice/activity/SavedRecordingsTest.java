/*
 * Robolectric test of ShowSaveActivity's recordings list. It puts two empty .wav files and one
 * .pcm file in the recordings folder and expects only the two WAV names in the adapter. Play must
 * start ACTION_VIEW on the file URI. Share must start a chooser around an intent whose
 * EXTRA_STREAM is that URI. Delete must ask for confirmation and, once confirmed, remove the file
 * and its row.
 */
package com.ixtavia.changergirlvoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixtavia.changergirlvoice.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The saved recordings screen: lists the WAV files, plays, shares and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class SavedRecordingsTest {

    @Test
    public void listsWaveFilesAndPlaysSharesAndDeletesThem() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "GirlVoiceChanges");
        dir.mkdirs();
        new File(dir, "one.wav").createNewFile();
        new File(dir, "two.wav").createNewFile();
        // With this .pcm file present, a count of 2 shows that non-WAV files are left out of the
        // list.
        new File(dir, "myrecording.pcm").createNewFile();

        ShowSaveActivity activity = Robolectric.buildActivity(ShowSaveActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView_play);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // File listing order is unspecified, so the test acts on whichever name comes first
        // instead of assuming one.
        String name = (String) adapter.getItem(0);
        File file = new File(dir, name);

        // getView with a null convertView builds a new row with its listeners for position 0 on
        // each call.
        adapter.getView(0, null, list).findViewById(R.id.imageView2).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(file), play.getData());

        adapter.getView(0, null, list).findViewById(R.id.imageView3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        adapter.getView(0, null, list).findViewById(R.id.imageView4).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm handler posted to the main looper before the file and the
        // count are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertEquals(1, adapter.getCount());
        // After the delete, the remaining row must be the other file.
        assertFalse(name.equals(adapter.getItem(0)));
    }
}
