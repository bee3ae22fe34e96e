/*
 * Starts the app under Robolectric in a 360 by 640 dp, xhdpi configuration with native graphics,
 * so views really draw into the bitmap. The main looper is idled in 200 steps of 20 ms with a 10
 * ms real sleep after each. That is four seconds of looper time, in which the app's background
 * requests can answer and their posted results can run before the screen is read.
 */
package com.example.yunyingzhishi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of starting the app under Robolectric: launches SplashAty as Android does, then
 * the main activity that it starts, runs the main looper for a few seconds, prints the texts on
 * the screen and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashAty.class).setup();
        // SplashAty's startActivity is only recorded by Robolectric, so the intent is taken from
        // that record and launched by hand.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View screen = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep lets OkHttp's threads run between steps; idleFor alone only advances
            // the looper's clock.
            Thread.sleep(10);
        }
        printTexts(screen);
        // The decor view has its size only because setup laid it out. A zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so the walk skips the whole
        // subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
