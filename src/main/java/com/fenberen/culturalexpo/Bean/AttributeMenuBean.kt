/*
 * One attribute value with its name, picture, type and keys, plus sale-value price, store,
 * freightnum and image fields, all nullable strings defaulting to null.
 */
package com.fenberen.culturalexpo.Bean

class AttributeMenuBean {
    var goods_salevlaue_image: String? = null
    var attr_value_name: String? = null
    var attr_value_pic: String? = null
    var attr_value_type: String? = null
    var attr_value_attrkey: String? = null
    var attr_value_key: String? = null
    var goods_salevlaue_price: String? = null
    var goods_salevlaue_store: String? = null
    var goods_salevlaue_freightnum: String? = null
}
