/*
 * Holder for a version check; each field is a nullable string, null until set.
 */
package com.fenberen.culturalexpo.Bean

class CheckVersionBean {
    var version_code: String? = null
    var version: String? = null
    var url: String? = null
}
