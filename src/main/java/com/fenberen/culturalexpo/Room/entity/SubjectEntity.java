/*
 * Holds one subject record as a mutable bean of ten String fields with plain accessors. Unlike the
 * other entities here, the name rather than the key gets the non-null empty default, so
 * subject_key reads null until set. View counts and times are also stored as text.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

public class SubjectEntity {

    private String subject_pic;

    @NonNull
    private String subject_name = "";

    private String subject_key;

    private String subject_descs;

    private String subject_state;

    /**
     * This count is held as a String, so incrementing or sorting by it needs parsing, and a
     * non-numeric value fails only then.
     */
    private String subject_look_num;

    /**
     * Both timestamps are kept as text in whatever format the setter received. Ordering them as
     * strings is only correct if that format sorts lexically.
     */
    private String subject_update_time;

    private String subject_add_time;

    private String subject_content;

    private String subject_share_url;

    public String getSubject_share_url() {
        return subject_share_url;
    }

    public void setSubject_share_url(String subject_share_url) {
        this.subject_share_url = subject_share_url;
    }

    @NonNull
    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(@NonNull String subject_name) {
        this.subject_name = subject_name;
    }

    public String getSubject_pic() {
        return subject_pic;
    }

    public void setSubject_pic(String subject_pic) {
        this.subject_pic = subject_pic;
    }

    public String getSubject_key() {
        return subject_key;
    }

    public void setSubject_key(String subject_key) {
        this.subject_key = subject_key;
    }

    public String getSubject_descs() {
        return subject_descs;
    }

    public void setSubject_descs(String subject_descs) {
        this.subject_descs = subject_descs;
    }

    public String getSubject_state() {
        return subject_state;
    }

    public void setSubject_state(String subject_state) {
        this.subject_state = subject_state;
    }

    public String getSubject_look_num() {
        return subject_look_num;
    }

    public void setSubject_look_num(String subject_look_num) {
        this.subject_look_num = subject_look_num;
    }

    public String getSubject_update_time() {
        return subject_update_time;
    }

    public void setSubject_update_time(String subject_update_time) {
        this.subject_update_time = subject_update_time;
    }

    public String getSubject_add_time() {
        return subject_add_time;
    }

    public void setSubject_add_time(String subject_add_time) {
        this.subject_add_time = subject_add_time;
    }

    public String getSubject_content() {
        return subject_content;
    }

    public void setSubject_content(String subject_content) {
        this.subject_content = subject_content;
    }


}
