/*
 * Drives the multi-user account screen under Robolectric against a local HTTP server that replaces
 * the security API endpoint. It checks how the account list is drawn, how accounts are deleted and
 * edited through each tile's long-press menu, and which login attempt follows each action. Every
 * test seeds two rows before launching, so tiles 0 and 1 are always those accounts, and any M3U
 * row added with addM3u lands at position 2 onward, ahead of the add tile. Pop-ups are found by
 * scanning all window roots, and background logins are awaited by pumping the main looper until an
 * expected toast appears.
 */
package com.dravafen.imintvbox.view.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.imintvbox.StandInServer;
import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.WebServiceHandler.Webservices;
import com.dravafen.imintvbox.miscelleneious.MyApplication;
import com.dravafen.imintvbox.model.MultiUserDBModel;
import com.dravafen.imintvbox.model.database.LiveStreamDBHandler;
import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class MultiUserActivityTest {

    private Context context;
    /**
     * Opens the same database the activity reads, so it can seed rows before launch and check
     * afterwards what a delete or edit left behind.
     */
    private MultiUserDBHandler db;
    private MultiUserActivity activity;
    private RecyclerView list;
    /**
     * Shared by every test in the class: it is started once before the first test and stopped
     * after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        StandInServer.clearNetwork();
    }

    @Before
    public void seed() throws Exception {
        context = RuntimeEnvironment.getApplication();
        db = new MultiUserDBHandler(context);
        // These two rows fix the tile order for all tests: "Living room" (type api) at position 0
        // and "Sports" (type onestream_api) at position 1.
        db.addmultiusers("Living room", "alice", "secret", "http://panel.test/", "", "api");
        db.addmultiusers("Sports", "bob", "pass", "http://one.test/", "", "onestream_api");
        // Sends the activity's licence check to the local server instead of the network;
        // loginFailsWhenTheSecurityApiIsUnreachable overrides this again after seeding.
        Webservices.SECURITY_API_URL = server.base + "/security/api.php";
        server.network(true);
    }

    /**
     * Creates an M3U account in three steps: it inserts the row, looks up its auto id by the same
     * fields, then writes the M3U type ("url" or "file") through the M3U update. The id is
     * returned so tests can attach stream rows to it and read the row back.
     */
    private int addM3u(String name, String path, String m3uType) {
        db.addmultiusers(name, "playlist", "playlist", path, "", "m3u");
        int id = db.getAutoIdLoggedInUser(name, "playlist", "playlist", path, "m3u", "", "");
        db.updatemultiusersM3U(id, name, "playlist", "playlist", path, m3uType);
        return id;
    }

    private void launch() {
        // setup() takes the activity through create, start, resume and visible, so the
        // RecyclerView is laid out and view holders exist for tile().
        activity = Robolectric.buildActivity(MultiUserActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_multiuser);
        // Drains work posted during launch so adapter updates are in place before any tile is
        // read.
        idle();
    }

    /**
     * Runs only tasks already due on the paused main looper and never advances the clock, so
     * delayed work still needs idleFor.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads answer meanwhile). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 rounds, each with 25 ms of real sleep and 25 ms of looper time (about 15 s of
        // each). The sleep gives background threads wall time; the looper advance lets their
        // main-thread callbacks run.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Checks once more after the loop, so a condition met in the last round still passes; on
        // failure the message names the latest toast, which shows where a login stopped.
        assertTrue("not reached; last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    private View tile(int position) {
        // Only laid-out positions have a view holder; a position that is not bound returns null
        // and fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String tileName(int position) {
        // Reads the label drawn on the tile, which
        // listShowsEachAccountWithItsBoxIconAndTheAddTileLast expects to be the account name or
        // the add-user text.
        return ((TextView) tile(position).findViewById(R.id.tv_move_to_prev_cat)).getText().toString();
    }

    /** The view with this id in the newest window (pop-ups are windows of their own). */
    private static <T extends View> T popupView(int id) {
        // Walks every window root and keeps the last match, so when several windows hold the id
        // the root listed last wins; roots that are not shown are skipped, so a dismissed pop-up
        // is never picked.
        T found = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.isShown() && root.findViewById(id) != null) found = root.findViewById(id);
        }
        assertNotNull("no shown view with id " + id, found);
        return found;
    }

    /** Long-presses a tile and picks an entry of its popup menu. */
    private void menu(int position, int itemId) {
        // The long press opens a popup menu in a window of its own, so each window root is
        // searched for a ListView whose items are MenuItems.
        tile(position).performLongClick();
        idle();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            ListView menuList = findList(WindowManagerGlobal.getInstance().getRootView(name));
            // The null test in the loop condition skips windows that hold no list without a
            // separate branch.
            for (int i = 0; menuList != null && i < menuList.getAdapter().getCount(); i++) {
                if (((MenuItem) menuList.getAdapter().getItem(i)).getItemId() == itemId) {
                    // Clicking by adapter position goes through the list's item-click listener,
                    // the same path a touch would take.
                    menuList.performItemClick(null, i, 0);
                    idle();
                    return;
                }
            }
        }
        // Reached only when no window listed the wanted id, for example when the long press opened
        // no menu.
        fail("menu item not shown");
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the subtree
     * has none; for a view that is not a ViewGroup the instanceof test ends the loop at once.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The login ran up to the licence check, which the stand-in refuses. */
    private void awaitLicenceRefused() throws InterruptedException {
        // Polls through await, so a login that never reaches the check fails after about 15
        // seconds, with the last toast in the message.
        await(() -> ShadowToast.showedToast(context.getString(R.string.status_suspend)));
    }

    @Test
    public void listShowsEachAccountWithItsBoxIconAndTheAddTileLast() {
        launch();
        // Two seeded accounts plus the add tile give three items.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Living room", tileName(0));
        assertEquals("Sports", tileName(1));
        assertEquals(context.getString(R.string.add_user), tileName(2));
        // Expected icons by position: box_1 and box_2 for the two accounts, box_8 for the add
        // tile.
        int[] boxes = {R.drawable.box_1, R.drawable.box_2, R.drawable.box_8};
        for (int i = 0; i < 3; i++) {
            ImageView icon = tile(i).findViewById(R.id.iv_player_settings);
            // getCreatedFromResId compares the resource the drawable was loaded from, not its
            // pixels.
            assertEquals(boxes[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void deleteConfirmedRemovesTheAccountAndForgetsItsLogin() {
        // Marks "Living room" as the remembered login in both preference files and subscribes its
        // username as a push topic, so the test can check that the delete clears all three.
        context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit().putString("name", "Living room")
                .putString("username", "alice").putString("password", "secret").putString("serverUrlMAG", "http://panel.test/").commit();
        context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().putString("username", "alice").commit();
        MyApplication.getInstance().PushNotification(true, "alice");
        launch();

        // The menu entry with id default_activity_button opens the delete confirmation, whose text
        // is checked on the next line.
        menu(0, R.id.default_activity_button);
        assertEquals(context.getString(R.string.delete_message), ((TextView) popupView(R.id.tv_date_time)).getText().toString());
        // bt_start_recording is the confirming button of that pop-up.
        popupView(R.id.bt_start_recording).performClick();
        idle();

        assertEquals(1, db.getAllUsers().size());
        assertEquals("Sports", db.getAllUsers().get(0).getname());
        // Deleting the account that matches the remembered login empties both preference files and
        // drops its topic subscription.
        assertTrue(context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("alice"));
        // One remaining account plus the add tile.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sports", tileName(0));
        // The toast joins the item_deleted text and the account name with two spaces.
        assertEquals(context.getString(R.string.item_deleted) + "  Living room", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOfAnotherM3uAccountKeepsTheRememberedLoginAndEmptiesItsStreams() {
        // Only the remembered name is set, and it names a different account, so deleting the M3U
        // row must leave it alone.
        context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit().putString("name", "Living room").commit();
        int id = addM3u("Free", "http://lists.test/free.m3u", "url");
        // One stream row tied to the new account's id; the delete is expected to leave the table
        // empty.
        new LiveStreamDBHandler(context).getWritableDatabase().execSQL(
                "INSERT INTO m3u_streams (user_id, category, name, url) VALUES (?, 'News', 'One', 'http://s/1')", new Object[]{id});
        launch();

        // Position 2 is the M3U account, because it was added after the two seeded rows.
        menu(2, R.id.default_activity_button);
        popupView(R.id.bt_start_recording).performClick();
        idle();

        assertEquals(2, db.getAllUsers().size());
        // The tests take -1 as the lookup's answer when no row matches.
        assertEquals(-1, db.getAutoIdLoggedInUser("Free", "playlist", "playlist", "http://lists.test/free.m3u", "m3u", "", ""));
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(new LiveStreamDBHandler(context).getReadableDatabase(), "m3u_streams"));
        assertEquals("Living room", context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).getString("name", ""));
    }

    @Test
    public void deleteAnsweredNoClosesThePopupAndKeepsTheAccount() {
        launch();
        menu(0, R.id.default_activity_button);
        View no = popupView(R.id.bt_close);
        no.performClick();
        idle();
        // isShown turning false shows that the pop-up's window is gone.
        assertFalse(no.isShown());
        assertEquals(2, db.getAllUsers().size());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void editApiAccountChecksTheFieldsThenLogsInWithTheChangedDetails() throws Exception {
        launch();
        menu(0, R.id.edit_query);
        EditText name = popupView(R.id.tv_announcement_title);
        EditText username = popupView(R.id.tv_username);
        EditText password = popupView(R.id.tv_password);
        assertEquals("Living room", name.getText().toString());
        assertEquals("alice", username.getText().toString());
        assertEquals("secret", password.getText().toString());
        // The server URL field is hidden for api accounts.
        assertEquals(View.GONE, popupView(R.id.tv_server_url).getVisibility());

        // Each required field is blanked in turn while the other two stay filled, so each save
        // must trip exactly that field's message. Using "  " rather than "" checks that
        // whitespace-only input counts as empty.
        EditText[] fields = {name, username, password};
        int[] messages = {R.string.enter_any_name, R.string.please_enter_username, R.string.please_enter_password};
        for (int i = 0; i < fields.length; i++) {
            String kept = fields[i].getText().toString();
            fields[i].setText("  ");
            popupView(R.id.bt_save).performClick();
            idle();
            assertEquals(context.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            // Restores the field so the next round tests one field only.
            fields[i].setText(kept);
        }
        // Failed saves neither remember a login nor change the stored row.
        assertFalse(context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE).contains("username"));
        assertEquals("alice", db.getAllUsers().get(0).getusername());

        // A changed username makes this a real edit, so saving goes on to a login.
        username.setText("alice2");
        popupView(R.id.bt_save).performClick();
        awaitLicenceRefused();
        // Once the login has reached the licence check, both the app type and the remembered
        // username reflect the edited details.
        assertEquals("api", SharepreferenceDBHandler.getCurrentAPPType(context));
        assertEquals("alice2", context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE).getString("username", ""));
    }

    @Test
    public void editApiAccountUnchangedSaysItExistsAndLogsInWithTheRow() throws Exception {
        launch();
        menu(0, R.id.edit_query);
        popupView(R.id.bt_save).performClick();
        idle();
        // Saving with nothing changed shows this toast, trailing space included, and still goes on
        // to log in.
        assertTrue(ShadowToast.showedToast("User Already Exists "));
        awaitLicenceRefused();
        // The logged-in user id equals the existing row's id, so no duplicate row was added.
        assertEquals(db.getAutoIdLoggedInUser("Living room", "alice", "secret", "http://panel.test/", "api", "", ""),
                SharepreferenceDBHandler.getUserID(context));
    }

    @Test
    public void editOneStreamAccountLogsInWithTheChangedDetails() throws Exception {
        launch();
        // Position 1 is the onestream_api account "Sports".
        menu(1, R.id.edit_query);
        assertEquals("bob", ((EditText) popupView(R.id.tv_username)).getText().toString());
        ((EditText) popupView(R.id.tv_password)).setText("newpass");
        popupView(R.id.bt_save).performClick();
        awaitLicenceRefused();
        assertEquals("onestream_api", SharepreferenceDBHandler.getCurrentAPPType(context));
        assertEquals("newpass", context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE).getString("password", ""));
    }

    @Test
    public void editM3uFileAccountBrowsesToANewFileThatResetsItsData() throws Exception {
        File folder = context.getExternalFilesDir(null);
        File oldFile = new File(folder, "old.m3u");
        File newFile = new File(folder, "new.m3u");
        // Each file gets only the M3U header line, so it exists and the chooser can list it.
        for (File f : new File[]{oldFile, newFile}) {
            try (FileWriter w = new FileWriter(f)) {
                w.write("#EXTM3U\n");
            }
        }
        int id = addM3u("Home list", oldFile.getAbsolutePath(), "file");
        new LiveStreamDBHandler(context).getWritableDatabase().execSQL(
                "INSERT INTO m3u_streams (user_id, category, name, url) VALUES (?, 'News', 'One', 'http://s/1')", new Object[]{id});
        launch();

        menu(2, R.id.edit_query);
        // For a file account, rb_disabled is shown and rb_lastadded and et_file_name are hidden;
        // the current path appears in a label instead.
        assertEquals(View.VISIBLE, popupView(R.id.rb_disabled).getVisibility());
        assertEquals(View.GONE, popupView(R.id.rb_lastadded).getVisibility());
        assertEquals(View.GONE, popupView(R.id.et_file_name).getVisibility());
        assertEquals(oldFile.getAbsolutePath(), ((TextView) popupView(R.id.tv_expiry_date_label)).getText().toString());

        popupView(R.id.bt_browse).performClick();
        idle();
        // Browsing opens the chooser without any runtime permission request; both files sit under
        // getExternalFilesDir.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListView files = chooser.getListView();
        int position = -1;
        // Finds the chooser row whose item equals the file name, keeping the last match and
        // leaving -1 when none matches.
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (files.getAdapter().getItem(i).equals("new.m3u")) position = i;
        }
        shadowOf(files).performItemClick(position);
        idle();
        // Picking a file updates both the path label and the import field.
        assertEquals(newFile.getAbsolutePath(), ((TextView) popupView(R.id.tv_expiry_date_label)).getText().toString());
        assertEquals(newFile.getAbsolutePath(), ((EditText) popupView(R.id.et_import_m3u)).getText().toString());

        // img_close commits the edit in this pop-up and starts the login.
        popupView(R.id.img_close).performClick();
        awaitLicenceRefused();
        MultiUserDBModel row = db.getUserDetails(id).get(0);
        // Switching to another file stores the new path, keeps the type "file", empties the stream
        // table and sets the "all" status to "0".
        assertEquals(newFile.getAbsolutePath(), row.getmagportal());
        assertEquals("file", row.getM3uType());
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(new LiveStreamDBHandler(context).getReadableDatabase(), "m3u_streams"));
        assertEquals("0", new LiveStreamDBHandler(context).getdateDBStatus("all").getStatus());
    }

    @Test
    public void editM3uFileAccountsRenamedOneAfterTheOtherKeepTheirOwnFiles() throws Exception {
        File folder = context.getExternalFilesDir(null);
        String[] paths = {new File(folder, "first.m3u").getAbsolutePath(), new File(folder, "second.m3u").getAbsolutePath()};
        int[] ids = new int[2];
        for (int i = 0; i < 2; i++) {
            try (FileWriter w = new FileWriter(paths[i])) {
                w.write("#EXTM3U\n");
            }
            ids[i] = addM3u("List " + i, paths[i], "file");
        }
        launch();

        for (int i = 0; i < 2; i++) {
            // Resetting makes awaitLicenceRefused wait for this round's toast and not the previous
            // round's, since showedToast looks at every toast shown since the last reset.
            ShadowToast.reset();
            // The two file accounts sit at positions 2 and 3, in the order they were added.
            menu(2 + i, R.id.edit_query);
            ((EditText) popupView(R.id.et_message)).setText("Renamed " + i);
            popupView(R.id.img_close).performClick();
            awaitLicenceRefused();
        }
        for (int i = 0; i < 2; i++) {
            // Each row keeps its own path after the rename, so an edit does not carry the earlier
            // pop-up's file into the next one.
            assertEquals("Renamed " + i + "|" + paths[i], db.getUserDetails(ids[i]).get(0).getname() + "|" + db.getUserDetails(ids[i]).get(0).getmagportal());
        }
    }

    @Test
    public void editM3uUrlAccountRenamedKeepsItsData() throws Exception {
        int id = addM3u("Free", "http://lists.test/free.m3u", "url");
        launch();

        menu(2, R.id.edit_query);
        // A URL account hides the file controls and shows its URL in et_file_name.
        assertEquals(View.GONE, popupView(R.id.rb_disabled).getVisibility());
        assertEquals(View.GONE, popupView(R.id.bt_browse).getVisibility());
        assertEquals("http://lists.test/free.m3u", ((EditText) popupView(R.id.et_file_name)).getText().toString());
        ((EditText) popupView(R.id.et_message)).setText("Free TV");
        popupView(R.id.img_close).performClick();
        // idle() is enough here: the saved toast and the renamed row are checked before any
        // background work finishes.
        idle();

        assertTrue(ShadowToast.showedToast("Changes saved successfully "));
        assertEquals("Free TV", db.getUserDetails(id).get(0).getname());
        // A rename alone leaves the "all" status row absent, unlike a change of file, which writes
        // "0".
        assertNull(new LiveStreamDBHandler(context).getdateDBStatus("all"));
        // The login still follows the rename.
        awaitLicenceRefused();
    }

    @Test
    public void addTileOpensRouting() {
        launch();
        tile(2).performClick();
        // getNextStartedActivity pops from a queue, so the second call returning null proves only
        // one activity was started.
        assertEquals(RoutingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginFailsWhenTheSecurityApiIsUnreachable() throws Exception {
        // Nothing is expected to listen on port 1 of the loopback address, so the connection fails
        // quickly.
        Webservices.SECURITY_API_URL = "http://127.0.0.1:1/security/api.php";
        launch();
        tile(0).performClick();
        await(() -> ShadowToast.showedToast(context.getString(R.string.could_not_connect)));
    }

    @Test
    @Config(qualifiers = "television")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tvFocusScalesTheTileShowsTheGifAndTintsTheOverlay() throws Exception {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false); // d-pad, no touch screen
        launch();
        View first = tile(0);
        View shadowFrame = first.findViewById(R.id.rl_settings_box);
        ImageView gif = first.findViewById(R.id.gif_file);
        View overlay = activity.findViewById(R.id.ll_background_overlay);
        // The overlay is expected to take the colour of the focused tile's icon, and the icon's
        // top-left pixel is the reference; native graphics mode makes the decoded pixels real.
        int boxColor = BitmapFactory.decodeResource(context.getResources(), R.drawable.box_1).getPixel(0, 0);
        // On a non-touch device the first tile takes focus at launch.
        assertTrue(first.hasFocus());
        // Polled with await, so a colour applied after further main-thread work still counts.
        await(() -> overlay.getBackground() instanceof ColorDrawable
                && near(((ColorDrawable) overlay.getBackground()).getColor(), boxColor));
        // The focused tile is drawn at 0.77 of its width, while its frame is stretched to 1.33 in
        // height.
        assertEquals(0.77f, first.getScaleX(), 0.001f);
        assertEquals(1.33f, shadowFrame.getScaleY(), 0.001f);
        assertTrue(gif.getDrawable() instanceof GifDrawable);

        tile(1).requestFocus();
        // Advances the clock 500 ms so any timed focus-change work has finished before the scales
        // are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, first.getScaleX(), 0.001f);
        assertEquals(1f, shadowFrame.getScaleY(), 0.001f);
        // The GIF is cleared once focus leaves the tile.
        assertNull(gif.getDrawable());
    }

    /**
     * Each RGB channel may differ by less than 12, which absorbs small rounding or blending
     * changes; alpha is ignored. Example: 0xFF204060 and 0xFF2A4060 differ by 10 in red and pass.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }
}
