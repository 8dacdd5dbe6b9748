/*
 * Mutable holder for a goods item's attribute data: up to two attribute groups (first and second),
 * default sale-value details, a delivery time and basic goods info. Each group has a key, a name
 * and a list of AttributeMenuBean values. The Int flags default to 0 and every other field
 * defaults to null.
 */
package com.fenberen.culturalexpo.Bean

class AttributeBean {

    /**
     * FirstBean and SecondBean have identical fields but are separate types. A value of one cannot
     * be assigned where the other is expected.
     */
    class AttrCollectionBean {
        var first: FirstBean? = null
        var second: SecondBean? = null

        class FirstBean {
            var goods_attr_value: List<AttributeMenuBean>? = null
            var goods_attr_key: String? = null
            var goods_attr_name: String? = null
        }

        class SecondBean {
            var goods_attr_value: List<AttributeMenuBean>? = null
            var goods_attr_key: String? = null
            var goods_attr_name: String? = null
        }
    }

    var attr_collection: AttrCollectionBean? = null
    var child_attr_exit: Int = 0

    class DefaultSalevalueInfoBean {
        var goods_salevlaue_price: String? = null
        var goods_salevlaue_store: String? = null
        var goods_salevlaue_freightnum: String? = null
        var goods_salevlaue_image: String? = null
    }

    var if_have_select_attr: Int = 0

    class GoodsInfoBean {
        var goods_name: String? = null
        var goods_show_price: String? = null
        var goods_show_price_start: String? = null
        var goods_show_price_end: String? = null
        var goods_front_pic: String? = null
    }

    var default_salevalue_key: String? = null
    var default_salevalue_info: DefaultSalevalueInfoBean? = null
    var delivery_time: String? = null

    var goods_info: GoodsInfoBean? = null

}
