/*
 * Lists announcements and shows a clock that updates once a second. The list first comes from
 * AnnouncementsSBPSingleton in onCreate, and then onResume and a local "notification" broadcast
 * carrying "noti_announcements" both reload it from SharepreferenceDBHandler into the singleton
 * and refresh or create the adapter. A CountDownRunner thread is started in onCreate and onResume
 * and interrupted in onPause, and each tick posts the time and date to the UI thread. The receiver
 * is registered in onStart and unregistered in onStop, so broadcasts are handled only between
 * those calls.
 */
package com.dravafen.imintvbox.sbpfunction.activitypushnotification;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.sbpfunction.adapterpushnotification.SBPAnnouncementsAdapter;
import com.dravafen.imintvbox.sbpfunction.pushnotificationpojo.getAnnouncementsFirebasePojo;
import com.dravafen.imintvbox.sbpfunction.singletonpushnotification.AnnouncementsSBPSingleton;

import java.util.Calendar;
import java.util.List;

public class SBPAnnouncementsActivity extends AppCompatActivity {

    /**
     * The activity itself, used for the home redirect, the clock text and the preference reads in
     * onResume.
     */
    Context context;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    private SBPAnnouncementsAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    String FirstMdkey;
    @BindView(R.id.no_record)
    TextView noRecord;
    @BindView(R.id.pb_paging_loader)
    ProgressBar pbLoader;

