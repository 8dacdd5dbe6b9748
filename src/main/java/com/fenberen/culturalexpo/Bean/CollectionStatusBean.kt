/*
 * Links uuid and goods_key to an Int collection_status defaulting to 0.
 */
package com.fenberen.culturalexpo.Bean

class CollectionStatusBean {

    var uuid:String? = null
    var goods_key:String? = null
    var collection_status:Int = 0
}
