/*
 * Holds one banner record as a mutable bean: an integer id plus three text fields for position,
 * link value and link type. Each field is read and written only through its plain getter and
 * setter, with no checks.
 */
package com.fenberen.culturalexpo.Room.entity;

public class BannerEntity {

    /**
     * This is a primitive int, so an unset id reads as 0 rather than null, unlike the String
     * fields.
     */
    private int banner_id;

    private String banner_pos;

    private String banner_pos_link_value;

    private String banner_pos_link_type;

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public String getBanner_pos() {
        return banner_pos;
    }

    public void setBanner_pos(String banner_pos) {
        this.banner_pos = banner_pos;
    }

    public String getBanner_pos_link_type() {
        return banner_pos_link_type;
    }

    public void setBanner_pos_link_type(String banner_pos_link_type) {
        this.banner_pos_link_type = banner_pos_link_type;
    }

    public String getBanner_pos_link_value() {
        return banner_pos_link_value;
    }

    public void setBanner_pos_link_value(String banner_pos_link_value) {
        this.banner_pos_link_value = banner_pos_link_value;
    }
}
