/*
 * Holds a payment-creation reply as plain mutable fields: a WxParamBean, an alipay_param String
 * and an order_sn String, each null until set.
 */
package com.fenberen.culturalexpo.Bean

/**
 * 创建支付返回数据
 */
class PaymentCreateBean {
    /**
     * wx_param : {"appid":"","noncestr":"","package":"","partnerid":"","sign":"","timestamp":0,"prepayid":""}
     * alipay_param : ""
     * order_sn : 11111
     */

    var wx_param: WxParamBean? = null
    var alipay_param: String? = null
    var order_sn: String? = null

    class WxParamBean {
        /**
         * appid :
         * noncestr :
         * package :
         * partnerid :
         * sign :
         * timestamp : 0
         * prepayid :
         */

        var appid: String? = null
        var noncestr: String? = null
        var partnerid: String? = null
        var sign: String? = null
        /**
         * Inferred as Int with a default of 0, so an unset timestamp reads as 0, not null.
         */
        var timestamp = 0
        var prepayid: String? = null
    }
}
