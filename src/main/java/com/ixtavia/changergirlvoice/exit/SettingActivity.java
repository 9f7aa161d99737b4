/*
 * Shows a vertical list and a three-column grid of apps, both taken from
 * Common.commonAllAppsArrayList, plus an optional exit confirmation bar. onCreate checks
 * connectivity first. When online, it fills both RecyclerViews and finishes the activity held in
 * DefaultActivity.activity. When offline, it shows a warning whose confirm button closes this
 * screen and starts SettingService. The exit bar appears only when the launching intent has "Exit
 * Dialog" set to "Exit". Back returns to DefaultActivity unless that flag is set, No always
 * returns there, and Yes only closes this screen.
 */
package com.ixtavia.changergirlvoice.exit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixtavia.changergirlvoice.DefaultActivity;
import com.ixtavia.changergirlvoice.R;
import com.ixtavia.changergirlvoice.exit.adapter.AllAppsAdapter1;
import com.ixtavia.changergirlvoice.exit.adapter.WithoutBannerAdapter;
import com.ixtavia.changergirlvoice.exit.services.Common;
import com.ixtavia.changergirlvoice.exit.services.ConnectionDetector;
import com.ixtavia.changergirlvoice.exit.services.SettingService;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener{

    ConnectionDetector cd;
    Display display;

    /**
     * Shared statically and set in onCreate from the default display's width in pixels.
     */
    public static int displayWidth;


    WithoutBannerAdapter horizontalAdapter;


    RecyclerView AllApps_recycler_view;

    RecyclerView horizontal_recycler_view;

    LinearLayout ExitMenu;

    TextView btnYes,btnNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        cd = new ConnectionDetector(this);


        if(cd.isConnectingToInternet()) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 0);
            // Both views are bound to the same shared list, and neither gets an adapter while that
            // list is empty.
            AllAppWithoutBanner();
            AllAppsData();

            DefaultActivity.activity.finish();
        }else{

            new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Network / Internet Problem !")
                    .setContentText("Themes might not work properly!")
                    .setConfirmText("Continue!")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            finish();
                            // Runs from the dialog's confirm callback, so the service starts only
                            // after the user acknowledges the warning, and this screen is already
                            // finishing.
                            startService(new Intent(SettingActivity.this, SettingService.class));
                        }
                    })
                    .show();
        }

        ExitMenu = (LinearLayout) findViewById(R.id.ExitMenu);
        btnYes = (TextView) findViewById(R.id.btnYes);
        btnNo = (TextView) findViewById(R.id.btnNo);

        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);

        try{

            // getStringExtra returns null when the extra is absent, so this call throws and the
            // catch below only logs it; the bar then keeps the visibility set in the layout.
            if (getIntent().getStringExtra("Exit Dialog").equals("Exit")) {
                ExitMenu.setVisibility(View.VISIBLE);
            }


        }catch (Exception E){

            E.printStackTrace();
        }return;
    }


    private void AllAppsData() {
        horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        // Three columns, laid out row by row from top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        horizontal_recycler_view.setLayoutManager(gridLayoutManager);

        if(Common.commonAllAppsArrayList.size()>0) {

            AllAppsAdapter1 doubleAdapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, this);
            horizontal_recycler_view.setAdapter(doubleAdapter);
        }
    }
    private void AllAppWithoutBanner(){

        AllApps_recycler_view = (RecyclerView) findViewById(R.id.AllApps_recycler_view);

        if(Common.commonAllAppsArrayList.size()>0) {

            horizontalAdapter = new WithoutBannerAdapter(Common.commonAllAppsArrayList, this);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

            AllApps_recycler_view.setLayoutManager(gridLayoutManager);
            AllApps_recycler_view.setAdapter(horizontalAdapter);
        }
    }


    @Override
    public void onBackPressed() {
        try{

            // Comparing from the literal side means a missing extra does not throw; null takes the
            // else branch back to DefaultActivity.
            if ("Exit".equals(getIntent().getStringExtra("Exit Dialog"))) {
                ExitMenu.setVisibility(View.VISIBLE);
                finish();
            }
            else{
                finish();

                startActivity(new Intent(SettingActivity.this, DefaultActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }

        }catch (Exception E){

            E.printStackTrace();
        }return;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Yes only closes this screen, while No closes it and reopens DefaultActivity with the
            // same slide transition that back uses.
            case R.id.btnYes:
                this.finish();
                break;

            case R.id.btnNo:
                this.finish();

                startActivity(new Intent(this, DefaultActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;
        }return;
    }
}
