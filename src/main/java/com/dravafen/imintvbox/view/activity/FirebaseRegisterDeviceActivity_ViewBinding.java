/*
 * Binds the view fields of FirebaseRegisterDeviceActivity by direct assignment and unbinds them
 * again. The constructor finds each id under a root view and casts it to the field's type, and
 * unbind sets the same fields back to null. The layout must be in place before construction, and
 * unbind may run only once per instance.
 */
package com.dravafen.imintvbox.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.imintvbox.R;

/**
 * Fills the view fields of FirebaseRegisterDeviceActivity from activity_firebase_register_device
 * and releases them again in unbind().
 */
public class FirebaseRegisterDeviceActivity_ViewBinding implements Unbinder {
  private FirebaseRegisterDeviceActivity target;

  public FirebaseRegisterDeviceActivity_ViewBinding(FirebaseRegisterDeviceActivity target) {
    // The decor view is the window's top view, so every id in the activity's content is found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public FirebaseRegisterDeviceActivity_ViewBinding(FirebaseRegisterDeviceActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type. The description string only feeds that message.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.noRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'noRecord'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_paging_loader, "field 'pbLoader'", ProgressBar.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.your_code = Utils.findRequiredViewAsType(source, R.id.your_code, "field 'your_code'", TextView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.tv_secs_expire = Utils.findRequiredViewAsType(source, R.id.tv_secs_expire, "field 'tv_secs_expire'", TextView.class);
    target.tv_code_expiry_time = Utils.findRequiredViewAsType(source, R.id.tv_code_expiry_time, "field 'tv_code_expiry_time'", TextView.class);
    target.rl_bt_refresh = Utils.findRequiredViewAsType(source, R.id.rl_bt_refresh, "field 'rl_bt_refresh'", RelativeLayout.class);
    // The field is typed LinearLayout, so the view with id rl_code must be a LinearLayout.
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FirebaseRegisterDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind hit the check above and
    // throw.
    this.target = null;

    // Dropping these references lets the views be collected while the activity object lives on.
    target.date = null;
    target.time = null;
    target.logo = null;
    target.noRecord = null;
    target.recyclerView = null;
    target.pbLoader = null;
    target.tv_code = null;
    target.your_code = null;
    target.qrcode = null;
    target.tv_secs_expire = null;
    target.tv_code_expiry_time = null;
    target.rl_bt_refresh = null;
    target.rl_code = null;
  }
}
