/*
 * Holds one IP record as a mutable bean of twelve String fields, read and written through
 * unchecked getter and setter pairs; GoodEntity embeds one as its goods_ip_info. The key is the
 * only field given a non-null default. A new instance therefore has an empty-string key and null
 * in every other field.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

public class IpEntity {

    @NonNull
    private String ip_key = "";

    private String ip_name;

    private String ip_shortname;

    private String ip_subtitle;

    private String ip_images_url;

    private String ip_authorization_formi;

    private String ip_authorization_rang;

    /**
     * This is kept as text like the other price fields in these entities, so parse it before doing
     * arithmetic.
     */
    private String ip_authorization_price;

    /**
     * This reference to another record is stored as a plain String with no object link, and
     * resolving it is left to callers.
     */
    private String ip_ipowner_key;

    private String ip_desc;

    private String ip_content;

    private String ip_share_url;

    public String getIp_share_url() {
        return ip_share_url;
    }

    public void setIp_share_url(String ip_share_url) {
        this.ip_share_url = ip_share_url;
    }

    @NonNull
    public String getIp_key() {
        return ip_key;
    }

    public void setIp_key(@NonNull String ip_key) {
        this.ip_key = ip_key;
    }

    public String getIp_name() {
        return ip_name;
    }

    public void setIp_name(String ip_name) {
        this.ip_name = ip_name;
    }

    public String getIp_shortname() {
        return ip_shortname;
    }

    public void setIp_shortname(String ip_shortname) {
        this.ip_shortname = ip_shortname;
    }

    public String getIp_subtitle() {
        return ip_subtitle;
    }

    public void setIp_subtitle(String ip_subtitle) {
        this.ip_subtitle = ip_subtitle;
    }

    public String getIp_images_url() {
        return ip_images_url;
    }

    public void setIp_images_url(String ip_images_url) {
        this.ip_images_url = ip_images_url;
    }

    public String getIp_authorization_formi() {
        return ip_authorization_formi;
    }

    public void setIp_authorization_formi(String ip_authorization_formi) {
        this.ip_authorization_formi = ip_authorization_formi;
    }

    public String getIp_authorization_rang() {
        return ip_authorization_rang;
    }

    public void setIp_authorization_rang(String ip_authorization_rang) {
        this.ip_authorization_rang = ip_authorization_rang;
    }

    public String getIp_authorization_price() {
        return ip_authorization_price;
    }

    public void setIp_authorization_price(String ip_authorization_price) {
        this.ip_authorization_price = ip_authorization_price;
    }

    public String getIp_ipowner_key() {
        return ip_ipowner_key;
    }

    public void setIp_ipowner_key(String ip_ipowner_key) {
        this.ip_ipowner_key = ip_ipowner_key;
    }

    public String getIp_desc() {
        return ip_desc;
    }

    public void setIp_desc(String ip_desc) {
        this.ip_desc = ip_desc;
    }

    public String getIp_content() {
        return ip_content;
    }

    public void setIp_content(String ip_content) {
        this.ip_content = ip_content;
    }
}
