/*
 * Runs the home screen: it starts the interstitial ads, a banner with an AdMob fallback, store
 * links and a record toggle. Turning the toggle on checks microphone and storage permission, then
 * records the microphone on a worker thread into two raw 16-bit PCM files. Turning it off clears
 * the shared recording flag, which ends the recording, and opens MyAudioListner. When permission
 * is missing, the permission result callback starts the same recording instead. The file names are
 * saved in default SharedPreferences under file_name and file_nameshare.
 */
package com.ixtavia.changergirlvoice.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.ixtavia.changergirlvoice.DefaultActivity;
import com.ixtavia.changergirlvoice.R;
import com.ixtavia.changergirlvoice.Utils.AddOptimization;
import com.ixtavia.changergirlvoice.Utils.CommonUtilities;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity {

    Button button1, button2, button3, button4;
    ToggleButton togel_Btn;
    Button btn_more, btn_discover, btn_recomnd, btn_save;
    public static boolean ads = false;
    AudioRecord audioRecord;
    /**
     * Set from the UI thread and read in the recording loop on a worker thread. It is volatile, so
     * the loop sees the change to false.
     */
    volatile Boolean recording;
    MediaRecorder recorder;
    Context mContext;
    SharedPreferences sp;
    SharedPreferences.Editor spEditor;
    MediaRecorder mRecorder;
    String file_name, file_name1;


    /**
     * Prefix of a Play Store deep link; a package name is appended to form the full URI.
     */
    String MarketLink = "market://details?id=";

    Bitmap bitmap, bitmap2, bitmap3;
    AdRequest adRequest, adRequest2;

    ImageView img;
    Animation animZoomIn, appzoomout, appanimZoomIn;

    LinearLayout nativeAdContainer;


    static int count = 1;
    String Remarks;
    File file, file1;
    String packageName;
    File audiofile = null;

    int backcount = 0;
    String parsedString = "";
    boolean showlib = false;


    private NativeAd nativeAd;
    File path;


    /**
     * Loads a Facebook banner into adViewContainer, and on its error loads an AdMob smart banner
     * instead. A view is added to the container only after its ad loads, so the container stays
     * empty when both fail. Any exception during setup is swallowed.
     */
    private void BannerAdd() {
        try {
            final RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(MainActivity.this);
                            mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            mAdView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                            mAdView.loadAd(adRequest);
                            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                    try {
                                        // Clears the container first so only the AdMob banner is
                                        // left in it.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(mAdView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook banner is attached only here, after it has loaded.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // adView clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // adView impression logged callback
                }
            });

            // loadAd returns at once, and the outcome arrives through the listener above.
            adView.loadAd();
        } catch (Exception e) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;

        // The Facebook SDK is initialised before any Facebook ad object is created below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // The instance is discarded. Constructing it only stores this activity as the static
        // Context, which must happen before the static load call on the next line.
        new AddOptimization(MainActivity.this);
        // With AddLoadedFlag false, this first call only starts a Facebook interstitial load and
        // shows nothing.
        AddOptimization.loadADAudiounce();
        BannerAdd();
        packageName = getApplicationContext().getPackageName();
        animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

        togel_Btn = (ToggleButton) findViewById(R.id.Toglbtn_Record);
        img = (ImageView) findViewById(R.id.imageview);
        btn_more = (Button) findViewById(R.id.btnshare);

        btn_discover = (Button) findViewById(R.id.btndiscover);
        btn_save = (Button) findViewById(R.id.btnsave);
        btn_recomnd = (Button) findViewById(R.id.btnrecomend);


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, ShowSaveActivity.class);
                startActivity(i);
            }
        });
        btn_recomnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + "com.example.studio.locationtracker")));

            }
        });


        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries the Play Store app scheme first, and falls back to the web store URL
                    // when no activity handles market: URIs.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example+Studio")));
                }

            }
        });
        btn_discover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtilities.moreApps(MainActivity.this);
            }
        });


        // Does nothing unless permission is already granted. Otherwise isRecordPermissionGranted
        // asks for it, and recording starts from onRequestPermissionsResult.
        togel_Btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isRecordPermissionGranted()) {

                    if (togel_Btn.isChecked()) {
                        img.setVisibility(View.VISIBLE);
                        togel_Btn.setBackgroundResource(R.drawable.stop);
                        // startRecord blocks in its read loop until recording is false, so it runs
                        // off the UI thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Set before startRecord so the loop condition is true on its
                                // first check.
                                recording = true;
                                try {
                                    startRecord();
                                } catch (Exception e) {
                                }
                            }
                        });
                        thread.start();
                    } else {
                        // Clearing the flag ends the worker's loop, after which the worker stops
                        // the recorder and closes both files.
                        recording = false;

                        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        spEditor = sp.edit();

                        img.setVisibility(View.GONE);
                        togel_Btn.setBackgroundResource(R.drawable.record);
                        startActivity(new Intent(MainActivity.this, MyAudioListner.class));
                    }


                }
            }
        });
        // MyAudioListner is also opened once each time this activity is created, before any
        // recording.
        startActivity(new Intent(MainActivity.this, MyAudioListner.class));
    }


    /**
     * Below API 23 permissions are granted at install, so the answer is true. On 23 and up, both
     * RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must be granted. If either is missing, the method
     * requests them plus READ_EXTERNAL_STORAGE with request code 4 and returns false at once,
     * before the user answers.
     */
    public boolean isRecordPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                return false;
            }

        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] paramArrayOfString, int[] grantResult) {
        switch (requestCode) {
            case 4:
                // Indexes 0 and 1 are RECORD_AUDIO and WRITE_EXTERNAL_STORAGE, in request order;
                // the read-storage result at index 2 is not checked.
                if (grantResult.length > 0
                        && grantResult[0] == PackageManager.PERMISSION_GRANTED
                        && grantResult[1] == PackageManager.PERMISSION_GRANTED) {
                    // Repeats the toggle's start path, so recording begins as soon as both
                    // permissions are granted.
                    img.setVisibility(View.VISIBLE);
                    togel_Btn.setBackgroundResource(R.drawable.stop);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            recording = true;
                            try {

                                startRecord();
                            } catch (Exception e) {


                            }
                        }
                    });
                    thread.start();
                } else {

                    Toast.makeText(getApplicationContext(), "Some Features may not work properly, manully grant permissions in Settings.", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }


    /**
     * Creates GirlVoiceChanges on external storage and records 11025 Hz mono 16-bit samples into
     * two files with fixed names, so each recording overwrites the last. The names are saved under
     * file_name and file_nameshare in default preferences. The loop runs until recording turns
     * false, and only IOException is handled here.
     */
    private void startRecord() {

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        spEditor = sp.edit();
        path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/GirlVoiceChanges/");
        // mkdirs returns false when the directory already exists. If the directory cannot be made,
        // opening the files below throws FileNotFoundException, which is caught as an IOException.
        path.mkdirs();

        file_name = "myrecording" + ".pcm";
        file_name1 = "myrecordingshare" + ".pcm";
        spEditor.putString("file_name", file_name);
        spEditor.putString("file_nameshare", file_name1);
        spEditor.commit();
        file = new File(path, file_name);
        file1 = new File(path, file_name1);

        try {
            OutputStream outputStream = new FileOutputStream(file);
            OutputStream outputStream1 = new FileOutputStream(file1);

            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            BufferedOutputStream bufferedOutputStream1 = new BufferedOutputStream(outputStream1);

            DataOutputStream dataOutputStream = new DataOutputStream(bufferedOutputStream);
            DataOutputStream dataOutputStream1 = new DataOutputStream(bufferedOutputStream1);

            // getMinBufferSize gives the smallest buffer, in bytes, for this rate and format; the
            // same number sizes both the sample array and the AudioRecord buffer.
            int minBufferSize = AudioRecord.getMinBufferSize(11025,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            short[] audioData = new short[minBufferSize];

            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    11025,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize);
            audioRecord.startRecording();

            while (recording) {
                // read blocks until samples arrive and returns how many shorts it filled. A
                // negative error code makes the inner loop run zero times, so the outer loop keeps
                // polling until recording is false.
                int numberOfShort = audioRecord.read(audioData, 0, minBufferSize);
                for (int i = 0; i < numberOfShort; i++) {
                    // writeShort writes the high byte first, so sample 0x1234 goes into the main
                    // file as bytes 12 34. Its share value is (0x1234 << 8) | 0x12 = 0x123412,
                    // whose low 16 bits 0x3412 give bytes 34 12. For -128 (0xFF80) the share bytes
                    // are 80 FF, since & 0xff drops the sign bits.
                    dataOutputStream.writeShort(audioData[i]);
                    // The share copy is written with the byte order swapped
                    dataOutputStream1.writeShort((audioData[i] << 8) | ((audioData[i] >> 8) & 0xff));
                }
            }

            // Closing the DataOutputStreams flushes their buffers to the files. The recorder is
            // stopped here and released later in onResume.
            audioRecord.stop();
            dataOutputStream.close();
            dataOutputStream1.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Releases the last recorder on resume, but not while a recording thread is reading from it.
        if (audioRecord != null && !recording) {
            audioRecord.release();
        }
    }


    /**
     * Returns to DefaultActivity and finishes this one; the transition call after finish sets the
     * animation for that switch.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MainActivity.this, DefaultActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

}
