/*
 * Wraps only a delivery_address_key, which stays null until set.
 */
package com.fenberen.culturalexpo.Bean

class DeliveryAddBean {

    var delivery_address_key:String? = null
}
