package com.ixtavia.changergirlvoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixtavia.changergirlvoice.activity.MainActivity;
import com.ixtavia.changergirlvoice.exit.SettingActivity;
import com.ixtavia.changergirlvoice.exit.services.SettingService;

/**
 * Start screen: its Start button opens the recorder, and back opens the exit menu.
 */
public class DefaultActivity extends AppCompatActivity {

    /**
     * The running start screen, so that the other-apps screen can close it.
     */
    public static Activity activity;

    /**
     * Keeps a static reference to this screen. The other-apps screen finishes the start screen
     * through it, as OtherAppsTest checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        activity = this;

        // Loads the other-apps list for the exit screen.
        startService(new Intent(this, SettingService.class));

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DefaultActivity.this, MainActivity.class));
            }
        });
    }

    /**
     * Back does not close this screen itself. It opens the exit menu, whose No button opens the
     * start screen again.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DefaultActivity.this, SettingActivity.class);
        // With this extra, SettingActivity shows its exit menu. Without it, as moreApps opens the
        // screen, the menu stays hidden.
        intent.putExtra("Exit Dialog", "Exit");
        startActivity(intent);
    }
}
