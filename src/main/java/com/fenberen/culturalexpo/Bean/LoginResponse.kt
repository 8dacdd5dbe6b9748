/*
 * Carries status and uuid directly, beside the inherited envelope, whose result is typed as
 * LoginResponse again.
 */
package com.fenberen.culturalexpo.Bean

import com.fenberen.culturalexpo.Base.BaseResponse

/**
 * status 1 means logged in; uuid identifies the member.
 */
class LoginResponse : BaseResponse<LoginResponse>() {
    var status: Int = 0
    var uuid: String? = null
}
