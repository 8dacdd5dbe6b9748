/*
 * Has the same shape as the other search log entities: a @NonNull key and a uuid, each initialised
 * to the empty string. Both are exposed through unchecked accessors.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

public class Search4PrizeEntity {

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
