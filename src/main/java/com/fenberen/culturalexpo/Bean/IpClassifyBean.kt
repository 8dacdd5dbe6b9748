/*
 * An IP class key and name, with Int type defaulting to 0.
 */
package com.fenberen.culturalexpo.Bean

class IpClassifyBean {

    var ipclass_key:String? = null
    var ipclass_name:String? = null
    var ipclass_type:Int = 0
}
