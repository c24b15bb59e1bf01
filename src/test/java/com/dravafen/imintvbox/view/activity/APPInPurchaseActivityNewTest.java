/*
 * Drives the in-app purchase screen through sign-up, sign-in, purchase, device listing and error
 * paths, with BillingPresenter.BILLING_URL pointed at a single StandInServer started once for the
 * class and shared by every test. Results are read from toasts, view visibility and the "settings"
 * SharedPreferences, where the screen keeps billing_email, billing_pass, billing_id and the
 * purchased and max-connection flags. Because server state outlives each test, sign-ups use
 * newEmail for a fresh address, while sign-ins use fixed accounts whose known answers the
 * assertions depend on. Asynchronous results are awaited by handing StandInServer.waitFor a
 * condition.
 */
package com.dravafen.imintvbox.view.activity;

import static android.os.Looper.getMainLooper;
import static com.dravafen.imintvbox.StandInServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.StandInServer;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.presenter.BillingPresenter;
import com.dravafen.imintvbox.view.utility.BillingClientHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

// The in-app purchase screen against the Play Billing stand-in and the stand-in server's billing part.
@RunWith(RobolectricTestRunner.class)
public class APPInPurchaseActivityNewTest {
    /**
     * The toast shown after a sign-up or sign-in on an account with no order; several waits key on
     * it.
     */
    private static final String NOT_PURCHASED = "App Not Purchased";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // Reset before every test because one test repoints the URL at another port.
        BillingPresenter.BILLING_URL = server.base + "/billing/";
    }

    @Test
    public void bindsItsViewsConnectsAndShowsTheProduct() {
        APPInPurchaseActivityNew a = Robolectric.buildActivity(APPInPurchaseActivityNew.class).setup().get();
        // Both price views must show the same product price once setup has run.
        assertEquals("USD 4.99", a.tv_price_currency.getText().toString());
        assertEquals("USD 4.99", a.tv_price_currency_2.getText().toString());
        assertEquals(View.VISIBLE, a.ll_signup.getVisibility());
        assertEquals(View.GONE, a.rl_id_logged_in.getVisibility());
        // Creating a ViewBinding binds the activity's views again; the first unbind nulls the
        // fields, and a second unbind throws IllegalStateException.
        APPInPurchaseActivityNew_ViewBinding binding = new APPInPurchaseActivityNew_ViewBinding(a);
        binding.unbind();
        assertNull(a.ll_forgot_pass_link);
        assertThrows(IllegalStateException.class, binding::unbind);

        // The older purchase screen gets the same bind-then-unbind check, on ll_forgot_pass_link
        // and purchaseButton.
        APPInPurchaseActivity old = Robolectric.buildActivity(APPInPurchaseActivity.class).setup().get();
        assertEquals(R.id.ll_forgot_pass_link, old.ll_forgot_pass_link.getId());
        APPInPurchaseActivity_ViewBinding oldBinding = new APPInPurchaseActivity_ViewBinding(old);
        oldBinding.unbind();
        assertNull(old.purchaseButton);
        assertThrows(IllegalStateException.class, oldBinding::unbind);
    }

    @Test
    public void signUpSavesTheAccountAndFindsItNotPurchased() throws Exception {
        APPInPurchaseActivityNew a = start();
        String email = newEmail();
        signUp(a, email);
        // The not-purchased toast comes last, so by the time it appears the account-created toast
        // and the saved preferences can be checked.
        waitFor(() -> ShadowToast.showedToast(NOT_PURCHASED));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.account_created)));
        assertEquals(email, prefs().getString("billing_email", null));
        assertEquals("pw123", prefs().getString("billing_pass", null));
        // The id comes from the server, so only a positive value is required.
        assertTrue(prefs().getInt("billing_id", 0) > 0);
        // A default of true makes this fail if the flag was never written.
        assertFalse(prefs().getBoolean("billing_purchased", true));
        assertEquals(View.VISIBLE, a.rl_id_logged_in.getVisibility());
        assertEquals(email, a.tv_email_address_logged_in.getText().toString());
        assertEquals(View.GONE, a.ll_signup.getVisibility());

        // the same email again: the panel's message, the saved account stays
        APPInPurchaseActivityNew b = start();
        b.et_signup_email.setText(email);
        b.et_signup_password.setText("other");
        b.bt_sign_up.performClick();
        waitFor(() -> ShadowToast.showedToast("Email already registered"));
        assertEquals("pw123", prefs().getString("billing_pass", null));

        // no email: the panel refuses, nothing is saved
        prefs().edit().clear().commit();
        signUp(start(), "");
        waitFor(() -> ShadowToast.showedToast("Email and password are required"));
        assertNull(prefs().getString("billing_email", null));
    }

    @Test
    public void signInSavesTheAccountAndChecksThePurchaseOrFlagsMaxConnection() throws Exception {
        APPInPurchaseActivityNew a = start();
        signIn(a, "user@example.com", "user123");
        waitFor(() -> ShadowToast.showedToast(NOT_PURCHASED));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.logged_in)));
        assertEquals("user@example.com", prefs().getString("billing_email", null));
        // A fixed server account, so its id is known exactly.
        assertEquals(3, prefs().getInt("billing_id", 0));
        assertFalse(prefs().getBoolean("billing_max_connection_reached", false));

        // past the device limit: "Max Connection Reached"
        APPInPurchaseActivityNew b = start();
        signIn(b, "full@example.com", "full123");
        // The flag is set even though the sign-in itself succeeds, and the screen still shows the
        // account as logged in.
        waitFor(() -> prefs().getBoolean("billing_max_connection_reached", false));
        assertEquals(1, prefs().getInt("billing_id", 0));
        assertEquals(View.VISIBLE, b.rl_id_logged_in.getVisibility());
    }

    @Test
    public void purchaseIsUnpaidUntilAnOrderIsAdded() throws Exception {
        APPInPurchaseActivityNew a = start();
        String email = newEmail();
        signUp(a, email);
        waitFor(() -> ShadowToast.showedToast(NOT_PURCHASED));
        // Cleared so the log check below sees only entries written after this click.
        ShadowLog.clear();
        a.purchaseButton.performClick();
        shadowOf(getMainLooper()).idle();
        // the billing flow ran and ended (the helper logs each purchases update)
        assertTrue(ShadowLog.getLogsForTag("jaskirat").stream().anyMatch(l -> l.msg.equals("onPurchasesUpdated")));
        assertEquals(View.GONE, a.ll_thanks_for_purchasing.getVisibility());
        assertFalse(prefs().getBoolean("billing_purchased", true));
        // Neither the purchased flag nor a purchase date is written while no order exists.
        assertFalse(prefs().contains("billing_date"));

        // Calls the billing callback directly with an OK result and a purchase whose order id
        // embeds this run's fresh email, so each run adds its own order.
        a.mBillingClientHelper.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                Collections.singletonList(new Purchase("GPA." + email, BillingClientHelper.PRODUCT_ID, "token")));
        waitFor(() -> a.ll_thanks_for_purchasing.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.tv_app_purchased.getVisibility());
        assertTrue(prefs().getBoolean("billing_purchased", false));
        // Only checks that a positive date was stored, not its value.
        assertTrue(prefs().getLong("billing_date", 0) > 0);

        // the panel keeps the order: a later sign-in on this device finds the app purchased
        APPInPurchaseActivityNew b = start();
        // A new screen signing in with the same credentials reaches the thanks view, so the order
        // is found again on sign-in.
        signIn(b, email, "pw123");
        waitFor(() -> b.ll_thanks_for_purchasing.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deviceListReplacesAndClearsDevices() throws Exception {
        APPInPurchaseActivityNew a = start();
        signIn(a, "devices@example.com", "devices123");
        // This fixed account starts over its device limit with two devices listed.
        waitFor(() -> prefs().getBoolean("billing_max_connection_reached", false));

        AlertDialog list = listDevices(a);
        assertEquals(Arrays.asList("Kitchen TV", "Office box"), Arrays.asList(shadowOf(list).getItems()));
        // Choosing the first entry replaces that device with this one; the account then drops
        // below the limit and the purchase check runs again.
        shadowOf(list).clickOnItem(0);
        waitFor(() -> ShadowToast.showedToast(NOT_PURCHASED));
        assertFalse(prefs().getBoolean("billing_max_connection_reached", true));
        String thisDevice = com.dravafen.imintvbox.miscelleneious.common.Utils.getDeviceName();
        list = listDevices(a);
        assertEquals(Arrays.asList(thisDevice, "Office box"), Arrays.asList(shadowOf(list).getItems()));

        // Reset so the wait below sees only toasts from clearing; it needs both the cleared toast
        // and a latest toast of not-purchased, meaning the recheck ran after clearing.
        ShadowToast.reset();
        list.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast(a.getString(R.string.devices_cleared_succesfully))
                && NOT_PURCHASED.equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, only this device is left in the list.
        assertEquals(Collections.singletonList(thisDevice), Arrays.asList(shadowOf(listDevices(a)).getItems()));
    }

    @Test
    public void errorsShowThePanelsMessageOrSomethingWrong() throws Exception {
        APPInPurchaseActivityNew a = start();
        String wrong = a.getString(R.string.something_wrong);
        signIn(a, "user@example.com", "not-the-password");
        waitFor(() -> ShadowToast.showedToast("Invalid email or password"));
        // A default of "" makes this hold whether nothing was saved or an empty string was.
        assertEquals("", prefs().getString("billing_email", ""));

        // an answer not signed for this request's number is not trusted
        signUp(a, newEmail());
        // Set right after the click while the request is in flight, so the answer is checked
        // against a different number from the one it was signed for.
        Globals.RandomNumber = "1";
        waitFor(() -> ShadowToast.showedToast(wrong));
        assertEquals("", prefs().getString("billing_email", ""));

        // no panel at all
        ShadowToast.reset();
        // Points at a port from freePort on which this test starts no server, so the sign-in
        // request cannot reach a billing server.
        BillingPresenter.BILLING_URL = "http://127.0.0.1:" + StandInServer.freePort() + "/billing/";
        APPInPurchaseActivityNew b = start();
        signIn(b, "user@example.com", "user123");
        waitFor(() -> ShadowToast.showedToast(wrong));
        assertEquals("", prefs().getString("billing_email", ""));
    }

    private APPInPurchaseActivityNew start() {
        return Robolectric.buildActivity(APPInPurchaseActivityNew.class).setup().get();
    }

    /**
     * nanoTime makes each address new, so a sign-up never meets an account an earlier test left on
     * the shared server.
     */
    private static String newEmail() {
        return "user" + System.nanoTime() + "@example.com";
    }

    /**
     * Password and confirmation are both always "pw123", which later sign-ins with the same email
     * depend on.
     */
    private static void signUp(APPInPurchaseActivityNew a, String email) {
        a.et_signup_email.setText(email);
        a.et_signup_password.setText("pw123");
        a.et_signup_confirm_password.setText("pw123");
        a.bt_sign_up.performClick();
    }

    private static void signIn(APPInPurchaseActivityNew a, String email, String pass) {
        a.et_sign_in_email.setText(email);
        a.et_signin_password.setText(pass);
        a.bt_login.performClick();
    }

    /**
     * Records the latest dialog before the click so an older dialog is never mistaken for the new
     * list.
     */
    private static AlertDialog listDevices(APPInPurchaseActivityNew a) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        a.bt_list_devices.performClick();
        // the progress dialog is an AlertDialog too
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Mode 0 is MODE_PRIVATE; the "settings" name must match the file where the screen writes its
     * billing data.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }
}
