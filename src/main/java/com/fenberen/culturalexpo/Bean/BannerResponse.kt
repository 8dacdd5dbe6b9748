/*
 * Carries four numbered banner slots, each with its own string plus a link type and a link value.
 * All are nullable strings defaulting to null, in a BaseResponse parameterized with BannerResponse
 * itself.
 */
package com.fenberen.culturalexpo.Bean

import com.fenberen.culturalexpo.Base.BaseResponse

class BannerResponse : BaseResponse<BannerResponse>() {
    var banner_pos1: String? = null
    var banner_pos2: String? = null
    var banner_pos3: String? = null
    var banner_pos4: String? = null
    var banner_pos1_link_type: String? = null
    var banner_pos1_link_value: String? = null
    var banner_pos2_link_type: String? = null
    var banner_pos2_link_value: String? = null
    var banner_pos3_link_type: String? = null
    var banner_pos3_link_value: String? = null
    var banner_pos4_link_type: String? = null
    var banner_pos4_link_value: String? = null
}
