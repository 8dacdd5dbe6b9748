/*
 * Models one goods record as a mutable bean that aggregates other entities: a list of PrizeEntity,
 * a BrandBean, an IpEntity, a DesignerEntity and a list of inner GoodsLabelInfo labels. Beside
 * these sit plain String fields for names, pictures, keys, prices and status. Getters hand back
 * the stored references themselves, so changing a returned list or nested object changes this
 * entity too. Prices, times and counts are kept as text, leaving any parsing to callers. Only
 * goods_key has a non-null default.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

import com.fenberen.culturalexpo.Bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class GoodEntity {

    @NonNull
    private String goods_key = "";

    private String goods_name;

    private String goods_shortname;

    private String goods_share_url;

    /**
     * The list is held by reference and is null until set, so callers should check it before
     * iterating.
     */
    private List<PrizeEntity> goods_prize_info;

    private String goods_front_pic;

    /**
     * This is kept independently of goods_brand_info, and neither setter updates the other. A
     * caller changing the brand must set both to keep them consistent.
     */
    private String goods_brandkey;

    private String goods_supplierkey;

    /**
     * Like goods_brandkey, this is not synced with goods_ip_info or that object's ip_key.
     */
    private String goods_ipkey;

    private String goods_update_time;

    /**
     * This price and the start, end and real price fields are Strings, so comparing or summing
     * them needs parsing first. An unparsable value fails only at that point.
     */
    private String goods_show_price;

    private String goods_status;

    private String goods_show_price_start;

    private String goods_show_price_end;

    /**
     * The element type is the inner GoodsLabelInfo class defined at the end of this file.
     */
    private List<GoodsLabelInfo> goods_label_info;

    private BrandBean goods_brand_info;

    private IpEntity goods_ip_info;

    private String goods_content_url;

    private String all_goods_salevlaue_store;

    private String goods_show_price_type;

    private String goods_activities_type;

    private String goods_real_price;

    /**
     * A single DesignerEntity instance may be shared by several goods records, and then mutating
     * it through one record changes what every other record sees.
     */
    private DesignerEntity goods_member_designer_info;

    /**
     * This is declared as ArrayList to match the setter's parameter, while getGoods_pic_array
     * widens it to List for readers.
     */
    private ArrayList<String> goods_pic_array;

    private String goods_video;

    public String getGoods_share_url() {
        return goods_share_url;
    }

    public void setGoods_share_url(String goods_share_url) {
        this.goods_share_url = goods_share_url;
    }

    public List<PrizeEntity> getGoods_prize_info() {
        return goods_prize_info;
    }

    public void setGoods_prize_info(List<PrizeEntity> goods_prize_info) {
        this.goods_prize_info = goods_prize_info;
    }

    public DesignerEntity getGoods_member_designer_info() {
        return goods_member_designer_info;
    }

    public void setGoods_member_designer_info(DesignerEntity goods_member_designer_info) {
        this.goods_member_designer_info = goods_member_designer_info;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items through it alters this
     * entity's pictures.
     */
    public List<String> getGoods_pic_array() {
        return goods_pic_array;
    }

    public void setGoods_pic_array(ArrayList<String> goods_pic_array) {
        this.goods_pic_array = goods_pic_array;
    }

    public String getGoods_video() {
        return goods_video;
    }

    public void setGoods_video(String goods_video) {
        this.goods_video = goods_video;
    }

    @NonNull
    public String getGoods_key() {
        return goods_key;
    }

    public void setGoods_key(@NonNull String goods_key) {
        this.goods_key = goods_key;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_shortname() {
        return goods_shortname;
    }

    public void setGoods_shortname(String goods_shortname) {
        this.goods_shortname = goods_shortname;
    }

    public String getGoods_front_pic() {
        return goods_front_pic;
    }

    public void setGoods_front_pic(String goods_front_pic) {
        this.goods_front_pic = goods_front_pic;
    }

    public String getGoods_brandkey() {
        return goods_brandkey;
    }

    public void setGoods_brandkey(String goods_brandkey) {
        this.goods_brandkey = goods_brandkey;
    }

    public String getGoods_supplierkey() {
        return goods_supplierkey;
    }

    public void setGoods_supplierkey(String goods_supplierkey) {
        this.goods_supplierkey = goods_supplierkey;
    }

    public String getGoods_ipkey() {
        return goods_ipkey;
    }

    public void setGoods_ipkey(String goods_ipkey) {
        this.goods_ipkey = goods_ipkey;
    }

    public String getGoods_update_time() {
        return goods_update_time;
    }

    public void setGoods_update_time(String goods_update_time) {
        this.goods_update_time = goods_update_time;
    }

    public String getGoods_show_price() {
        return goods_show_price;
    }

    public void setGoods_show_price(String goods_show_price) {
        this.goods_show_price = goods_show_price;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getGoods_show_price_start() {
        return goods_show_price_start;
    }

    public void setGoods_show_price_start(String goods_show_price_start) {
        this.goods_show_price_start = goods_show_price_start;
    }

    public String getGoods_show_price_end() {
        return goods_show_price_end;
    }

    public void setGoods_show_price_end(String goods_show_price_end) {
        this.goods_show_price_end = goods_show_price_end;
    }

    public List<GoodsLabelInfo> getGoods_label_info() {
        return goods_label_info;
    }

    public void setGoods_label_info(List<GoodsLabelInfo> goods_label_info) {
        this.goods_label_info = goods_label_info;
    }

    public BrandBean getGoods_brand_info() {
        return goods_brand_info;
    }

    public void setGoods_brand_info(BrandBean goods_brand_info) {
        this.goods_brand_info = goods_brand_info;
    }

    public IpEntity getGoods_ip_info() {
        return goods_ip_info;
    }

    public void setGoods_ip_info(IpEntity goods_ip_info) {
        this.goods_ip_info = goods_ip_info;
    }

    public String getGoods_content_url() {
        return goods_content_url;
    }

    public void setGoods_content_url(String goods_content_url) {
        this.goods_content_url = goods_content_url;
    }

    public String getAll_goods_salevlaue_store() {
        return all_goods_salevlaue_store;
    }

    public void setAll_goods_salevlaue_store(String all_goods_salevlaue_store) {
        this.all_goods_salevlaue_store = all_goods_salevlaue_store;
    }

    public String getGoods_show_price_type() {
        return goods_show_price_type;
    }

    public void setGoods_show_price_type(String goods_show_price_type) {
        this.goods_show_price_type = goods_show_price_type;
    }

    public String getGoods_activities_type() {
        return goods_activities_type;
    }

    public void setGoods_activities_type(String goods_activities_type) {
        this.goods_activities_type = goods_activities_type;
    }

    public String getGoods_real_price() {
        return goods_real_price;
    }

    public void setGoods_real_price(String goods_real_price) {
        this.goods_real_price = goods_real_price;
    }

    /**
     * As a non-static inner class, each GoodsLabelInfo carries a hidden reference to an enclosing
     * GoodEntity. It can only be constructed through an existing instance, as outer.new
     * GoodsLabelInfo().
     */
    public class GoodsLabelInfo {

        /**
         * These are public fields with no accessors, so a label's key and name are read and
         * written directly.
         */
        public String goods_label_key;

        public String goods_label_name;
    }
}
