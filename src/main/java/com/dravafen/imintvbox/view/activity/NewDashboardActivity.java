/*
 * On creation, asks DownloadPresenter to check the APK version. When RewardedImageAds reports this
 * device eligible, it also fetches the ad images. startDownloading opens the given URL through
 * ACTION_VIEW, and alreadyInstalled does nothing.
 */
package com.dravafen.imintvbox.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.imintvbox.miscelleneious.RewardedImageAds;
import com.dravafen.imintvbox.presenter.DownloadPresenter;

public class NewDashboardActivity extends AppCompatActivity implements DownloadPresenter.OnDownloadListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DownloadPresenter(this, this).checkApkVersion();
        if (RewardedImageAds.getInstance().isEligible(this)) {
            RewardedImageAds.getInstance().getAdsImage(this);
        }
    }

    @Override
    public void startDownloading(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void alreadyInstalled() {
    }
}
