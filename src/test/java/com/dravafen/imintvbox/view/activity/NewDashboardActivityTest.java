/*
 * Checks two things the dashboard does when it opens: it asks an update endpoint for versions and
 * saves the answer in preferences, and it shows an image ad dialog after a number of opens,
 * rotating through an image list. The server reads TSV files copied into a temp directory, and
 * versions() rewrites versions.tsv there so each test can choose the answer. open() clears the
 * saved version code and waits for it to return, which marks that open's update check as done. The
 * ad counter, the rate and the image index are static AppConst fields, so their values carry over
 * from one open to the next.
 */
package com.dravafen.imintvbox.view.activity;

import static android.os.Looper.getMainLooper;
import static com.dravafen.imintvbox.StandInServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.StandInServer;
import com.dravafen.imintvbox.miscelleneious.common.AppConst;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.sbpfunction.singletonpushnotification.Listsingleton;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Update check and image ads, run as the dashboard opens after login. */
@RunWith(RobolectricTestRunner.class)
public class NewDashboardActivityTest {
    private static Path dir;
    private static StandInServer server;
    /**
     * file: URIs of three generated PNGs that are 10, 20 and 30 pixels wide; the width tells a
     * test which image a banner shows.
     */
    private static List<String> images = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        dir = Files.createTempDirectory("update");
        // Copies every .tsv file from stubs/server, a path relative to the working directory, into
        // the temp directory.
        for (File f : new File("stubs/server").listFiles((d, name) -> name.endsWith(".tsv"))) {
            Files.copy(f.toPath(), dir.resolve(f.getName()));
        }
        for (int width = 10; width <= 30; width += 10) {
            File f = dir.resolve("ad" + width + ".png").toFile();
            ImageIO.write(new BufferedImage(width, 5, BufferedImage.TYPE_INT_RGB), "png", f);
            images.add(f.toURI().toString());
        }
        // The server is given the accounts file of the temp directory; versions.tsv is written
        // beside it.
        server = new StandInServer(dir.resolve("accounts.tsv").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        // Deletes the files first, because Files.delete fails on a directory that is not empty.
        for (File f : dir.toFile().listFiles()) {
            f.delete();
        }
        Files.delete(dir);
    }

    @Before
    public void setUp() throws Exception {
        Utils.UPDATE_API_BASE_URL = server.base + "/update/";
        // Default answer: only version 101, which the tests treat as the app's own version
        // (sameOrOlderVersionSavesOwnVersion saves it with no link).
        versions("101\t4.0.1\thttp://a/101.apk");
        AppConst.SBP_ADD_STATUS = "1";
        // With rate 3 the ad appears on every fourth counted open; the tests below show rate 0
        // gives an ad on each open.
        AppConst.SBP_ADD_VIEWABLE_RATE = 3;
        // Index of the next image to show; 0 is the 10-pixel image.
        AppConst.finalImageIndex = 0;
        Listsingleton.getInstance().setImageList(images);
    }

    @After
    public void tearDown() {
        // Turns ads off again so the static state does not leak into other tests.
        AppConst.SBP_ADD_STATUS = "0";
        Listsingleton.getInstance().setImageList(null);
    }

    @Test
    public void newerVersionIsSavedAndDownloaded() throws Exception {
        // 102 is newer than the app's own 101, so it is saved with its link and a download is
        // started.
        versions("101\t4.0.1\thttp://a/101.apk", "102\t4.0.2\thttp://a/102.apk");
        NewDashboardActivity activity = open();
        assertSaved(activity, "102", "http://a/102.apk", "4.0.2");
        // The download is started as an ACTION_VIEW intent for the APK link.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://a/102.apk", intent.getDataString());
    }

