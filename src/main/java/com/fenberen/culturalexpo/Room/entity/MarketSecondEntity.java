/*
 * Mirrors MarketFirstEntity field for field: a String key defaulting to empty, plus name, image
 * and type. It adds a searchKey, and lists of it sit beside one MarketFirstEntity in
 * MarketMergeEntity. All accessors store and return values unchanged.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

public class MarketSecondEntity {

    @NonNull
    private String goods_classify_front_key= "";

    private String goods_classify_front_name;

    public String getGoods_classify_front_name()
    {
        return goods_classify_front_name;
    }

    public void setGoods_classify_front_name(String goods_classify_front_name)
    {
        this.goods_classify_front_name
                = goods_classify_front_name;
    }


    private String goods_classify_front_image;

    public String getGoods_classify_front_image()
    {
        return goods_classify_front_image;
    }

    public void setGoods_classify_front_image(String goods_classify_front_image)
    {
        this.goods_classify_front_image
                = goods_classify_front_image;
    }

    private String goods_classify_front_type;

    public String getGoods_classify_front_type()
    {
        return goods_classify_front_type;
    }

    public void setGoods_classify_front_type(String goods_classify_front_type)
    {
        this.goods_classify_front_type
                = goods_classify_front_type;
    }

    @NonNull
    public String getGoods_classify_front_key() {
        return goods_classify_front_key;
    }

    public void setGoods_classify_front_key(@NonNull String goods_classify_front_key) {
        this.goods_classify_front_key = goods_classify_front_key;
    }

    /**
     * This field has no default, so it reads null until setSearchKey is called. It is the one
     * field MarketFirstEntity lacks.
     */
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
