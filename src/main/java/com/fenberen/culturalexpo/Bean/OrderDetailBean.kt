/*
 * Models one order's detail in three parts: payment and status fields in OrderInfoBean, the
 * recipient in DeliveryInfoBean, and a list of DoInfoBean entries, each with its own list of
 * DoGoodsBean items. All types are plain mutable holders without methods, so any logic lives with
 * the code that reads them. Every property starts null, so a missing section or key reads as null
 * rather than empty. Code walking from the order to do_info and then to do_goods must null-check
 * at each level.
 */
package com.fenberen.culturalexpo.Bean

class OrderDetailBean {
    /**
     * order_info : {"order_key":"11ea260160fec336b1752de77534e06b","order_uuid":"172802435365638337#39","order_pay_channel":"wxpay","order_add_time":"2020-08-22 12:21:33","order_pay_status":"0","order_pay_price":"177","order_pay_user_price":"177","order_pay_discount":"0","order_pay_time":null,"order_pay_id":null,"order_pay_sn":null,"order_status":"1","order_delivery_address_province":"","order_delivery_address_district":"","order_delivery_address_town":"","order_blod":""}
     * delivery_info : {"delivery_name":"","delivery_mobile":"","delivery_address_province":"","delivery_address_district":"","delivery_address_town":"","delivery_address":""}
     * do_info : [{"do_key":"11eae51d62975eb2860d7189a587947b","do_ordersn":"172802435365638337","do_status":"2","do_add_time":"2020-08-22 12:21:34","do_goods":[{"do_goods_store_key":"11eae51d629de66bbb7a7189a587947b","do_goods_store_name":"","do_goods_store_pic":"5f41e4add62e0.jpg","do_goods_attr_value_name":"","do_goods_nums":"1","do_goods_attr_value_key":"","do_goods_price":"177"}]}]
     */

    var order_info: OrderInfoBean? = null
    var delivery_info: DeliveryInfoBean? = null
    /**
     * Null when never set and possibly empty when set, since one order can carry any number of
     * entries.
     */
    var do_info: List<DoInfoBean>? = null

    class OrderInfoBean {
        /**
         * order_key : 11ea260160fec336b1752de77534e06b
         * order_uuid : 172802435365638337#39
         * order_pay_channel : wxpay
         * order_add_time : 2020-08-22 12:21:33
         * order_pay_status : 0
         * order_pay_price : 177
         * order_pay_user_price : 177
         * order_pay_discount : 0
         * order_pay_time : null
         * order_pay_id : null
         * order_pay_sn : null
         * order_status : 1
         * order_delivery_address_province :
         * order_delivery_address_district :
         * order_delivery_address_town :
         * order_blod :
         */

        var order_key: String? = null
        var order_uuid: String? = null
        var order_pay_channel: String? = null
        var order_add_time: String? = null
        var order_pay_status: String? = null
        /**
         * Amounts are Strings, so arithmetic needs parsing first; the three price fields are kept
         * separately, and no relation between them is computed here.
         */
        var order_pay_price: String? = null
        var order_pay_user_price: String? = null
        var order_pay_discount: String? = null
        /**
         * Typed Any? because the sample shows only null for these three, so callers must check the
         * runtime type before using a value.
         */
        var order_pay_time: Any? = null
        var order_pay_id: Any? = null
        var order_pay_sn: Any? = null
        /**
         * The status stays a String, so compare it with strings such as "1" rather than with
         * numbers.
         */
        var order_status: String? = null
        /**
         * These address parts sit on the order itself, apart from the matching parts in
         * DeliveryInfoBean, and nothing here keeps the two in step.
         */
        var order_delivery_address_province: String? = null
        var order_delivery_address_district: String? = null
        var order_delivery_address_town: String? = null
        var order_blod: String? = null
    }

    class DeliveryInfoBean {
        /**
         * delivery_name :
         * delivery_mobile :
         * delivery_address_province :
         * delivery_address_district :
         * delivery_address_town :
         * delivery_address :
         */

        var delivery_name: String? = null
        var delivery_mobile: String? = null
        var delivery_address_province: String? = null
        var delivery_address_district: String? = null
        var delivery_address_town: String? = null
        var delivery_address: String? = null
    }

    class DoInfoBean {
        /**
         * do_key : 11eae51d62975eb2860d7189a587947b
         * do_ordersn : 172802435365638337
         * do_status : 2
         * do_add_time : 2020-08-22 12:21:34
         * do_goods : [{"do_goods_store_key":"11eae51d629de66bbb7a7189a587947b","do_goods_store_name":"","do_goods_store_pic":"5f41e4add62e0.jpg","do_goods_attr_value_name":"","do_goods_nums":"1","do_goods_attr_value_key":"","do_goods_price":"177"}]
         */

        var do_key: String? = null
        var do_ordersn: String? = null
        var do_status: String? = null
        var do_add_time: String? = null
        /**
         * Counting goods across a whole order means walking every DoInfoBean's list and parsing
         * each do_goods_nums String; for example, two items with "1" and "2" give 3.
         */
        var do_goods: List<DoGoodsBean>? = null

        class DoGoodsBean {
            /**
             * do_goods_store_key : 11eae51d629de66bbb7a7189a587947b
             * do_goods_store_name :
             * do_goods_store_pic : 5f41e4add62e0.jpg
             * do_goods_attr_value_name :
             * do_goods_nums : 1
             * do_goods_attr_value_key :
             * do_goods_price : 177
             */

            var do_goods_store_key: String? = null
            var do_goods_store_name: String? = null
            var do_goods_store_pic: String? = null
            var do_goods_attr_value_name: String? = null
            var do_goods_nums: String? = null
            var do_goods_attr_value_key: String? = null
            var do_goods_price: String? = null
        }
    }
}
