/*
 * Holds one search log entry as a key and a uuid, both Strings starting empty, so neither getter
 * returns null on a fresh object. Only the key carries @NonNull, and the setters store any value
 * given.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

public class Search4DesignerEntity {

    @NonNull
    private String search_log_key = "";

    private String search_log_uuid = "";

    @NonNull
    public String getSearch_log_key() {
        return search_log_key;
    }

    public void setSearch_log_key(@NonNull String search_log_key) {
        this.search_log_key = search_log_key;
    }

    public String getSearch_log_uuid() {
        return search_log_uuid;
    }

    public void setSearch_log_uuid(String search_log_uuid) {
        this.search_log_uuid = search_log_uuid;
    }
}
