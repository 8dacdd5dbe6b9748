/*
 * Pairs a uuid with the if_bind_mobile flag, both nullable strings.
 */
package com.fenberen.culturalexpo.Bean

class CheckBindMobileBean {
    var uuid:String? = null
    var if_bind_mobile:String? = null
}
