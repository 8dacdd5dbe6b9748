/*
 * Holds one row of an order list. It carries order identifiers, payment amounts and status as
 * Strings, plus a summary of one item's goods in OrderGoodsInfoBean. It has no methods, and each
 * property is null until filled from data keyed like the sample in the class comment.
 */
package com.fenberen.culturalexpo.Bean

/**
 * 订单列表数据
 */
class OrderListBean {
    /**
     * order_key : 11e99e4b37b10375888d2347d37e473e
     * order_do_nums : 7
     * do_key :
     * order_uuid : 158891363573883851
     * order_pay_channel :
     * order_add_time : 2020-05-08 10:54:17
     * order_pay_status : 0
     * order_pay_price : 13132516
     * order_pay_user_price : 13132516
     * order_pay_discount : 0
     * order_pay_time : 0
     * order_status :
     * order_goods_info : {"order_goods_info_goods_name":"猫执眼","order_goods_info_goods_attr_name":"蓝色","order_goods_info_goods_pic":"5f33c47c98bd8.jpg","order_goods_info_goods_pic_array":["5f33c47c98bd8.jpg","5f33c515c6219.jpg","5f33c515c6d13.jpg","5f33c515c7006.jpg","5f33c515e90eb.jpg","5f33c516b4eb1.jpg","5f33c516c0ccf.jpg"]}
     */

    var order_key: String? = null
    /**
     * A count kept as a String, so callers must parse it before comparing or adding.
     */
    var order_do_nums: String? = null
    var do_key: String? = null
    var order_uuid: String? = null
    var order_pay_channel: String? = null
    var order_add_time: String? = null
    var order_pay_status: String? = null
    var order_pay_price: String? = null
    var order_pay_user_price: String? = null
    var order_pay_discount: String? = null
    /**
     * Typed String here, while OrderDetailBean types the same key as Any?, so values from the two
     * beans must be read differently.
     */
    var order_pay_time: String? = null
    var order_status: String? = null
    var order_goods_info: OrderGoodsInfoBean? = null

    class OrderGoodsInfoBean {
        /**
         * order_goods_info_goods_name : 猫执眼
         * order_goods_info_goods_attr_name : 蓝色
         * order_goods_info_goods_pic : 5f33c47c98bd8.jpg
         * order_goods_info_goods_pic_array : ["5f33c47c98bd8.jpg","5f33c515c6219.jpg","5f33c515c6d13.jpg","5f33c515c7006.jpg","5f33c515e90eb.jpg","5f33c516b4eb1.jpg","5f33c516c0ccf.jpg"]
         */

        var order_goods_info_goods_name: String? = null
        var order_goods_info_goods_attr_name: String? = null
        var order_goods_info_goods_pic: String? = null
        /**
         * Kept apart from order_goods_info_goods_pic; a null list means no value was set, so check
         * it before indexing.
         */
        var order_goods_info_goods_pic_array: List<String>? = null
    }
}
