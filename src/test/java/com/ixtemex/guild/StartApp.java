/*
 * Opens whatever activity the manifest names as launcher and lets the looper run for a set time.
 * It then prints every text the window shows and draws the decor view into a 1080x1920 PNG. The
 * class is taken from the package manager's launch intent, so a new launcher in the manifest runs
 * here with no change to this code.
 */
package com.ixtemex.guild;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the app as a user would (stand-in server up, launcher activity of the manifest),
 * prints the texts the screen shows and writes target/screen.png. Run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // The run time comes from the system property start.seconds, 3 by default; for example
        // -Dstart.seconds=10 gives a 10 000 ms window.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 3) * 1000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        System.out.println("=== " + cls.getName() + " shows:");
        System.out.println(allText(activity));
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs at the bitmap size make the drawn view fill the whole 1080x1920 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screen written to target/screen.png");
    }
}
