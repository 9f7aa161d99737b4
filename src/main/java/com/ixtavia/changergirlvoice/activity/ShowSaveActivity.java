/*
 * Lists the .wav files found in the GirlVoiceChanges folder on external storage, with a banner ad
 * above the list. Each row lets the user play, share or delete one file. onCreate sets up the ad
 * SDKs and the banner, then builds the adapter over Name_List and calls getFiles, which fills
 * Name_List and attaches the adapter. The inner MusicAdapter reads Name_List directly for its
 * count and its rows, so the activity and the adapter share that one list. Each row's buttons pass
 * the file name to startPlayExternal, sendMail or DeleteRecord, which rebuild the full path from
 * the same folder.
 */
package com.ixtavia.changergirlvoice.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.ixtavia.changergirlvoice.R;
import com.ixtavia.changergirlvoice.Utils.AddOptimization;
import com.ixtavia.changergirlvoice.Utils.CommonUtilities;

import java.io.File;
import java.util.ArrayList;

public class ShowSaveActivity extends Activity {

    String DATA = null;
    ListView listview ;
    ArrayList<String> Data_List = new ArrayList<>();
    ArrayList<String> Date_List= new ArrayList<>();
    ArrayList<String> Duration_List = new ArrayList<>();
    /**
     * Holds the bare file names shown in the list and is the only source for MusicAdapter's count,
     * row text and click handlers; positions in this list match row positions.
     */
    ArrayList<String> Name_List = new ArrayList<>();
    MusicAdapter adapter;
    Cursor myCursor;
    int count=0;
    String name=null;
    String size=null;
    int music_column_index;
    String Clicked_size;
    String CLicked_Name;
    String naming[];

    /**
     * Loads a Facebook banner into adViewContainer. If that fails for this placement, an AdMob
     * smart banner is requested instead, and once it loads it replaces whatever the container
     * holds. Exceptions while building either banner are swallowed, so a failed ad leaves the
     * container empty and the screen keeps working.
     */
    private void BannerAdd() {
        try{
            final RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, CommonUtilities.BG_BANNER_ON_HOME, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(ShowSaveActivity.this);
                            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);

                            AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice(CommonUtilities.TestDeviceID)
                                    .build();

                            adView.loadAd(adRequest);
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                    try {
                                        // Clearing first makes the fallback banner the only view
                                        // in the container.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(adView);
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
                    // The view is added only after a successful load, so a failed Facebook banner
                    // never takes space in the container.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            adView.loadAd();
        }catch(Exception e){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_files);

        // The Facebook SDK is set up before BannerAdd creates the Facebook banner.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        new AddOptimization(ShowSaveActivity.this);

        AddOptimization.loadADAudiounce();

        BannerAdd();

        listview = (ListView) findViewById(R.id.listView_play);

        // The adapter must exist before getFiles runs, because getFiles reattaches it once
        // Name_List is filled.
        adapter = new MusicAdapter(this, Name_List);

        getFiles(this);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long arg3)
            {
            }
        });



    }

    /**
     * Rebuilds Name_List from the GirlVoiceChanges folder and keeps only names ending in "wav", so
     * "voice1.wav" is listed and "voice1.mp3" is not. The adapter is detached while the list is
     * cleared and refilled, then attached again so the ListView redraws from the new contents. If
     * the folder does not exist, listFiles returns null and the loop throws. The empty catch
     * absorbs the exception and the list shows no rows.
     */
    public void getFiles(Context context) {

        Name_List.clear();
        listview.setAdapter(null);
        try{
            String m_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GirlVoiceChanges/";
            File f = new File(m_path);
            File file[] = f.listFiles();
            Log.d("TAG", "befor k:" + file);
            for (int k = 0; k < file.length; k++) {
                Uri uri = Uri.fromFile(file[k]);
                Data_List.add(uri.toString());
                Log.d("TAG", "uri:" + uri);

                // This is a plain case-sensitive suffix check, so "a.WAV" is skipped.
                if(file[k].getName().endsWith("wav")){
                    Name_List.add(file[k].getName());
                }

            }
        }catch (Exception e){}
        listview.setAdapter(adapter);
    }

    /**
     * Builds one row for each entry of the outer Name_List, and each row has play, share and
     * delete icons wired to the methods below.
     */
    public class MusicAdapter extends BaseAdapter {

        private Context mContext;

        LayoutInflater inflater;
        ArrayList<String> arraylist;
        ArrayList<String> sizelist;

        public MusicAdapter(Context context, ArrayList<String> Name) {

            inflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContext = context;
            arraylist=Name;
        }

        /**
         * Replaces the reference held in arraylist and asks the list to redraw; getCount and
         * getView still read Name_List.
         */
        public void refresh(ArrayList<String> Name){
            arraylist=Name;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return Name_List.size();
        }

        @Override
        public Object getItem(int position) {
            return Name_List.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            System.gc();
            final View rowView;
            rowView = inflater.inflate(R.layout.saved_list_item, parent, false);

            ImageView mPlay, mShare,mDelete;

            mPlay = (ImageView) rowView.findViewById(R.id.imageView2);
            mShare = (ImageView) rowView.findViewById(R.id.imageView3);
            mDelete = (ImageView) rowView.findViewById(R.id.imageView4);

            TextView textView = (TextView) rowView.findViewById(R.id.textView1);
            textView.setText(Name_List.get(position));


            mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlayExternal(Name_List.get(position));
                }
            });

            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMail(Name_List.get(position));
                }
            });

            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteRecord(Name_List.get(position),position);
                }
            });

            return rowView;

        }

        /**
         * Asks for confirmation before deleting. Once confirmed, the row is removed only if the
         * file existed and was deleted.
         */
        void DeleteRecord(final String fileName, final int position) {

            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.confirm_delete_title)
                    .setMessage(R.string.confirm_delete_text)
                    .setPositiveButton(R.string.confirm_delete_yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The path is rebuilt from the same folder that getFiles
                                    // scans, so the name alone is enough to find the file.
                                    File f = new File(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/GirlVoiceChanges/"), fileName);
                                    if (f.exists() && f.delete()) {
                                        // Removes by position, not by name, and only once the
                                        // file is gone from disk.
                                        Name_List.remove(position);
                                        notifyDataSetChanged();
                                    }
                                }
                            })
                    .setNegativeButton(R.string.confirm_delete_no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // nothing to do when negative button is clicked
                                }
                            }).show();

        }

        void startPlayExternal(String fileName) {

            File filepath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/GirlVoiceChanges/");
            File f = new File(filepath, fileName);

            if (f.exists()) {

                Uri intentUri = Uri.parse("file://" + filepath + "/" + fileName);

                try {
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    // getFiles only lists files ending in "wav".
                    intent.setDataAndType(intentUri, "audio/x-wav");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Offers the recording through the system share chooser, with the file name as the subject
         * and an empty body. The stream extra is added only when the file exists, so a missing
         * file still opens the chooser but with nothing attached.
         */
        void sendMail(String fileName) {

            File filepath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/GirlVoiceChanges/");
            File f = new File(filepath, fileName);


            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, fileName);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            if (f.exists()) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath + "/" + fileName));
            }
            sendIntent.setType("audio/3gpp");
            startActivity(Intent.createChooser(sendIntent, "Share Recording"));
        }

    }

}
