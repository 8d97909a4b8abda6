/*
 * Launches the app from its manifest's launch intent, as a launcher would. It then lets the main
 * looper run for about two seconds so the grid's thumbnails can decode, saves a PNG of the window,
 * and prints the title and the grid's cell count. It asserts nothing; it is a way to look at the
 * first screen.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a launcher does: the manifest's MAIN/LAUNCHER activity, under Robolectric.
 * Draws the window into target/app-start.png and prints the screen's title and its photo count.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the intent's component, so whichever activity the manifest marks
        // for launch is the one that is built.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        AdapterView<?> grid = activity.findViewById(R.id.recycler);
        // 100 rounds of a 20 ms sleep and a main-looper idle give the background decodes time to
        // finish, and let the results that they post run on the main thread.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(activity.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG matches the window as drawn.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Photos in the grid: " + grid.getCount());
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
