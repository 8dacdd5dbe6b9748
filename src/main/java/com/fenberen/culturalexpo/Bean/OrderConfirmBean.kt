/*
 * Bundles a selected delivery address, a Double cart total defaulting to 0.0, and a list of cart
 * line entries, each with goods, attributes and quantities.
 */
package com.fenberen.culturalexpo.Bean

class OrderConfirmBean {

    var delivery_selected: DeliverySelectedBean? = null
    var shopping_cart_total_price: Double = 0.0
    /**
     * Both the list and its elements are nullable, so each entry needs a null check.
     */
    var shopping_cart_list: List<ShoppingCartListBean?>? = null

    class DeliverySelectedBean {
        var delivery_address_key: String? = null
        var delivery_address_address: String? = null
        var delivery_address_name: String? = null
        var delivery_address_mobile: String? = null
        var delivery_address_province: String? = null
        var delivery_address_district: String? = null
        var delivery_address_town: String? = null
    }

    class ShoppingCartListBean {
        var goods_name: String? = null
        var goods_front_pic: String? = null
        var shopping_goods_key: String? = null
        var attr_value_name: String? = null
        var attr_value_name2: String? = null
        var shopping_attr_salevalue_key: String? = null
        var shopping_attr_salevalue_key2: String? = null
        /**
         * Unit price is a String while shopping_tota_price is a Double defaulting to 0.0.
         */
        var goods_salevlaue_price: String? = null
        var shopping_cart_nums: String? = null
        var shopping_tota_price: Double = 0.0
    }
}
