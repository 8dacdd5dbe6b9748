/*
 * Carries one designer's details as a mutable bean of seven String fields, each exposed through an
 * unchecked getter and setter pair. The user key is the only field marked @NonNull; the other six
 * may stay null. A GoodEntity holds one of these as its designer info.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

public class DesignerEntity {

    /**
     * The annotation serves static checks only, and nothing at runtime enforces it. Callers are
     * responsible for setting a non-null key before reading it.
     */
    @NonNull
    private String member_designerd_userkey;

    private String member_designerd_desc;

    private String member_designerd_name;

    private String member_designerd_pic;

    /**
     * This is stored separately from member_designerd_pic, so one image can be set or replaced
     * without touching the other.
     */
    private String member_designerd_bigpic;

    private String member_designerd_instr;

    private String member_designerd_show_url;

    public String getMember_designerd_bigpic() {
        return member_designerd_bigpic;
    }

    public void setMember_designerd_bigpic(String member_designerd_bigpic) {
        this.member_designerd_bigpic = member_designerd_bigpic;
    }

    public String getMember_designerd_desc() {
        return member_designerd_desc;
    }

    public void setMember_designerd_desc(String member_designerd_desc) {
        this.member_designerd_desc = member_designerd_desc;
    }

    public String getMember_designerd_userkey() {
        return member_designerd_userkey;
    }

    public void setMember_designerd_userkey(String member_designerd_userkey) {
        this.member_designerd_userkey = member_designerd_userkey;
    }

    public String getMember_designerd_name() {
        return member_designerd_name;
    }

    public void setMember_designerd_name(String member_designerd_name) {
        this.member_designerd_name = member_designerd_name;
    }

    public String getMember_designerd_pic() {
        return member_designerd_pic;
    }

    public void setMember_designerd_pic(String member_designerd_pic) {
        this.member_designerd_pic = member_designerd_pic;
    }

    public String getMember_designerd_instr() {
        return member_designerd_instr;
    }

    public void setMember_designerd_instr(String member_designerd_instr) {
        this.member_designerd_instr = member_designerd_instr;
    }

    public String getMember_designerd_show_url() {
        return member_designerd_show_url;
    }

    public void setMember_designerd_show_url(String member_designerd_show_url) {
        this.member_designerd_show_url = member_designerd_show_url;
    }
}
