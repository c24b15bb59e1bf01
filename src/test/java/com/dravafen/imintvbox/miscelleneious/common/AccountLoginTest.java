/*
 * Drives logins that start from MultiUserActivity's account tiles. The targets are the server
 * started once per class by StandInServer, a "dead" URL on a port nothing listens on, and, for
 * OneStream user info, an in-process HttpServer. Each test adds accounts through open, taps a tile
 * until the licence refusal toast appears, then calls LoginPresenter or a login helper directly.
 * It waits for their background work with untilToast, or with waitFor on activity.isFinishing.
 * Success is judged by the saved preferences, the database row and the next started activity;
 * failure by the toast text and both login preference files staying empty.
 */
package com.dravafen.imintvbox.miscelleneious.common;

import static android.os.Looper.getMainLooper;
import static com.dravafen.imintvbox.StandInServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.StandInServer;
import com.dravafen.imintvbox.WebServiceHandler.MainAsynListener;
import com.dravafen.imintvbox.WebServiceHandler.Webservices;
import com.dravafen.imintvbox.model.MultiUserDBModel;
import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.presenter.LoginPresenter;
import com.dravafen.imintvbox.view.activity.ImportOneStreamActivity;
import com.dravafen.imintvbox.view.activity.MultiUserActivity;
import com.dravafen.imintvbox.view.activity.NewDashboardActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Logins started from the account tiles of MultiUserActivity, against the stand-in server
 * (stubs/server). The licence server refuses every login, so the tries behind it start where an
 * approval would hand on: LoginPresenter, M3ULoginHelper's playlist check, OneStream's DNS list.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * Compared as literal text because it does not come from a string resource here.
     */
    private static final String INVALID = "Your Account is invalid or has expired !";
    private static StandInServer server;
    /**
     * dead points at a port that was free when probed and is then left unbound, so connections to
     * it are refused.
     */
    private static String base, dead;
    private MultiUserActivity activity;
    /**
     * Set only by oneStreamServer and stopped in clearProxy after each test.
     */
    private HttpServer oneStreamServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, since the constructor may wait up to a minute for the port
        // to accept connections.
        server = new StandInServer();
        base = server.base;
        dead = "http://127.0.0.1:" + StandInServer.freePort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtStandIn() {
        // A static field, so each test sets it again; licence requests then go to the server,
        // which refuses them.
        Webservices.SECURITY_API_URL = base + "/security/api.php";
        // Routes the connectivity check's proxy to the server, so the network counts as up.
        server.network(true);
    }

    @After
    public void clearProxy() {
        StandInServer.clearNetwork();
        // stop(0) shuts down at once without waiting for open exchanges.
        if (oneStreamServer != null) oneStreamServer.stop(0);
    }

    @Test
    public void apiTileChecksNetworkThenLicenceRefuses() {
        open(new String[]{"Home", "demo", "demo123", base, "api"});
        tapUntilRefused(0);
        assertFalse(progressShowing());
        assertNothingSaved();

        // With the proxy on a closed port the connectivity check fails, and the tap ends in the
        // no-internet dialog, not a toast. The wait skips a ProgressDialog, which may be the
        // latest dialog at first.
        server.network(false);
        tap(0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertTrue(noInternet.isShowing());
        assertFalse(progressShowing());
        // The network is restored before Try again, so the retry reaches the licence check and
        // gets the status_suspend toast once more.
        server.network(true);
        int toasts = ShadowToast.shownToastCount();
        noInternet.findViewById(R.id.btn_try_again).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(text(R.string.status_suspend), ShadowToast.getTextOfLatestToast());
        // Closing the dialog must not save anything either.
        noInternet.findViewById(R.id.btn_close).performClick();
        idle();
        assertFalse(noInternet.isShowing());
        assertNothingSaved();
    }

    @Test
    public void panelLoginSavesSessionAndOpensDashboard() throws Exception {
        open(new String[]{"Home", "demo", "demo123", base, "api"});
        tapUntilRefused(0);
        // The helper is built by hand so the login enters at LoginPresenter, where an approved
        // licence would hand on.
        XtremeLoginHelper helper = new XtremeLoginHelper(activity, activity);
        helper.initializeDetails("Home", "demo", "demo123", base, false);
        new LoginPresenter(helper, activity).validateLogin("demo", "demo123");
        // isFinishing turns true once the success path finishes the activity, which marks the
        // point where saving is done.
        waitFor(activity::isFinishing);

        SharedPreferences login = prefs("loginPrefs");
        assertEquals("demo", login.getString("username", ""));
        assertEquals("127.0.0.1", login.getString("serverUrl", ""));
        assertEquals(String.valueOf(server.port), login.getString("serverPort", ""));
        assertEquals("4102444800", login.getString("expDate", ""));
        assertEquals("Home", prefs("loginprefsmultiuser").getString("name", ""));
        assertEquals("demo", prefs("loginprefsmultiuser").getString("username", ""));
        assertEquals("127.0.0.1", row().getmagportal2());
        // "ts" here, while the multi-DNS test sets m3u8 before logging in and finds it unchanged
        // afterwards.
        assertEquals("ts", prefs("allowedFormat").getString("allowedFormat", ""));
        assertEquals(text(R.string.logged_in), ShadowToast.getTextOfLatestToast());
        assertStarted(NewDashboardActivity.class);
    }

    @Test
    public void multiDnsTriesNextServerAndEditSavesDetails() throws Exception {
        // The tile's own URL is dead, so only the extra server in the DNS list can answer.
        open(new String[]{"Home", "demo", "demo123", dead, "api"});
        tapUntilRefused(0);
        prefs("allowedFormat").edit().putString("allowedFormat", "m3u8").commit();
        // Set to base; the saved row's magportal is checked below to equal base, not the dead URL
        // the tile held.
        AppConst.SERVER_URL_FOR_MULTI_USER = base;
        XtremeLoginHelper helper = new XtremeLoginHelper(activity, activity);
        // The name differs from the tile's "Home", so the assertions on row().getname() show the
        // saved row took this name.
        helper.initializeDetails("Living room", "demo", "demo123", dead, true);
        new LoginPresenter(helper, activity).validateLoginMultiDns("demo", "demo123", new ArrayList<>(Arrays.asList(base)));
        waitFor(activity::isFinishing);

        assertEquals("Living room", row().getname());
        assertEquals(base, row().getmagportal());
        assertEquals("127.0.0.1", row().getmagportal2());
        assertEquals("Living room", prefs("loginprefsmultiuser").getString("name", ""));
        assertEquals("m3u8", prefs("allowedFormat").getString("allowedFormat", ""));
        assertStarted(NewDashboardActivity.class);
    }

    @Test
    public void panelRefusalsSaveNothing() {
        // The second account, Old, points at dead and supplies the could_not_connect case at
        // position 1.
        open(new String[]{"Home", "demo", "demo123", base, "api"}, new String[]{"Old", "demo", "demo123", dead, "api"});
        tapUntilRefused(0);
        // In order: a wrong password, an expired account, then the expired account with the dead
        // server as next in the list; the last one ends in the literal INVALID text.
        assertEquals(text(R.string.invalid_details), panelLogin("demo", "wrong", null));
        assertEquals(text(R.string.invalid_status) + "Expired", panelLogin("expired", "expired123", null));
        assertEquals(INVALID, panelLogin("expired", "expired123", dead));
        // After the Old tile is tapped, the same valid login ends in could_not_connect, because
        // panelLogin reaches the tapped tile's server.
        tapUntilRefused(1);
        assertEquals(text(R.string.could_not_connect), panelLogin("demo", "demo123", null));
        assertNothingSaved();
        // An activity that is not finishing means no refusal reached the dashboard hand-off.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void m3uTilesLogInWithPlaylistUrlAndFile() {
        // The sixth value is the m3u type: url fetches the playlist over HTTP, while file reads
        // the absolute path from disk.
        String[][] accounts = {{"Web list", "playlist", "playlist", base + "/m3u/sample.m3u", "m3u", "url"},
                {"Local list", "playlist", "playlist", new File("stubs/server/m3u/sample.m3u").getAbsolutePath(), "m3u", "file"}};
        open(accounts);
        for (int i = 0; i < accounts.length; i++) {
            String[] account = accounts[i];
            // Each success finishes the activity, so the second account needs a fresh
            // MultiUserActivity; open with no arguments adds no rows.
            if (i > 0) open();
            tapUntilRefused(i);
            M3ULoginHelper helper = new M3ULoginHelper(activity, activity);
            helper.initializeDetails(false, account[5], account[3], account[0]);
            // PlaylistChecker is an inner class of the helper, hence the helper.new form.
            helper.new PlaylistChecker().execute();
            waitFor(activity::isFinishing);

            assertEquals(account[3], prefs("loginPrefs").getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, ""));
            assertEquals(account[0], prefs("loginprefsmultiuser").getString("name", ""));
            assertEquals("m3u", SharepreferenceDBHandler.getCurrentAPPType(activity));
            assertFalse(progressShowing());
            assertStarted(NewDashboardActivity.class);
        }
    }

    @Test
    public void m3uMissingFileOrNoPlaylistSavesNothing() {
        open(new String[]{"Gone", "playlist", "playlist", new File("stubs/server/m3u/gone.m3u").getAbsolutePath(), "m3u", "file"});
        // A missing file is rejected on the tap itself with a toast, and no dialog is ever shown.
        tap(0);
        idle();
        assertEquals(text(R.string.m3u_file_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // A URL that answers with something other than a playlist gives invalid_server_response. A
        // file missing on the server and a refused connection both give could_not_connect.
        assertEquals(text(R.string.invalid_server_response), playlist(base + "/player_api.php"));
        assertEquals(text(R.string.could_not_connect), playlist(base + "/m3u/gone.m3u"));
        assertEquals(text(R.string.could_not_connect), playlist(dead + "/m3u/sample.m3u"));
        assertNothingSaved();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void oneStreamTileChecksThenTokenFlowLogsIn() {
        open(new String[]{"Sports", "demo", "demo123", base, "onestream_api"});
        // The network is down before the first tap, so the OneStream tile also stops at the
        // no-internet dialog.
        server.network(false);
        tap(0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.network(true);
        tapUntilRefused(0);
        assertFalse(progressShowing());
        assertNothingSaved();

        // The first DNS is dead, so the token flow must move on to base for the login to succeed.
        assertEquals(text(R.string.logged_in), oneStream("demo", "demo123", dead, base));
        assertFalse(SharepreferenceDBHandler.getOneStreamToken(activity).isEmpty());
        assertEquals("onestream_api", SharepreferenceDBHandler.getCurrentAPPType(activity));
        assertEquals("Active", prefs("loginPrefs").getString("status", ""));
        assertEquals("4102444800", prefs("loginPrefs").getString("expDate", ""));
        // The stored URL gains a trailing slash: base becomes base + "/".
        assertEquals(base + "/", prefs("loginprefsmultiuser").getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, ""));
        assertEquals(base + "/", row().getmagportal());
        assertStarted(ImportOneStreamActivity.class);
    }

    @Test
    public void oneStreamUnknownExpiredOrEmptyTokenEndsInvalid() {
        open(new String[]{"Sports", "demo", "demo123", base, "onestream_api"});
        tapUntilRefused(0);
        // A wrong password, an expired account, a trial account and a dead server all end in the
        // same literal INVALID text.
        assertEquals(INVALID, oneStream("demo", "wrong", base));
        assertEquals(INVALID, oneStream("expired", "expired123", base));
        assertEquals(INVALID, oneStream("trial", "trial123", base));
        assertEquals(INVALID, oneStream("demo", "demo123", dead));
        assertNothingSaved();
    }

    @Test
    public void failedLicenceAnswerOrUserInfoClosesTheSpinner() throws Exception {
        open(new String[]{"Sports", "demo", "demo123", base, "onestream_api"});
        // the licence server answers nothing meanwhile; these answers arrive in its place
        Webservices.getWebservices = new Webservices(activity) {
            @Override
            public void SequrityLink(MainAsynListener<String> listener) {
            }
        };
        // A status-true answer whose sc fails the check counts as a failure: both helpers close
        // their spinner and show could_not_connect.
        String wrongSignature = "{\"status\":\"true\",\"su\":\"s\",\"ndd\":\"\",\"sc\":\"wrong\"}";
        OneStreamLoginHelper oneStream = spinning(base);
        assertEquals(text(R.string.could_not_connect), untilToast(() -> oneStream.onPostSuccess(wrongSignature, 1, true)));
        XtremeLoginHelper panel = new XtremeLoginHelper(activity, activity);
        panel.initializeDetails("Home", "demo", "demo123", base, false);
        panel.startProcess();
        assertTrue(progressShowing());
        assertEquals(text(R.string.could_not_connect), untilToast(() -> panel.onPostSuccess(wrongSignature, 1, true)));

        // OneStream's user info after a token: a server error, then an answer without the username
        String dns = oneStreamServer();
        // Under /Error/ the auth call still returns a token, but user info gets a 500, giving
        // invalid_details. Under /Partial/ user info returns 200 without a username, giving
        // invalid_server_response.
        assertEquals(text(R.string.invalid_details), untilToast(spinning(dns + "/Error/")::storeServerUrlsOneStream));
        assertEquals(text(R.string.invalid_server_response), untilToast(spinning(dns + "/Partial/")::storeServerUrlsOneStream));
        assertNothingSaved();
    }

    // Each account: name, username, password, URL or path, type[, m3u type].
    private void open(String[]... accounts) {
        // Rows are added before the activity is built, so its list shows them. A six-value row
        // also has its id looked up by the stored values so its m3u type can be set.
        MultiUserDBHandler db = new MultiUserDBHandler(RuntimeEnvironment.getApplication());
        for (String[] a : accounts) {
            db.addmultiusers(a[0], a[1], a[2], a[3], "", a[4]);
            if (a.length > 5) {
                db.updatemultiusersM3U(db.getAutoIdLoggedInUser(a[0], a[1], a[2], a[3], a[4], "", ""), a[0], a[1], a[2], a[3], a[5]);
            }
        }
        activity = Robolectric.buildActivity(MultiUserActivity.class).setup().get();
        // Lets the adapter bind, so tap can find the view holders.
        idle();
    }

    private void tap(int position) {
        RecyclerView list = activity.findViewById(R.id.rv_multiuser);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // that would throw here.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_nst_player_sky_layout_4).performClick();
    }

    private void tapUntilRefused(int position) {
        // Every tile tap that passes the connectivity check ends in the licence server's refusal,
        // shown as the status_suspend toast.
        assertEquals(text(R.string.status_suspend), untilToast(() -> tap(position)));
    }

    // A panel login behind the licence check: one server (the tapped tile's) or, with a next one, multi-DNS.
    private String panelLogin(String user, String pass, String next) {
        XtremeLoginHelper helper = new XtremeLoginHelper(activity, activity);
        helper.initializeDetails("Home", user, pass, base, false);
        LoginPresenter presenter = new LoginPresenter(helper, activity);
        // Runnable cannot throw checked exceptions, so the IOException from the presenter is
        // wrapped.
        return untilToast(() -> {
            try {
                if (next == null) {
                    presenter.validateLogin(user, pass);
                } else {
                    presenter.validateLoginMultiDns(user, pass, new ArrayList<>(Arrays.asList(next)));
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    private String playlist(String url) {
        M3ULoginHelper helper = new M3ULoginHelper(activity, activity);
        helper.initializeDetails(false, "url", url, "Web list");
        return untilToast(() -> helper.new PlaylistChecker().execute());
    }

    // OneStream's token flow on a DNS list, entered as LoginHelper.startOneStreamFlow does.
    private String oneStream(String user, String pass, String... dns) {
        OneStreamLoginHelper helper = new OneStreamLoginHelper(activity, activity);
        helper.initializeDetails("Sports", user, pass, dns[0], false);
        // Set after initializeDetails, replacing the list with the full DNS list;
        // initializeDetails only took dns[0].
        helper.serverList = new ArrayList<>(Arrays.asList(dns));
        return untilToast(helper::storeServerUrlsOneStream);
    }

    // A OneStream login past the connection check, its spinner up, on the DNS given.
    private OneStreamLoginHelper spinning(String dns) {
        OneStreamLoginHelper helper = new OneStreamLoginHelper(activity, activity);
        helper.initializeDetails("Sports", "demo", "demo123", dns, false);
        // startProcess shows the spinner; the helper is returned with the spinner up, so a test
        // can check that a failure closes it.
        helper.startProcess();
        assertTrue(progressShowing());
        helper.serverList = new ArrayList<>(Arrays.asList(dns));
        return helper;
    }

    // A OneStream server: a token for any login; under /Error/ its user info fails, under /Partial/ it lacks the username.
    private String oneStreamServer() throws IOException {
        oneStreamServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        oneStreamServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Any path ending in /auth gets a token. Every other path gets user info with auth 1
            // and status Active, but no username.
            String body = path.endsWith("/auth") ? "{\"auth_token\":\"t1\"}"
                    : "{\"user_info\":{\"auth\":1,\"status\":\"Active\"},\"server_info\":{}}";
            byte[] out = body.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // 500 only for non-auth paths under /Error/. For example, /Error/auth still returns
            // 200 with a token, while /Error/ followed by anything else returns 500.
            exchange.sendResponseHeaders(path.startsWith("/Error/") && !path.endsWith("/auth") ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        oneStreamServer.start();
        // Port 0 let the system choose, so the real port is read back from the bound address.
        return "http://127.0.0.1:" + oneStreamServer.getAddress().getPort();
    }

    private String untilToast(Runnable action) {
        // Counts toasts before the action, so an earlier toast cannot satisfy the wait. Requiring
        // the spinner to be gone too means the result is the toast shown after the background work
        // and its cleanup end.
        int count = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > count && !progressShowing());
        // Runs anything posted after the toast, so later assertions see the settled state.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static boolean progressShowing() {
        // Looks at every shown dialog, not just the latest, since another dialog may sit on top of
        // the spinner.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    private void assertNothingSaved() {
        // An empty preference file means no part of the login was saved.
        assertTrue(prefs("loginPrefs").getAll().isEmpty());
        assertTrue(prefs("loginprefsmultiuser").getAll().isEmpty());
    }

    private void assertStarted(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns; if no activity was started it
        // returns null, and this line throws.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private MultiUserDBModel row() {
        // Reads the database row for the user id saved in preferences; get(0) throws if no row
        // matches.
        return new MultiUserDBHandler(activity).getUserDetails(SharepreferenceDBHandler.getUserID(activity)).get(0);
    }

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String text(int id) {
        return activity.getString(id);
    }
}
