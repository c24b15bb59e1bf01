package com.dravafen.imintvbox.sbpfunction.singletonpushnotification;

import java.util.List;

/**
 * Holds the image ads' URLs that the ads panel hands on; RewardedImageAds shows them in turn.
 */
public class Listsingleton {
    private static Listsingleton myObj;
    private List<String> imageList;

    public static Listsingleton getInstance() {
        if (myObj == null) {
            myObj = new Listsingleton();
        }
        return myObj;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
