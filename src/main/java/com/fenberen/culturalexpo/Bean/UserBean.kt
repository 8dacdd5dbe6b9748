/*
 * Immutable user record with four non-null strings, with generated equality, hashing and copy.
 */
package com.fenberen.culturalexpo.Bean

data class UserBean(
    val member_uuid: String,
    val member_name: String,
    val member_nickname: String,
    val member_pic: String
)
