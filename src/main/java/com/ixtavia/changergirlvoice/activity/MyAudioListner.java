/*
 * Plays one stored recording back at nine fixed sample rates to shift its pitch and speed, and
 * saves any of those versions as a WAV file. On creation the activity shows ads, builds a nine-row
 * list from three parallel static arrays, and starts a background task that loads the recording
 * named by the file_name preference into a short array. A play tap hands that array to a fresh
 * AudioTrack at the row's rate. A save tap asks for a name and wraps the bytes of the
 * file_nameshare recording in a 44-byte WAV header stamped with the row's rate. Pressing back
 * shows a rating dialog that deletes both stored recordings and finishes the activity.
 */
package com.ixtavia.changergirlvoice.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.ixtavia.changergirlvoice.R;
import com.ixtavia.changergirlvoice.Utils.AddOptimization;
import com.ixtavia.changergirlvoice.Utils.CommonUtilities;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyAudioListner extends AppCompatActivity {

    /**
     * Row titles. Index i here, in icons and in images describes the same row, and all three need
     * nine entries because playRecord, saveRecord and the adapter's icon reset loop hard-code
     * positions 0 to 8.
     */
    final static String[] names = {"Baby", "10 Years girl ", "16 Year girl", "18 Year girl", "25 Year girl", "35 Year woman",
            "Original Voice", "Prank voice", "Scary voice "};

    final  static int[] icons = {R.drawable.ic_launcher,R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};


    /**
     * Play button drawable for each row. Being static and mutable, it carries play or pause state
     * across list rebuilds and across activity instances: the adapter sets one entry to pause
     * while that row plays, and onBackPressed resets all of them to play.
     */
    final static int[] images = {R.drawable.play,R.drawable.play,R.drawable.play,R.drawable.play,
            R.drawable.play,R.drawable.play, R.drawable.play,R.drawable.play,R.drawable.play
    };
    private int mSoundStreamID;
    private int mSoundID;
    private SoundPool mSoundPool;
    /**
     * play() checks this flag before touching mSoundPool.
     */
    private boolean isLoaded = false;
    static Context context;
    /**
     * Last rate picked by playRecord or saveRecord. It is static, so every instance shares it.
     */
    static int sampleRate = 0;
    ListView listview;
    static SharedPreferences sp;
    SharedPreferences.Editor spEditor;
    private RatingBar ratingBar;
    CustomAdapter adapter, CustomeAdapter;
    AlertDialog alertdialog;
    AudioTrack audioTrack;
    static SoundPool soundpool;
    /**
     * Holds the filename preference value; loading and deleting use the other keys, file_name and
     * file_nameshare.
     */
    static String file;
    Dialog dialog;
    /**
     * Row of the last play tap. 100 lies outside the nine rows, so the first tap on any row always
     * starts playback.
     */
    int previous_position = 100;
    /**
     * Samples of the recording, filled by AsyncCaller and written to the track by PLaying; the
     * array has one slot more than the count it holds.
     */
    short audioData[];
    /**
     * Half the recording's byte length, which is the number of 16-bit samples loaded. PLaying uses
     * it as both the track buffer size and the write length.
     */
    int bufferSizeInBytes;
    AdRequest adRequest,adRequest2;
    /**
     * Toggle for repeat taps on the same row: 1 means that row is playing, 2 means it was just
     * stopped.
     */
    int count = 1;
    ArrayList<MyItems> items;
    /**
     * The first is the recording loaded for playback; the second is the recording read when
     * saving.
     */
    File filee = null, fileeshare = null;

    /**
     * Tries the Facebook banner first. When it reports an error for the home placement, builds a
     * Google smart banner in its place, and the Google view replaces whatever the container holds
     * once it loads. Every exception is swallowed, so a failed ad leaves the container empty
     * without affecting the rest of the screen.
     */
    private void BannerAdd() {
        try {
            final RelativeLayout BannerContainer = (RelativeLayout)findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Only the home banner placement triggers the fallback.
                    if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(MyAudioListner.this);
                            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                            final AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice(CommonUtilities.TestDeviceID).build();
                            adView.loadAd(adRequest);
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    try {
                                        // Clearing first keeps the container from ever holding two
                                        // banners.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(adView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook view is added only once it has loaded, so the container stays
                    // empty while the request is pending.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // Loading is asynchronous; the listener above decides what ends up on screen.
            adView.loadAd();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the layout before any view lookup and readies the ad SDKs before the banner asks for an
     * ad. It then fills the list and starts the background load. The loader's progress dialog
     * cannot be cancelled, which keeps play taps from reaching PLaying before audioData is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.list_activity);

        // Sets up the Facebook SDK and its ad test device ahead of BannerAdd.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        new AddOptimization(this);
        AddOptimization.loadADAudiounce();

        BannerAdd();

        listview = (ListView) findViewById(R.id.listView1);
        sp = PreferenceManager.getDefaultSharedPreferences(MyAudioListner.this);
        file = sp.getString("filename", "");


        items = new ArrayList<>();
        // Rows come from the static arrays, so whatever play or pause state images holds shows
        // here.
        for (int i = 0; i < names.length; i++) {
            items.add(new MyItems(images[i], names[i], icons[i]));
        }

        adapter = new CustomAdapter(this, R.layout.custom_list, items);
        listview.setAdapter(adapter);
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Loads the recording off the UI thread; see AsyncCaller.
        new MyAudioListner.AsyncCaller().execute();

    }


    /**
     * Each row maps to a fixed output sample rate. Replaying the same samples at a different rate
     * shifts both pitch and speed, and a higher rate sounds higher and faster. Positions outside 0
     * to 8 play nothing. sampleRate is static, so the last chosen rate is shared.
     */
    public void playRecord(int position) {
        if (position == 0) {


            // Compared with row 6 at 12000, this rate plays about 1.71 times as fast. For example,
            // 32000 samples last about 1.56 s instead of 2.67 s.
            sampleRate = 20500;
            PLaying(sampleRate);
            Log.d("TAG", "beep");
        }
        if (position == 1) {


            sampleRate = 18300;
            PLaying(sampleRate);

        }
        if (position == 2) {


            sampleRate = 16000;
            PLaying(sampleRate);

        }
        if (position == 3) {


            sampleRate = 14900;
            PLaying(sampleRate);

        }
        if (position == 4) {


            sampleRate = 14000;
            PLaying(sampleRate);

        }

        if (position == 5) {


            sampleRate = 13100;
            PLaying(sampleRate);

        }

        if (position == 6) {


            sampleRate = 12000;
            PLaying(sampleRate);

        }
        if (position == 7) {


            sampleRate = 22000;
            PLaying(sampleRate);

        }
        if (position == 8) {


            // Slowest row: 32000 samples take 4 s at 8000.
            sampleRate = 8000;
            PLaying(sampleRate);

        }

    }


    /**
     * Uses the same position-to-rate table as playRecord, so a saved file sounds like the row
     * played. The rate goes only into the WAV header, and the sample bytes are copied unchanged.
     * Positions outside 0 to 8 save nothing.
     */
    public void saveRecord(int position, String filename) {
        if (position == 0) {


            sampleRate = 20500;
            SavingFile(sampleRate, filename);
            Log.d("TAG", "beep");
        }
        if (position == 1) {


            sampleRate = 18300;
            SavingFile(sampleRate, filename);

        }
        if (position == 2) {


            sampleRate = 16000;
            SavingFile(sampleRate, filename);

        }
        if (position == 3) {


            sampleRate = 14900;
            SavingFile(sampleRate, filename);

        }
        if (position == 4) {


            sampleRate = 14000;
            SavingFile(sampleRate, filename);

        }

        if (position == 5) {


            sampleRate = 13100;
            SavingFile(sampleRate, filename);

        }

        if (position == 6) {


            sampleRate = 12000;
            SavingFile(sampleRate, filename);

        }
        if (position == 7) {


            sampleRate = 22000;
            SavingFile(sampleRate, filename);

        }
        if (position == 8) {


            sampleRate = 8000;
            SavingFile(sampleRate, filename);

        }

    }

    /**
     * Picks the source recording, then writes filename.wav into the GirlVoiceChanges folder on
     * external storage. An IOException from reading or writing is only printed, so the caller gets
     * no sign of failure.
     */
    public void SavingFile(int sampleRate, String filename) {
        sp = PreferenceManager.getDefaultSharedPreferences(MyAudioListner.this);
        spEditor = sp.edit();
        String file_name = sp.getString("file_nameshare", "");

        Bundle extra = getIntent().getExtras();
        // When the launching intent carries any extras, the source is always file_nameshare.wav;
        // the extra's value is read only for the log line.
        if (extra != null) {
            fileeshare = null;
            String file_nm = extra.getString("file_nameshare");
            Log.d("TAG", "we are in extra and file name:" + file_nm);
            fileeshare = new File(new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
                    + "/GirlVoiceChanges/"), "file_nameshare.wav");
        } else if(file_name!="") {
            Log.d("TAG", "we are in if");
            fileeshare = new File(new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
                    + "/GirlVoiceChanges/"), file_name);

        }

        File path = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/GirlVoiceChanges/");
        try {
            // Entering take1 gives GirlVoiceChanges/take1.wav, and FileOutputStream overwrites an
            // existing file of that name.
            rawToWave(fileeshare, new File(path, filename + ".wav"), sampleRate);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a name dialog for row pos and saves on OK.
     */
    void saveAudio(final int pos)
    {

        AlertDialog.Builder alertDialog= new AlertDialog.Builder(MyAudioListner.this);

        final View view = getLayoutInflater().inflate(R.layout.filename_dialog, null);

        alertDialog.setView(view);


        final EditText mEdtFileName = view.findViewById(R.id.mEditTextFileName);
        final TextView mTxtCancel = view.findViewById(R.id.mTxtCancel);
        final TextView mTxtOk = view.findViewById(R.id.mTxtOk);



        // The default name is a timestamp of eight date digits, an underscore and six time digits,
        // so saves made in different seconds get different names.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        mEdtFileName.setText(date);

        // show() returns the dialog, which is kept in the shared alertdialog field so both buttons
        // can dismiss it. The rating dialog reuses the same field.
        alertdialog=alertDialog.show();

        mTxtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertdialog.dismiss();
            }
        });



        mTxtOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty name saves nothing and shows a toast, while a name of only spaces
                // passes. The dialog closes in both cases.
                if(mEdtFileName.getText().toString().length()>0) {
                    saveRecord(pos,mEdtFileName.getText().toString());
                }
                else {
                    Toast.makeText(MyAudioListner.this,"Enter recording title",Toast.LENGTH_SHORT).show();
                }

                alertdialog.dismiss();

            }
        });


    }


    /**
     * Creates a new AudioTrack on every call and releases the previous one. play() comes before
     * write() because in stream mode write blocks until the data is queued, so the write runs on its
     * own thread. Any failure is logged and nothing plays.
     */
    public void PLaying(int sampleRate) {
        try {
            // A mono 16-bit stream track at the requested rate; the rate alone sets pitch and
            // speed.
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);
            // The old track is released only after the new one is built, so a construction failure
            // leaves the previous track in place.
            if (audioTrack != null) {
                audioTrack.release();
            }
            audioTrack = track;

            audioTrack.play();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Uses the local track, not the field, so a later call that swaps
                        // audioTrack does not redirect this write.
                        track.write(audioData, 0, bufferSizeInBytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Plays the pooled sound at the music stream's current volume as a 0-to-1 fraction. For
     * example, level 5 of a maximum of 15 gives 0.33 on both channels, with priority 1, no loop
     * and normal rate.
     */
    private void play() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = actualVolume / maxVolume;
        if (isLoaded) {
            mSoundStreamID = mSoundPool.play(mSoundID, volume, volume, 1, 0, 1f);
            Log.d("asd", "Played sound");
        }
    }


    /**
     * Re-inflates the whole layout and builds a new adapter from the static arrays. Unlike
     * onCreate, it does not set single-choice mode, start the banner or reload the audio.
     */
    public void RefreshView() {
        setContentView(R.layout.list_activity);
        listview = (ListView) findViewById(R.id.listView1);
        sp = PreferenceManager.getDefaultSharedPreferences(MyAudioListner.this);
        file = sp.getString("filename", "");
        items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            items.add(new MyItems(images[i], names[i], icons[i]));
        }

        adapter = new CustomAdapter(this, R.layout.custom_list, items);
        listview.setAdapter(adapter);

    }


    /**
     * Draws each row with a play/pause button and a save button, and routes their taps to
     * playRecord, to saveAudio, and to the outer activity's track. It edits the outer items list
     * and the static images array directly.
     */
    public class CustomAdapter extends ArrayAdapter<MyItems> {

        Context context;

        public CustomAdapter(Context context, int resourceId, List<MyItems> items) {
            super(context, resourceId, items);
            this.context = context;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // Each call inflates a fresh row; the recycled view passed in is not reused.
            MyItems rowItem = getItem(position);

            final LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowview = mInflater.inflate(R.layout.custom_list, null);

            final TextView txtTitle = (TextView) rowview.findViewById(R.id.textView1);


            final ImageView img = (ImageView) rowview.findViewById(R.id.imageView2);
            final ImageView img2 = (ImageView) rowview.findViewById(R.id.imageView1);
            final ImageView img3 = (ImageView) rowview.findViewById(R.id.imageView3);

            img.setImageResource(rowItem.getImageId());
            img2.setImageResource(rowItem.getImageId2());
            txtTitle.setText(rowItem.getTitle());



            // Traced: the first tap on row 3 finds previous_position at 100, so it shows pause,
            // stores 3, sets count to 1 and plays. A second tap on row 3 matches with count 1, so
            // it stops and sets count to 2. A third tap sees count 2 and plays again. A tap on
            // another row always plays, and PLaying replaces the current track.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing every icon first ensures at most one row shows pause.
                    for (int i = 0; i < 9; i++) {
                        images[i] = R.drawable.play;

                    }

                    if (previous_position == position && count == 1) {
                        images[position] = R.drawable.play;
                        count = 2;

                        // The field keeps referring to the released track until PLaying replaces
                        // it.
                        if (audioTrack != null) {
                            audioTrack.flush();
                            audioTrack.stop();
                            audioTrack.release();

                        }
                        refreshview();
                    } else {

                        images[position] = R.drawable.pause;
                        previous_position = position;
                        count = 1;
                        // The list is redrawn before playRecord, so the pause icon appears before
                        // playback starts.
                        refreshview();
                        playRecord(position);
                    }
                }
            });

            img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    saveAudio(position);
                }

            });




            return rowview;
        }

        /**
         * Rebuilds the rows from the static arrays into the same items list the adapter was given,
         * so notifyDataSetChanged redraws the new icons.
         */
        void refreshview() {
            items.clear();
            for (int i = 0; i < names.length; i++) {
                items.add(new MyItems(images[i], names[i], icons[i]));
            }
            notifyDataSetChanged();
        }


    }


    /**
     * Does not call super, so the activity stays open until the rating dialog finishes it.
     */
    @Override
    public void onBackPressed() {


        back = true;
        // Nulling the field makes the later null checks in the adapter and PLaying skip it.
        if (audioTrack != null) {
            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;

            Log.d("TAG", "backpress");
        }
        // Because images is static, resetting it lets a new instance start with all play icons.
        for (int i = 0; i < names.length; i++) {
            images[i] = R.drawable.play;
        }
        back = false;


        DialogFunctRate();


    }

    boolean back = false;

    /**
     * Shows the rating dialog. Either the cancel label or any rating change deletes the recordings
     * stored under file_name and file_nameshare, flushes and releases the track, and finishes the
     * activity.
     */
    public void DialogFunctRate() {
        AlertDialog.Builder alertDialog= new AlertDialog.Builder(MyAudioListner.this);

        final View view = getLayoutInflater().inflate(R.layout.rating, null);

        alertDialog.setView(view);

        alertdialog=alertDialog.show();


        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        final TextView txtcancel = (TextView) view.findViewById(R.id.txtcancel);




        txtcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                sp = PreferenceManager.getDefaultSharedPreferences(MyAudioListner.this);
                spEditor = sp.edit();
                String file_nameshare = sp.getString("file_nameshare", "");
                String file_name = sp.getString("file_name", "");

                // Both names resolve against the same GirlVoiceChanges folder used for loading and
                // saving.
                File path = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
                        + "/GirlVoiceChanges/");
                File tempfile = new File(path, file_name);
                File tempfileshare = new File(path, file_nameshare);
                if (tempfile.exists()) {
                    tempfile.delete();
                }

                if (tempfileshare.exists()) {
                    tempfileshare.delete();
                }


                alertdialog.dismiss();
                if (audioTrack != null) {

                    audioTrack.flush();

                    audioTrack.release();

                }
                finish();

            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // A rating of 3.5 still counts as below 4 and opens an email composer, but only if
                // some app handles mailto. Ratings of 4 and above go to the store page.
                if (rating < 4) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@voiceapp.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: Girl Voice Changer ");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    alertdialog.dismiss();
                } else {

                    // The market scheme needs a store app. Without one, startActivity throws
                    // ActivityNotFoundException and the web URL for the same package is opened
                    // instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(MarketLink + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(browserLink + getPackageName())));
                    }
                    alertdialog.dismiss();

                }





                // Same cleanup as the cancel path. It runs after the email or store screen is
                // launched, so this activity finishes behind it.
                sp = PreferenceManager.getDefaultSharedPreferences(MyAudioListner.this);
                spEditor = sp.edit();
                String file_nameshare = sp.getString("file_nameshare", "");
                String file_name = sp.getString("file_name", "");

                File path = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
                        + "/GirlVoiceChanges/");
                File tempfile = new File(path, file_name);
                File tempfileshare = new File(path, file_nameshare);
                if (tempfile.exists()) {
                    tempfile.delete();
                }

                if (tempfileshare.exists()) {
                    tempfileshare.delete();
                }


                if (audioTrack != null) {

                    audioTrack.flush();

                    audioTrack.release();

                }
                finish();

            }
        });
    }


    /**
     * These prefixes are completed with getPackageName() for store lookups.
     */
    String MarketLink = "market://details?id=";
    String browserLink = "https://play.google.com/store/apps/details?id=";

    /**
     * Reads all of rawFile, writes a 44-byte little-endian PCM WAV header for mono 16-bit audio at
     * sample_rate, then appends the raw file's bytes. rawData supplies the size fields, and the
     * appended bytes come from a second full read of the file.
     */
    private void rawToWave(final File rawFile, final File waveFile, final int sample_rate)
            throws IOException {

        // On a null rawFile this line throws a NullPointerException before the output file is
        // opened, and SavingFile's IOException catch does not cover it.
        byte[] rawData = new byte[(int) rawFile.length()];
        DataInputStream input = null;
        try {
            input = new DataInputStream(new FileInputStream(rawFile));
            input.read(rawData);
        } finally {
            if (input != null) {
                input.close();
            }
        }

        DataOutputStream output = null;

        try {
            output = new DataOutputStream(new FileOutputStream(waveFile));
            // WAVE header
            writeString(output, "RIFF"); // ChunkID
            // The RIFF size counts everything after this field: 36 header bytes plus the data. For
            // example, 64000 data bytes give 64036, and the file totals 64044 bytes.
            writeInt(output, 36 + rawData.length); // ChunkSize
            writeString(output, "WAVE"); // Format
            writeString(output, "fmt "); // Subchunk1ID
            writeInt(output, 16); // Subchunk1Size
            writeShort(output, (short) 1); // AudioFormat (1 = PCM)

            writeShort(output, (short) 1); // NumChannels (1 = Mono)
            writeInt(output, sample_rate); // SampleRate

            // Bytes per second for mono 16-bit audio is two per sample, so row 2's rate of 16000
            // gives 32000.
            writeInt(output, sample_rate * 2); // ByteRate
            // One frame is one channel of two bytes.
            writeShort(output, (short) 2); // BlockAlign
            writeShort(output, (short) 16); // BitsPerSample
            writeString(output, "data"); // Subchunk2ID
            writeInt(output, rawData.length); // Subchunk2Size

            short[] shorts = new short[rawData.length / 2];
            // reads the raw bytes as little endian shorts
            ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
            ByteBuffer bytes = ByteBuffer.allocate(shorts.length * 2);

            for (short s : shorts) {
                bytes.putShort(s);
            }

            // The data chunk is the file's bytes unchanged, so they must already be 16-bit
            // little-endian PCM for the header to describe them.
            output.write(fullyReadFileToBytes(rawFile));
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Reads exactly file.length() bytes. When the first read returns fewer, it repeats reads into
     * a scratch buffer and copies each chunk to the next free offset; for example, size 1000 with
     * a first read of 600 leaves 400 remaining, copied from offset 600. The stream is closed in
     * every case, and an IOException is rethrown to the caller.
     */
    byte[] fullyReadFileToBytes(final File file)
            throws IOException {
        final int size = (int) file.length();
        final byte[] bytes = new byte[size];
        final byte[] tmpBuff = new byte[size];
        final FileInputStream fis = new FileInputStream(file);
        try {
            int read = fis.read(bytes, 0, size);
            if (read < size) {
                int remain = size - read;
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
        } catch (final IOException e) {
            throw e;
        } finally {
            fis.close();
        }

        return bytes;
    }

    /**
     * Writes the int low byte first, and DataOutputStream.write keeps only the low 8 bits of each
     * shifted value. For example, 16000 (0x3E80) goes out as 0x80, 0x3E, 0x00, 0x00.
     */
    private void writeInt(final DataOutputStream output, final int value) throws IOException {
        output.write(value >> 0);
        output.write(value >> 8);
        output.write(value >> 16);
        output.write(value >> 24);
    }

    /**
     * Same little-endian order for two bytes: 16 goes out as 0x10, 0x00.
     */
    private void writeShort(final DataOutputStream output, final short value) throws IOException {
        output.write(value >> 0);
        output.write(value >> 8);
    }

    /**
     * Writes one byte per char, its low 8 bits, which is exact for the ASCII chunk tags used here.
     */
    private void writeString(final DataOutputStream output, final String value) throws IOException {
        for (int i = 0; i < value.length(); i++) {
            output.write(value.charAt(i));
        }
    }


    /**
     * Loads the playback recording into audioData behind a modal progress dialog. onPreExecute and
     * onPostExecute run on the UI thread, and doInBackground runs on a worker thread.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        /**
         * Created when the task is constructed, which happens in onCreate on the UI thread.
         */
        ProgressDialog pdLoading = new ProgressDialog(MyAudioListner.this);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\tPlease wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            sp = PreferenceManager.getDefaultSharedPreferences(MyAudioListner.this);
            spEditor = sp.edit();
            String file_name = sp.getString("file_name", "");



            File path = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/GirlVoiceChanges/");

            // A missing file has length 0, which gives 0 samples and a one-slot array. The open
            // below then throws FileNotFoundException, which is only printed.
            filee = new File(path, file_name);

            // Two bytes per 16-bit sample: a 64000-byte file gives 32000 samples.
            bufferSizeInBytes = (int) ((filee.length() / 2));

            audioData = new short[bufferSizeInBytes + 1];

            try {

                DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(
                        new FileInputStream(filee)));

                int i = 0;

                // Stops when the stream reports no bytes left or the array count is reached. With
                // an odd length, such as 64001 bytes, the last byte stays unread because i reaches
                // 32000 first.
                while (dataInputStream.available() > 0) {

                    if (i < bufferSizeInBytes) {
                        // readShort joins each byte pair, taking the first byte as the high half.
                        audioData[i] = dataInputStream.readShort();
                        i++;
                    } else {
                        break;
                    }

                }
                dataInputStream.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            // Closing the dialog after doInBackground completes is what lets taps reach the list
            // again.
            super.onPostExecute(result);

            // Dismiss the progress dialog
            pdLoading.dismiss();
        }

    }
}
