package com.dravafen.imintvbox.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProductDetails;
import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.WebServiceHandler.Globals;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.model.pojo.BillingGetDevicesPojo;
import com.dravafen.imintvbox.view.ijkplayer.application.Settings;
import com.dravafen.imintvbox.view.utility.BillingClientHelper;

import java.security.SecureRandom;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

public class APPInPurchaseActivityNew extends AppCompatActivity implements BillingClientHelper.BillingClientSkuListener, View.OnClickListener {
    @BindView(R.id.ll_unlock_features)
    LinearLayout ll_unlock_features;
    @BindView(R.id.ll_signup)
    LinearLayout ll_signup;
    @BindView(R.id.et_signup_email)
    EditText et_signup_email;
    @BindView(R.id.et_signup_password)
    EditText et_signup_password;
    @BindView(R.id.et_signup_confirm_password)
    EditText et_signup_confirm_password;
    @BindView(R.id.bt_sign_up)
    Button bt_sign_up;
    @BindView(R.id.ll_sign_in_link)
    LinearLayout ll_sign_in_link;
    @BindView(R.id.ll_sign_in_link_1)
    LinearLayout ll_sign_in_link_1;
    @BindView(R.id.ll_sign_in_link_2)
    LinearLayout ll_sign_in_link_2;
    @BindView(R.id.ll_signin)
    LinearLayout ll_signin;
    @BindView(R.id.et_sign_in_email)
    EditText et_sign_in_email;
    @BindView(R.id.et_signin_password)
    EditText et_signin_password;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.bt_proceed)
    Button bt_proceed;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.ll_sign_up_link)
    LinearLayout ll_sign_up_link;
    @BindView(R.id.purchaseButton)
    Button purchaseButton;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.iv_back_button)
    ImageView iv_back_button;
    @BindView(R.id.tv_email_address_logged_in)
    TextView tv_email_address_logged_in;
    @BindView(R.id.rl_id_logged_in)
    RelativeLayout rl_id_logged_in;
    @BindView(R.id.tv_app_purchased)
    TextView tv_app_purchased;
    @BindView(R.id.ll_max_connection)
    LinearLayout ll_max_connection;
    @BindView(R.id.ll_buy_premium_version)
    LinearLayout ll_buy_premium_version;
    @BindView(R.id.ll_thanks_for_purchasing)
    LinearLayout ll_thanks_for_purchasing;
    @BindView(R.id.ll_gpa_found_registered)
    LinearLayout ll_gpa_found_registered;
    @BindView(R.id.ll_gpa_found_not_registered)
    LinearLayout ll_gpa_found_not_registered;
    @BindView(R.id.bt_list_devices)
    Button bt_list_devices;
    @BindView(R.id.tv_price_currency)
    TextView tv_price_currency;
    @BindView(R.id.tv_price_currency_1)
    TextView tv_price_currency_1;
    @BindView(R.id.tv_price_currency_2)
    TextView tv_price_currency_2;
    @BindView(R.id.ll_signup_website)
    LinearLayout ll_signup_website;
    @BindView(R.id.bt_pay_from_website)
    Button bt_pay_from_website;
    @BindView(R.id.bt_pay_from_website_1)
    Button bt_pay_from_website_1;
    @BindView(R.id.ll_forgot_pass_link)
    LinearLayout ll_forgot_pass_link;

    BillingClientHelper mBillingClientHelper;
    private Settings mSettings;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_in_purchase);
        mContext = this;
        ButterKnife.bind(this);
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
        mBillingClientHelper.endConnection();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sign_up:
                String email = et_signup_email.getText().toString();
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
                mBillingClientHelper.getDeviceList(mSettings.getBillingEmail(), mSettings.getBillingPass(),
                        hashHeaderKey(mSettings.getBillingEmail()), mSettings.getBillingId());
                break;
        }
    }

    // a new request number and the request key the billing panel checks, as BillingClientHelper makes them
    private String hashHeaderKey(String email) {
        Globals.RandomNumber = String.valueOf(new SecureRandom().nextInt(8378600) + 10000);
        return Utils.md5(email + "*API_SECRET_PLACEHOLDER-" + Globals.RandomNumber + "-");
    }

    @Override
    public void onBillingSetupFinished(boolean isSuccess) {
        if (isSuccess) {
            mBillingClientHelper.queryProductDetails();
        }
    }

    @Override
    public void readyToPurchase(boolean running) {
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
        boolean loggedIn = isLoggedIn || (email != null && !email.equals(""));
        tv_email_address_logged_in.setText(email);
        rl_id_logged_in.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        ll_signup.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        ll_signin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    // a device picked from the list is replaced by this one; the button clears all the others
    @Override
    public void showDeviceListDialog(BillingGetDevicesPojo data) {
        final List<BillingGetDevicesPojo.Device> devices = data.getDevices();
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getDeviceName();
        }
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
