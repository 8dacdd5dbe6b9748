/*
 * Stores one prize's details as a mutable bean of seven String fields, each with a plain getter
 * and setter. GoodEntity keeps a list of these as its prize info.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

public class PrizeEntity {

    private String prize_content;

    /**
     * The annotation is for static analysis only, and nothing in the accessors enforces it.
     * Callers are responsible for keeping a key set.
     */
    @NonNull
    private String prize_key;

    private String prize_name;

    private String prize_shortname;

    private String prize_logo;

    private String prize_dec;

    private String prize_share_url;

    public String getPrize_content() {
        return prize_content;
    }

    public void setPrize_content(String prize_content) {
        this.prize_content = prize_content;
    }

    public String getPrize_key() {
        return prize_key;
    }

    public void setPrize_key(String prize_key) {
        this.prize_key = prize_key;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getPrize_shortname() {
        return prize_shortname;
    }

    public void setPrize_shortname(String prize_shortname) {
        this.prize_shortname = prize_shortname;
    }

    public String getPrize_logo() {
        return prize_logo;
    }

    public void setPrize_logo(String prize_logo) {
        this.prize_logo = prize_logo;
    }

    public String getPrize_dec() {
        return prize_dec;
    }

    public void setPrize_dec(String prize_dec) {
        this.prize_dec = prize_dec;
    }

    public String getPrize_share_url() {
        return prize_share_url;
    }

    public void setPrize_share_url(String prize_share_url) {
        this.prize_share_url = prize_share_url;
    }
}
