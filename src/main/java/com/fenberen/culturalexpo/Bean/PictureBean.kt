/*
 * Holds a picture as an _id and a url, both nullable strings.
 */
package com.fenberen.culturalexpo.Bean

class PictureBean {
    var _id: String? = null
    var url: String? = null
}
