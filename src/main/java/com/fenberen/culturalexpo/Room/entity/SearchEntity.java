/*
 * Keeps a search log key and uuid as Strings initialised empty. The key's getter is marked
 * @NonNull and the uuid's is not, though both read as empty rather than null until set.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

public class SearchEntity {

    @NonNull
    private String search_log_key = "";

    private String search_log_uuid = "";

    public String getSearch_log_uuid() {
        return search_log_uuid;
    }

    public void setSearch_log_uuid(String search_log_uuid) {
        this.search_log_uuid = search_log_uuid;
    }

    @NonNull
    public String getSearch_log_key() {
        return search_log_key;
    }

    public void setSearch_log_key(@NonNull String search_log_key) {
        this.search_log_key = search_log_key;
    }
}
