/*
 * Shows a full-width, non-cancelable popup ad with one image from the shared image list, but only
 * once every few counted events. Callers ask isEligible on each event. It keeps a view counter in
 * shared preferences and returns true when the counter reaches the configured rate. getAdsImage
 * then builds the dialog if the shared image list has entries. A static index in AppConst rotates
 * which image successive dialogs show.
 */
package com.dravafen.imintvbox.miscelleneious;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.miscelleneious.common.AppConst;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.sbpfunction.singletonpushnotification.Listsingleton;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RewardedImageAds {
    private static RewardedImageAds myObj;

    /**
     * Creates the single instance lazily on first use.
     */
    public static RewardedImageAds getInstance(){
        if (myObj == null){
            myObj = new RewardedImageAds();
        }
        return myObj;
    }

    /**
     * Counts one event and returns true when enough have passed. With rate 3 and a stored count of
     * 0, three calls return false (count becomes 1, 2, 3) and the fourth returns true and resets
     * the count to 0. If the ad status is not "1", the count is left alone and the result is
     * false.
     */
    public boolean isEligible(Context context){
        if (AppConst.SBP_ADD_STATUS.equalsIgnoreCase("1")) {
            if (SharepreferenceDBHandler.getEventAdsView(context) >= AppConst.SBP_ADD_VIEWABLE_RATE) {
                SharepreferenceDBHandler.setEventAdsView(0,context);
                return true;
            } else {
                SharepreferenceDBHandler.setEventAdsView(SharepreferenceDBHandler.getEventAdsView(context)+1,context);
            }
        }

        return false;
    }

    /**
     * AppConst.refText is set to true only when a dialog is actually about to be built.
     */
    public void getAdsImage(Context context){
            if (Listsingleton.getInstance().getImageList() != null && Listsingleton.getInstance().getImageList().size() > 0) {
                AppConst.refText = true;
                loadImages(context);
            }
    }

    private void loadImages(Context context){
        List<String> imageList = Listsingleton.getInstance().getImageList();
        final Dialog dialog = new Dialog(context, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.advertise_pop_up_new);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog cannot be cancelled with back or an outside touch, so the cross image and its
        // surrounding layout below are the ways to close it.
        dialog.setCancelable(false);

        ImageView bannerImage = dialog.findViewById(R.id.iv_banner_ads);
        ImageView crossImage = dialog.findViewById(R.id.iv_cross);
        LinearLayout crossLayout = dialog.findViewById(R.id.ll_cross);

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        crossLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        crossImage.setOnFocusChangeListener(new Utils.OnFocusChangeAccountListener(crossImage,context));
        // Restores the close button's delete_ads background when it loses focus, but only if the
        // watched view is tagged "iv_cross".
        class FocusChangeAccountListener implements View.OnFocusChangeListener {
            private View view;

            public FocusChangeAccountListener(View view) {
                this.view = view;
            }
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    if (view != null  &&  view.getTag() != null) {
                        view.getTag().equals("iv_cross");
                    }
                }else{
                    if (view != null  &&  view.getTag() != null) {
                        if (view.getTag().equals("iv_cross")) {
                            v.setBackground(context.getResources().getDrawable(R.drawable.delete_ads));
                        }
                    }
                }
            }
        }

        crossImage.setOnFocusChangeListener(new FocusChangeAccountListener(crossImage));
        // Every next-focus direction points back to the close button itself, so D-pad navigation
        // stays on it.
        crossImage.setNextFocusUpId(R.id.iv_cross);
        crossImage.setNextFocusDownId(R.id.iv_cross);
        crossImage.setNextFocusRightId(R.id.iv_cross);
        crossImage.setNextFocusLeftId(R.id.iv_cross);
        crossImage.requestFocus();

        if (imageList != null){
            try {
                if (imageList.size()>0){
                    // Shows the image at the static index and advances it, wrapping when the index
                    // passes the end. With 3 images the index goes 0, 1, 2, 3; at 3 image 0 is
                    // shown and the index becomes 1.
                    if (imageList.size() > AppConst.finalImageIndex) {
                        Picasso.with(context).load(imageList.get(AppConst.finalImageIndex)).into(bannerImage);
                        AppConst.finalImageIndex++;
                    } else {
                        Picasso.with(context).load(imageList.get(0)).into(bannerImage);
                        AppConst.finalImageIndex = 1;
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        dialog.show();
        // The window background is made transparent after show.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
