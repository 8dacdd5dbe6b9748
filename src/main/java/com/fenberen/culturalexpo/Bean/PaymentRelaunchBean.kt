/*
 * Groups order details with a string parameter and a nested parameter object, all nullable and
 * null until they are assigned.
 */
package com.fenberen.culturalexpo.Bean

class PaymentRelaunchBean {

    var order_info: OrderInfoBean? = null
    var alipay_param: String? = null
    var wx_param: WxParamBean? = null

    class OrderInfoBean {
        var order_uuid: String? = null
        var order_key: String? = null
        var order_add_time: String? = null
        var order_status: String? = null
        var order_pay_status: String? = null
        var order_pay_user_price: String? = null
    }

    class WxParamBean {
        var appid: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var noncestr: String? = null
        /**
         * Unlike the other fields this defaults to 0 rather than null, so an unset timestamp reads
         * as zero.
         */
        var timestamp: Int = 0
        var sign: String? = null
    }

}
