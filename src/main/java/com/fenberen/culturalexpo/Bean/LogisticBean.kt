/*
 * Groups an order's summary in do_info with a list of tracking entries in express_info; both
 * nullable.
 */
package com.fenberen.culturalexpo.Bean

class LogisticBean {

    var do_info: DoInfoBean? = null
    var express_info: List<ExpressInfoBean>? = null

    /**
     * Order number, status, carrier, tracking number, picture and item count, all strings.
     */
    class DoInfoBean {
        var do_key: String? = null
        var do_ordersn: String? = null
        var do_status: String? = null
        var do_add_time: String? = null
        var do_tran_company: String? = null
        var do_tran_company_sn: String? = null
        var do_goods_pic: String? = null
        var do_goods_total_nums: String? = null
    }

    class ExpressInfoBean {

        var acceptTime: String? = null
        var acceptStation: String? = null
    }

}
