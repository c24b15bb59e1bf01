/*
 * A process-wide holder for one announcements list. getInstance creates the single instance on its
 * first call and returns that same instance afterwards. The list is stored and returned by
 * reference: every caller sees what setAnnouncementsList last stored, and null before it is first
 * called.
 */
package com.dravafen.imintvbox.sbpfunction.singletonpushnotification;

import com.dravafen.imintvbox.sbpfunction.pushnotificationpojo.getAnnouncementsFirebasePojo;

import java.util.List;

/**
 * Holds the announcements that the announcements screen and its adapter show.
 */
public class AnnouncementsSBPSingleton {

    private static AnnouncementsSBPSingleton myObj;
    private List<getAnnouncementsFirebasePojo> announcementsList;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AnnouncementsSBPSingleton() {
    }

    public static AnnouncementsSBPSingleton getInstance() {
        if (myObj == null) {
            myObj = new AnnouncementsSBPSingleton();
        }
        return myObj;
    }

    public List<getAnnouncementsFirebasePojo> getAnnouncementsList() {
        return announcementsList;
    }

    public void setAnnouncementsList(List<getAnnouncementsFirebasePojo> announcementsList) {
        this.announcementsList = announcementsList;
    }
}