    /**
     * The list handed to the adapter, taken from the singleton rather than read again from
     * preferences.
     */
    List<getAnnouncementsFirebasePojo> announcementsList;
    private Thread myThread = null;
    int random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcements);
        context = this;
        ButterKnife.bind(this);

        announcementsList = AnnouncementsSBPSingleton.getInstance().getAnnouncementsList();
        // A null or empty list leaves the adapter null; the receiver and onResume build it later
        // once stored announcements appear.
        if (announcementsList != null && announcementsList.size() > 0) {
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new SBPAnnouncementsAdapter(announcementsList,this);
            recyclerView.setAdapter(mAdapter);
            if (pbLoader != null) {
                pbLoader.setVisibility(View.GONE);
            }
            noRecord.setVisibility(View.GONE);
        } else {
            // The no-record message and the list are made visible only when the loader view was
            // bound.
            if (pbLoader != null) {
                pbLoader.setVisibility(View.GONE);
                noRecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        // A new activity always has a null myThread, so this starts the clock; the check then
        // stops onResume, which runs right after, from starting a second thread while this one is
        // alive.
        if (myThread == null || !myThread.isAlive()) {
            myThread = new Thread(new CountDownRunner());
            myThread.start();
        }

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the logo leaves for the home screen through Utils.Redrirect_to_Home.
                Utils.Redrirect_to_Home(context);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered in onStart and unregistered in onStop, so broadcasts sent while the activity
        // is stopped are not received; onResume reloads from preferences to cover those.
        IntentFilter filter = new IntentFilter("notification");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    // Reloads the stored announcements when a new announcement notification arrives
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.getAction() != null) {

                switch (intent.getAction()) {

                    case "notification":
                        // Only broadcasts carrying the noti_announcements extra trigger a reload;
                        // other "notification" broadcasts are ignored.
                        if (intent.hasExtra("noti_announcements")) {

                            // A non-empty stored list is copied into the singleton, and the
                            // existing adapter is told through setNewData; if none exists yet
                            // because the screen opened empty, one is created here.
                            if (SharepreferenceDBHandler.getAnnouncementsList(context) != null && SharepreferenceDBHandler.getAnnouncementsList(context).size() > 0) {

                                AnnouncementsSBPSingleton.getInstance().setAnnouncementsList(SharepreferenceDBHandler.getAnnouncementsList(context));

                                if (mAdapter != null) {
                                    mAdapter.setNewData();

                                } else {

                                    announcementsList = AnnouncementsSBPSingleton.getInstance().getAnnouncementsList();
                                    recyclerView.setHasFixedSize(true);
                                    layoutManager = new LinearLayoutManager(context);
                                    recyclerView.setLayoutManager(layoutManager);
                                    mAdapter = new SBPAnnouncementsAdapter(announcementsList,SBPAnnouncementsActivity.this);
                                    recyclerView.setAdapter(mAdapter);
                                }
                                if (pbLoader != null) {
                                    pbLoader.setVisibility(View.GONE);
                                }
                                noRecord.setVisibility(View.GONE);
                            } else {
                                // An empty or missing stored list sets the singleton to null, so
                                // the next onCreate takes its empty branch and shows the no-record
                                // message.
                                AnnouncementsSBPSingleton.getInstance().setAnnouncementsList(null);

                                if (pbLoader != null) {
                                    pbLoader.setVisibility(View.GONE);
                                    noRecord.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                if (mAdapter != null) {
                                    mAdapter.setNewData();
                                }

                            }
                        }

                        break;

                }

            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause interrupts the clock thread, so returning to the screen needs a fresh one;
        // isAlive guards against starting two.
        if (myThread == null || !myThread.isAlive()) {
            myThread = new Thread(new CountDownRunner());
            myThread.start();
        }

        // Repeats the receiver's reload so that announcements stored while the activity was paused
        // or stopped appear on return.
        if (SharepreferenceDBHandler.getAnnouncementsList(context) != null && SharepreferenceDBHandler.getAnnouncementsList(context).size() > 0) {

            AnnouncementsSBPSingleton.getInstance().setAnnouncementsList(SharepreferenceDBHandler.getAnnouncementsList(context));

            if (mAdapter != null) {
                mAdapter.setNewData();
            } else {
                announcementsList = AnnouncementsSBPSingleton.getInstance().getAnnouncementsList();
                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new SBPAnnouncementsAdapter(announcementsList,SBPAnnouncementsActivity.this);
                recyclerView.setAdapter(mAdapter);
            }
            if (pbLoader != null) {
                pbLoader.setVisibility(View.GONE);
            }
            noRecord.setVisibility(View.GONE);
        } else {

            AnnouncementsSBPSingleton.getInstance().setAnnouncementsList(null);

            if (pbLoader != null) {
                pbLoader.setVisibility(View.GONE);
                noRecord.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            if (mAdapter != null) {
                mAdapter.setNewData();
            }

        }

        // Fade transition applied on each resume, matching the one used in onBackPressed.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    /**
     * Public hook for outside code to redraw the list; it does nothing while no adapter exists.
     */
    public void notifyList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interrupting the thread ends the clock loop while the screen is paused.
        try {
            if (myThread != null) {
                if (myThread.isAlive()) {
                    myThread.interrupt();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shows msg in place of the list by hiding the recycler view and the loader.
     */
    public void onFinish(String msg) {

        if (pbLoader != null) {
            pbLoader.setVisibility(View.GONE);
        }
        noRecord.setText(msg);
        noRecord.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }


    //////////////////////////////////////  thread  code started  /////////////////////////////////////////

    class CountDownRunner implements Runnable {
        @Override
        public void run() {
            // The loop runs until the interrupt flag is seen; an interrupt during sleep clears
            // that flag, so it is set again in the catch to end the loop, while any other
            // exception is ignored and the clock keeps ticking.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    doWork();
                    Thread.sleep(1000); // Pause of 1 Second
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        }
    }

    public void doWork() {
        // Runs from the background thread but touches views, so the update is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The time text comes from Utils.getTime, and the date is derived by
                    // Utils.getDate from the Date.toString text of the current moment.
                    String currentDateTimeString = Calendar.getInstance().getTime().toString();
                    String mTime = Utils.getTime(context);
                    String mDate = Utils.getDate(currentDateTimeString);

                    // The views are checked for null before use because the posted update may run
                    // after they are no longer bound.
                    if (time != null)
                        time.setText(mTime);

                    if (date != null)
                        date.setText(mDate);

                } catch (Exception e) {
                }
            }
        });
    }

//////////////////////////////////////  thread  code ended  /////////////////////////////////////////

    @Override
    public void onBackPressed() {
        super.onBackPressed();


        // Fade transition on leaving, the same animations used in onResume.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    /**
     * Focus effect for a single view: gaining focus scales it to 1.23 on both axes, and losing
     * focus scales it back to 1, each over 150 ms.
     */
    private class OnFocusChangeAccountListener implements View.OnFocusChangeListener {
        private final View view;

        public OnFocusChangeAccountListener(View view) {
            // Animations always target this stored view, not the view passed to onFocusChange.
            this.view = view;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                float scale = hasFocus ? 1.23f : 1f;
                performScaleXAnimation(scale);
                performScaleYAnimation(scale);

            } else if (!hasFocus) {

                float scale = hasFocus ? 1.09f : 1f;
                performScaleXAnimation(scale);
                performScaleYAnimation(scale);
                performAlphaAnimation(hasFocus);
            }


        }

        /**
         * ObjectAnimator sets the named property through its setter, here scaleX and then scaleY,
         * for a short 150 ms animation.
         */
        private void performScaleXAnimation(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", scale);
            animator.setDuration(150);
            animator.start();
        }

        private void performScaleYAnimation(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", scale);
            animator.setDuration(150);
            animator.start();
        }

        private void performAlphaAnimation(boolean isFocus) {

            // Alpha is animated only when called with true, moving the view to 0.6 opacity.
            if (isFocus) {
                float alpha = isFocus ? 0.6f : 0.5f;

                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", alpha);
                animator.setDuration(150);
                animator.start();
            }

        }
    }
}
