/*
 * Has the same two fields as LoginResponse, without its envelope; status defaults to 0.
 */
package com.fenberen.culturalexpo.Bean

class WeChatLoginBean {
    var status: Int = 0
    var uuid: String? = null
}
