/*
 * Holds one delivery address: key, region parts, street address, default marker, recipient name
 * and mobile.
 */
package com.fenberen.culturalexpo.Bean

class DeliveryBean {

    var delivery_address_key:String? = null //收货地址id
    var delivery_address_province:String? = null
    var delivery_address_district:String? = null
    var delivery_address_town:String? = null
    var delivery_address_address:String? = null
    /**
     * Stored as a nullable String rather than a Boolean.
     */
    var delivery_address_default:String? = null
    var delivery_address_name:String? = null //收件人姓名
    var delivery_address_mobile:String? = null //手机号
}
