/*
 * Fills the seven view fields of MultiUserAdapterNew.MyViewHolder from one inflated item layout
 * and later empties them again. The constructor looks up each id inside the given source view with
 * a required lookup, which throws when the id is missing or the view has a different class, so
 * every layout handed to the holder must contain all seven ids. unbind() nulls the same fields and
 * forgets its target.
 */
package com.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.imintvbox.R;

import net.orandja.shadowlayout.ShadowLayout;

import pl.droidsonroids.gif.GifImageView;

public class MultiUserAdapterNew$MyViewHolder_ViewBinding implements Unbinder {
  private MultiUserAdapterNew.MyViewHolder target;

  public MultiUserAdapterNew$MyViewHolder_ViewBinding(MultiUserAdapterNew.MyViewHolder target, View source) {
    this.target = target;

    target.tvMovieCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_move_to_prev_cat, "field 'tvMovieCategoryName'", TextView.class);
    target.rlOuter = Utils.findRequiredViewAsType(source, R.id.rl_nst_player_sky_layout_4, "field 'rlOuter'", RelativeLayout.class);
    target.testing = Utils.findRequiredViewAsType(source, R.id.test_radiobutton_app_button_tint, "field 'testing'", RelativeLayout.class);
    target.iv_playlist_icon = Utils.findRequiredViewAsType(source, R.id.iv_player_settings, "field 'iv_playlist_icon'", ImageView.class);
    target.gif_image = Utils.findRequiredViewAsType(source,  R.id.gif_file,"field 'gif_image'", GifImageView.class);
    target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shade,  "field 'shadow_layout'", ShadowLayout.class);
    target.rl_shadow = Utils.findRequiredViewAsType(source, R.id.rl_settings_box, "field 'rl_shadow'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MultiUserAdapterNew.MyViewHolder target = this.target;
    // A null target means unbind() has already run; the target is cleared before the fields, so
    // any later call fails here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMovieCategoryName = null;
    target.rlOuter = null;
    target.testing = null;
    target.iv_playlist_icon = null;
    target.gif_image = null;
      target.shadow_layout = null;
      target.rl_shadow = null;
  }
}
