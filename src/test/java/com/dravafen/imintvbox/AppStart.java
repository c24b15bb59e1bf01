/*
 * Before the activity exists, adds one account of each type (api, onestream_api and m3u) through
 * MultiUserDBHandler, so the rows are there when setup runs. It then builds MultiUserActivity from
 * a launcher intent and drains the main looper. Next it walks the decor view to print visible text
 * and draws the view into a bitmap. GraphicsMode NATIVE makes Robolectric render real pixels, so
 * the PNG is not blank.
 */
package com.dravafen.imintvbox;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.dravafen.imintvbox.view.activity.MultiUserActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start of the app (not a test): seeds three saved accounts, launches the launcher activity as
 * Android does, prints the texts on screen and writes target/app-start.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MultiUserDBHandler db = new MultiUserDBHandler(RuntimeEnvironment.getApplication());
        db.addmultiusers("Living room", "alice", "secret", "http://localhost:8090/", "", "api");
        db.addmultiusers("Sports", "bob", "pass", "http://localhost:8090/", "", "onestream_api");
        db.addmultiusers("Free channels", "playlist", "playlist", "http://localhost:8090/list.m3u", "", "m3u");
        // The m3u row's id is found by its stored values, so updatemultiusersM3U can mark that row
        // as a "url" playlist.
        int m3uId = db.getAutoIdLoggedInUser("Free channels", "playlist", "playlist", "http://localhost:8090/list.m3u", "m3u", "", "");
        db.updatemultiusersM3U(m3uId, "Free channels", "playlist", "playlist", "http://localhost:8090/list.m3u", "url");

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MultiUserActivity activity = Robolectric.buildActivity(MultiUserActivity.class, launch).setup().get();
        // Runs whatever setup posted to the main looper before the view tree is read and drawn.
        shadowOf(getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the laid-out decor view's size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk. The early return comes before the child loop, so a view that is not
     * VISIBLE is skipped together with its whole subtree; empty TextViews print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Screen text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
