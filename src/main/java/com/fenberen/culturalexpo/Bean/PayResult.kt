/*
 * A null map or a missing key leaves resultStatus null.
 */
package com.fenberen.culturalexpo.Bean

/**
 * The map an Alipay payV2 call returns; resultStatus "9000" means paid.
 */
class PayResult(raw: Map<String, String>?) {
    val resultStatus: String? = raw?.get("resultStatus")
}
