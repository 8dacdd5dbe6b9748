/*
 * Adds to BaseResponse four Int counts for orders awaiting payment, delivery, receipt and already
 * received, defaulting to 0.
 */
package com.fenberen.culturalexpo.Bean

import com.fenberen.culturalexpo.Base.BaseResponse

class MyIndexResponse : BaseResponse<MyIndexResponse>() {

    var account_need_pay:Int = 0 //待付款数量
    var account_need_delivery:Int = 0 //待发货数量
    var account_need_recieve:Int = 0 //待收货数量
    var account_have_recieve:Int = 0 //已收货数量
}
