/*
 * Drives the purchase screen it inherits through a BillingClientHelper. onCreate wires four
 * buttons to onClick and opens the billing connection, and onDestroy closes it. Clicks become
 * helper requests built from the form fields or from the account stored in Settings. The helper's
 * listener methods below only change text, enabled state and visibility. The register, login,
 * device-list and clear-devices requests get a key from hashHeaderKey, which also rewrites the
 * shared Globals.RandomNumber.
 */
package com.dravafen.imintvbox.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.model.pojo.BillingGetDevicesPojo;
import com.dravafen.imintvbox.view.ijkplayer.application.Settings;
import com.dravafen.imintvbox.view.utility.BillingClientHelper;

import java.security.SecureRandom;
import java.util.List;

public class APPInPurchaseActivityNew extends APPInPurchaseActivity implements BillingClientHelper.BillingClientSkuListener, View.OnClickListener {
    BillingClientHelper mBillingClientHelper;
    private Settings mSettings;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because it inflates and binds the views used on the next
        // lines.
        super.onCreate(savedInstanceState);
        mContext = this;
        mSettings = new Settings(getApplicationContext());
        bt_sign_up.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        bt_list_devices.setOnClickListener(this);
        mBillingClientHelper = new BillingClientHelper(mContext, this, mSettings);
        mBillingClientHelper.startConnection();
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate before the activity is torn down.
        mBillingClientHelper.endConnection();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sign_up:
                // The email is read once, so the request and its key use the same string.
                String email = et_signup_email.getText().toString();
                // hashHeaderKey is evaluated with the other arguments, so Globals.RandomNumber
                // already holds the matching number when registerClient starts.
                mBillingClientHelper.registerClient(email, et_signup_password.getText().toString(), Utils.getDeviceName(),
                        Utils.getMacAddr(mContext), hashHeaderKey(email));
                break;
            case R.id.bt_login:
                String emailSignIn = et_sign_in_email.getText().toString();
                mBillingClientHelper.loginClient(emailSignIn, et_signin_password.getText().toString(), Utils.getDeviceName(),
                        Utils.getMacAddr(mContext), hashHeaderKey(emailSignIn));
                break;
            case R.id.purchaseButton:
                mBillingClientHelper.purchaseProductPopUp(this);
                break;
            case R.id.bt_list_devices:
                // Uses the stored account rather than the form. With nothing stored, the Settings
                // getters give empty strings and id 0.
                mBillingClientHelper.getDeviceList(mSettings.getBillingEmail(), mSettings.getBillingPass(),
                        hashHeaderKey(mSettings.getBillingEmail()), mSettings.getBillingId());
                break;
        }
    }

    // a new request number and the request key the billing panel checks, as BillingClientHelper makes them
    private String hashHeaderKey(String email) {
        // nextInt(8378600) returns 0 to 8378599, so the number lies between 10000 and 8388599. It
        // is kept in the static Globals.RandomNumber, and the next call replaces it.
        Globals.RandomNumber = String.valueOf(new SecureRandom().nextInt(8378600) + 10000);
        // The key is Utils.md5 of the email joined with a fixed text and the number just drawn.
        return Utils.md5(email + "*API_SECRET_PLACEHOLDER-" + Globals.RandomNumber + "-");
    }

    @Override
    public void onBillingSetupFinished(boolean isSuccess) {
        // Product details are queried only after a successful setup. On failure, the price views
        // keep their layout text.
        if (isSuccess) {
            mBillingClientHelper.queryProductDetails();
        }
    }

    @Override
    public void readyToPurchase(boolean running) {
        // The purchase button stays disabled while running is true.
        purchaseButton.setEnabled(!running);
    }

    @Override
    public void setSkuDetailData(ProductDetails skuDetails) {
        String price = skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        tv_price_currency.setText(price);
        tv_price_currency_1.setText(price);
        tv_price_currency_2.setText(price);
    }

    @Override
    public void checkIfLoggedIn(boolean isLoggedIn) {
        String email = mSettings.getBillingEmail();
        // Either signal counts. For example, isLoggedIn false with a saved non-empty email still
        // shows the logged-in panel and hides both forms.
        boolean loggedIn = isLoggedIn || (email != null && !email.equals(""));
        tv_email_address_logged_in.setText(email);
        rl_id_logged_in.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        ll_signup.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        ll_signin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    // a device picked from the list is replaced by this one; the button clears all the others
    @Override
    public void showDeviceListDialog(BillingGetDevicesPojo data) {
        // names[i] and devices.get(i) share an index, so the dialog's which selects the matching
        // device.
        final List<BillingGetDevicesPojo.Device> devices = data.getDevices();
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getDeviceName();
        }
        // Tapping a name sends updateDevice with that device's MAC address and name and this
        // device's name. The clear button instead needs a fresh key from hashHeaderKey.
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.list_devices)
                .setItems(names, (dialog, which) -> mBillingClientHelper.updateDevice(mSettings.getBillingEmail(),
                        mSettings.getBillingPass(), mSettings.getBillingId(), devices.get(which).getMacAddress(),
                        Utils.getDeviceName(), devices.get(which).getDeviceName()))
                .setPositiveButton(R.string.clear_devices, (dialog, which) -> mBillingClientHelper.clearDevices(
                        mSettings.getBillingEmail(), mSettings.getBillingPass(), Utils.getMacAddr(mContext),
                        Utils.getDeviceName(), hashHeaderKey(mSettings.getBillingEmail()), mSettings.getBillingId()))
                .show();
    }

    @Override
    public void onGPAResponseSuccess() {
        ll_gpa_found_registered.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPurchaseSuccess() {
        tv_app_purchased.setVisibility(View.VISIBLE);
        ll_thanks_for_purchasing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGPAResponseError() {
        ll_gpa_found_not_registered.setVisibility(View.VISIBLE);
    }
}
