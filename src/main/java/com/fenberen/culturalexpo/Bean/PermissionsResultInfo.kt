/*
 * Bundles a request code with its permission names and the matching grant results, so one object
 * carries all three.
 */
package com.fenberen.culturalexpo.Bean

class PermissionsResultInfo {
    var requestCode: Int
    var permissions: Array<String>
    var grantResults: IntArray

    constructor(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        this.requestCode = requestCode
        this.permissions = permissions
        this.grantResults = grantResults
    }
}
