package com.fenberen.culturalexpo.Bean

class ExpressDetailBean {

    var do_key:String? = null //订单主键id
    var do_ordersn:String? = null //订单单号
    var do_status:String? = null //订单状态
    var do_add_time:String? = null //下单时间
    var do_tran_company:String? = null //物流公司
    var do_tran_type:String? = null //物流方式
    var do_tran_company_sn:String? = null //物流单号
    var do_goods_pic:String? = null //商品图片地址
    /**
     * The total count is a String, so parse it before doing arithmetic.
     */
    var do_goods_total_nums:String? = null //商品总数
}