    @Test
    public void sameOrOlderVersionSavesOwnVersion() throws Exception {
        versions("100\t4.0.0\thttp://a/100.apk", "101\t4.0.1\thttp://a/101.apk");
        NewDashboardActivity activity = open();
        assertSaved(activity, "101", "", "4.0.1");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noDataErrorOrServerDownSavesEmpty() throws Exception {
        // With no rows, three answers are tried: the header-only file, a path the server does not
        // serve, and a port from freePort where nothing is running. Each one saves empty strings
        // and starts nothing.
        versions();
        String[] urls = {Utils.UPDATE_API_BASE_URL, server.base + "/none/",
                "http://127.0.0.1:" + StandInServer.freePort() + "/update/"};
        for (String url : urls) {
            Utils.UPDATE_API_BASE_URL = url;
            NewDashboardActivity activity = open();
            assertSaved(activity, "", "", "");
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void fourthViewShowsAdWithNextImage() throws Exception {
        // Starting at index 1 makes the ad show the 20-pixel image.
        AppConst.finalImageIndex = 1;
        views(3);
        // Three opens stay below the threshold, so no dialog has been shown yet.
        assertNull(ShadowDialog.getLatestDialog());
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so only its own controls close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(20, bannerWidth(dialog));
        ImageView cross = dialog.findViewById(R.id.iv_cross);
        // Every D-pad direction leads back to the cross (the focus it asks for before show lands
        // only off touch mode, as on a TV; Robolectric's default device starts in touch mode).
        assertEquals(R.id.iv_cross, cross.getNextFocusUpId());
        assertEquals(R.id.iv_cross, cross.getNextFocusDownId());
        assertEquals(R.id.iv_cross, cross.getNextFocusLeftId());
        assertEquals(R.id.iv_cross, cross.getNextFocusRightId());
        // The cross closes the dialog.
        cross.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void counterResetsAfterAdAndStatusZeroOrEmptyListShowsNothing() throws Exception {
        // Eight opens show ads at the fourth and eighth, which resets the counter.
        views(8);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // With status "0" these four opens show nothing and, as the counts below show, do not
        // advance the counter either.
        AppConst.SBP_ADD_STATUS = "0";
        views(4);
        AppConst.SBP_ADD_STATUS = "1";
        // Three counted opens after the reset show nothing; the fourth shows the third ad.
        views(3);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        views(1);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        // With an empty image list, even a due ad is not shown.
        Listsingleton.getInstance().setImageList(new ArrayList<>());
        views(4);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rotationWrapsToFirstImage() throws Exception {
        // Rate 0 shows an ad on every open.
        AppConst.SBP_ADD_VIEWABLE_RATE = 0;
        // The index passes 10, 20, 30, then wraps back to the first image.
        int[] widths = {10, 20, 30, 10, 20};
        for (int width : widths) {
            open();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(width, bannerWidth(dialog));
            // ll_cross closes the dialog as well as iv_cross.
            dialog.findViewById(R.id.ll_cross).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * Removing the key first means the wait ends only once this open's check has written its
     * result, including the runs that save empty strings.
     */
    private static NewDashboardActivity open() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sharedprefdbhandler", 0);
        prefs.edit().remove("updateVersionCode").commit();
        NewDashboardActivity activity = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        waitFor(() -> prefs.contains("updateVersionCode"));
        return activity;
    }

    private static void views(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            open();
        }
    }

    /**
     * A null default tells a missing key apart from a saved empty string.
     */
    private static void assertSaved(NewDashboardActivity activity, String code, String link, String name) {
        SharedPreferences prefs = activity.getSharedPreferences("sharedprefdbhandler", 0);
        assertEquals(code, prefs.getString("updateVersionCode", null));
        assertEquals(link, prefs.getString("updateDownloadLink", null));
        assertEquals(name, prefs.getString("updateVersionName", null));
    }

    private static int bannerWidth(Dialog dialog) throws Exception {
        ImageView banner = dialog.findViewById(R.id.iv_banner_ads);
        // Picasso batches its results for 200 ms of the paused clock
        for (int i = 0; i < 200 && !(banner.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Drawable d = banner.getDrawable();
        assertNotNull(d);
        return ((BitmapDrawable) d).getBitmap().getWidth();
    }

    /**
     * Writes the header line, then the rows; with no rows the file holds the header and an empty
     * line.
     */
    private static void versions(String... rows) throws Exception {
        Files.writeString(dir.resolve("versions.tsv"),
                "appversion\tapkversionname\tappdownloadlink\n" + String.join("\n", rows) + "\n");
    }
}
