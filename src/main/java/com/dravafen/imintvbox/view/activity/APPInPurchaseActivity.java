/*
 * Base screen for the in-app purchase flow. onCreate inflates activity_app_in_purchase and binds
 * every annotated field to its view; the class has no behaviour of its own. Subclasses read and
 * wire these fields after calling super.onCreate, where the binding happens, so a field touched
 * before that call is still null.
 */
package com.dravafen.imintvbox.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.imintvbox.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class APPInPurchaseActivity extends AppCompatActivity {
    /**
     * The fields are package-visible so the binding can assign them directly. Every id must exist
     * in the layout with a matching view type, or bind throws.
     */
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
    /**
     * The subclass enables and disables this button through readyToPurchase.
     */
    @BindView(R.id.purchaseButton)
    Button purchaseButton;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.iv_back_button)
    ImageView iv_back_button;
    /**
     * Shows the stored billing email once the subclass decides the user is logged in.
     */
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
    /**
     * There are three places for the price; APPInPurchaseActivityNew writes the same formatted
     * string into each one.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because bind looks the ids up in the content
        // view. In the reverse order, bind would fail at the first required view.
        setContentView(R.layout.activity_app_in_purchase);
        ButterKnife.bind(this);
    }
}
