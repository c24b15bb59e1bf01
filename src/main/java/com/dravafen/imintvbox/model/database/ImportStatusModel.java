package com.dravafen.imintvbox.model.database;

/**
 * Import state of one kind of content for the current account: status "0" not imported, "1"
 * done (date is dd/MM/yyyy), "2" to refresh, "3" failed.
 */
public class ImportStatusModel {

    private final String status;
    private final String date;

    public ImportStatusModel(String status, String date) {
        this.status = status;
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
