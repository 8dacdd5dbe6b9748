/*
 * Extends BaseResponse typed with itself and adds samegrade_classify entities plus parent classify
 * info.
 */
package com.fenberen.culturalexpo.Bean

import com.fenberen.culturalexpo.Base.BaseResponse
import com.fenberen.culturalexpo.Room.entity.MarketFirstEntity

class ClassifySameLineResponse : BaseResponse<ClassifySameLineResponse>() {

    var samegrade_classify: List<MarketFirstEntity>?= null
    var classify_info: ClassifyInfo?= null

    /**
     * Inner, so instances need an enclosing response object.
     */
    inner class ClassifyInfo{
        var classify_parent_name:String? = null
        var classify_parent_key:String? = null
    }
}
