/*
 * Describes one cart row; nearly every value, including counts, prices and the checked field, is a
 * nullable string that must be converted before arithmetic.
 */
package com.fenberen.culturalexpo.Bean

class ShopCarListBean {
    var attr_value_name: String? = null
    var goods_front_pic: String? = null
    var goods_name: String? = null
    var goods_salevlaue_price: String? = null
    var goods_salevlaue_store: String? = null
    var goods_status: String? = null
    var shopping_cart_attr_salevalue_key: String? = null
    var shopping_cart_checked: String? = null
    var shopping_cart_goods_key: String? = null
    var shopping_cart_key: String? = null
    var shopping_cart_nums: String? = null
    /**
     * This is the only integer field here, and it defaults to 0.
     */
    var shoppingcart_goods_status: Int = 0
}
