/*
 * Describes a goods item with nullable strings; isCollected is the only non-null field and
 * defaults to true.
 */
package com.fenberen.culturalexpo.Bean

class CollectionBean {

    var goods_key:String? = null
    var goods_name:String? = null
    var goods_shortname:String? = null
    var goods_front_pic:String? = null
    var goods_update_time:String? = null
    var goods_show_price:String? = null
    var goods_status:String? = null //商品状态

    var isCollected:Boolean = true //收藏状态
}
