/*
 * Describes one goods classification entry as a mutable bean with a key, name, image and type, all
 * Strings. Only the key starts non-null, as the empty string. MarketMergeEntity pairs one of these
 * with a list of MarketSecondEntity, which has the same four fields plus a search key.
 */
package com.fenberen.culturalexpo.Room.entity;

import android.support.annotation.NonNull;

public class MarketFirstEntity {

    /**
     * The empty-string default means a new instance never reports a null key unless null is passed
     * to the setter. The annotation alone does not stop that.
     */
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
}
