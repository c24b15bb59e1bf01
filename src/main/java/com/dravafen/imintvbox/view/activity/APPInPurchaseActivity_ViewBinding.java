/*
 * Binds thirty-five views of an inflated layout to fields of APPInPurchaseActivity by looking each
 * one up by resource id and casting it to its declared widget type, and later releases them.
 * Construction does all of the binding: the short constructor uses the activity window's decor
 * view as the root and relies on the content view already being in place. unbind then nulls every
 * field it set and may be called only once.
 */
package com.dravafen.imintvbox.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.imintvbox.R;

/**
 * Implements ButterKnife's Unbinder, whose unbind method is the single way the owner releases
 * these views.
 */
public class APPInPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, and null afterward,
   * which marks the bindings as cleared.
   */
  private APPInPurchaseActivity target;

  public APPInPurchaseActivity_ViewBinding(APPInPurchaseActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; every one of the thirty-five ids must resolve beneath
   * it, or construction throws.
   */
  public APPInPurchaseActivity_ViewBinding(APPInPurchaseActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType resolves the id under source and casts the result to the class
    // given. A missing id or a mismatched widget type raises an exception whose message includes
    // the quoted field description. No field is left null on success, and a failure stops the
    // remaining assignments.
    target.ll_unlock_features = Utils.findRequiredViewAsType(source, R.id.ll_unlock_features, "field 'll_unlock_features'", LinearLayout.class);
    target.ll_signup = Utils.findRequiredViewAsType(source, R.id.ll_signup, "field 'll_signup'", LinearLayout.class);
    target.et_signup_email = Utils.findRequiredViewAsType(source, R.id.et_signup_email, "field 'et_signup_email'", EditText.class);
    target.et_signup_password = Utils.findRequiredViewAsType(source, R.id.et_signup_password, "field 'et_signup_password'", EditText.class);
    target.et_signup_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_signup_confirm_password, "field 'et_signup_confirm_password'", EditText.class);
    target.bt_sign_up = Utils.findRequiredViewAsType(source, R.id.bt_sign_up, "field 'bt_sign_up'", Button.class);
    // Three separate sign-in link containers, each under its own id; removing any one from the
    // layout breaks binding.
    target.ll_sign_in_link = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_link, "field 'll_sign_in_link'", LinearLayout.class);
    target.ll_sign_in_link_1 = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_link_1, "field 'll_sign_in_link_1'", LinearLayout.class);
    target.ll_sign_in_link_2 = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_link_2, "field 'll_sign_in_link_2'", LinearLayout.class);
    target.ll_signin = Utils.findRequiredViewAsType(source, R.id.ll_signin, "field 'll_signin'", LinearLayout.class);
    target.et_sign_in_email = Utils.findRequiredViewAsType(source, R.id.et_sign_in_email, "field 'et_sign_in_email'", EditText.class);
    target.et_signin_password = Utils.findRequiredViewAsType(source, R.id.et_signin_password, "field 'et_signin_password'", EditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.bt_proceed = Utils.findRequiredViewAsType(source, R.id.bt_proceed, "field 'bt_proceed'", Button.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    target.ll_sign_up_link = Utils.findRequiredViewAsType(source, R.id.ll_sign_up_link, "field 'll_sign_up_link'", LinearLayout.class);
    // purchaseButton must be a Button in the layout; if the same id were given to another widget
    // type, the cast check would throw.
    target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchaseButton, "field 'purchaseButton'", Button.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.iv_back_button = Utils.findRequiredViewAsType(source, R.id.iv_back_button, "field 'iv_back_button'", ImageView.class);
    target.tv_email_address_logged_in = Utils.findRequiredViewAsType(source, R.id.tv_email_address_logged_in, "field 'tv_email_address_logged_in'", TextView.class);
    target.rl_id_logged_in = Utils.findRequiredViewAsType(source, R.id.rl_id_logged_in, "field 'rl_id_logged_in'", RelativeLayout.class);
    target.tv_app_purchased = Utils.findRequiredViewAsType(source, R.id.tv_app_purchased, "field 'tv_app_purchased'", TextView.class);
    target.ll_max_connection = Utils.findRequiredViewAsType(source, R.id.ll_max_connection, "field 'll_max_connection'", LinearLayout.class);
    target.ll_buy_premium_version = Utils.findRequiredViewAsType(source, R.id.ll_buy_premium_version, "field 'll_buy_premium_version'", LinearLayout.class);
    target.ll_thanks_for_purchasing = Utils.findRequiredViewAsType(source, R.id.ll_thanks_for_purchasing, "field 'll_thanks_for_purchasing'", LinearLayout.class);
    target.ll_gpa_found_registered = Utils.findRequiredViewAsType(source, R.id.ll_gpa_found_registered, "field 'll_gpa_found_registered'", LinearLayout.class);
    target.ll_gpa_found_not_registered = Utils.findRequiredViewAsType(source, R.id.ll_gpa_found_not_registered, "field 'll_gpa_found_not_registered'", LinearLayout.class);
    target.bt_list_devices = Utils.findRequiredViewAsType(source, R.id.bt_list_devices, "field 'bt_list_devices'", Button.class);
    // The three price-currency text views are bound independently, and each id must exist.
    target.tv_price_currency = Utils.findRequiredViewAsType(source, R.id.tv_price_currency, "field 'tv_price_currency'", TextView.class);
    target.tv_price_currency_1 = Utils.findRequiredViewAsType(source, R.id.tv_price_currency_1, "field 'tv_price_currency_1'", TextView.class);
    target.tv_price_currency_2 = Utils.findRequiredViewAsType(source, R.id.tv_price_currency_2, "field 'tv_price_currency_2'", TextView.class);
    target.ll_signup_website = Utils.findRequiredViewAsType(source, R.id.ll_signup_website, "field 'll_signup_website'", LinearLayout.class);
    target.bt_pay_from_website = Utils.findRequiredViewAsType(source, R.id.bt_pay_from_website, "field 'bt_pay_from_website'", Button.class);
    target.bt_pay_from_website_1 = Utils.findRequiredViewAsType(source, R.id.bt_pay_from_website_1, "field 'bt_pay_from_website_1'", Button.class);
    // The final lookup. Any field added to the activity needs both a lookup here and a null
    // assignment in unbind.
    target.ll_forgot_pass_link = Utils.findRequiredViewAsType(source, R.id.ll_forgot_pass_link, "field 'll_forgot_pass_link'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is reset, so the activity's fields remain reachable for
    // clearing.
    APPInPurchaseActivity target = this.target;
    // Throws on a repeated call: the first unbind leaves target null, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first, so this object stops referencing the activity and any later unbind hits the
    // guard above.
    this.target = null;

    // Each bound field is set to null in the same order the constructor assigned it, so the
    // activity keeps no references to views whose layout may be gone. Activity code that uses
    // these fields after this point sees null.
    target.ll_unlock_features = null;
    target.ll_signup = null;
    target.et_signup_email = null;
    target.et_signup_password = null;
    target.et_signup_confirm_password = null;
    target.bt_sign_up = null;
    target.ll_sign_in_link = null;
    target.ll_sign_in_link_1 = null;
    target.ll_sign_in_link_2 = null;
    target.ll_signin = null;
    target.et_sign_in_email = null;
    target.et_signin_password = null;
    target.bt_login = null;
    target.bt_proceed = null;
    target.bt_cancel = null;
    target.ll_sign_up_link = null;
    target.purchaseButton = null;
    target.tv_logout = null;
    target.iv_back_button = null;
    target.tv_email_address_logged_in = null;
    target.rl_id_logged_in = null;
    target.tv_app_purchased = null;
    target.ll_max_connection = null;
    target.ll_buy_premium_version = null;
    target.ll_thanks_for_purchasing = null;
    target.ll_gpa_found_registered = null;
    target.ll_gpa_found_not_registered = null;
    target.bt_list_devices = null;
    target.tv_price_currency = null;
    target.tv_price_currency_1 = null;
    target.tv_price_currency_2 = null;
    target.ll_signup_website = null;
    target.bt_pay_from_website = null;
    target.bt_pay_from_website_1 = null;
    // The last release. This list mirrors the constructor's assignments one for one, so no bound
    // view is left referenced.
    target.ll_forgot_pass_link = null;
  }
}
