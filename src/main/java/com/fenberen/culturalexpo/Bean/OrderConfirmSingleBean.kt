/*
 * Holds the data for confirming a single-item order as plain mutable properties with no methods:
 * one selected delivery address, one shopping entry and a cart total. Each property starts as null
 * or 0 and is filled from data keyed like the sample in the class comment, whose keys match the
 * property names.
 */
package com.fenberen.culturalexpo.Bean

class OrderConfirmSingleBean {
    /**
     * delivery_selected : {"delivery_address_key":"11e9999ee62ca9bfb1cf391d88aa9f7f","delivery_address_name":"","delivery_address_mobile":"","delivery_address_address":""}
     * shopping_list : {"shopping_goods_key":"11e99a1c5ea577bbb4fdb994dc56298a","shopping_attr_salevalue_key":"","shopping_cart_nums":"1","attr_value_name":"","goods_name":"猫执眼","goods_front_pic":"5f33c56c0b974.jpg","goods_salevlaue_price":"13131313","shopping_tota_price":13131313}
     * shopping_cart_total_price : 13131313
     */

    var delivery_selected: DeliverySelectedBean? = null
    /**
     * Holds one ShoppingListBean object, not a collection.
     */
    var shopping_list: ShoppingListBean? = null
    /**
     * Typed Int, unlike the String prices in ShoppingListBean, so it holds at most 2147483647 and
     * reads 0 when never set.
     */
    var shopping_cart_total_price: Int = 0

    class DeliverySelectedBean {
        /**
         * delivery_address_key : 11e9999ee62ca9bfb1cf391d88aa9f7f
         * delivery_address_name :
         * delivery_address_mobile :
         * delivery_address_address :
         */

        var delivery_address_key: String? = null
        var delivery_address_name: String? = null
        var delivery_address_mobile: String? = null
        var delivery_address_address: String? = null
    }

    class ShoppingListBean {
        /**
         * shopping_goods_key : 11e99a1c5ea577bbb4fdb994dc56298a
         * shopping_attr_salevalue_key :
         * shopping_cart_nums : 1
         * attr_value_name :
         * goods_name : 猫执眼
         * goods_front_pic : 5f33c56c0b974.jpg
         * goods_salevlaue_price : 13131313
         * shopping_tota_price : 13131313
         */

        var shopping_goods_key: String? = null
        var shopping_attr_salevalue_key: String? = null
        /**
         * A count kept as a String, so callers must parse it before any arithmetic.
         */
        var shopping_cart_nums: String? = null
        var attr_value_name: String? = null
        var goods_name: String? = null
        var goods_front_pic: String? = null
        var goods_salevlaue_price: String? = null
        var shopping_tota_price: Int = 0
    }
}
