/*
 * Holds the data for paying an order in two parts. OrderInfoBean carries the order number, time,
 * status and amount, and DeliveryInfoBean carries the recipient and address parts. Both are plain
 * mutable holders whose properties start null.
 */
package com.fenberen.culturalexpo.Bean

/**
 * 订单支付
 */
class PaymentOrderDetailBean {
    /**
     * order_info : {"order_uuid":"160526516422227439","order_add_time":"2020-07-19 16:20:00","order_pay_status":"2","order_pay_user_price":"0.02","order_blod":"1111"}
     * delivery_info : {"order_delivery_address_address":"","order_delivery_address_name":"","order_delivery_address_mobile":"","order_delivery_address_province":"","order_delivery_address_district":"","order_delivery_address_town":""}
     */

    var order_info: OrderInfoBean? = null
    /**
     * This DeliveryInfoBean is its own nested class, separate from
     * OrderDetailBean.DeliveryInfoBean, and its properties use the order_delivery_address_ prefix
     * instead.
     */
    var delivery_info: DeliveryInfoBean? = null

    class OrderInfoBean {
        /**
         * order_uuid : 160526516422227439
         * order_add_time : 2020-07-19 16:20:00
         * order_pay_status : 2
         * order_pay_user_price : 0.02
         * order_blod : 1111
         */

        var order_uuid: String? = null
        var order_add_time: String? = null
        var order_pay_status: String? = null
        /**
         * Kept as a String, which can carry a decimal amount such as 0.02 exactly; parse it as a
         * decimal, because toInt on such input throws NumberFormatException.
         */
        var order_pay_user_price: String? = null
        var order_blod: String? = null
    }

    class DeliveryInfoBean {
        /**
         * order_delivery_address_address :
         * order_delivery_address_name :
         * order_delivery_address_mobile :
         * order_delivery_address_province :
         * order_delivery_address_district :
         * order_delivery_address_town :
         */

        var order_delivery_address_address: String? = null
        var order_delivery_address_name: String? = null
        var order_delivery_address_mobile: String? = null
        var order_delivery_address_province: String? = null
        var order_delivery_address_district: String? = null
        var order_delivery_address_town: String? = null
    }
}
