/*
 * Binds the activity's logo, clock, list, empty-state text and loader views for ButterKnife, and
 * clears them again when the activity no longer needs them.
 */
package com.dravafen.imintvbox.sbpfunction.activitypushnotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.imintvbox.R;

/**
 * Fills the view fields of SBPAnnouncementsActivity from activity_announcements and releases them
 * again in unbind().
 */
public class SBPAnnouncementsActivity_ViewBinding implements Unbinder {
  private SBPAnnouncementsActivity target;

  public SBPAnnouncementsActivity_ViewBinding(SBPAnnouncementsActivity target) {
    // Searches the window's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public SBPAnnouncementsActivity_ViewBinding(SBPAnnouncementsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted field name appears in that message.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'noRecord'", TextView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_paging_loader, "field 'pbLoader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SBPAnnouncementsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.time = null;
    target.date = null;
    target.recyclerView = null;
    target.noRecord = null;
    target.pbLoader = null;
  }
}
