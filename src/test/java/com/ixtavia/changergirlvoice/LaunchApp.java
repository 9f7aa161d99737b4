/*
 * Robolectric test that finds the launcher activity from the manifest instead of naming a class.
 * It builds that activity through create, start and resume, then draws its decor view into an ARGB
 * bitmap and saves it as a PNG under target/. It then clicks the Start button and checks that the
 * next started intent names the recorder activity.
 */
package com.ixtavia.changergirlvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, writes a picture of the screen that opens to
 * target/start-screen.png, and presses its Start button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void startScreenOpensAndStartOpensTheRecorder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        // The launch intent's component holds the class name; asSubclass throws if that class is
        // not an Activity, and setup() runs the full lifecycle up to resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        View screen = activity.getWindow().getDecorView();
        // After setup the decor view has its laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist relative to the working directory, or
        // FileOutputStream throws FileNotFoundException.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ((Button) activity.findViewById(R.id.btnStart)).performClick();
        // Robolectric records started intents instead of launching them, so this reads the one the
        // click produced.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixtavia.changergirlvoice.activity.MainActivity", started.getComponent().getClassName());
    }
}
