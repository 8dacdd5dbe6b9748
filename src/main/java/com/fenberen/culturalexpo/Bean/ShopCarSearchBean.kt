/*
 * Wraps a single nullable string field that stays null until it is assigned.
 */
package com.fenberen.culturalexpo.Bean

class ShopCarSearchBean {
    var shopping_cart_ums: String? = null
}
