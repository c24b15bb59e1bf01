/*
 * Tests the TV code registration screen, which fetches a six-digit code from the server at
 * FirebasePresenter.TV_CODE_API_URL, shows it with a QR image and a countdown, and on countdown
 * ticks asks whether a phone has activated the code. activate plays the phone's part by posting
 * the code and account fields to /tvcode/activate. idleFor then advances main-looper time, so the
 * next check finds the activation and runs the login for that account type. One StandInServer
 * serves every test; open builds a fresh activity and waits for its code, and close pauses it
 * after calling StandInServer.clearNetwork, which undoes the network(true) one test sets.
 */
package com.dravafen.imintvbox.view.activity;

import static com.dravafen.imintvbox.StandInServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.StandInServer;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.WebServiceHandler.RavSharedPrefrences;
import com.dravafen.imintvbox.WebServiceHandler.Webservices;
import com.dravafen.imintvbox.miscelleneious.MyApplication;
import com.dravafen.imintvbox.miscelleneious.common.AppConst;
import com.dravafen.imintvbox.miscelleneious.common.M3ULoginHelper;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.model.callback.tvcode.TVCodeVerifyCallBack;
import com.dravafen.imintvbox.model.MultiUserDBModel;
import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.sbpfunction.pushnotificationpresenter.FirebasePresenter;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRegisterDeviceActivityTest {
    private static StandInServer server;
    /**
     * Copied from the server so every URL the tests build shares one base.
     */
    private static String base;
    private ActivityController<FirebaseRegisterDeviceActivity> controller;
    private FirebaseRegisterDeviceActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        base = server.base;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void open() {
        FirebasePresenter.TV_CODE_API_URL = base + "/tvcode/";
        Webservices.SECURITY_API_URL = base + "/security/api.php";
        controller = Robolectric.buildActivity(FirebaseRegisterDeviceActivity.class).setup();
        activity = controller.get();
        // setup starts the code request; the test body starts only once the code panel is visible.
        waitFor(() -> activity.rl_code.getVisibility() == View.VISIBLE);
    }

    @After
    public void close() {
        StandInServer.clearNetwork();
        controller.pause();
    }

    @Test
    public void opens_withCodeQrCountdownAndClock_refreshGivesNewCode() {
        String code = activity.tv_code.getText().toString();
        int codeSeconds = secondsLeft();
        // Passing the code as the message puts the actual text into any failure report.
        assertTrue(code, code.matches("\\d{6}"));
        assertNotNull(activity.qrcode.getDrawable());
        // Main-looper time is virtual, so three seconds pass at once and the counter drops by
        // exactly 3.
        idleFor(3);
        assertEquals(codeSeconds - 3, secondsLeft());
        waitFor(() -> activity.time.length() > 0 && activity.date.length() > 0);

        activity.rl_bt_refresh.performClick();
        waitFor(() -> activity.rl_code.getVisibility() == View.VISIBLE && !activity.tv_code.getText().toString().equals(code));
        // The new code starts from the same full countdown as the first one.
        assertEquals(codeSeconds, secondsLeft());
    }

    @Test
    public void generate_badSc_hidesCode_serverDown_saysSomethingWrong() {
        // the answer is signed for the request's random number, no longer the app's
        activity.rl_bt_refresh.performClick();
        // Changing the app's number after the refresh request went out means the answer's sc no
        // longer matches, so the screen reports error 602 and hides the code panel.
        Globals.RandomNumber = "1";
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Code:602"));
        assertEquals(View.INVISIBLE, activity.rl_code.getVisibility());

        ShadowToast.reset();
        // A port from freePort with no server started by this test, so the refresh fails, the
        // generic message shows and the panel stays hidden.
        FirebasePresenter.TV_CODE_API_URL = "http://127.0.0.1:" + StandInServer.freePort() + "/tvcode/";
        activity.rl_bt_refresh.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.rl_code.getVisibility());
    }

    @Test
    public void apiActivation_logsInAddsUserSavesBillingOpensDashboard() throws Exception {
        // the countdown's fifth tick (the first comes with the code) asks
        idleFor(3);
        // After three more seconds randomNew is still empty, so no check has gone out yet; one
        // more second reaches the tick that sends it.
        assertEquals("", activity.randomNew);
        idleFor(1);
        String asked = activity.randomNew;
        assertFalse(asked.isEmpty());
        // Nothing has been activated when that first check completes, so no activity has started
        // and the code is still shown.
        waitFor(() -> AppConst.requestCompleted);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.rl_code.getVisibility());

        // activate URL-encodes each value, so the space in "Living room" arrives intact.
        activate("type=api&username=demo&password=demo123&any_name=Living room&dns=" + base
                + "&billing_id=7&billing_user=bill@example.com&billing_pass=b1ll");
        idleFor(5);
        // The check that follows the activation uses a new random number.
        assertNotEquals(asked, activity.randomNew);
        waitFor(activity::isFinishing);
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("demo", activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("username", ""));
        assertEquals("api", SharepreferenceDBHandler.getCurrentAPPType(activity));
        // Looks up the row for the saved current user id; get(0) throws if that id has no row.
        MultiUserDBModel user = new MultiUserDBHandler(activity).getUserDetails(SharepreferenceDBHandler.getUserID(activity)).get(0);
        assertEquals("demo", user.getusername());
        assertEquals(base, user.getmagportal());
        assertEquals("Living room", activity.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).getString("name", ""));
        assertEquals("bill@example.com", activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("billing_email", ""));
        assertEquals(7, activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("billing_id", 0));
    }

    @Test
    public void apiActivation_invalidServerUrl_closesTheLoginSpinner() throws Exception {
        // The space in the dns value makes the server URL invalid.
        activate("type=api&username=demo&password=demo123&any_name=Den&dns=http://bad host");
        idleFor(5);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.invalid_server_url), ShadowToast.getTextOfLatestToast());
        // Passes only if no ProgressDialog is still showing, meaning the login spinner was
        // dismissed.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void verify_wrongSc_doesNotLogIn() {
        // The answer's sc below is built with a different number from randomNew, so the two never
        // match.
        activity.randomNew = "1";
        String answer = "{\"result\":\"success\",\"sc\":\"" + Utils.md5(AppConst.FIREBASE_API_USERNAME + "*YOUR_RESPONSE_SALT*2*"
                + new SimpleDateFormat("yyyy-MM").format(new Date())) + "\",\"data\":{\"type\":\"api\",\"username\":\"ZGVtbw==\"}}";
        activity.tvCodeVerify(new Gson().fromJson(answer, TVCodeVerifyCallBack.class));
        // The countdown keeps running one second later, showing the screen stayed on the code.
        int secs = secondsLeft();
        idleFor(1);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(secs - 1, secondsLeft());
    }

    @Test
    public void oneStreamAndM3uActivation_runTheirLogins() throws Exception {
        activate("type=onestream_api&username=demo&password=demo123&any_name=Den&dns=" + base);
        idleFor(5);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ImportOneStreamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("onestream_api", SharepreferenceDBHandler.getCurrentAPPType(activity));
        assertFalse(SharepreferenceDBHandler.getOneStreamToken(activity).isEmpty());

        // the M3U login checks the connection (through the stand-in as proxy), then the licence,
        // which the stand-in refuses
        server.network(true);
        // Pausing and resuming brings the code panel back before the next activation is posted.
        controller.pause().resume();
        waitFor(() -> activity.rl_code.getVisibility() == View.VISIBLE);
        activate("type=m3u&any_name=List&m3ulink=" + base + "/m3u/sample.m3u");
        ShadowToast.reset();
        idleFor(5);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The status_suspend toast plus the m3u app type show the login stopped at the licence
        // step without starting any activity.
        assertEquals(activity.getString(R.string.status_suspend), ShadowToast.getTextOfLatestToast());
        assertEquals("m3u", SharepreferenceDBHandler.getCurrentAPPType(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // behind the licence: an approval hands on to the playlist check with LoginHelper's
        // arguments; the playlist is saved once as a new url account and becomes the current user
        MultiUserDBHandler db = new MultiUserDBHandler(activity);
        // A current account is created first so the checks below can show the playlist login adds
        // a new row rather than changing this one.
        int current = (int) db.addmultiusers("Living room", "alice", "secret", "http://panel.test/", "", "api");
        int rows = db.getAllUsers().size();
        SharepreferenceDBHandler.setUserID(current, activity);
        // Run twice: the second success for the same playlist must not add another row, yet each
        // run still opens the dashboard.
        for (int i = 0; i < 2; i++) {
            M3ULoginHelper helper = new M3ULoginHelper(activity, activity);
            helper.initializeDetails(true, "url", base + "/m3u/sample.m3u", "List");
            // The sc is the md5 of su, the app's salt and Globals.RandomNumber joined by "*",
            // matching what the helper checks.
            helper.onPostSuccess("{\"status\":\"true\",\"su\":\"s\",\"sc\":\"" + MyApplication.md5("s*"
                    + RavSharedPrefrences.get_salt(activity) + "*" + Globals.RandomNumber) + "\"}", 1, true);
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(NewDashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Exactly one row added across both runs.
        assertEquals(rows + 1, db.getAllUsers().size());
        assertEquals("Living room|api", db.getUserDetails(current).get(0).getname() + "|" + db.getUserDetails(current).get(0).getType());
        MultiUserDBModel saved = db.getAllUsers().get(rows);
        assertEquals("List|m3u|" + base + "/m3u/sample.m3u|url", saved.getname() + "|" + saved.getType() + "|" + saved.getmagportal() + "|" + saved.getM3uType());
        // The id found for the saved playlist account must be the current user id.
        assertEquals(db.getAutoIdLoggedInUser("List", "playlist", "playlist", base + "/m3u/sample.m3u", "m3u", "", "url"), SharepreferenceDBHandler.getUserID(activity));
    }

    @Test
    public void logo_goesHome() {
        activity.logo.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDashboardActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void codeExpires_newCodeIsRequested() {
        String code = activity.tv_code.getText().toString();
        // Sixty virtual seconds exhaust the code's countdown, so the screen requests a new code.
        idleFor(60);
        waitFor(() -> activity.rl_code.getVisibility() == View.VISIBLE && !activity.tv_code.getText().toString().equals(code));
        assertNotEquals(code, activity.tv_code.getText().toString());
    }

    private int secondsLeft() {
        // Strips the " Secs" suffix; any other leftover text makes parseInt throw.
        return Integer.parseInt(activity.tv_secs_expire.getText().toString().replace(" Secs", ""));
    }

    // what a phone does with the code shown on the TV
    private void activate(String account) throws Exception {
        // The code always leads the form, followed by each account pair.
        StringBuilder form = new StringBuilder("code=" + activity.tv_code.getText());
        for (String pair : account.split("&")) {
            // Limit 2 keeps values that contain "=" whole; values are URL-encoded as UTF-8, while
            // keys are appended as given.
            String[] kv = pair.split("=", 2);
            form.append('&').append(kv[0]).append('=').append(URLEncoder.encode(kv[1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/tvcode/activate").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before any looper time is advanced.
        assertEquals(200, c.getResponseCode());
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock and runs whatever falls due, without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
