/*
 * Shows one pushed notification on a full screen, made of an optional image, title and body, each
 * read from a string extra of the intent. onCreate binds the views and passes the launching intent
 * to handleIntent, and onNewIntent sends any later intent through the same method, so the screen
 * reflects the latest notification. Each section is shown only when its extra is non-null and
 * non-empty, and hidden otherwise. The image loads asynchronously through Glide, whose listener
 * hides gif_file once the load ends, whether it succeeds or fails.
 */
package com.dravafen.imintvbox.sbpfunction.activitypushnotification;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.miscelleneious.MyApplication;

public class NotificationPanelActivtiy extends AppCompatActivity
{

    private static final int LOADER_TIMEOUT = 5000;
    ImageView iv_image,gif_file,iv_back_button;
    RelativeLayout ll_image;
    TextView tv_title,tv_description;
    /**
     * Hold the last non-empty extras read by handleIntent; a later intent without a value hides
     * the view but does not clear the field.
     */
    String image,title,descrition;
    private View loaderView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_panel_activtiy);
        // The support action bar is null when the theme supplies none, hence the check before
        // hiding it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        iv_image = findViewById(R.id.iv_image);
        gif_file = findViewById(R.id.gif_file);
        ll_image = findViewById(R.id.ll_image);
        tv_title = findViewById(R.id.tv_title);
        tv_description = findViewById(R.id.tv_description);
        iv_back_button = findViewById(R.id.iv_back_button);
        // The on-screen back arrow behaves the same as the system back key.
        iv_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        handleIntent(getIntent());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Content is refilled before the superclass call, and handleIntent hides any section the
        // new intent leaves out, so the old notification's image or text cannot remain.
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    private void handleIntent(Intent intent) {

        // A null or empty image extra takes the else branch, which hides the image, its container
        // and gif_file together.
        if (intent.getStringExtra("image") != null && !intent.getStringExtra("image").isEmpty()) {

            image= intent.getStringExtra("image");
            iv_image.setVisibility(View.VISIBLE);
            ll_image.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(image)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false in both callbacks keeps Glide's default handling, so
                            // on success Glide itself sets the drawable on iv_image and the
                            // listener only adjusts visibility.
                            gif_file.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                            gif_file.setVisibility(View.GONE);
                            iv_image.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(iv_image);
        } else {
            iv_image.setVisibility(View.GONE);
            ll_image.setVisibility(View.GONE);
            gif_file.setVisibility(View.GONE);
        }

        if (intent.getStringExtra("title") != null && !intent.getStringExtra("title").isEmpty()) {

            title = intent.getStringExtra("title");
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);

        } else {
            tv_title.setVisibility(View.GONE);

        }

        // The body passes through MyApplication's getHtMlToText before display, and
        // LinkMovementMethod makes any links in the resulting text respond to taps.
        if (intent.getStringExtra("custombody") != null && !intent.getStringExtra("custombody").isEmpty()) {

            descrition= intent.getStringExtra("custombody");
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(MyApplication.getInstance().getHtMlToText(descrition));
            tv_description.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            tv_description.setVisibility(View.GONE);

        }




    }




}
