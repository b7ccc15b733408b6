/*
 * Model row for a notification with a string id, text, category, url and send time. The second
 * constructor sets all five fields, and the no-argument one leaves them null.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class NotificationTable extends BaseModel {
    public String id;

    public String text;

    public String category;

    public String url;

    public Date sentAt;

    public NotificationTable() {

    }

    public NotificationTable(String id, String text, String category, String url,  Date sentAt) {
        this.id = id;
        this.text = text;
        this.category = category;
        this.url = url;
        this.sentAt = sentAt;
    }
}
