/*
 * Holds a total as text and a reduction as an integer defaulting to 0.
 */
package com.fenberen.culturalexpo.Bean

class ShopCarAllPriceBean {
    var shoppingcart_all_prices: String? = null
    var shoppingcart_all_reduce_price: Int = 0
}
