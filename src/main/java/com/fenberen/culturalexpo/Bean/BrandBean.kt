/*
 * Holds a brand's key, names, logo, description, company, prior and share URL as mutable strings,
 * each null until assigned.
 */
package com.fenberen.culturalexpo.Bean

class BrandBean {
    var goods_brand_key:String? = null
    var goods_brand_name:String? = null
    var goods_brand_logo:String? = null
    var goods_brand_en_name:String? = null
    var goods_brand_desc:String? = null
    var goods_brand_company:String? = null
    var goods_brand_prior:String? = null
    var goods_brand_share_url:String? = null
}
