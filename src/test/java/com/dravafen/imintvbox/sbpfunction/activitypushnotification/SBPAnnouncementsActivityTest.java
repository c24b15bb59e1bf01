/*
 * Tests the announcements screen, which reads a JSON list saved through SharepreferenceDBHandler
 * and shows one row per entry, together with a ticking clock and a no-record view. Each test saves
 * the list first, then builds and resumes the activity with setup and idles the main looper so the
 * rows are laid out. The LocalBroadcastManager singleton is reset before every test, and tearDown
 * drives the controller through to destroy. One test sends "notification" broadcasts to find out
 * when the list reloads, and another clicks the logo.
 */
package com.dravafen.imintvbox.sbpfunction.activitypushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.view.activity.NewDashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SBPAnnouncementsActivityTest {

    /**
     * Two entries in a fixed order, so row 0 and row 1 can each be checked by title and message.
     */
    private static final String TWO = "[{\"title\":\"Maintenance\",\"message\":\"Servers down at noon\"},"
            + "{\"title\":\"New channels\",\"message\":\"Sports added\"}]";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by start and used by tearDown, so every test must call start or tearDown meets a null
     * controller.
     */
    private ActivityController<SBPAnnouncementsActivity> controller;

    /**
     * The list is saved before the activity is built, so the screen finds it when it first loads;
     * passing null gives the no-record case tested below.
     */
    private SBPAnnouncementsActivity start(String stored) {
        SharepreferenceDBHandler.setAnnouncementsList(stored, context);
        controller = Robolectric.buildActivity(SBPAnnouncementsActivity.class).setup();
        idle();
        return controller.get();
    }

    @Before
    public void freshBroadcastManager() throws Exception {
        // its static instance would keep the application of an earlier test, whose preferences
        // the receiver reads through the context it is handed
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // With the static field cleared, the next getInstance creates a manager bound to this
        // test's application.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // ends the clock thread
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getChildAt only reaches rows the RecyclerView has actually laid out, so this works only for
     * rows that are on screen.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Lets real time pass so the clock thread can post its updates, then idle runs what it posted.
     */
    private static void sleep(long ms) throws InterruptedException {
        Thread.sleep(ms);
        idle();
    }

    @Test
    public void storedAnnouncementsShowARowEachAndTheClockTicksUntilPause() throws Exception {
        SBPAnnouncementsActivity activity = start(TWO);
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);

        assertEquals(2, list.getChildCount());
        assertEquals("Maintenance", rowText(list, 0, R.id.tv_title));
        assertEquals("Servers down at noon", rowText(list, 0, R.id.tv_description));
        assertEquals("New channels", rowText(list, 1, R.id.tv_title));
        assertEquals("Sports added", rowText(list, 1, R.id.tv_description));
        assertEquals(View.GONE, activity.findViewById(R.id.no_record).getVisibility());

        TextView time = activity.findViewById(R.id.time);
        TextView date = activity.findViewById(R.id.date);
        sleep(300);
        assertEquals(Utils.getTime(activity), time.getText().toString());
        assertFalse(date.getText().toString().isEmpty());
        // Clearing the text first means a non-empty value after 1.2 seconds can only come from a
        // fresh tick.
        time.setText("");
        sleep(1200);
        assertFalse("the clock ticks again a second later", time.getText().toString().isEmpty());

        // The first 1.2 second wait lets any tick already in flight land before the text is
        // cleared, so the empty check below catches only ticks after pause.
        controller.pause();
        sleep(1200);
        time.setText("");
        sleep(1200);
        assertEquals("no tick after onPause", "", time.getText().toString());

        // resume alone must restart the clock; the activity is not rebuilt.
        controller.resume();
        sleep(300);
        assertFalse("a resume starts the clock again", time.getText().toString().isEmpty());
    }

    @Test
    public void noStoredAnnouncementsShowsNoRecord() {
        SBPAnnouncementsActivity activity = start(null);
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_record).getVisibility());
        // The paging loader is hidden too, so an empty store shows as finished rather than still
        // loading.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_paging_loader).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void notificationBroadcastReloadsTheListOnlyWithItsExtraAndWhileStarted() {
        SBPAnnouncementsActivity activity = start("[{\"title\":\"Old\",\"message\":\"First\"}]");
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        assertEquals(1, list.getChildCount());

        // The stored list changes before each broadcast, so only a reload triggered by that
        // broadcast can change what the adapter holds.
        SharepreferenceDBHandler.setAnnouncementsList(TWO, context);
        broadcasts.sendBroadcast(new Intent("notification"));
        idle();
        // getItemCount reads the adapter rather than the laid-out rows, so it shows no reload
        // happened even before any layout pass.
        assertEquals("without noti_announcements nothing changes", 1, list.getAdapter().getItemCount());

        broadcasts.sendBroadcast(new Intent("notification").putExtra("noti_announcements", "1"));
        idle();
        assertEquals(2, list.getChildCount());
        assertEquals("New channels", rowText(list, 1, R.id.tv_title));

        // An empty JSON array empties the adapter and brings the no-record view back.
        SharepreferenceDBHandler.setAnnouncementsList("[]", context);
        broadcasts.sendBroadcast(new Intent("notification").putExtra("noti_announcements", "1"));
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_record).getVisibility());

        // Once the activity is stopped the receiver no longer gets the broadcast, so the newly
        // stored two-entry list is not loaded and the count stays 0.
        controller.pause().stop();
        SharepreferenceDBHandler.setAnnouncementsList(TWO, context);
        broadcasts.sendBroadcast(new Intent("notification").putExtra("noti_announcements", "1"));
        idle();
        assertEquals("after onStop no broadcast arrives", 0, list.getAdapter().getItemCount());
    }

    @Test
    public void logoGoesHome() {
        SBPAnnouncementsActivity activity = start(TWO);

        activity.findViewById(R.id.logo).performClick();

        // Returns the intent the click started, or null if nothing was started.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(NewDashboardActivity.class.getName(), home.getComponent().getClassName());
        // The flag is tested with a bit mask because other flags may be set as well.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
